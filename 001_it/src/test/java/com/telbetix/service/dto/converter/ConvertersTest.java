/*
 * Checks the JSON that DataStructureJsonify gives for a feedback and an input panel response. Also
 * checks that the panel, table and tree DTO converters bring an object back equal after convert
 * and convertBack. The two helpers build the inputs: messages supplies one fully set message used
 * by every test, and obj builds an object from its semicolon text with an optional description.
 * The table and tree tests send the DTO through a JSON-B serialize and parse before converting
 * back, so the DTO classes must survive JSON-B binding as well as the converters.
 */
package com.telbetix.service.dto.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telbetix.service.dto.table.TelbetixTableDTO;
import com.telbetix.service.dto.tree.TelbetixTreeNodeDTO;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.fbk.FBKData;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.smeupobj.input.InputFieldPlaceHolder;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.TelbetixTableImpl;
import it.zenviro.transformer.table.form.InputPanelResponse;
import it.zenviro.transformer.table.form.InputPanelSetupResponse;
import it.zenviro.transformer.tree.TelbetixTreeNode;
import it.zenviro.util.DataStructureJsonify;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.json.bind.Jsonb;
import javax.json.bind.JsonbBuilder;

import org.junit.jupiter.api.Test;

class ConvertersTest {

	/**
	 * Builds a one-element list holding a message with every field set, so the serialized and
	 * round-tripped forms can be checked field by field.
	 */
	private static List<TelbeTixMessage> messages() {
		TelbeTixMessage m = new TelbeTixMessage(40, "T", "Saved", "Saved all");
		m.setGravity(TelbeTixMessage.Gravity.WARNING);
		m.setMode(TelbeTixMessage.Mode.PN);
		// The object text "CN;COL;A1" appears in the expected JSON split into tipo CN, parametro
		// COL and codice A1.
		m.setTelbetixObject(new TelbetixObject("CN;COL;A1"));
		return Collections.singletonList(m);
	}

	private static TelbetixObject obj(String text, String testo) {
		TelbetixObject o = new TelbetixObject(text);
		o.setTesto(testo);
		return o;
	}

	@Test
	void toJSONString() {
		FBKData fbk = new FBKData();
		fbk.setMessages(messages());
		// The expected string lists keys in alphabetical order and ends with the type tag FBK, so
		// a new non-null property or a change in key order breaks this exact comparison.
		assertEquals("{\"messages\":[{\"fullMessage\":\"Saved all\",\"gravity\":\"WARNING\",\"livello\":40,"
				+ "\"message\":\"Saved\",\"mode\":\"PN\",\"telbetixObject\":{\"codice\":\"A1\",\"parametro\":\"COL\","
				+ "\"tipo\":\"CN\"},\"tipo\":\"T\"}],\"type\":\"FBK\"}", DataStructureJsonify.toJSONString(fbk));

		InputPanelResponse ipr = new InputPanelResponse();
		InputField field = new InputFieldPlaceHolder();
		field.setName("F1");
		field.setValue("v");
		ipr.setFields(Collections.singletonList(field));
		// a setup that gives only some of its flags
		InputPanelSetupResponse setup = new InputPanelSetupResponse();
		// Only insert is set, and the round trip below must give back null for delete rather than
		// false, so the converter has to carry unset flags as null.
		setup.setInsert(true);
		ipr.setSetupResponse(setup);
		String json = DataStructureJsonify.toJSONString(ipr);
		assertTrue(json.contains("\"type\":\"InputPanelResponse\""), json);
		assertTrue(json.contains("\"inputFields\":[{\"name\":\"F1\""), json);
		assertTrue(json.contains("\"insert\":true"), json);
		// Converts to the DTO and straight back with no JSON in between, then checks that the
		// field value and the insert flag survive.
		InputPanelResponse back = new InputPanelResponse2DTOConverter()
				.convertBack(new InputPanelResponse2DTOConverter().convert(ipr));
		assertEquals("v", back.getFields().get(0).getValue());
		assertTrue(back.getSetupResponse().isInsert());
		assertNull(back.getSetupResponse().isDelete());
	}

	@Test
	void tableComesBackEqual() throws Exception {
		TelbetixTable table = new TelbetixTableImpl();
		for (String code : new String[] { "COD", "DES" }) {
			Column c = new Column(code);
			c.setText("Text " + code);
			c.setLun("10");
			c.setIO("O");
			table.getColumnsMap().put(code, c);
		}
		for (String code : new String[] { "A1", "B2" }) {
			Map<String, TelbetixObject> row = new LinkedHashMap<>();
			row.put("COD", obj("CN;COL;" + code, "Name " + code));
			row.put("DES", obj(";;Des " + code, null));
			table.addRow(row);
		}
		table.setMessages(messages());

		TelbetixTable2DTOConverter converter = new TelbetixTable2DTOConverter();
		Jsonb jsonb = JsonbBuilder.create();
		// The DTO is written with JSON-B and parsed back into TelbetixTableDTO before convertBack,
		// so the table must be rebuilt from what the DTO carries through JSON alone.
		TelbetixTableDTO dto = jsonb.fromJson(jsonb.toJson(converter.convert(table)), TelbetixTableDTO.class);
		TelbetixTable back = converter.convertBack(dto);
		// The table is compared twice, by equals and by the JSON of both tables. Spot checks then
		// cover column text, a row description and the message mode.
		assertEquals(table, back);
		assertEquals(DataStructureJsonify.toJSONString(table), DataStructureJsonify.toJSONString(back));
		assertEquals("Text DES", back.getColumnByName("DES").getText());
		assertEquals("Name B2", back.getRows().get(1).get("COD").getTesto());
		assertEquals(TelbeTixMessage.Mode.PN, back.getMessages().get(0).getMode());
	}

	@Test
	void treeComesBackEqual() throws Exception {
		TelbetixTreeNode root = new TelbetixTreeNode(obj("CN;COL;R", "Root"));
		TelbetixTreeNode a = new TelbetixTreeNode(obj(";;A", "a"));
		a.add(new TelbetixTreeNode(obj(";;A1", "a1")));
		root.add(a);
		root.add(new TelbetixTreeNode(obj(";;B", "b")));
		root.setMessages(messages());

		TelbetixTreeNode2DTOConverter converter = new TelbetixTreeNode2DTOConverter();
		Jsonb jsonb = JsonbBuilder.create();
		// Same JSON-B round trip as for the table, here over a root with two children, one of
		// which has a child of its own.
		TelbetixTreeNodeDTO dto = jsonb.fromJson(jsonb.toJson(converter.convert(root)), TelbetixTreeNodeDTO.class);
		TelbetixTreeNode back = converter.convertBack(dto);
		assertEquals(root, back);
		assertEquals(DataStructureJsonify.toJSONString(root), DataStructureJsonify.toJSONString(back));
		assertEquals("a1", back.getChildren().get(0).getChildren().get(0).getTesto());
		// The messages set on the root are not given to children: the second child comes back with
		// null messages, not an empty list.
		assertNull(back.getChildren().get(1).getMessages());
	}
}
