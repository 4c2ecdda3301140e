// Stand-in for the backend connector, which can't be had here: the connector's unchecked error.
package com.telbetix.telbetix.connector;

public class TelbeTixException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public TelbeTixException(String message) {
        super(message);
    }

    public TelbeTixException(String message, Throwable cause) {
        super(message, cause);
    }
}
