/*
 * Enumerates the debug information formats; JSON is its only constant.
 */
package com.telbetix.debug;

public enum DebugInfoType {
	JSON
}
