/*
 * Rewrites a table in place: each non-null object in any row whose class the masquerade helper
 * marks gets the helper's masked text as its testo, and the same table is returned.
 */
package it.zenviro.transformer.table;

import com.telbetix.masquerade.MasqueratorHelper;
import com.telbetix.telbetix.connector.Connection;

import java.util.function.UnaryOperator;

/**
 * Hides the text of every cell whose object's class the backend wants masked.
 */
public class TableMasquerator implements UnaryOperator<TelbetixTable> {

	private final Connection connection;

	public TableMasquerator(Connection connection) {
		this.connection = connection;
	}

	@Override
	public TelbetixTable apply(TelbetixTable table) {
		final MasqueratorHelper helper = MasqueratorHelper.getInstance(connection);
		// Only testo is replaced; codice, tipo and parametro stay, so equality and ordering of the
		// objects do not change.
		table.getRows().forEach(r -> r.values().forEach(o -> {
			if (null != o && helper.mustBeMasked(o.getTelbetixClass())) {
				o.setTesto(helper.maskedText(connection, o));
			}
		}));
		return table;
	}
}
