package com.telbetix.iotspi.db.listener;

import java.util.EventObject;

/**
 * One new row of the polled table: its column values joined by ';'
 */
public class DBManagerEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public DBManagerEvent(String data) {
        super(data);
    }

    public String getData() {
        return (String) getSource();
    }

    @Override
    public String toString() {
        return getData();
    }
}
