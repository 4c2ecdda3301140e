/*
 * Holds the state of one input field as a serializable bean: its name, current and earlier value,
 * an attached message and object, combo options, a graph component and several plain string
 * attributes. Every accessor only reads or replaces a field, so the class has no logic of its own
 * and applies no validation or defaults; each field starts as null. JSON-B output begins with the
 * name property.
 */
package com.telbetix.service.dto.inp;

import com.telbetix.service.dto.TelbeTixMessageDTO;
import com.telbetix.service.dto.TelbetixObjectDTO;

import it.zenviro.transformer.smeupobj.input.GraphComp;

import java.io.Serializable;
import java.util.List;

import javax.json.bind.annotation.JsonbPropertyOrder;

/**
 * JSON-B writes "name" first; the remaining properties follow in its default lexicographic order.
 */
@JsonbPropertyOrder("name")
public class InputFieldDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private TelbeTixMessageDTO message;
	private TelbetixObjectDTO telbetixObject;
	/**
	 * Kept next to value so a caller can compare the earlier value with the current one; the two
	 * setters are independent, so nothing here keeps them in step.
	 */
	private String oldValue;
	private String value;
	/**
	 * A Boolean wrapper, so null (not set) stays distinct from false; unboxing a null result into
	 * a boolean throws NullPointerException.
	 */
	private Boolean autoEnter;
	private String io;

	// this field is used as a flag to indicate if the field is a combo that needs a
	// remote
	// update or not
	private String comboFun;
	/**
	 * The list is stored and returned by reference, so changes a caller makes to the returned list
	 * show up in this object.
	 */
	private List<TelbetixObjectDTO> comboValues;
	private GraphComp graphComp;
	private String extension;
	private String pfk;
	private String tfk;
	private String sfk;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public TelbeTixMessageDTO getMessage() {
		return message;
	}

	public void setMessage(TelbeTixMessageDTO message) {
		this.message = message;
	}

	public TelbetixObjectDTO getTelbetixObject() {
		return telbetixObject;
	}

	public void setTelbetixObject(TelbetixObjectDTO telbetixObject) {
		this.telbetixObject = telbetixObject;
	}

	public String getComboFun() {
		return comboFun;
	}

	public void setComboFun(String comboFun) {
		this.comboFun = comboFun;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * 
	 * @return O* per la grid, N * per la form
	 */
	public String getIo() {
		return io;
	}

	/**
	 * @param io
	 *            O* per la grid, N * per la form
	 */
	public void setIo(String io) {
		this.io = io;
	}

	public GraphComp getGraphComp() {
		return graphComp;
	}

	public void setGraphComp(GraphComp graphComp) {
		this.graphComp = graphComp;
	}

	public List<TelbetixObjectDTO> getComboValues() {
		return comboValues;
	}

	public void setComboValues(List<TelbetixObjectDTO> comboValues) {
		this.comboValues = comboValues;
	}

	/**
	 * Returns the wrapper unchanged, so the result may be null when the flag was never set.
	 */
	public Boolean isAutoEnter() {
		return autoEnter;
	}

	public void setAutoEnter(Boolean autoEnter) {
		this.autoEnter = autoEnter;
	}

	public String getPfk() {
		return pfk;
	}

	public void setPfk(String pfk) {
		this.pfk = pfk;
	}

	public String getTfk() {
		return tfk;
	}

	public void setTfk(String tfk) {
		this.tfk = tfk;
	}

	public String getSfk() {
		return sfk;
	}

	public void setSfk(String sfk) {
		this.sfk = sfk;
	}

	@Override
	public String toString() {
		// Builds the text from every field, using each nested object's and the list's own
		// toString; unset fields print as "null".
		return "InputFieldDTO [message=" + message + ", name=" + name + ", telbetixObject=" + telbetixObject + ", oldValue="
				+ oldValue + ", value=" + value + ", autoEnter=" + autoEnter + ", io=" + io + ", comboFun=" + comboFun
				+ ", comboValues=" + comboValues + ", graphComp=" + graphComp + ", extension=" + extension + ", pfk="
				+ pfk + ", tfk=" + tfk + ", sfk=" + sfk + "]";
	}

}
