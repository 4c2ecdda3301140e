/*
 * Describes a service either as a bare class or as a live instance with a default flag. Name and
 * description come from the first Service annotation found walking up from clazz, and are blank
 * when none is found. The instance is transient, so after deserialization only clazz and isDefault
 * remain and getService returns null.
 */
package com.telbetix.service;

import java.io.Serializable;

public class TelbetixService implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Class<?> clazz;
    private final transient Object service;
    private final boolean isDefault;

    /**
     * Class-only form: no instance, and never the default.
     */
    public TelbetixService(Class<?> clazz) {
        this.clazz = clazz;
        this.service = null;
        this.isDefault = false;
    }

    public TelbetixService(Object service, boolean isDefault) {
        // service must be non-null; its runtime class, which may be a proxy, is what the
        // annotation search starts from.
        this.clazz = service.getClass();
        this.service = service;
        this.isDefault = isDefault;
    }

    public Object getService() {
        return service;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public String getServiceName() {
        Service annotation = getAnnotation();
        return annotation == null ? "" : annotation.value();
    }

    public String getServiceDescription() {
        Service annotation = getAnnotation();
        return annotation == null ? "" : annotation.description();
    }

    // a CDI proxy class does not carry the annotation: its superclass does
    private Service getAnnotation() {
        // The first annotated class in the chain wins, so an annotation on a subclass overrides
        // one on its superclass.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (c.getAnnotation(Service.class) != null) {
                return c.getAnnotation(Service.class);
            }
        }
        return null;
    }
}
