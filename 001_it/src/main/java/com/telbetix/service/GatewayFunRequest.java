/*
 * Immutable record of one function call: the FUN text, the start and end instants, the
 * defaultService flag and the returned data. The elapsed time follows as Duration.between(start,
 * end); nothing here checks that end comes after start.
 */
package com.telbetix.service;

import it.zenviro.transformer.TelbetixDataStructure;

import java.time.Instant;

/**
 * Event fired by the gateway after each function call.
 */
public class GatewayFunRequest {

    private final String fun;
    private final Instant start;
    private final Instant end;
    private final boolean defaultService;
    private final TelbetixDataStructure data;

    public GatewayFunRequest(String fun, Instant start, Instant end, boolean defaultService,
            TelbetixDataStructure data) {
        this.fun = fun;
        this.start = start;
        this.end = end;
        this.defaultService = defaultService;
        this.data = data;
    }

    public String getFun() {
        return fun;
    }

    public Instant getStart() {
        return start;
    }

    public Instant getEnd() {
        return end;
    }

    public boolean isDefaultService() {
        return defaultService;
    }

    public TelbetixDataStructure getData() {
        return data;
    }
}
