/*
 * Copies an object's tipo, parametro, codice and testo between model and DTO, returning null for
 * null input in both directions.
 */
package com.telbetix.service.dto.converter;

import com.telbetix.service.dto.TelbetixObjectDTO;

import it.zenviro.transformer.smeupobj.TelbetixObject;

public class TelbetixObject2DTOConverter
{

	public TelbetixObjectDTO convert(TelbetixObject telbetixObject) {
		if (telbetixObject == null)
			return null;
		TelbetixObjectDTO telbetixObjectDTO = new TelbetixObjectDTO();
		telbetixObjectDTO.setTipo(telbetixObject.getTipo());
		telbetixObjectDTO.setParametro(telbetixObject.getParametro());
		telbetixObjectDTO.setCodice(telbetixObject.getCodice());
		telbetixObjectDTO.setTesto(telbetixObject.getTesto());
		return telbetixObjectDTO;
	}

	public TelbetixObject convertBack(TelbetixObjectDTO telbetixObjectDTO) {
		if (telbetixObjectDTO == null)
			return null;
		// The model object takes tipo, parametro and codice through its constructor, while testo
		// has to be set afterwards.
		TelbetixObject so = new TelbetixObject(telbetixObjectDTO.getTipo(), telbetixObjectDTO.getParametro(),
				telbetixObjectDTO.getCodice());
		so.setTesto(telbetixObjectDTO.getTesto());
		return so;
	}

}
