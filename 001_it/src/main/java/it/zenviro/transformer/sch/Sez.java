/*
 * A section of a sch: its name, which the layout's Sez nodes refer to, and the subs read inside it.
 */
package it.zenviro.transformer.sch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Sez implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name = "";

	private List<Sub> subs = new ArrayList<>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Sub> getSubs() {
		return subs;
	}

	@Override
	public String toString() {
		return "Sez [name=" + name + ", subs=" + subs + "]";
	}

}
