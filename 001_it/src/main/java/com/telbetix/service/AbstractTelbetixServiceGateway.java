/*
 * Routes FUN requests to service beans found through CDI, falling back to a default bean, and
 * calls by reflection the method whose Function annotation fits the FUN's function. get adds two
 * caches in front of the call: the shared fun cache, keyed by the FUN string and governed by
 * isForceCacheFun and the result's cache flag, and an instance map of memoized results keyed by
 * Call. Each reflective FUN call fires a GatewayFunRequest event with start and end instants, then
 * fills JSON debug info when it is absent. The stream methods always use the fixed service
 * JA_00_05 and call methods marked StreamFunction. complete reruns a node's FUN and copies the
 * result into the node.
 */
package com.telbetix.service;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.service.cache.ServiceFunCache;
import com.telbetix.telbetix.connector.fun.FUN;
import com.telbetix.telbetix.connector.fun.FUNParser;

import it.zenviro.transformer.TelbetixDataStructure;
import it.zenviro.transformer.tree.TelbetixTreeNode;
import it.zenviro.util.DataStructureJsonify;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.enterprise.event.Event;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.spi.CDI;

public abstract class AbstractTelbetixServiceGateway implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Subclasses supply the event channel, the shared cache and the forced-caching switch used
     * below.
     */
    public abstract Event<GatewayFunRequest> getGatewayFunRequest();

    public abstract ServiceFunCache getFunCache();

    public abstract void clearCache();

    public static final String FILE_STREAM_SERVICE = "JA_00_05";

    public abstract boolean isForceCacheFun();
    
    // Attributo che cacha i valori memoizzati
    private final Map<Call<?>, Object> cache = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends TelbetixDataStructure> T get(Class<T> clazz, FUN fun) {
        try {
            String funString = fun.toString();
            // A hit needs a non-empty FUN string, a present key and a cacheable service; every
            // other case counts as a miss.
            if (retrieveFunFromCache(funString, fun.getService())) {
                return (T) getFunCache().get(funString, true).getData();
            }
            T v = invoke(clazz, fun);
            // The result goes into the shared cache only when saveStructureInCache accepts it, so
            // uncached services and null results are always recomputed.
            if (saveStructureInCache(v, fun.getService())) {
                getFunCache().put(funString, v);
            }
            return v;
        } catch (InvocationTargetException e) {
            // The service's own exception is unwrapped from the reflection wrapper before being
            // rethrown unchecked.
            throw new RuntimeException(e.getTargetException());
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Memoizzazione
     * 
     * @param memoize if true check if it is already memoized
     */
    public <T extends TelbetixDataStructure> T get(Class<T> clazz, FUN fun, boolean memoize) {
        if (memoize) {
            Call<T> call = new Call<>(clazz, fun);
            // The first call for an equal Call stores the result and later ones reuse it; since
            // HashMap.containsKey is true for a null value, a null result is memoized too.
            if (!getCache().containsKey(call)) {
                getCache().put(call, get(clazz, fun));
            }
            @SuppressWarnings("unchecked")
            T ret = (T) getCache().get(call);
            return ret;
        } else {
            // No cache
            return get(clazz, fun);
        }
    }

    @Deprecated
    public <T extends TelbetixDataStructure> T get(Class<T> clazz, String fun) {
        return get(clazz, new FUNParser().parse(fun));
    }

    public void complete(TelbetixTreeNode telbetixTreeNode) {
        try {
            // complete bypasses both caches and calls the service directly, then copies the fresh
            // node's data into the caller's node.
            TelbetixTreeNode tn = invoke(TelbetixTreeNode.class, telbetixTreeNode.getFun());
            telbetixTreeNode.setService(tn.getService());
            // Columns are merged with putAll, so columns already on the node are kept unless the
            // result has the same key.
            telbetixTreeNode.getColumnsMap().putAll(tn.getColumnsMap());
            telbetixTreeNode.setAllowsChildren(tn.getAllowsChildren());
            telbetixTreeNode.setMessages(tn.getMessages());
            telbetixTreeNode.setSetup(tn.getSetup());
            telbetixTreeNode.setDebugInfo(tn.getDebugInfo());
            telbetixTreeNode.setActions(tn.getActions());
            telbetixTreeNode.setVariables(tn.getVariables());
            telbetixTreeNode.setUIPopup(tn.getUIPopup());
            // Returned children are appended after any children the node already has.
            for (TelbetixTreeNode n : tn.getChildren()) {
                telbetixTreeNode.add(n);
            }
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException(e.getTargetException());
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new RuntimeException(e);
        }
    }

    public String sendStream(InputStream inputStream, String parentPath, String fileName) {
        try {

            TelbetixService telbetixService = findService(FILE_STREAM_SERVICE);
            return findAndExecSendStreamFunction(telbetixService, fileName, parentPath, inputStream);
        } catch (InvocationTargetException |
                 IllegalAccessException |
                 IllegalArgumentException e) {
            throw new RuntimeException(e);
        }
    }

    public InputStream getStream(String fileName) {
        try {
            TelbetixService telbetixService = findService(FILE_STREAM_SERVICE);

            return findAndExecGetStreamFunction(telbetixService, fileName);

        } catch (InvocationTargetException |
                 IllegalAccessException |
                 IllegalArgumentException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * First try to retrieve service by requested name equals to service name
     * <br>(see Service.class annotation) <br>
     * If not found <br> try to retrieve Default service (see Service.class
     * annotation) <br> If not found <br> RuntimeException
     */
    protected TelbetixService findService(String name) {
        Instance<Object> instance = CDI.current().select(new ServiceAnnotationLiteral(name));
        // No bean qualified with this name means the default service is used, and that choice is
        // reported later through TelbetixService.isDefault.
        boolean isDefaultService = instance.isUnsatisfied();

        Object service = null;
        if (isDefaultService) {
            service = getDefaultService();
        } else {
            service = instance.get();
        }

        // This happens only when neither the named bean nor the default bean exists.
        if (service == null) {
            throw new RuntimeException("Service " + name + " not found");
        }

        return new TelbetixService(service, isDefaultService);
    }

    protected Object getDefaultService() {
        // The literal built without a name selects the default service bean.
        Instance<Object> instance = CDI.current().select(new ServiceAnnotationLiteral());
        if (!instance.isUnsatisfied()) {
            return instance.get();
        }
        return null;
    }

    protected <T extends TelbetixDataStructure> T invoke(Class<T> clazz, String fun) throws InvocationTargetException,
                                                                                    IllegalAccessException,
                                                                                    IllegalArgumentException {
        return invoke(clazz, new FUNParser().parse(fun));
    }

    protected <T extends TelbetixDataStructure> T invoke(Class<T> clazz,
                                                      FUN f) throws InvocationTargetException, IllegalAccessException,
                                                                    IllegalArgumentException {

        String service = f.getService();
        String function = f.getFunction();

        TelbetixService telbetixService = findService(service);

        return findAndExecFunction(clazz, f, function, telbetixService);
    }

    protected <T extends TelbetixDataStructure> T findAndExecFunction(Class<T> clazz, FUN fun, String function,
                                                                   TelbetixService service) throws IllegalAccessException,
                                                                                          InvocationTargetException {
        Object telbetixService = service.getService();
        // methods with a named Function annotation are tried first
        List<Method> sortedMethods = Arrays.stream(telbetixService.getClass().getDeclaredMethods())
                .sorted((m1, m2) -> {
                    Function function1 = m1.getAnnotation(Function.class);
                    boolean named1 = function1 != null && function1.value() != null && !function1.value().trim().isEmpty();
                    Function function2 = m2.getAnnotation(Function.class);
                    boolean named2 = function2 != null && function2.value() != null && !function2.value().trim().isEmpty();
                    // Boolean.compare(named2, named1) is negative when only m1 has a non-blank
                    // name, so named methods come first. A blank-named catch-all method is
                    // therefore tried only after every specifically named one.
                    return Boolean.compare(named2, named1);
                })
                .collect(Collectors.toList());

        for (Method m : sortedMethods) {
            // A method qualifies when its return type is clazz or a supertype, its first parameter
            // accepts a FUN, and its Function value is blank or equals the function name ignoring
            // case.
            if (isValidFUNMethod(clazz, m, function, service, FUN.class)) {

                Instant start = Instant.now();
                @SuppressWarnings("unchecked")
                T ris = (T) m.invoke(telbetixService, fun);
                GatewayFunRequest req = new GatewayFunRequest(fun.toString(), start, Instant.now(), service.isDefault(),
                        ris);
                // The event is fired before checkDebugInfo runs, with the start instant taken just
                // before the reflective call.
                getGatewayFunRequest().fire(req);
                checkDebugInfo(ris);
                return ris;
            }
        }
        // Reached when no declared method passes isValidFUNMethod.
        throw new RuntimeException("Function not found for fun: " + fun);
    }

    protected <T extends TelbetixDataStructure> T findAndExecFunction(Class<T> clazz, String fun, String function,
                                                                   TelbetixService service) throws IllegalAccessException,
                                                                                          InvocationTargetException {
        return findAndExecFunction(clazz, new FUNParser().parse(fun), function, service);
    }

    protected String findAndExecSendStreamFunction(TelbetixService service,
                                                   String fileName,
                                                   String parentPath,
                                                   InputStream inputStream)
            throws IllegalAccessException, InvocationTargetException {
        Object telbetixService = service.getService();
        List<Method> methods = Arrays.stream(telbetixService.getClass().getDeclaredMethods()).collect(Collectors.toList());
        String ris = null;
        for (Method m : methods) {
            Class<?> returnType = m.getReturnType();
            StreamFunction annotation = m.getAnnotation(StreamFunction.class);
            // Matches StreamFunction methods that return String or one of its supertypes and take
            // an InputStream; arguments are passed as stream, parent path, file name.
            if (returnType.isAssignableFrom(String.class) && annotation != null && m.getParameterTypes() != null
                    && Arrays.asList(m.getParameterTypes()).contains(InputStream.class)) {
                // The loop does not stop at a match, so each matching method is invoked and the
                // last result is the one returned; null means none matched.
                ris = (String) m.invoke(telbetixService, inputStream, parentPath, fileName);
            }
        }
        return ris;
    }

    protected InputStream findAndExecGetStreamFunction(TelbetixService service, String fileName)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        Object telbetixService = service.getService();
        List<Method> methods = Arrays.stream(telbetixService.getClass().getDeclaredMethods()).collect(Collectors.toList());
        InputStream ris = null;
        for (Method m : methods) {
            Class<?> returnType = m.getReturnType();
            StreamFunction annotation = m.getAnnotation(StreamFunction.class);
            // Any StreamFunction method whose return type is InputStream or a supertype is invoked
            // with the file name alone, again keeping the last result.
            if (returnType.isAssignableFrom(InputStream.class) && annotation != null) {
                ris = (InputStream) m.invoke(telbetixService, fileName);
            }
        }
        return ris;
    }

    private <T extends TelbetixDataStructure> T checkDebugInfo(T comp) {
        // Existing debug info is left untouched; otherwise the whole structure is serialized as
        // JSON debug info.
        if (comp != null && comp.getDebugInfo() == null) {
            comp.setDebugInfo(DataStructureJsonify.toJSONString(comp));
            comp.setDebugInfoType(DebugInfoType.JSON);
        }
        return comp;
    }

    private <T> boolean isValidFUNMethod(Class<T> clazz, Method m, String function, TelbetixService service,
                                         Class<?> typeOfFun) {
        Class<?>[] params = m.getParameterTypes();
        Class<?> returnType = m.getReturnType();

        Function annotation = m.getAnnotation(Function.class);
        if (clazz != null && returnType.isAssignableFrom(clazz) && params.length > 0
                && params[0].isAssignableFrom(typeOfFun) && annotation != null) {
            return validateMethodWithAnnotation(annotation, function, service);
        }

        return false;
    }

    private boolean validateMethodWithAnnotation(Function annotation, String function, TelbetixService service) {
        // A blank annotation value acts as a wildcard matching any function name.
        if (annotation.value().trim().isEmpty()) {
            return true;
        }
        return annotation.value().trim().equalsIgnoreCase(function.trim());
    }

    private boolean retrieveFunFromCache(String fun, String service) {
        // A non-cacheable service also increments the miss count, even when its key is present.
        boolean retrieveFromCache = !fun.isEmpty() && getFunCache().containsKey(fun) && isCachableService(service);

        if (!retrieveFromCache) {
            getFunCache().incrementMissCount();
        }

        return retrieveFromCache;
    }

    private static boolean isCachableService(String service) {
        // A null service and JB_00_07 are never read from or written to the shared cache.
        return service != null && !"JB_00_07".equalsIgnoreCase(service);
    }

    private <T extends TelbetixDataStructure> boolean saveStructureInCache(T v, String service) {
        // && binds tighter than ||. With forced caching off, only an explicit TRUE flag is cached;
        // with it on, TRUE or null is cached and only an explicit FALSE opts out.
        return v != null && isCachableService(service) && (isForceCacheFun() && !Boolean.FALSE.equals(v.isCacheEnabled()) ||
                Boolean.TRUE.equals(v.isCacheEnabled()));
    }

    private Map<Call<?>, Object> getCache() {
        return cache;
    }
}
