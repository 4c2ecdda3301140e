/*
 * Builds a Service qualifier at runtime, for example to select a bean by service name. A null name
 * becomes the blank value, and description is always blank.
 */
package com.telbetix.service;

import javax.enterprise.util.AnnotationLiteral;

public class ServiceAnnotationLiteral extends AnnotationLiteral<Service> implements Service {

    private static final long serialVersionUID = 1L;

    private final String value;

    public ServiceAnnotationLiteral() {
        this("");
    }

    public ServiceAnnotationLiteral(String value) {
        this.value = value == null ? "" : value;
    }

    @Override
    public String value() {
        return value;
    }

    @Override
    public String description() {
        return "";
    }
}
