package it.zenviro.transformer.smeupobj.input;

import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.form.TelbetixForm;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class FUNToInputPanelUpdate {

	// no rule is given: reload when the form has no fields or their names (any case) are not the table's column codes
	public static boolean checkIfIsToReloadLayout(TelbetixForm form, TelbetixTable table) {
		List<InputField> fields = form.getInputFieldList();
		if (fields == null || fields.isEmpty()) {
			return true;
		}
		Set<String> names = fields.stream().map(f -> f.getName().toUpperCase()).collect(Collectors.toSet());
		return !names.equals(table.getColumnNames().stream().map(String::toUpperCase).collect(Collectors.toSet()));
	}
}
