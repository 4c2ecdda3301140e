/*
 * Copies a TelbeTixMessage into its DTO and back, one field at a time, and hands the nested object
 * to TelbetixObject2DTOConverter. Null input gives null in both directions.
 */
package com.telbetix.service.dto.converter;

import com.telbetix.service.dto.TelbeTixMessageDTO;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;

public class TelbeTixMessage2DTOConverter {

	public TelbeTixMessageDTO convert(TelbeTixMessage message) {
		if (message == null)
			return null;
		TelbeTixMessageDTO dto = new TelbeTixMessageDTO();
		dto.setLivello(message.getLivello());
		dto.setTipo(message.getTipo());
		dto.setMessage(message.getMessage());
		dto.setFullMessage(message.getFullMessage());
		dto.setGravity(message.getGravity());
		dto.setMode(message.getMode());
		// A new object converter is made on every call, so this converter keeps no state between
		// messages.
		dto.setTelbetixObject(new TelbetixObject2DTOConverter().convert(message.getTelbetixObject()));
		return dto;
	}

	public TelbeTixMessage convertBack(TelbeTixMessageDTO dto) {
		if (dto == null)
			return null;
		// Livello, tipo and both message texts are constructor arguments, while gravity, mode and
		// the object are set afterwards.
		TelbeTixMessage message = new TelbeTixMessage(dto.getLivello(), dto.getTipo(), dto.getMessage(),
				dto.getFullMessage());
		message.setGravity(dto.getGravity());
		message.setMode(dto.getMode());
		message.setTelbetixObject(new TelbetixObject2DTOConverter().convertBack(dto.getTelbetixObject()));
		return message;
	}
}
