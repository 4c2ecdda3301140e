/*
 * Turns a TelbetixDataStructure into a JSON string by picking a DTO converter from the object's
 * runtime type, converting the object to its DTO, and serializing that DTO with one shared JSON-B
 * instance. Each public call runs the same pipeline: dispatch, convert, then serialize.
 */
package it.zenviro.util;

import com.telbetix.service.dto.TelbetixDataStructureDTO;
import com.telbetix.service.dto.converter.FBK2DTOConverter;
import com.telbetix.service.dto.converter.InputPanelResponse2DTOConverter;
import com.telbetix.service.dto.converter.TelbetixTable2DTOConverter;
import com.telbetix.service.dto.converter.TelbetixTreeNode2DTOConverter;
import com.telbetix.service.dto.fbk.FBKDTO;
import com.telbetix.service.dto.inp.InputPanelResponseDTO;
import com.telbetix.service.dto.table.TelbetixTableDTO;
import com.telbetix.service.dto.tree.TelbetixTreeNodeDTO;

import it.zenviro.transformer.TelbetixDataStructure;
import it.zenviro.transformer.fbk.FBKData;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.form.InputPanelResponse;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import javax.json.bind.Jsonb;
import javax.json.bind.JsonbBuilder;

public class DataStructureJsonify {

	// one serializer for every conversion
	private static final Jsonb JSONB = JsonbBuilder.create();

	/**
	 * Dispatches on the runtime class in the order table, tree node, FBK data, input panel
	 * response. A null argument or any other subtype matches no branch and gets the fixed text
	 * below instead of JSON.
	 */
	public static String toJSONString(TelbetixDataStructure data) {
		
		if (data instanceof TelbetixTable) {
			return convertTelbetixTable((TelbetixTable) data);
		} else if (data instanceof TelbetixTreeNode) {
			return convertTelbetixTreeNode((TelbetixTreeNode) data);
		} else if (data instanceof FBKData) {
			return convertFBK((FBKData) data);
		} else if (data instanceof InputPanelResponse) {
			return convertInputPanelResponse((InputPanelResponse) data);
		}
		return "Not implemented yet.";
	}

	private static String convertTelbetixTable(TelbetixTable t) {
		// A fresh converter is built on every call, so nothing from one conversion is carried into
		// the next.
		TelbetixTable2DTOConverter converter = new TelbetixTable2DTOConverter();
		TelbetixTableDTO dto = converter.convert(t);
		return toJSON(dto);
	}

	private static String convertTelbetixTreeNode(TelbetixTreeNode node) {
		TelbetixTreeNode2DTOConverter converter = new TelbetixTreeNode2DTOConverter();
		TelbetixTreeNodeDTO dto = converter.convert(node);
		return toJSON(dto);
	}

	private static String convertFBK(FBKData data) {
		FBK2DTOConverter converter = new FBK2DTOConverter();
		FBKDTO dto = converter.convert(data);
		return toJSON(dto);
	}

	/**
	 * All four conversion paths end here. The result depends only on the DTO's own data, through
	 * the shared JSONB instance.
	 */
	private static String toJSON(TelbetixDataStructureDTO dto) {
		return JSONB.toJson(dto);
	}

	private static String convertInputPanelResponse(InputPanelResponse response) {
		// Same convert-then-serialize pattern as the other three helpers.
		InputPanelResponse2DTOConverter converter = new InputPanelResponse2DTOConverter();
		InputPanelResponseDTO dto = converter.convert(response);
		return toJSON(dto);
	}
	
}
