package com.telbetix.iotspi.db.listener;

import java.util.EventListener;

/**
 * Called on the polling thread for each new row
 */
public interface DBManagerListener extends EventListener {

    void DataBasedEvent(DBManagerEvent aEvent);
}
