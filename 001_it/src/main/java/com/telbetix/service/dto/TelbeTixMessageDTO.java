/*
 * Serializable, mutable copy of a TelbeTixMessage that TelbeTixMessage2DTOConverter fills and
 * reads back field by field. The nested object is held in DTO form, and Gravity and Mode are the
 * message's own nested types, copied by reference.
 */
package com.telbetix.service.dto;

import it.zenviro.loocup.connector.reader.TelbeTixMessage.Gravity;
import it.zenviro.loocup.connector.reader.TelbeTixMessage.Mode;

import java.io.Serializable;

public class TelbeTixMessageDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	private int livello;
	private String tipo;
	private String message;
	private String fullMessage;
	private Gravity gravity;
	private Mode mode;
	/**
	 * Set from the converted nested object, so it is whatever TelbetixObject2DTOConverter returns
	 * for the message's object.
	 */
	private TelbetixObjectDTO telbetixObject;

	public int getLivello() {
		return livello;
	}

	public void setLivello(int livello) {
		this.livello = livello;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getFullMessage() {
		return fullMessage;
	}

	public void setFullMessage(String fullMessage) {
		this.fullMessage = fullMessage;
	}

	public Gravity getGravity() {
		return gravity;
	}

	public void setGravity(Gravity gravity) {
		this.gravity = gravity;
	}

	public Mode getMode() {
		return mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public TelbetixObjectDTO getTelbetixObject() {
		return telbetixObject;
	}

	public void setTelbetixObject(TelbetixObjectDTO telbetixObject) {
		this.telbetixObject = telbetixObject;
	}

	@Override
	public String toString() {
		// Prints every field, the nested object through its own toString; a fresh instance gives
		// "TelbeTixMessageDTO [livello=0, tipo=null, message=null, fullMessage=null, gravity=null,
		// mode=null, telbetixObject=null]".
		return "TelbeTixMessageDTO [livello=" + livello + ", tipo=" + tipo + ", message=" + message + ", fullMessage="
				+ fullMessage + ", gravity=" + gravity + ", mode=" + mode + ", telbetixObject=" + telbetixObject + "]";
	}
}
