package it.zenviro.transformer.table;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.Serializable;
import java.util.Objects;

/**
 * A column of a table: its code, heading and the class of its objects (Ogg: "CLASS" or "CLASS|VALUE", where CLASS
 * is tipo (two characters) and parametro, and [COL] stands for the codice of column COL in the same row).
 */
public class Column implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String HIDDEN_IO = "H";

	private String code;
	private String fieldNameForDecode;
	private String text;
	private String tip;
	private String dpy;
	private String aut;
	private String IO;
	private String lun;
	private String lunNum;
	private String fill;
	private String ogg = "";
	private String obb;
	private String eTxt;
	private String grp;
	private String extension;
	private String formula;
	private String tfk;
	private String pfk;
	private String sfk;
	private String sortMode = "A";
	private String filterValue;
	private int maxDecimalDigitsNumberFound;

	public Column() {
	}

	public Column(String code) {
		this.code = code;
	}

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

	public void setIO(String IO) {
		this.IO = IO;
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

	public String getSortMode() {
		return sortMode;
	}

	public void setSortMode(String sortMode) {
		this.sortMode = sortMode;
	}

	public String getFilterValue() {
		return filterValue;
	}

	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}

	public int getMaxDecimalDigitsNumberFound() {
		return maxDecimalDigitsNumberFound;
	}

	public void setMaxDecimalDigitsNumberFound(int maxDecimalDigitsNumberFound) {
		this.maxDecimalDigitsNumberFound = maxDecimalDigitsNumberFound;
	}

	private String className() {
		int i = ogg.indexOf("|");
		return i > -1 ? ogg.substring(0, i) : ogg;
	}

	/**
	 * @return an object of the column's class, with no codice
	 */
	public TelbetixObject getColumnObject() {
		String cl = className();
		return cl.length() > 2 ? new TelbetixObject(cl.substring(0, 2), cl.substring(2), "")
				: new TelbetixObject(cl, "", "");
	}

	/**
	 * @return "tipo;parametro" of the column's class
	 */
	public String getCanonicalForm() {
		TelbetixObject o = getColumnObject();
		return o.getTipo() + ";" + o.getParametro();
	}

	public boolean isTelbetixClassDefined() {
		return !className().trim().isEmpty();
	}

	// the replies name no hidden flag: a column is hidden when its IO is "H"
	public boolean isHidden() {
		return HIDDEN_IO.equals(IO);
	}

	// the code does not say what a G column is: plainest, a column that has a group (Grp)
	public boolean isGColumn() {
		return null != grp && !grp.trim().isEmpty();
	}

	// the code does not say what an M column is, and no reply marks one: plainest, none is
	public boolean isMColumn() {
		return false;
	}

	/**
	 * @return the least number of decimals of the column's numbers: the part after ',' in LunNum ("9,2" gives 2)
	 */
	public int decimalPrecision() {
		if (null != lunNum && lunNum.indexOf(',') > -1) {
			return Integer.parseInt(lunNum.substring(lunNum.indexOf(',') + 1).trim());
		}
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Column && Objects.equals(code, ((Column) obj).code);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(code);
	}
}
