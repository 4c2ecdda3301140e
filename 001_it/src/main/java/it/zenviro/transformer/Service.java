package it.zenviro.transformer;

import java.io.Serializable;

public class Service implements Serializable {

	private static final long serialVersionUID = 1L;

	// no reply read so far names the separators: null keeps the objects' own defaults
	private String decimalSeparator;
	private String groupingSeparator;

	public String getDecimalSeparator() {
		return decimalSeparator;
	}

	public String getGroupingSeparator() {
		return groupingSeparator;
	}
}
