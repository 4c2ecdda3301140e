/*
 * Reads a schema reply through XMLToSch and checks its title, layout, styles, sections and subs,
 * and which variables and popup belong to the schema itself. The sch helper runs F(SCH;C;SCH) on a
 * connection over the /replies/content folder and passes the resulting event reader to
 * XMLToSch.transform.
 */
package it.zenviro.transformer.sch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.toolbar.ToolbarState;

import it.zenviro.setup.SetupKey;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class XMLToSchTest {

	private static Sch sch() throws Exception {
		Connection connection = new Connection(XMLToSchTest.class.getResource("/replies/content").getPath());
		return XMLToSch.transform(connection.prepareStatement("F(SCH;C;SCH)").executeQuery());
	}

	@Test
	void readsSubsSectionsAndLayout() throws Exception {
		Sch sch = sch();
		assertEquals("Clienti", sch.getTitle1());
		assertEquals("R1", sch.getRfunction().getAttributes().get("Nome"));
		assertEquals("2", sch.getLaySetup().get("Cols"));
		assertEquals(Collections.singletonMap("Colore", "red"), sch.getStyles().get("s1"));
		assertEquals(2, sch.getSezs().size());
		Sez s1 = sch.getSezs().get(0);
		Sez s2 = sch.getSezs().get(1);
		// The layout children hold the very Sez objects from getSezs, in the same order, not
		// copies, so changing a section through either path changes both.
		assertSame(s1, sch.getLayout().getChildren().get(0).getContent());
		assertSame(s2, sch.getLayout().getChildren().get(1).getContent());

		Sub a = s1.getSubs().get(0);
		// The first sub is a matrix whose data is a function string and whose setup is read under
		// the EXB key. It also keeps its toolbar state, toolbar template and a popup of its own.
		assertEquals(SubType.MAT, a.getSubType());
		assertEquals("F(EXB;CLI;LIST)", a.getDati().getFun());
		assertEquals("10", a.getSetup().getAttributes(SetupKey.EXB).get("Rows"));
		assertEquals(ToolbarState.OPEN, a.getToolState());
		assertEquals("Yes", a.getToolTemplate().get("Btn"));
		assertNotNull(a.getUiPopup());

		Sub b = s2.getSubs().get(0);
		// The second sub is a tree: its data carries both a tree with one child and an element,
		// and its first dynamism listens for Click.
		assertEquals(SubType.TRE, b.getSubType());
		assertEquals(1, b.getDati().getTelbetixTreeNode().getChildCount());
		assertEquals("E1", b.getDati().getElement().getAttributes().get("Cod"));
		assertEquals("Click", b.getDyns().get(0).getEvent());
	}

	@Test
	void keepsOnlySchemaLevelVariables() throws Exception {
		// Variables and a popup outside the Subs are the schema's; those inside a Sub are not merged.
		Sch sch = sch();
		// Only A(1) and C(3) reach the schema's list, which holds exactly these two entries.
		assertEquals(Arrays.asList("A(1)", "C(3)"), sch.getVariables().getSchExpressions());
		assertEquals("Esci?", sch.getUiPopup().getAttributes().get("Titolo"));
		// The tree sub in the second section has no popup of its own, while the schema's popup is
		// read from outside the subs.
		assertNull(sch.getSezs().get(1).getSubs().get(0).getUiPopup());
	}

}
