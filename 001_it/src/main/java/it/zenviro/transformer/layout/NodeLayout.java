/*
 * A node of a layout tree that holds a generic content value, an orientation, a dimension string,
 * four side flags, a column count and extra attributes in insertion order. Children are kept in a
 * mutable list, and each node may point back to its parent. These two links are separate fields,
 * so whoever builds the tree must set both.
 */
package it.zenviro.transformer.layout;

import it.zenviro.transformer.util.Node;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NodeLayout<T extends Serializable> implements Node<T>, Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private T content;
	private boolean horizontal;
	private String dim;
	private boolean top;
	private boolean bottom;
	private boolean left;
	private boolean right;
	/**
	 * Stays 0 until setColumns is called.
	 */
	private int columns;
	private final Map<String, String> attributes = new LinkedHashMap<>();
	/**
	 * Returned directly by getChildren, and adding a child there does not set that child's parent.
	 */
	private final List<NodeLayout<T>> children = new LinkedList<>();
	/**
	 * Null for the root, or for a node that was never given one through setParent.
	 */
	private NodeLayout<T> parent;

	public NodeLayout() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public T getContent() {
		return content;
	}

	@Override
	public void setContent(T content) {
		this.content = content;
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public String getDim() {
		return dim;
	}

	public void setDim(String dim) {
		this.dim = dim;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public boolean isBottom() {
		return bottom;
	}

	public void setBottom(boolean bottom) {
		this.bottom = bottom;
	}

	public boolean isLeft() {
		return left;
	}

	public void setLeft(boolean left) {
		this.left = left;
	}

	public boolean isRight() {
		return right;
	}

	public void setRight(boolean right) {
		this.right = right;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public List<NodeLayout<T>> getChildren() {
		return children;
	}

	/**
	 * Read as the hasChildren property. It is true once at least one child has been added.
	 */
	public boolean getHasChildren() {
		return !children.isEmpty();
	}

	public NodeLayout<T> getParent() {
		return parent;
	}

	public void setParent(NodeLayout<T> parent) {
		this.parent = parent;
	}

	// The parent is left out: it would print this node again
	@Override
	public String toString() {
		return "NodeLayout{id=" + id + ", horizontal=" + horizontal + ", dim=" + dim + ", top=" + top + ", bottom=" + bottom
				+ ", left=" + left + ", right=" + right + ", columns=" + columns + ", attributes=" + attributes + ", content="
				+ content + ", children=" + children + "}";
	}
}
