/*
 * Adapts a table to the form interface: reloadTelbetixTable swaps in the wrapped table, optionally
 * rebuilds one field per column and the field group layouts parsed from the reply, then values
 * every field from one row. The enabled actions, modes, commands, Mdv strings and layouts are
 * plain state set from outside; only the row id, update mode and visible-field list are derived.
 * The field list starts empty, so a first reload with reloadLayout is needed before any row value
 * reaches a field.
 */
package it.zenviro.transformer.table.form;

import it.zenviro.transformer.ConversionException;
import it.zenviro.transformer.layout.NodeLayout;
import it.zenviro.transformer.layout.XMLToLayout;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.smeupobj.input.InputButton;
import it.zenviro.transformer.smeupobj.input.InputDataContext;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.smeupobj.input.InputFieldGroup;
import it.zenviro.transformer.smeupobj.input.InputFieldGroupFormTransformer;
import it.zenviro.transformer.smeupobj.input.InputFieldPlaceHolder;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.TelbetixTableWrapper;
import it.zenviro.transformer.util.XMLUtils;

import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

/**
 * A form backed by a {@link TelbetixTable}: one input field per column, valued from one row of the table, and the
 * layouts of field groups that the table's reply gives in its Layout element.
 */
public class TelbetixFormTable extends TelbetixTableWrapper implements TelbetixForm {

	private static final long serialVersionUID = 1L;

	/**
	 * Final and cleared in place, so a list obtained earlier from getInputFieldList sees the
	 * fields of a later reload.
	 */
	private final List<InputField> fields = new LinkedList<>();
	private List<InputButton> commands = new LinkedList<>();
	private List<NodeLayout<InputFieldGroup>> layouts = new LinkedList<>();
	/**
	 * Zero-based index of the shown row; an index at or past the row count is kept as given and
	 * values the fields with empty objects.
	 */
	private int rowIndex;
	private boolean insertEnabled;
	private boolean updateEnabled;
	private boolean deleteEnabled;
	private boolean checkEnabled;
	private boolean initRow;
	private boolean inInsertMode;
	private boolean inDeleteMode;
	private boolean alwaysUpdate;
	private boolean autoInsert;
	private boolean readOnly;
	private String mdvStr;
	private String mdvCon;
	private String mdvId;
	private String mdvDesc;

	public TelbetixFormTable(TelbetixTable table) {
		super(table);
	}

	/**
	 * Takes the table as the form's data and values the fields from its row rowIndex; with reloadLayout the fields
	 * are first rebuilt from the columns and the layouts from the table's reply.
	 */
	public void reloadTelbetixTable(TelbetixTable table, int rowIndex, InputDataContext idc, boolean reloadLayout) {
		// The table is replaced even when the layout is kept, so the existing fields are revalued
		// from the new table's row below.
		setWrapped(table);
		this.rowIndex = rowIndex;
		if (reloadLayout) {
			// Fields are built in column order and named by the column code, which is the key the
			// row lookup below uses.
			fields.clear();
			table.getColumns().forEach(c -> fields.add(new TableField(c)));
			// Layouts are re-read only together with the fields; without reloadLayout the previous
			// layouts stay, whatever the new reply holds.
			layouts = readLayouts(table.getDebugInfo());
		}
		// With 3 rows, index 2 reads the last row and index 3 gives no row, so every field gets a
		// fresh object with an empty codice.
		Map<String, TelbetixObject> row = rowIndex < table.getRowCount() ? table.getRows().get(rowIndex) : null;
		for (InputField field : fields) {
			// A field whose name is not a key of the row gets a null object.
			field.setTelbetixObject(row == null ? new TelbetixObject() : row.get(field.getName()));
			// Taken after setTelbetixObject so that it records the value just read from this row,
			// against which a later edit can be compared.
			field.setOldValue(field.getValue());
			field.setInputDataContext(idc);
		}
	}

	/**
	 * Yields an empty list when the reply has no layout and a single layout otherwise; a parse
	 * failure becomes a ConversionException carrying only the message.
	 */
	private static List<NodeLayout<InputFieldGroup>> readLayouts(String xml) {
		List<NodeLayout<InputFieldGroup>> list = new LinkedList<>();
		String layout = XMLUtils.extractLayoutFromXml(xml);
		if (!layout.isEmpty()) {
			XMLToLayout<InputFieldGroup> xmlToLayout = new XMLToLayout<>();
			xmlToLayout.setContentTransformer(new InputFieldGroupFormTransformer());
			try {
				list.add(xmlToLayout.apply(XMLInputFactory.newInstance().createXMLEventReader(new StringReader(layout))));
			} catch (XMLStreamException e) {
				throw new ConversionException(e.getMessage());
			}
		}
		return list;
	}

	@Override
	public List<InputField> getInputFieldList() {
		return fields;
	}

	@Override
	public InputField getInputFieldByName(String inputFieldName) {
		// Matching ignores case and the first match wins; null when no field matches.
		return fields.stream().filter(f -> f.getName().equalsIgnoreCase(inputFieldName)).findFirst().orElse(null);
	}

	@Override
	public List<InputField> getVisibleInputFields() {
		return fields.stream().filter(f -> !f.isHidden()).collect(Collectors.toList());
	}

	@Override
	public InputField getPreviousField(InputField field) {
		// indexOf relies on the field's equals; both the first field and a field not in the form
		// give null.
		int index = fields.indexOf(field);
		return index > 0 ? fields.get(index - 1) : null;
	}

	@Override
	public Boolean insertEnabled() {
		return insertEnabled;
	}

	@Override
	public Boolean updateEnabled() {
		return updateEnabled;
	}

	@Override
	public Boolean deleteEnabled() {
		return deleteEnabled;
	}

	@Override
	public Boolean checkEnabled() {
		return checkEnabled;
	}

	// the rows of a list reply are numbered from 1
	@Override
	public int getDataRowId() {
		return rowIndex + 1;
	}

	@Override
	public int getIndexKey() {
		return rowIndex;
	}

	@Override
	public Boolean getInitRow() {
		return initRow;
	}

	@Override
	public Boolean isInInsertMode() {
		return inInsertMode;
	}

	@Override
	public Boolean isInDeleteMode() {
		return inDeleteMode;
	}

	/**
	 * Derived from the two other modes, so with insert and delete both false the form counts as
	 * updating.
	 */
	@Override
	public Boolean isInUpdateMode() {
		return !inInsertMode && !inDeleteMode;
	}

	@Override
	public List<InputButton> getCommands() {
		return commands;
	}

	@Override
	public List<NodeLayout<InputFieldGroup>> getLayouts() {
		return layouts;
	}

	@Override
	public boolean isMultiFormat() {
		return false;
	}

	@Override
	public boolean isReadOnly() {
		return readOnly;
	}

	@Override
	public Boolean isAlwaysUpdate() {
		return alwaysUpdate;
	}

	@Override
	public Boolean isAutoInsert() {
		return autoInsert;
	}

	@Override
	public void setAlwaysUpdate(boolean alwaysUpdate) {
		this.alwaysUpdate = alwaysUpdate;
	}

	@Override
	public void setAutoInsert(boolean autoInsert) {
		this.autoInsert = autoInsert;
	}

	@Override
	public void setInitRow(boolean initRow) {
		this.initRow = initRow;
	}

	@Override
	public void setCommands(List<InputButton> commands) {
		this.commands = commands;
	}

	@Override
	public void setInDeleteMode(boolean deleteMode) {
		this.inDeleteMode = deleteMode;
	}

	@Override
	public void setInInsertMode(boolean insertMode) {
		this.inInsertMode = insertMode;
	}

	@Override
	public void setInsertEnabled(boolean insertEnabled) {
		this.insertEnabled = insertEnabled;
	}

	@Override
	public void setLayouts(List<NodeLayout<InputFieldGroup>> layouts) {
		this.layouts = layouts;
	}

	@Override
	public void setUpdateEnabled(boolean updateEnabled) {
		this.updateEnabled = updateEnabled;
	}

	@Override
	public void setDeleteEnabled(boolean deleteEnabled) {
		this.deleteEnabled = deleteEnabled;
	}

	@Override
	public void setCheckEnabled(boolean checkEnabled) {
		this.checkEnabled = checkEnabled;
	}

	@Override
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	@Override
	public String getXml() {
		return getDebugInfo();
	}

	@Override
	public String getMdvStr() {
		return mdvStr;
	}

	@Override
	public void setMdvStr(String mdvstr) {
		this.mdvStr = mdvstr;
	}

	@Override
	public String getMdvCon() {
		return mdvCon;
	}

	@Override
	public void setMdvCon(String mdvcon) {
		this.mdvCon = mdvcon;
	}

	@Override
	public String getMdvId() {
		return mdvId;
	}

	@Override
	public void setMdvId(String mdvid) {
		this.mdvId = mdvid;
	}

	@Override
	public String getMdvDesc() {
		return mdvDesc;
	}

	@Override
	public void setMdvDesc(String mdvdesc) {
		this.mdvDesc = mdvdesc;
	}

	/**
	 * The field of a column: hidden with it, and keeping the value last read from the row, so that a changed value
	 * can be told.
	 */
	private static class TableField extends InputFieldPlaceHolder {

		private static final long serialVersionUID = 1L;
		private final boolean hidden;
		/**
		 * Written only through setOldValue, which reloadTelbetixTable calls each time the field is
		 * valued.
		 */
		private String oldValue;

		/**
		 * Name, text and IO are copied once from the column; later changes to the column do not
		 * reach the field.
		 */
		TableField(Column column) {
			setName(column.getCode());
			setFieldText(column.getText());
			setIO(column.getIO());
			hidden = column.isHidden();
		}

		@Override
		public boolean isHidden() {
			return hidden;
		}

		@Override
		public String getOldValue() {
			return oldValue;
		}

		@Override
		public void setOldValue(String oldValue) {
			this.oldValue = oldValue;
		}
	}
}
