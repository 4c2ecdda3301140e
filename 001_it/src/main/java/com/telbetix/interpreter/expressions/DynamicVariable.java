package com.telbetix.interpreter.expressions;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Variables computed when evaluated: [*DATE], [*TIME], or with a date pattern after ':' as in [*DATE:dd/MM/yyyy]
 */
public enum DynamicVariable {

	DATE("*DATE", "yyyyMMdd"), TIME("*TIME", "HHmmss");

	private final String key;
	private final String defaultFormat;

	DynamicVariable(String key, String defaultFormat) {
		this.key = key;
		this.defaultFormat = defaultFormat;
	}

	public String getKey() {
		return key;
	}

	public String getValue(String format) {
		return DateTimeFormatter.ofPattern(format == null ? defaultFormat : format).format(LocalDateTime.now());
	}
}
