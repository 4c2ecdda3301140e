/*
 * Helpers for a sub's toolbar.
 */
package com.telbetix.toolbar;

import com.telbetix.interpreter.assignments.AssigmentExecutor;

import java.util.Map;

public class Toolbars {

	// The code gives no format for ToolTemplate; the plainest: the program's own name(value) pairs.
	public static Map<String, String> fromToolTemplateToMap(String toolTemplate) {
		return AssigmentExecutor.compileAsNameValueMap(toolTemplate);
	}

}
