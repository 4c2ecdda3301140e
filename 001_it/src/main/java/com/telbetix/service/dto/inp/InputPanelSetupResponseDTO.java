package com.telbetix.service.dto.inp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable setup part of an input panel reply: six Boolean flags and two field lists.
 */
public class InputPanelSetupResponseDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The flags are boxed and null until set, so unboxing an unset flag, as in if (dto.isCheck()),
	 * throws NullPointerException.
	 */
	private Boolean alwaysUpdate;
	private Boolean autoInsert;
	private Boolean check;
	private Boolean insert;
	private Boolean update;
	private Boolean delete;
	/**
	 * Both lists start empty, but the setters can replace them with null.
	 */
	private List<InputFieldDTO> fields = new ArrayList<>();
	private List<InputFieldDTO> comboFields = new ArrayList<>();

	public Boolean isAlwaysUpdate() {
		return alwaysUpdate;
	}

	public void setAlwaysUpdate(Boolean alwaysUpdate) {
		this.alwaysUpdate = alwaysUpdate;
	}

	public Boolean isAutoInsert() {
		return autoInsert;
	}

	public void setAutoInsert(Boolean autoInsert) {
		this.autoInsert = autoInsert;
	}

	public Boolean isCheck() {
		return check;
	}

	public void setCheck(Boolean check) {
		this.check = check;
	}

	public Boolean isInsert() {
		return insert;
	}

	public void setInsert(Boolean insert) {
		this.insert = insert;
	}

	public Boolean isUpdate() {
		return update;
	}

	public void setUpdate(Boolean update) {
		this.update = update;
	}

	public Boolean isDelete() {
		return delete;
	}

	public void setDelete(Boolean delete) {
		this.delete = delete;
	}

	public List<InputFieldDTO> getFields() {
		return fields;
	}

	public void setFields(List<InputFieldDTO> fields) {
		this.fields = fields;
	}

	public List<InputFieldDTO> getComboFields() {
		return comboFields;
	}

	public void setComboFields(List<InputFieldDTO> comboFields) {
		this.comboFields = comboFields;
	}
}
