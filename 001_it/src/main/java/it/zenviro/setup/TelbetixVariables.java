/*
 * Holds five lists of expression strings (com, ssc, sec, sch and loo) that are created on demand,
 * so a getter never returns null. Callers add entries through the getters or replace whole lists
 * through the setters. merge folds another instance's lists into this one. isEmpty, toString and
 * toHtmlFormattedString cover only the loo, ssc, sec and sch lists.
 */
package it.zenviro.setup;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class TelbetixVariables implements Serializable {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Fields start as null and stay null until their getter runs, so passing null to a setter
	 * returns that list to this lazy, empty state.
	 */
	private List<String>		comExpressions		= null;
	private List<String>		sscExpressions		= null;
	private List<String>		secExpressions		= null;
	private List<String>		schExpressions		= null;
	private List<String>		looExpressions		= null;

	/**
	 * Each getter replaces a null field with a new empty LinkedList and returns the stored
	 * reference, so adding to the returned list changes this object.
	 */
	public List<String> getComExpressions() {
		if (null == comExpressions) {
			comExpressions = new LinkedList<String>();
		}
		return comExpressions;
	}

	/**
	 * Stores the caller's list reference itself, so later changes made through either reference
	 * are shared.
	 */
	public void setComExpressions(List<String> comExpressions) {
		this.comExpressions = comExpressions;
	}

	public List<String> getSscExpressions() {
		if (null == sscExpressions) {
			sscExpressions = new LinkedList<String>();
		}
		return sscExpressions;
	}

	public void setSscExpressions(List<String> sscExpressions) {
		this.sscExpressions = sscExpressions;
	}

	public List<String> getSecExpressions() {
		if (null == secExpressions) {
			secExpressions = new LinkedList<String>();
		}
		return secExpressions;
	}

	public void setSecExpressions(List<String> secExpressions) {
		this.secExpressions = secExpressions;
	}

	public List<String> getSchExpressions() {
		if (null == schExpressions) {
			schExpressions = new LinkedList<String>();
		}
		return schExpressions;
	}

	public void setSchExpressions(List<String> schExpressions) {
		this.schExpressions = schExpressions;
	}

	public List<String> getLooExpressions() {
		if (null == looExpressions) {
			looExpressions = new LinkedList<String>();
		}
		return looExpressions;
	}

	public void setLooExpressions(List<String> looExpressions) {
		this.looExpressions = looExpressions;
	}

	/**
	 * Goes through the getters, so checking emptiness also creates any list that was still null;
	 * entries in the com list do not make this return false.
	 */
	public boolean isEmpty() {
		return getLooExpressions().isEmpty() && getSscExpressions().isEmpty() && getSecExpressions().isEmpty() && getSchExpressions().isEmpty();
	}

	@Override
	public String toString() {
		// Reads the fields directly, so a list never touched through its getter prints as null.
		return "SetupVariables{" + "looExpressions=" + looExpressions + ", sscExpressions=" + sscExpressions + ", secExpressions=" + secExpressions + ", schExpressions=" + schExpressions + '}';
	}

	/**
	 * Emits a bold label, the list's toString and a line break for each non-null, non-empty list;
	 * with nothing set it returns "". For example, loo ["a","b"] gives "<b>looExpressions</b>: [a,
	 * b]<br/>".
	 */
	public String toHtmlFormattedString() {
		StringBuilder sb = new StringBuilder();
		if (looExpressions != null && !looExpressions.isEmpty()) {
			sb.append("<b>looExpressions</b>: " + looExpressions + "<br/>");
		}

		if (sscExpressions != null && !sscExpressions.isEmpty()) {
			sb.append("<b>sscExpressions</b>: " + sscExpressions + "<br/>");
		}

		if (secExpressions != null && !secExpressions.isEmpty()) {
			sb.append("<b>secExpressions</b>: " + secExpressions + "<br/>");
		}

		if (schExpressions != null && !schExpressions.isEmpty()) {
			sb.append("<b>schExpressions</b>: " + schExpressions + "<br/>");
		}

		return sb.toString();
	}

	/**
	 * Appends the other object's entries after this object's own entries, list by list, keeping
	 * duplicates. Calling the getters on the argument also creates its empty lists; a null
	 * argument throws NullPointerException.
	 */
	public void merge(TelbetixVariables telbetixVariables) {
		getComExpressions().addAll(telbetixVariables.getComExpressions());
		getSscExpressions().addAll(telbetixVariables.getSscExpressions());
		getSecExpressions().addAll(telbetixVariables.getSecExpressions());
		getSchExpressions().addAll(telbetixVariables.getSchExpressions());
		getLooExpressions().addAll(telbetixVariables.getLooExpressions());
	}
}
