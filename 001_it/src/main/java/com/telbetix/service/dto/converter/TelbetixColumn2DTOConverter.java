/*
 * Copies every Column property into a TelbetixColumnDTO and back, one property at a time. Neither
 * method checks for null, so a null column or DTO throws NullPointerException at the first getter.
 * The two lists of properties must stay in step: a property added to only one side is lost on a
 * round trip.
 */
package com.telbetix.service.dto.converter;

import com.telbetix.service.dto.table.TelbetixColumnDTO;

import it.zenviro.transformer.table.Column;

public class TelbetixColumn2DTOConverter {

	public TelbetixColumnDTO convert(Column column) {
		TelbetixColumnDTO dto = new TelbetixColumnDTO();
		dto.setCode(column.getCode());
		dto.setFieldNameForDecode(column.getFieldNameForDecode());
		dto.setText(column.getText());
		dto.setTip(column.getTip());
		dto.setDpy(column.getDpy());
		dto.setAut(column.getAut());
		dto.setIO(column.getIO());
		dto.setLun(column.getLun());
		dto.setLunNum(column.getLunNum());
		dto.setFill(column.getFill());
		dto.setOgg(column.getOgg());
		dto.setObb(column.getObb());
		dto.seteTxt(column.geteTxt());
		dto.setGrp(column.getGrp());
		dto.setExtension(column.getExtension());
		dto.setFormula(column.getFormula());
		dto.setTfk(column.getTfk());
		dto.setPfk(column.getPfk());
		dto.setSfk(column.getSfk());
		dto.setSortMode(column.getSortMode());
		dto.setFilterValue(column.getFilterValue());
		return dto;
	}

	public Column convertBack(TelbetixColumnDTO dto) {
		// The code is a Column constructor argument, so it is passed first and every other
		// property follows through setters.
		Column column = new Column(dto.getCode());
		column.setFieldNameForDecode(dto.getFieldNameForDecode());
		column.setText(dto.getText());
		column.setTip(dto.getTip());
		column.setDpy(dto.getDpy());
		column.setAut(dto.getAut());
		column.setIO(dto.getIO());
		column.setLun(dto.getLun());
		column.setLunNum(dto.getLunNum());
		column.setFill(dto.getFill());
		column.setOgg(dto.getOgg());
		column.setObb(dto.getObb());
		column.seteTxt(dto.geteTxt());
		column.setGrp(dto.getGrp());
		column.setExtension(dto.getExtension());
		column.setFormula(dto.getFormula());
		column.setTfk(dto.getTfk());
		column.setPfk(dto.getPfk());
		column.setSfk(dto.getSfk());
		column.setSortMode(dto.getSortMode());
		column.setFilterValue(dto.getFilterValue());
		return column;
	}
}
