/*
 * Describes one table column as a serializable bean in which every attribute is a String, stored
 * exactly as given with no validation. Every field starts as null except ogg, which starts as the
 * empty string, and sortMode, which starts as "A". TelbetixTableDTO holds these in its column
 * list, while the cell values live separately in its rows.
 */
package com.telbetix.service.dto.table;

import java.io.Serializable;

public class TelbetixColumnDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String fieldNameForDecode;
	private String text;
	private String tip;
	private String dpy;
	private String aut;
	/**
	 * The field name is all capitals, so setIO assigns it without "this": its parameter iO differs
	 * only in case, so the two do not clash.
	 */
	private String IO;
	private String lun;
	private String lunNum;
	private String fill;
	/**
	 * Starts as the empty string, so getOgg returns "" rather than null until a setter call;
	 * passing null to setOgg stores null.
	 */
	private String ogg = "";
	private String obb;
	/**
	 * The accessors for this field are named geteTxt and seteTxt, keeping the lower-case first
	 * letter of the field name.
	 */
	private String eTxt;
	private String grp;
	private String extension;
	private String formula;
	private String tfk;
	private String pfk;
	private String sfk;
	/**
	 * Starts as "A", so a column whose sort mode is never set still reports "A".
	 */
	private String sortMode = "A";
	private String filterValue;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFieldNameForDecode() {
		return fieldNameForDecode;
	}

	public void setFieldNameForDecode(String fieldNameForDecode) {
		this.fieldNameForDecode = fieldNameForDecode;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getDpy() {
		return dpy;
	}

	public void setDpy(String dpy) {
		this.dpy = dpy;
	}

	public String getAut() {
		return aut;
	}

	public void setAut(String aut) {
		this.aut = aut;
	}

	public String getIO() {
		return IO;
	}

	public void setIO(String iO) {
		IO = iO;
	}

	public String getLun() {
		return lun;
	}

	public void setLun(String lun) {
		this.lun = lun;
	}

	public String getLunNum() {
		return lunNum;
	}

	public void setLunNum(String lunNum) {
		this.lunNum = lunNum;
	}

	public String getFill() {
		return fill;
	}

	public void setFill(String fill) {
		this.fill = fill;
	}

	public String getOgg() {
		return ogg;
	}

	public void setOgg(String ogg) {
		this.ogg = ogg;
	}

	public String getObb() {
		return obb;
	}

	public void setObb(String obb) {
		this.obb = obb;
	}

	public String geteTxt() {
		return eTxt;
	}

	public void seteTxt(String eTxt) {
		this.eTxt = eTxt;
	}

	public String getGrp() {
		return grp;
	}

	public void setGrp(String grp) {
		this.grp = grp;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getTfk() {
		return tfk;
	}

	public void setTfk(String tfk) {
		this.tfk = tfk;
	}

	public String getPfk() {
		return pfk;
	}

	public void setPfk(String pfk) {
		this.pfk = pfk;
	}

	public String getSfk() {
		return sfk;
	}

	public void setSfk(String sfk) {
		this.sfk = sfk;
	}

	public String getFilterValue() {
		return filterValue;
	}

	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}

	public String getSortMode() {
		return sortMode;
	}

	public void setSortMode(String sortMode) {
		this.sortMode = sortMode;
	}

	@Override
	public String toString() {
		// The text is labelled ColumnDTO and lists each field except sortMode and filterValue, so
		// those two values never appear in it.
		return "ColumnDTO [code=" + code + ", fieldNameForDecode=" + fieldNameForDecode + ", text=" + text + ", tip="
				+ tip + ", dpy=" + dpy + ", aut=" + aut + ", IO=" + IO + ", lun=" + lun + ", lunNum=" + lunNum
				+ ", fill=" + fill + ", ogg=" + ogg + ", obb=" + obb + ", eTxt=" + eTxt + ", grp=" + grp
				+ ", extension=" + extension + ", formula=" + formula + ", tfk=" + tfk + ", pfk=" + pfk + ", sfk=" + sfk
				+ "]";
	}

}
