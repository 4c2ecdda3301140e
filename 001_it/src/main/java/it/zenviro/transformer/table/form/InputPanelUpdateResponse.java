package it.zenviro.transformer.table.form;

import it.zenviro.transformer.smeupobj.input.InputButton;
import it.zenviro.transformer.smeupobj.input.InputField;

import java.io.Serializable;
import java.util.List;

/**
 * The update part of an input panel reply: the fields of its line, with their values and messages, and the
 * commands. Both are null when the reply gives none.
 */
public class InputPanelUpdateResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<InputField> fields;
	private List<InputButton> commands;

	public List<InputField> getFields() {
		return fields;
	}

	public void setFields(List<InputField> fields) {
		this.fields = fields;
	}

	public List<InputButton> getCommands() {
		return commands;
	}

	public void setCommands(List<InputButton> commands) {
		this.commands = commands;
	}
}
