/*
 * Takes log text, one string for each call to logForward.
 */
package com.telbetix.iotspi.db.listener;

public interface LogReceiverInterface {

    void logForward(String aText);
}
