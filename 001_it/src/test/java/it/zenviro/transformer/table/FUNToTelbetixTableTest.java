/*
 * Checks FUNToTelbetixTable against reply files in the test resource folder /replies/table. Each
 * test parses a FUN, has the transformer read its reply through a Connection opened on that
 * folder, and asserts on the table it returns. The tests cover columns, messages, setup and grid,
 * per-row references and styles, totals and sorting, row editing through TelbetixTableWrapper,
 * masking, and failure when a FUN has no reply file. Each test builds a fresh table, so sorting,
 * setCodice or added rows in one test do not reach another.
 */
package it.zenviro.transformer.table;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.TelbeTixException;
import com.telbetix.telbetix.connector.fun.FUNParser;

import it.zenviro.setup.SetupKey;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class FUNToTelbetixTableTest {

	/**
	 * Connection looks for a file named after the FUN's service and function inside this folder,
	 * so a new case needs a new reply file there.
	 */
	private FUNToTelbetixTable transformer() throws Exception {
		return new FUNToTelbetixTable(new Connection(Paths.get(getClass().getResource("/replies/table").toURI())));
	}

	private TelbetixTable table() throws Exception {
		return transformer().transform(new FUNParser().parse("F(EXB;TAB;LIST)"));
	}

	/**
	 * Gives the codice of every row in the named column, in row order, so that assertArrayEquals
	 * can compare it.
	 */
	private static String[] column(TelbetixTable t, String code) {
		return t.getColumnValues(code).stream().map(TelbetixObject::getCodice).toArray(String[]::new);
	}

	@Test
	void transformsReplyIntoTable() throws Exception {
		TelbetixTable t = table();
		assertEquals("[TIP, COD, DES, QTY]", t.getColumnNames().toString());
		assertEquals("Code", t.getColumnByName("COD").getText());
		assertArrayEquals(new String[] { "C1", "A7", "C2" }, column(t, "COD"));
		assertEquals("Done", t.getMessages().get(0).getMessage());
		assertEquals("Items", t.getSetup().getAttributes(SetupKey.EXB).get("Title"));
		assertEquals("[A(1)]", t.getVariables().getSchExpressions().toString());
		assertTrue(t.getGrid().startsWith("<Griglia>") && t.getGrid().endsWith("</Griglia>"));
		assertTrue(t.getDebugInfo().contains("<Riga"));
	}

	@Test
	void rowsResolveReferencesEscapesAndStyles() throws Exception {
		TelbetixTable t = table();
		Map<String, TelbetixObject> r0 = t.getDataRow(0);
		assertEquals("CN", r0.get("COD").getTipo());
		assertEquals("CLI", r0.get("COD").getParametro());
		assertEquals("AR", t.getDataRow(1).get("COD").getTipo());
		// a changed referenced code re-resolves the class
		r0.get("TIP").setCodice("ARART");
		// TIP now holds ARART, and Column splits a class into its first two characters as tipo and
		// the rest as parametro, so COD now reads tipo AR and parametro ART.
		assertEquals("ART", r0.get("COD").getParametro());
		assertEquals("Rossi|Co", r0.get("DES").getCodice());
		assertEquals("s1", r0.get("TIP").getStyle());
		assertEquals("s2", r0.get("COD").getStyle());
		assertNull(t.getDataRow(1).get("TIP").getStyle());
		// a row with fewer fields than columns keeps the styles of the fields it has
		Map<String, TelbetixObject> shortRow = transformer().transform(new FUNParser().parse("F(EXB;TAB;SHORT)")).getDataRow(0);
		assertEquals("s1", shortRow.get("A").getStyle());
		// The row has no field C, and its cell reads as an empty codice rather than null.
		assertEquals("", shortRow.get("C").getCodice());
	}

	@Test
	void totalsAndSorting() throws Exception {
		TelbetixTable t = table();
		Column qty = t.getColumnByName("QTY");
		// The QTY values are 1.25, 9.5 and 20.5, as the sort below shows. Their sum is 31.25 and
		// their mean is 10.4166…, which is expected as 10.42.
		assertEquals("31.25", t.sum(qty).getCodice());
		assertEquals("10.42", t.avg(qty).getCodice());
		assertEquals("3", t.count(qty).getCodice());
		t.sortBy(new String[] { "QTY" });
		assertArrayEquals(new String[] { "1.25", "9.5", "20.5" }, column(t, "QTY"));
		// With no flags the sort is ascending. A true flag for a column reverses its order.
		t.sortBy(new String[] { "QTY" }, new boolean[] { true });
		assertArrayEquals(new String[] { "20.5", "9.5", "1.25" }, column(t, "QTY"));
	}

	@Test
	void rowsCellsRowObjectAndScriptEngineThroughTheWrapper() throws Exception {
		TelbetixTable t = new TelbetixTableWrapper(table());
		Map<Column, String> values = new LinkedHashMap<>();
		values.put(t.getColumnByName("COD"), "Z9");
		values.put(t.getColumnByName("QTY"), "2");
		Map<String, TelbetixObject> added = t.addNewRow(values);
		assertEquals("Z9", added.get("COD").getCodice());
		// The reply gave three rows, so the added row gets RowId 3. After it and the empty row are
		// added, the count below is 5.
		assertEquals("3", added.get("RowId").getCodice());
		assertEquals("", t.addEmptyRow().get("DES").getCodice());
		assertEquals(5, t.getRowCount());
		// RowId and the visible columns: DES is hidden
		assertEquals("[RowId, TIP, COD, QTY]", t.getVisibileCells().get(4).stream().map(c -> c.getColumn().getCode())
				.collect(Collectors.toList()).toString());
		assertEquals("COD", t.getRowObject());
		assertEquals(3, ((Number) t.scriptEngine().eval("1 + 2")).intValue());
	}

	@Test
	void maskingHidesTextOfMaskedClasses() throws Exception {
		// The second argument turns masking on. Row 0's COD, of tipo CN, shows "*****", while row
		// 1's, of tipo AR, keeps a null text.
		TelbetixTable t = transformer().transform(new FUNParser().parse("F(EXB;TAB;LIST)"), true);
		assertEquals("*****", t.getDataRow(0).get("COD").getTesto());
		assertNull(t.getDataRow(1).get("COD").getTesto());
	}

	@Test
	void funWithNoReplyFails() throws Exception {
		// No reply file exists for this FUN, so PreparedStatement.executeQuery throws
		// TelbeTixException, and the exception reaches the caller.
		assertThrows(TelbeTixException.class, () -> transformer().transform(new FUNParser().parse("F(EXB;NONE;X)")));
	}
}
