package com.telbetix.service.dto.inp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InputPanelSetupResponseDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean alwaysUpdate;
	private boolean autoInsert;
	private boolean check;
	private boolean insert;
	private boolean update;
	private boolean delete;
	private List<InputFieldDTO> fields = new ArrayList<>();
	private List<InputFieldDTO> comboFields = new ArrayList<>();

	public boolean isAlwaysUpdate() {
		return alwaysUpdate;
	}

	public void setAlwaysUpdate(boolean alwaysUpdate) {
		this.alwaysUpdate = alwaysUpdate;
	}

	public boolean isAutoInsert() {
		return autoInsert;
	}

	public void setAutoInsert(boolean autoInsert) {
		this.autoInsert = autoInsert;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public boolean isInsert() {
		return insert;
	}

	public void setInsert(boolean insert) {
		this.insert = insert;
	}

	public boolean isUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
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
