/*
 * The state a sub's toolbar starts in, read from the sub's ToolBarState attribute.
 */
package com.telbetix.toolbar;

import java.util.Arrays;
import java.util.Optional;

// The code names no values; the plainest: the toolbar shows open or closed.
public enum ToolbarState {

	OPEN, CLOSED;

	/**
	 * Matches the trimmed text against the constant names, ignoring case; any other text gives
	 * empty.
	 */
	public static Optional<ToolbarState> fromStringToState(String state) {
		return Arrays.stream(values()).filter(s -> s.name().equalsIgnoreCase(state.trim())).findFirst();
	}

}
