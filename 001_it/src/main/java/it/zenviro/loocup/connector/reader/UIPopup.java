/*
 * Data of one popup: the UIPopup start tag's attributes in reading order, and a tree node whose
 * children XMLToUIPopup fills with the popup's buttons. Both fields are final and returned
 * directly, so readers fill them in place.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class UIPopup implements Serializable {

	private static final long serialVersionUID = 1L;

	// The <UIPopup> start tag's attributes (Titolo, ...)
	private final Map<String, String> attributes = new LinkedHashMap<>();

	// Its direct children are the popup buttons
	private final TelbetixTreeNode telbetixTreeNode = new TelbetixTreeNode();

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public TelbetixTreeNode getTelbetixTreeNode() {
		return telbetixTreeNode;
	}

	@Override
	public String toString() {
		// Prints only the number of buttons instead of the whole tree.
		return "UIPopup{attributes=" + attributes + ", buttons=" + telbetixTreeNode.getChildCount() + "}";
	}
}
