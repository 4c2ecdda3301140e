/*
 * Carries the setup values of an input panel as plain properties: every setter stores its argument
 * as given and every getter returns it, with no checks, copies or derived values.
 */
package it.zenviro.transformer.table.form;

import it.zenviro.transformer.smeupobj.input.InputButton;
import it.zenviro.transformer.smeupobj.input.InputField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The setup part (EXU) of an input panel reply: the enabled actions, the configuration flags, the Mdv strings, the
 * fields and combo fields by name and the commands. A null value means "not given".
 */
public class InputPanelSetupResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The seven Boolean flags start null, which keeps "not given" apart from false; unboxing one
	 * into a boolean while it is still null throws NullPointerException, so readers must test for
	 * null first.
	 */
	private Boolean insert;
	private Boolean update;
	private Boolean delete;
	private Boolean check;
	private Boolean initRow;
	private Boolean alwaysUpdate;
	private Boolean autoInsert;
	/**
	 * resetCommands alone is a primitive, so it has no "not given" state and reads false until it
	 * is set.
	 */
	private boolean resetCommands;
	/**
	 * The four Mdv strings are kept verbatim; an empty string stays distinct from null.
	 */
	private String mdvStr;
	private String mdvCon;
	private String mdvId;
	private String mdvDesc;
	/**
	 * The maps and the list are kept by reference, so changes the caller makes after setting them,
	 * or through a getter, show up in this object.
	 */
	private Map<String, InputField> fields;
	private Map<String, InputField> comboFields;
	private List<InputButton> commands;

	/**
	 * The flag getters use the "is" prefix on Boolean, which the JavaBeans naming rules accept
	 * only for primitive boolean, so bean-based tools may not see these properties.
	 */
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

	public Boolean isCheck() {
		return check;
	}

	public void setCheck(Boolean check) {
		this.check = check;
	}

	public Boolean isInitRow() {
		return initRow;
	}

	public void setInitRow(Boolean initRow) {
		this.initRow = initRow;
	}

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

	public boolean isResetCommands() {
		return resetCommands;
	}

	public void setResetCommands(boolean resetCommands) {
		this.resetCommands = resetCommands;
	}

	public String getMdvStr() {
		return mdvStr;
	}

	public void setMdvStr(String mdvStr) {
		this.mdvStr = mdvStr;
	}

	public String getMdvCon() {
		return mdvCon;
	}

	public void setMdvCon(String mdvCon) {
		this.mdvCon = mdvCon;
	}

	public String getMdvId() {
		return mdvId;
	}

	public void setMdvId(String mdvId) {
		this.mdvId = mdvId;
	}

	public String getMdvDesc() {
		return mdvDesc;
	}

	public void setMdvDesc(String mdvDesc) {
		this.mdvDesc = mdvDesc;
	}

	public Map<String, InputField> getFields() {
		return fields;
	}

	public void setFields(Map<String, InputField> fields) {
		this.fields = fields;
	}

	public Map<String, InputField> getComboFields() {
		return comboFields;
	}

	public void setComboFields(Map<String, InputField> comboFields) {
		this.comboFields = comboFields;
	}

	public List<InputButton> getCommands() {
		return commands;
	}

	public void setCommands(List<InputButton> commands) {
		this.commands = commands;
	}
}
