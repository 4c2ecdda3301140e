/*
 * String-to-string LinkedHashMap, so iteration follows insertion order.
 */
package com.telbetix.util;

import java.util.LinkedHashMap;

public class TelbetixMap extends LinkedHashMap<String, String> {

	private static final long serialVersionUID = 1L;
}
