/*
 * Abstract base for serializable DTOs that carry a message list. Each subclass supplies a type
 * string, which JSON-B writes under the property name type.
 */
package com.telbetix.service.dto;

import java.io.Serializable;
import java.util.List;

import javax.json.bind.annotation.JsonbProperty;

public abstract class TelbetixDataStructureDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<TelbeTixMessageDTO> messages;

	@JsonbProperty("type")
	public abstract String getType();

	public List<TelbeTixMessageDTO> getMessages() {
		return messages;
	}

	public void setMessages(List<TelbeTixMessageDTO> messages) {
		this.messages = messages;
	}
}
