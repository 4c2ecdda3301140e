/*
 * The data of a sub: the FUN text that loads it, the tree of nodes written inside it (an empty root
 * until XMLToSch fills it) and its element.
 */
package it.zenviro.transformer.sch;

import it.zenviro.transformer.smeupele.TelbetixElement;
import it.zenviro.transformer.tree.TelbetixTreeNode;

public class Dati {

	private String fun;

	private TelbetixTreeNode telbetixTreeNode = new TelbetixTreeNode();

	private TelbetixElement element;

	public String getFun() {
		return fun;
	}

	public void setFun(String fun) {
		this.fun = fun;
	}

	public TelbetixTreeNode getTelbetixTreeNode() {
		return telbetixTreeNode;
	}

	public TelbetixElement getElement() {
		return element;
	}

	public void setElement(TelbetixElement element) {
		this.element = element;
	}

	@Override
	public String toString() {
		return "Dati [fun=" + fun + ", telbetixTreeNode=" + telbetixTreeNode + ", element=" + element + "]";
	}

}
