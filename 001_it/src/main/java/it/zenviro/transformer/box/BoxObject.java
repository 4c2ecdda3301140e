/*
 * Describes one box element: where its value comes from (column text, a fixed value, or a row of a
 * table column) and which kind of widget it is. Callers set the source fields, then call initType,
 * which turns one type flag on by precedence. getTelbetixObject then resolves the value for a
 * given row. The extension accessors, the attribute lookups and getSecureID all read through the
 * column, so they need a column to be set.
 */
package it.zenviro.transformer.box;

import it.zenviro.transformer.layout.LayoutObject;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.smeupobj.input.ExtensionsManager;
import it.zenviro.transformer.smeupobj.input.GraphComp;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.util.TelbetixID;

import java.io.Serializable;
import java.util.List;

// this class contains all the needed data for create one box object
public class BoxObject implements Serializable, LayoutObject {

	private static final long	serialVersionUID	= 1L;
	private String				name;
	private TelbetixTable			table;
	private Column				column;
	private GraphComp			graphComp;
	private String				fixedValue;
	private String				fixedExec;
	private String				oggField;
	private String				xmlExtension;
	private boolean				columnText;			// this carry the information if a value should be taken from text of the
													// "tabulated" data
	private boolean				isBooleanCheckbox;
	private boolean				isButton;
	private boolean				isDate;
	private boolean				isGraph;
	private boolean				isIcon;
	private boolean				isImage;
	private boolean				isKnob;
	private boolean				isPassword;
	private boolean				isProgressBar;
	private boolean				isRadio;
	private boolean				isText;

	/**
	 * Precedence: column text or a fixed value always means text, then graphComp, then no table
	 * means text, then the column decides. For example, a fixed value "X" combined with graphComp
	 * BTN gives isText, not isButton.
	 */
	public void initType() {
		if (hasColumnText() || hasFixedValue()) {
			isText = true;
		} else if (graphComp != null) {
			initFromGraphComp();
		} else {
			if (getTable() == null) {
				isText = true;
			} else {
				initFromColumn();
			}
		}

	}

	/**
	 * Maps each known GraphComp constant to its flag, with any other constant falling back to
	 * text. Knob can only come from this path, and radio never does.
	 */
	private void initFromGraphComp() {
		switch (graphComp) {

		case BTN:
			isButton = true;
			break;
		case CAL:
			isDate = true;
			break;
		case GRA:
			isGraph = true;
			break;
		case CHK:
			isBooleanCheckbox = true;
			break;
		case ICO:
			isIcon = true;
			break;
		case IMG:
			isImage = true;
			break;
		case KNB:
			isKnob = true;
			break;
		case PGB:
			isProgressBar = true;
			break;
		case PWD:
			isPassword = true;
			break;
		default:
			isText = true;
			break;
		}
	}

	private void initFromColumn() {
		Column c = getColumn();
		// A missing column, a column without a defined class, or a hidden column is shown as plain
		// text.
		if (c == null || !c.isTelbetixClassDefined() || c.isHidden()) {
			isText = true;
			return;
		}

		// The first matching test wins. For example, a canonical form starting "J4;BTN" gives a
		// button even when the column object is boolean.
		String cf = c.getCanonicalForm();
		if (cf.startsWith("J4;BTN")) {
			isButton = true;
		} else if (c.getColumnObject().isBoolean()) {
			isBooleanCheckbox = true;
		} else if (cf.startsWith("D8")) {
			isDate = true;
		} else if (c.getColumnObject().isGraph()) {
			isGraph = true;
		} else if (cf.startsWith("J4;ICO")) {
			isIcon = true;
		} else if (cf.startsWith("J4;IMG")) {
			isImage = true;
		} else if (c.getColumnObject().isPassword()) {
			isPassword = true;
		} else if (cf.startsWith("J4;PGB")) {
			isProgressBar = true;
		} else if (cf.startsWith("V2;RADIO")) {
			isRadio = true;
		} else {
			isText = true;
		}
	}

	// We try to get a value and return null if it is not avaliable
	private TelbetixObject getDefaultValue() {
		TelbetixObject obj = null;
		if (hasColumnText()) {
			if (null != getColumn())
				obj = new TelbetixObject(getColumn().getText());
		} else if (getFixedValue() != null) {
			if (getOggField() == null) {
				// With no column, or the column code "_FIX_", the fixed value goes into the
				// three-argument constructor with two empty leading arguments.
				if (null == getColumn() || getColumn().getCode().equals("_FIX_")) {
					obj = new TelbetixObject("", "", getFixedValue());
				} else {
					Column column = getColumn();
					if (column != null)
						obj = new TelbetixObject(column.getCanonicalForm() + ";" + getFixedValue());
					else
						obj = new TelbetixObject("", "", getFixedValue());
				}
			} else {
				// Splits oggField after its second character. For example, oggField "ABCDE" and
				// fixed value "7" give "AB;CDE;7". An oggField shorter than two characters throws
				// StringIndexOutOfBoundsException.
				obj = new TelbetixObject(getOggField().substring(0, 2) + ";" + getOggField().substring(2, getOggField().length()) + ";" + getFixedValue());
			}
			// The exec value is attached only on the fixed-value path, and may be null.
			obj.setExec(getFixedExec());
		}
		return obj;
	}

	public String getFixedExec() {
		return fixedExec;
	}

	public String getFixedValue() {
		return fixedValue;
	}

	public GraphComp getGraphComp() {
		return graphComp;
	}

	public String getOggField() {
		return oggField;
	}

	// finds a TelbeTixObject from the row
	public TelbetixObject getTelbetixObject(int rowIndex) {
		TelbetixObject obj = getDefaultValue();

		if (obj == null && getColumn() != null) {
			List<TelbetixObject> columnValues = table.getColumnValues(getColumn().getCode());
			if (columnValues.size() > rowIndex) {
				obj = columnValues.get(rowIndex);
			}
		}

		return obj;
	}

	/**
	 * Uses the column's extension, so this throws NullPointerException when no column is set.
	 */
	public String getExtAttributeByName(String attribute) {
		return ExtensionsManager.getExtAttributeByName(getExtension(), attribute);
	}

	/**
	 * Same lookup through the resolved variant, passing null as its first argument.
	 */
	public String getExtAttributeByName(String comp, String attribute) {
		return ExtensionsManager.getResolvedExtAttributeByName(null, getExtension(), comp, attribute);
	}

	public TelbetixTable getTable() {
		return table;
	}

	public boolean hasColumnText() {
		return columnText;
	}

	/**
	 * Any non-null value counts, including an empty string.
	 */
	public boolean hasFixedValue() {
		return fixedValue != null;
	}

	public boolean isBooleanCheckbox() {
		return isBooleanCheckbox;
	}

	public boolean isButton() {
		return isButton;
	}

	public boolean isDate() {
		return isDate;
	}

	public boolean isGraph() {
		return isGraph;
	}

	public boolean isIcon() {
		return isIcon;
	}

	public boolean isImage() {
		return isImage;
	}

	public boolean isKnob() {
		return isKnob;
	}

	public boolean isPassword() {
		return isPassword;
	}

	/**
	 * Implements LayoutObject's isProgressBar.
	 */
	@Override
	public boolean isProgressBar() {
		return isProgressBar;
	}

	public boolean isText() {
		return isText;
	}

	public void setColumnText(boolean columnText) {
		this.columnText = columnText;
	}

	public void setFixedExec(String fixedExec) {
		this.fixedExec = fixedExec;
	}

	public void setFixedValue(String fixedValue) {
		this.fixedValue = fixedValue;
	}

	public void setGraphComp(GraphComp graphComp) {
		this.graphComp = graphComp;
	}

	public void setOggField(String oggField) {
		this.oggField = oggField;
	}

	public void setTable(TelbetixTable table) {
		this.table = table;
	}

	public boolean isRadio() {
		return isRadio;
	}

	/**
	 * The only flag with a setter, so radio can be chosen without initType.
	 */
	public void setRadio(boolean isRadio) {
		this.isRadio = isRadio;
	}

	public Column getColumn() {
		return column;
	}

	public void setColumn(Column column) {
		this.column = column;
	}

	/**
	 * The extension lives on the column rather than in this object; both the getter and the setter
	 * need a non-null column.
	 */
	public String getExtension() {
		return getColumn().getExtension();
	}

	public void setExtension(String extension) {
		getColumn().setExtension(extension);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Encodes compKey followed by the column code, then appends "_" and the index. For example,
	 * key "K", code "C1" and index 2 give encodeId("KC1") + "_2".
	 */
	public String getSecureID(String compKey, int index) {
		return TelbetixID.encodeId(compKey + getColumn().getCode()) + "_" + index;
	}

	/**
	 * Kept separately from the column extension; the attribute lookups above never read it.
	 */
	public String getXmlExtension() {
		return xmlExtension;
	}

	public void setXmlExtension(String xmlExtension) {
		this.xmlExtension = xmlExtension;
	}
}
