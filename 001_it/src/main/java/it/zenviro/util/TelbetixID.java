package it.zenviro.util;

import java.nio.charset.StandardCharsets;

public class TelbetixID {

	/**
	 * Encodes a text into an id-safe token: the hex digits of its UTF-8 bytes.
	 */
	public static String encodeId(String s) {
		StringBuilder sb = new StringBuilder();
		for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
