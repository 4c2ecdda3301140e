/*
 * DTO that adds no fields to its base and reports its type as FBK.
 */
package com.telbetix.service.dto.fbk;

import com.telbetix.service.dto.TelbetixDataStructureDTO;

public class FBKDTO extends TelbetixDataStructureDTO {
	private static final long serialVersionUID = 1L;

	@Override
	public String getType() {
		return "FBK";
	}
}
