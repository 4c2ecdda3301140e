/*
 * Checks how a BoxObject bound to a column of the input table reply decides its display type and
 * reads values and extended attributes. The box helper loads the table from /replies/input, then
 * sets both the table and one column. initType is called again after each change, and the type
 * checks follow the latest call.
 */
package it.zenviro.transformer.box;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.fun.FUNParser;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.smeupobj.input.GraphComp;
import it.zenviro.transformer.table.FUNToTelbetixTable;
import it.zenviro.transformer.table.TelbetixTable;

import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class BoxObjectTest {

	private BoxObject box(String column) throws Exception {
		TelbetixTable table = new FUNToTelbetixTable(new Connection(Paths.get(getClass().getResource("/replies/input").toURI())))
				.transform(new FUNParser().parse("F(EXB;P;GET)"));
		BoxObject box = new BoxObject();
		box.setTable(table);
		box.setColumn(table.getColumnByName(column));
		return box;
	}

	@Test
	void boxOnColumn() throws Exception {
		BoxObject tip = box("TIP");
		tip.initType();
		assertTrue(tip.isButton());
		assertEquals("C", tip.getTelbetixObject(1).getCodice());
		// Row 2 gives null, so only row 1 has a value in this column.
		assertNull(tip.getTelbetixObject(2));
		assertEquals("Go", tip.getExtAttributeByName("BTN", "Txt"));
		assertEquals("x", tip.getExtAttributeByName("Ico"));
		// Secure ID for prefix K and index 3. The expected value is the one this column gives.
		assertEquals("4b544950_3", tip.getSecureID("K", 3));
		// After setFixedValue the box returns an object of type J4 carrying the fixed code, in
		// place of the row 1 cell.
		tip.setFixedValue("Z");
		TelbetixObject fixed = tip.getTelbetixObject(1);
		assertEquals("J4", fixed.getTipo());
		assertEquals("Z", fixed.getCodice());

		BoxObject cod = box("COD");
		cod.initType();
		assertTrue(cod.isText());
		// Setting a graph component and calling initType again changes the type from text to
		// progress bar, so the type is worked out anew on each call.
		cod.setGraphComp(GraphComp.PGB);
		cod.initType();
		assertTrue(cod.isProgressBar());
	}
}
