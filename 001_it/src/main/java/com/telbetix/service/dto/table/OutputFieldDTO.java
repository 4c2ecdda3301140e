/*
 * Pairs a field name with its object to form a single output cell; TelbetixRowDTO keeps these as
 * the values of its field map. Either constructor can be used: the empty one for setter-based
 * filling, the other to set both fields at once.
 */
package com.telbetix.service.dto.table;

import com.telbetix.service.dto.TelbetixObjectDTO;

/**
 * Singolo campo di output
 * 
 *
 */
public class OutputFieldDTO {

	private String name;
	private TelbetixObjectDTO telbetixObject;


	public OutputFieldDTO() {
	}

	public OutputFieldDTO(String name, TelbetixObjectDTO telbetixObject) {
		this.name = name;
		this.telbetixObject = telbetixObject;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TelbetixObjectDTO getTelbetixObject() {
		return telbetixObject;
	}

	public void setTelbetixObject(TelbetixObjectDTO telbetixObject) {
		this.telbetixObject = telbetixObject;
	}

	@Override
	public String toString() {
		return "OutputFieldDTO [name=" + name + ", telbetixObject=" + telbetixObject + "]";
	}

}
