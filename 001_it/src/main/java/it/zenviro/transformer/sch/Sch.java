/*
 * Holds one parsed schema: two titles, the ordered Sez sections, a layout tree, a LAY settings
 * map, an optional popup and RFunction, named style maps and variables. XMLToSch.transform creates
 * it, fills it while reading events and sets the layout last. The section list, style map and
 * variables start non-null because the parser writes into them through their getters.
 */
package it.zenviro.transformer.sch;

import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.layout.NodeLayout;
import it.zenviro.transformer.rfunction.RFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Sch {
	
	private String title1;
	
	private String title2;
	
	/**
	 * getSezs() returns this list itself, and XMLToSch appends each finished Sez through it, so
	 * setting null here before parsing ends would make that append throw.
	 */
	private List<Sez> sezs = new ArrayList<>();
	
	private NodeLayout<Sez> layout;
	
	private Map<String,String> laySetup;
	
	private UIPopup uiPopup;
	
	private RFunction rfunction;
	
	/**
	 * Keyed by style name; the parser adds each Styles block with putAll, so a later block
	 * replaces an earlier entry with the same key.
	 */
	private Map<String, Map<String, String>> styles = new HashMap<>();
	
	private TelbetixVariables variables = new TelbetixVariables();

	public List<Sez> getSezs() {
		return sezs;
	}

	public void setSezs(List<Sez> sezs) {
		this.sezs = sezs;
	}

	public String getTitle1() {
		return title1;
	}

	public void setTitle1(String title1) {
		this.title1 = title1;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public NodeLayout<Sez> getLayout() {
		return layout;
	}

	public void setLayout(NodeLayout<Sez> layout) {
		this.layout = layout;
	}

	public UIPopup getUiPopup() {
		return uiPopup;
	}

	public void setUiPopup(UIPopup uiPopup) {
		this.uiPopup = uiPopup;
	}
	
	public RFunction getRfunction() {
		return rfunction;
	}

	public void setRfunction(RFunction rfunction) {
		this.rfunction = rfunction;
	}

	public Map<String, String> getLaySetup() {
		return laySetup;
	}

	public void setLaySetup(Map<String, String> laySetup) {
		this.laySetup = laySetup;
	}

	public Map<String, Map<String, String>> getStyles() {
		return styles;
	}

	public void setStyles(Map<String, Map<String, String>> styles) {
		this.styles = styles;
	}

	public TelbetixVariables getVariables() {
		return variables;
	}

	public void setVariables(TelbetixVariables variables) {
		this.variables = variables;
	}

	@Override
	public String toString() {
		return "Sch [title1=" + title1 + ", title2=" + title2 + ", sezs=" + sezs + ", layout=" + layout + ", laySetup="
				+ laySetup + ", uiPopup=" + uiPopup + ", rfunction=" + rfunction + ", styles=" + styles + ", variables="
				+ variables + "]";
	}

}
