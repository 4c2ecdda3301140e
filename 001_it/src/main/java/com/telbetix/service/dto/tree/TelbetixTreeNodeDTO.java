/*
 * Models one node of a tree that holds a content object and a list of child nodes of the same
 * type, so whole trees nest recursively. getType always returns "TelbetixTreeNode", and JSON-B
 * writes type, messages, content and children in that order.
 */
package com.telbetix.service.dto.tree;

import com.telbetix.service.dto.TelbetixDataStructureDTO;
import com.telbetix.service.dto.TelbetixObjectDTO;

import java.util.LinkedList;
import java.util.List;

import javax.json.bind.annotation.JsonbPropertyOrder;

@JsonbPropertyOrder({ "type", "messages", "content", "children" })
public class TelbetixTreeNodeDTO extends TelbetixDataStructureDTO {
	private static final long serialVersionUID = 1L;

	public TelbetixTreeNodeDTO() {
		super();
	}

	@Override
	public String getType() {
		return "TelbetixTreeNode";
	}

	private TelbetixObjectDTO content;

	public TelbetixObjectDTO getContent() {
		return content;
	}

	public void setContent(TelbetixObjectDTO content) {
		this.content = content;
	}
	
	// Starts as an empty list; setChildren replaces the list by reference.
	private List<TelbetixTreeNodeDTO> children = new LinkedList<TelbetixTreeNodeDTO>();

	public List<TelbetixTreeNodeDTO> getChildren() {
		return children;
	}

	public void setChildren(List<TelbetixTreeNodeDTO> children) {
		this.children = children;
	}

	@Override
	public String toString() {
		// Calls each child's toString in turn, so the text grows with the tree's size, and a node
		// that is its own descendant would recurse without end.
		return "TelbetixTreeNodeDTO [content=" + content + ", children=" + children + ", messages=" + getMessages() + "]";
	}
	
	

}
