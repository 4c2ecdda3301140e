/*
 * Converts FBK data to its DTO and back. Only the message list is copied, through the message
 * helpers inherited from Telbetix2DTOConverter.
 */
package com.telbetix.service.dto.converter;

import com.telbetix.service.dto.fbk.FBKDTO;

import it.zenviro.transformer.fbk.FBKData;

public class FBK2DTOConverter extends Telbetix2DTOConverter {

	public FBKDTO convert(FBKData data) {
		FBKDTO dto = new FBKDTO();
		dto.setMessages(convertMessages(data.getMessages()));
		return dto;
	}

	public FBKData convertBack(FBKDTO dto) {
		FBKData data = new FBKData();
		data.setMessages(convertMessagesBack(dto.getMessages()));
		return data;
	}

}
