/*
 * Base for converters whose structures carry message lists. Each helper converts the list element
 * by element with one message converter, keeping the order, and turns a null list into null rather
 * than an empty list.
 */
package com.telbetix.service.dto.converter;

import com.telbetix.service.dto.TelbeTixMessageDTO;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class Telbetix2DTOConverter {

	protected List<TelbeTixMessageDTO> convertMessages(List<TelbeTixMessage> messages) {
		if (messages == null)
			return null;
		TelbeTixMessage2DTOConverter converter = new TelbeTixMessage2DTOConverter();
		List<TelbeTixMessageDTO> dtos = new ArrayList<>();
		for (TelbeTixMessage message : messages) {
			// A null element becomes a null entry, because convert returns null for it, so the
			// output has the same size as the input.
			dtos.add(converter.convert(message));
		}
		return dtos;
	}

	protected List<TelbeTixMessage> convertMessagesBack(List<TelbeTixMessageDTO> dtos) {
		if (dtos == null)
			return null;
		TelbeTixMessage2DTOConverter converter = new TelbeTixMessage2DTOConverter();
		List<TelbeTixMessage> messages = new ArrayList<>();
		for (TelbeTixMessageDTO dto : dtos) {
			messages.add(converter.convertBack(dto));
		}
		return messages;
	}
}
