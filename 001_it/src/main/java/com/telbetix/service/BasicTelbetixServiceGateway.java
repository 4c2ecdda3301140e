/*
 * CDI application-scoped gateway that takes its event channel and FunCache from injection. It
 * never forces caching, and clearCache does nothing.
 */
package com.telbetix.service;

import com.telbetix.service.cache.FunCache;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Event;
import javax.inject.Inject;

@ApplicationScoped
public class BasicTelbetixServiceGateway extends AbstractTelbetixServiceGateway {

    private static final long serialVersionUID = 1L;

    @Inject
    private Event<GatewayFunRequest> gatewayFunRequest;

    @Inject
    private FunCache funCache;

    @Override
    public Event<GatewayFunRequest> getGatewayFunRequest() {
        return gatewayFunRequest;
    }

    @Override
    public FunCache getFunCache() {
        return funCache;
    }

    @Override
    public void clearCache() {
    }

    @Override
    public boolean isForceCacheFun() {
        // With false here, only results whose cache flag is explicitly TRUE enter the shared
        // cache.
        return false;
    }
}
