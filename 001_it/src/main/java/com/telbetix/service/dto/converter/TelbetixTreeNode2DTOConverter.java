/*
 * Converts a tree node and, recursively, all of its children to DTO form and back, keeping the
 * order of the children. The node's object goes through TelbetixObject2DTOConverter and its
 * messages through the inherited list helpers, so recursion depth equals tree depth.
 */
package com.telbetix.service.dto.converter;

import com.telbetix.service.dto.tree.TelbetixTreeNodeDTO;

import it.zenviro.transformer.tree.TelbetixTreeNode;

public class TelbetixTreeNode2DTOConverter extends Telbetix2DTOConverter {

	public TelbetixTreeNodeDTO convert(TelbetixTreeNode node) {
		TelbetixTreeNodeDTO dto = new TelbetixTreeNodeDTO();
		dto.setContent(new TelbetixObject2DTOConverter().convert(node.getUserObject()));
		for (TelbetixTreeNode child : node.getChildren()) {
			// Children are appended to the DTO's own list, so a tree of a root and two leaves
			// yields three DTOs nested the same way.
			dto.getChildren().add(convert(child));
		}
		dto.setMessages(convertMessages(node.getMessages()));
		return dto;
	}

	public TelbetixTreeNode convertBack(TelbetixTreeNodeDTO dto) {
		TelbetixTreeNode node = new TelbetixTreeNode(new TelbetixObject2DTOConverter().convertBack(dto.getContent()));
		for (TelbetixTreeNodeDTO child : dto.getChildren()) {
			node.add(convertBack(child));
		}
		node.setMessages(convertMessagesBack(dto.getMessages()));
		return node;
	}
}
