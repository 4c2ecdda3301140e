/*
 * Checks how TelbetixFormUtils fills a TelbetixFormTable from an input panel response. It reuses
 * the fields when the columns do not change, merges flags into other forms on the same table,
 * finds the form for a row id, and builds field group layouts. Responses come from
 * XMLToInputPanelUpdateTest.panel and its connection, so these tests share that reply folder.
 * Forms are created with a null argument and completed with null as the third argument.
 */
package it.zenviro.transformer.table.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;


import it.zenviro.transformer.smeupobj.input.GraphComp;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.smeupobj.input.InputFieldGroup;
import it.zenviro.transformer.smeupobj.input.XMLToInputPanelSetup;
import it.zenviro.transformer.smeupobj.input.XMLToInputPanelUpdate;
import it.zenviro.transformer.smeupobj.input.XMLToInputPanelUpdateTest;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class TelbetixFormUtilsTest {

	/**
	 * The form starts with nothing, so after completeForm everything it holds comes from r and its
	 * table.
	 */
	private TelbetixFormTable completedForm(InputPanelResponse r) {
		TelbetixFormTable form = new TelbetixFormTable(null);
		TelbetixFormUtils.completeForm(r, form, null);
		return form;
	}

	@Test
	void completesFormFromResponse() throws Exception {
		InputPanelResponse r = XMLToInputPanelUpdateTest.panel();
		TelbetixFormTable form = completedForm(r);
		// The first completion of an empty form sets reloadLayout on the response.
		assertTrue(r.isReloadLayout());
		// A lower-case name still finds the field, which holds the value A9 from the update part.
		InputField cod = form.getInputFieldByName("cod");
		assertEquals("A9", cod.getValue());
		// The object description is an empty string, not null.
		assertEquals("", cod.getTelbetixObject().getTesto());
		assertEquals("Bad code", cod.getMessage().getMessage());
		assertEquals("I", cod.getIO());
		assertEquals("1", cod.getObb());
		assertEquals(GraphComp.CHK, cod.getGraphComp());
		InputField des = form.getInputFieldByName("DES");
		// DES is output only and gets its combo function from the setup, while TIP gets two fixed
		// combo values typed J4.
		assertEquals("O", des.getIO());
		assertEquals("F(EXB;P;DES)", des.getComboFun());
		assertEquals("H", form.getInputFieldByName("SEC").getIO());
		InputField tip = form.getInputFieldByName("TIP");
		assertEquals(2, tip.getComboValues().size());
		assertEquals("J4", tip.getComboValues().get(0).getTipo());
		// The insert flag comes from the setup response; delete stays off on this form.
		assertTrue(form.insertEnabled());
		assertFalse(form.deleteEnabled());
		// Commands from the update part reach the form, the first with code F6.
		assertEquals("F6", form.getCommands().get(0).getAttributes().get("Codice"));
		// the same columns again: no reload, the fields are kept
		InputPanelResponse again = XMLToInputPanelUpdateTest.panel();
		TelbetixFormUtils.completeForm(again, form, null);
		assertFalse(again.isReloadLayout());
		// TIP is the same instance as before, so a reference held from the first completion stays
		// valid.
		assertSame(tip, form.getInputFieldByName("TIP"));
		// merging copies the flags and the fields to a form on the same table
		TelbetixFormTable other = new TelbetixFormTable(null);
		// Binds other to row 0 of the response's table, the same table the completed form uses.
		other.reloadTelbetixTable(r.getTable(), 0, null, true);
		// Merging gives other the insert flag and the setup IO of COD, but does not put it into
		// insert mode.
		TelbetixFormUtils.mergeForms(form, Arrays.asList(other));
		assertTrue(other.insertEnabled());
		assertFalse(other.isInInsertMode());
		assertEquals("I", other.getInputFieldByName("COD").getIO());
		// a reply that names no setup fields leaves their IO as it was
		InputPanelResponse line = XMLToInputPanelUpdate.toInputPanelResponse(
				XMLToInputPanelUpdateTest.connection().prepareStatement("F(EXB;P;LINE)").executeQuery());
		line.setSetupResponse(XMLToInputPanelSetup.getResponse(
				XMLToInputPanelUpdateTest.connection().prepareStatement("F(EXB;P;LINE)").executeQuery()));
		// The LINE reply changes COD's value to C10 on the field instance taken earlier, while its
		// IO stays I.
		TelbetixFormUtils.completeForm(line, form, null);
		assertEquals("C10", cod.getValue());
		assertEquals("I", cod.getIO());
	}

	@Test
	void findsAndCompletesRowForms() throws Exception {
		InputPanelResponse r = XMLToInputPanelUpdateTest.panel();
		TelbetixFormTable first = new TelbetixFormTable(null);
		TelbetixFormTable second = new TelbetixFormTable(null);
		// The two forms are bound to rows 0 and 1 of the same table, with COD values A1 and A2.
		first.reloadTelbetixTable(r.getTable(), 0, null, true);
		second.reloadTelbetixTable(r.getTable(), 1, null, true);
		List<TelbetixForm> forms = Arrays.asList(first, second);
		MultiInputPanelResponse m = XMLToInputPanelUpdate
				.toInputPanelResponseFromList(XMLToInputPanelUpdateTest.connection().prepareStatement("F(EXB;P;LIST)").executeQuery());
		InputPanelResponse row2 = m.getResponses().get(1);
		// Response id 2 finds the form on row 1, so ids count from 1 while rows count from 0. Id 3
		// has no form and gives null.
		assertSame(second, TelbetixFormUtils.findForm(forms, row2.getId()));
		assertNull(TelbetixFormUtils.findForm(forms, 3));
		assertEquals("A2", second.getInputFieldByName("COD").getValue());
		// Completing the second form changes only its own COD, from A2 to Z2; the first form keeps
		// A1.
		TelbetixFormUtils.completeForm(row2, second, null);
		assertEquals("Z2", second.getInputFieldByName("COD").getValue());
		assertEquals("A1", first.getInputFieldByName("COD").getValue());
	}

	@Test
	void layoutOfFieldGroups() throws Exception {
		TelbetixFormTable form = completedForm(XMLToInputPanelUpdateTest.panel());
		// The first layout's children are field groups: G1 holds COD and DES in one column, and G2
		// starts with TIP.
		InputFieldGroup group = form.getLayouts().get(0).getChildren().get(0).getContent();
		assertEquals("G1", form.getLayouts().get(0).getChildren().get(0).getId());
		// The visible fields come back as the form's own field instances, as assertSame shows,
		// ordered COD then DES.
		List<InputField> cells = group.getVisibleFieldsReordered(form);
		assertEquals(2, cells.size());
		assertSame(form.getInputFieldByName("COD"), cells.get(0));
		assertSame(form.getInputFieldByName("DES"), cells.get(1));
		assertEquals(1, group.getColumns());
		assertEquals("G2", form.getLayouts().get(0).getChildren().get(1).getId());
		assertSame(form.getInputFieldByName("TIP"), form.getLayouts().get(0).getChildren().get(1).getContent()
				.getVisibleFieldsReordered(form).get(0));
	}
}
