/*
 * Reads input panel replies from /replies/input through XMLToInputPanelUpdate and
 * XMLToInputPanelSetup, and checks fields, messages, actions, commands and setup rules. Each
 * parser takes its own event reader, so panel runs the same function three times: once for the
 * update part, once for the setup part and once for the table. It joins the three results in one
 * InputPanelResponse. connection and panel are public so TelbetixFormUtilsTest reuses the same
 * replies.
 */
package it.zenviro.transformer.smeupobj.input;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetix.telbetix.connector.Connection;
import com.telbetix.telbetix.connector.fun.FUNParser;

import it.zenviro.transformer.table.FUNToTelbetixTable;
import it.zenviro.transformer.table.form.InputPanelResponse;
import it.zenviro.transformer.table.form.InputPanelSetupResponse;
import it.zenviro.transformer.table.form.MultiInputPanelResponse;

import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

public class XMLToInputPanelUpdateTest {

	public static Connection connection() throws Exception {
		return new Connection(Paths.get(XMLToInputPanelUpdateTest.class.getResource("/replies/input").toURI()));
	}

	// the reply P.GET as a caller joins it: its update part, its setup part and its table
	public static InputPanelResponse panel() throws Exception {
		Connection c = connection();
		// The statement is executed anew for each part because an XML event reader can be read
		// only once, and the setup parser and the table transformer each need the full reply.
		InputPanelResponse r = XMLToInputPanelUpdate.toInputPanelResponse(c.prepareStatement("F(EXB;P;GET)").executeQuery());
		r.setSetupResponse(XMLToInputPanelSetup.getResponse(c.prepareStatement("F(EXB;P;GET)").executeQuery()));
		r.setTable(new FUNToTelbetixTable(c).transform(new FUNParser().parse("F(EXB;P;GET)")));
		return r;
	}

	@Test
	void readsPanelReply() throws Exception {
		InputPanelResponse r = panel();
		assertTrue(r.isUpdate());
		List<InputField> fields = r.getUpdateResponse().getFields();
		// The update fields keep the reply order, COD then DES.
		assertEquals("COD=A9 DES=First", fields.stream().map(f -> f.getName() + "=" + f.getValue())
				.collect(Collectors.joining(" ")));
		// The field message has its own level, 80, separate from the response-level message at
		// level 1. Only the first field carries a message; DES has none.
		assertEquals("Bad code", fields.get(0).getMessage().getMessage());
		assertEquals(80, fields.get(0).getMessage().getLivello());
		assertNull(fields.get(1).getMessage());
		assertEquals("Saved", r.getMessages().get(0).getMessage());
		assertEquals(1, r.getMessages().get(0).getLivello());
		assertEquals("[X(1)]", r.getVariables().getSchExpressions().toString());
		// Actions and update commands are read into separate lists: the action executes
		// F(EXB;P;NEXT), and the command carries the text Save.
		assertEquals("F(EXB;P;NEXT)", r.getActions().get(0).getAttributes().get("Exec"));
		assertEquals("Save", r.getUpdateResponse().getCommands().get(0).getAttributes().get("Testo"));
		assertTrue(r.getSetupResponse().isInsert());
		// The table from the third read of the same function has two rows.
		assertEquals(2, r.getTable().getRowCount());
	}

	@Test
	void readsListReply() throws Exception {
		// A list reply gives one response per line, each with its own id and update flag. The
		// second line has id 2 and is not an update.
		MultiInputPanelResponse m = XMLToInputPanelUpdate
				.toInputPanelResponseFromList(connection().prepareStatement("F(EXB;P;LIST)").executeQuery());
		assertEquals(2, m.getResponses().size());
		InputPanelResponse row2 = m.getResponses().get(1);
		assertEquals(2, row2.getId());
		assertFalse(row2.isUpdate());
		assertEquals("Z2", row2.getUpdateResponse().getFields().get(0).getValue());
		// A field message inside the first line stays on that line's field and does not move to
		// the whole response.
		assertEquals("Missing", m.getResponses().get(0).getUpdateResponse().getFields().get(0).getMessage().getMessage());
		// a message after the last line belongs to the whole response
		assertEquals(1, m.getMessages().size());
		assertEquals("After last", m.getMessages().get(0).getMessage());
	}

	@Test
	void setupRules() throws Exception {
		InputPanelSetupResponse s = panel().getSetupResponse();
		InputField cod = s.getFields().get("COD");
		InputField tip = s.getFields().get("TIP");
		// The setup sets IO, Obb and GraphComp only for the fields it names, so TIP has null for
		// Obb and GraphComp while COD has I, 1 and CHK.
		assertEquals("I", cod.getIO());
		assertEquals("1", cod.getObb());
		assertNull(tip.getObb());
		assertEquals(GraphComp.CHK, cod.getGraphComp());
		assertNull(tip.getGraphComp());
		// TIP's combo is a fixed list of code and text pairs with no combo function. DES has only
		// a function, F(EXB;P;DES), to fetch its values.
		assertEquals("B=Bee C=Cee", s.getComboFields().get("TIP").getComboValues().stream()
				.map(o -> o.getCodice() + "=" + o.getTesto()).collect(Collectors.joining(" ")));
		assertNull(s.getComboFields().get("TIP").getComboFun());
		assertEquals("F(EXB;P;DES)", s.getComboFields().get("DES").getComboFun());
		assertTrue(s.isResetCommands());
	}
}
