/*
 * Holds a group of input fields and works out how its visible fields fill a grid. The visible list
 * is filtered once from the field list and cached. computeRows takes the row count from
 * fieldsPerCol when set, else all visible fields in one column, and both getColumns and
 * getVisibleFieldsReordered derive their grid from it. Reordering turns column-major placement
 * into row-major output, padding gaps with placeholders.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.transformer.table.form.TelbetixFormTable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

public class InputFieldGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String title;

	private String fieldsPerCol;

	private String position;
	
	private List<InputField> fields;

	/**
	 * Filled lazily by getVisibleFields and not reset by setFields or edits to the field list, so
	 * such changes stay unseen until setVisibleFields replaces it.
	 */
	private List<InputField> visibleFieldsCache;

	private static InputField createFakeFieldPlaceHolder() {
		return new InputFieldPlaceHolder();
	}

	public InputFieldGroup() {
	}

	public InputFieldGroup(String title) {
		this.title = title;
	}

	private int computeNumFields() {
		return getVisibleFields().size();
	}

	private int computeRows() {
		if (null != getFieldsPerCol() && !getFieldsPerCol().isEmpty()) {
			// A non-integer fieldsPerCol throws NumberFormatException; "0" returns 0, which
			// getColumns and getVisibleFieldsReordered each handle separately.
			return Integer.parseInt(getFieldsPerCol());
		} else {
			return computeNumFields();
		}
	}

	public int getColumns() {
		// INLINE in any case puts every visible field in its own column of a single row.
		if ("INLINE".equalsIgnoreCase(getPosition())) {
			return computeNumFields();
		} else {
			int rows = computeRows();
			if (rows == 0) {
				return computeNumFields();
			}
			int numFields = computeNumFields();
			// Ceiling division: 7 fields with 3 rows gives 7 / 3 = 2, and since 3 * 2 < 7 the
			// count becomes 3 columns.
			int cols = Math.abs(numFields / rows);
			if (rows * cols < numFields) {
				cols += 1;
			}
			return cols;
		}
	}

	/**
	 * Created on first use so callers can add to the returned list directly, as the transformer
	 * does.
	 */
	public List<InputField> getFields() {
		if (fields == null) {
			fields = new LinkedList<>();
		}
		return fields;
	}

	public void setFields(List<InputField> fields) {
		this.fields = fields;
	}

	public String getFieldsPerCol() {
		return fieldsPerCol;
	}

	public String getName() {
		return name;
	}

	public String getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public List<InputField> getVisibleFields() {
		if (null == visibleFieldsCache) {
			visibleFieldsCache = getFields().stream().filter(f -> f != null && !f.isHidden())
					.collect(Collectors.toList());
		}
		return visibleFieldsCache;
	}

	public void setVisibleFields(List<InputField> aVisibleFields) {
		visibleFieldsCache = aVisibleFields;
	}

	public List<InputField> getVisibleFieldsReordered(TelbetixFormTable aForm) {
		List<InputField> source = getVisibleFields();
		List<InputField> dest;
		if (null != source && !source.isEmpty()) {
			dest = new LinkedList<>();
			int fs = source.size();
			int maxRows = computeRows() == 0 ? 1 : computeRows();
			// Example: 5 fields with fieldsPerCol "2" gives maxRows 2, cols 3, rows 2; row 0 emits
			// indexes 0, 2, 4 and row 1 emits 1, 3, then a placeholder since index 5 is past the
			// end. With fieldsPerCol "10" and 3 fields, rows shrinks to 3 and cols is 1.
			int cols = fs / maxRows + (fs % maxRows != 0 ? 1 : 0);
			int rows = Math.min(maxRows, fs);
			// fields are laid out column by column and emitted row by row;
			// empty cells of the grid are filled with placeholders
			for (int r = 0; r < rows; r++) {
				for (int c = 0; c < cols; c++) {
					if (fs > (rows * c) + r) {
						// With a form given, the form's field of the same name is emitted and the
						// lookup result is added as returned.
						if (null != aForm) {
							InputField src = source.get((rows * c) + r);
							dest.add(aForm.getInputFieldByName(src.getName()));
						} else {
							dest.add(source.get((rows * c) + r));
						}
					} else {
						dest.add(createFakeFieldPlaceHolder());
					}
				}
			}
		} else {
			// An empty visible list is returned itself rather than a new list.
			dest = source;
		}
		return dest;
	}

	public void setFieldsPerCol(String fieldsPerCol) {
		this.fieldsPerCol = fieldsPerCol;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosition(String position) {
		this.position = position;
	}

}
