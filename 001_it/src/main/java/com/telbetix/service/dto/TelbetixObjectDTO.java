/*
 * Serializable, mutable holder of an object's four text fields: tipo, parametro, codice and testo.
 */
package com.telbetix.service.dto;

import java.io.Serializable;

public class TelbetixObjectDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String tipo;
	private String parametro;
	private String codice;
	private String testo;

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getParametro() {
		return parametro;
	}

	public void setParametro(String parametro) {
		this.parametro = parametro;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	@Override
	public String toString() {
		// A fresh instance prints "TelbetixObjectDTO [tipo=null, parametro=null, codice=null,
		// testo=null]".
		return "TelbetixObjectDTO [tipo=" + tipo + ", parametro=" + parametro + ", codice=" + codice + ", testo="
				+ testo + "]";
	}
}
