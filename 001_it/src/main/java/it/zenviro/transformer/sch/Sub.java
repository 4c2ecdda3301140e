/*
 * Describes one component inside a Sez: display strings, toolbar state and template, background
 * image settings, button and view options, three flags, and the data it draws on. XMLToSch builds
 * it through XMLToSub from a Sub tag and then fills in the component type, Setup, Dati function,
 * element and tree node, Dyn entries, popup and link from the tags nested in it. At the Sub end
 * tag it is added to the current Sez. Dati and the Dyn list start non-null because the parser
 * writes into them without creating them.
 */
package it.zenviro.transformer.sch;

import com.telbetix.toolbar.ToolbarState;

import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.transformer.dyn.Dyn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Sub {
	
	private String componentName;
	
	private String oId;
	
	private String oTitle;
	
	/**
	 * Defaults to an empty string rather than null, so getStyleClass returns "" when no class was
	 * ever set.
	 */
	private String styleClass = "";

	private String ico;

	private ToolbarState toolState;

	private Map<String,String> toolTemplate;

	private String backgroundURL;

	private String imageRepeat;

	private String imageCenter;

	private String imageSize;

	private String imageTop;

	private String imageLeft;

	private String showViewAs;

	private String componentSwitch;

	private String expandButton;

	private String refreshButton;

	private String subNote;

	private boolean speechEnabled;

	private boolean hideF13filters;

	private boolean draggable;
	
	/**
	 * Null until XMLToSch meets, while this Sub is open, a tag naming a SubType or a TXT tag,
	 * which counts as HTM.
	 */
	private SubType subType;
	
	/**
	 * Created up front because XMLToSch calls getDati() and then setFun, setElement or
	 * getTelbetixTreeNode on the result directly; setting it to null while parsing would make
	 * those calls throw.
	 */
	private Dati dati = new Dati();

	/**
	 * Set by XMLToSch only when a Setup tag carries a _Type that is a SubType constant name, with
	 * TXT counting as HTM; otherwise it stays null.
	 */
	private Setup setup;

	/**
	 * One Dyn is appended for each Target tag read while this Sub is open, in document order.
	 */
	private List<Dyn> dyns = new ArrayList<>();
	
	/**
	 * Receives a UIPopup only when one appears while this Sub is open; a popup outside any Sub
	 * goes to the Sch instead.
	 */
	private UIPopup uiPopup;
	
	/**
	 * Taken from the URL attribute of a Link tag inside this Sub.
	 */
	private String link;
	
	private String load;

	public String getComponentName() {
		return componentName;
	}

	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	public String getOTitle() {
		return oTitle;
	}

	public void setOTitle(String oTitle) {
		this.oTitle = oTitle;
	}

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	public String getIco() {
		return ico;
	}

	public void setIco(String ico) {
		this.ico = ico;
	}

	public ToolbarState getToolState() {
		return toolState;
	}

	public void setToolState(ToolbarState toolState) {
		this.toolState = toolState;
	}

	public Map<String, String> getToolTemplate() {
		return toolTemplate;
	}

	public void setToolTemplate(Map<String, String> toolTemplate) {
		this.toolTemplate = toolTemplate;
	}

	public String getBackgroundURL() {
		return backgroundURL;
	}

	public void setBackgroundURL(String backgroundURL) {
		this.backgroundURL = backgroundURL;
	}

	public String getImageRepeat() {
		return imageRepeat;
	}

	public void setImageRepeat(String imageRepeat) {
		this.imageRepeat = imageRepeat;
	}

	public String getImageCenter() {
		return imageCenter;
	}

	public void setImageCenter(String imageCenter) {
		this.imageCenter = imageCenter;
	}

	public String getImageSize() {
		return imageSize;
	}

	public void setImageSize(String imageSize) {
		this.imageSize = imageSize;
	}

	public String getImageTop() {
		return imageTop;
	}

	public void setImageTop(String imageTop) {
		this.imageTop = imageTop;
	}

	public String getImageLeft() {
		return imageLeft;
	}

	public void setImageLeft(String imageLeft) {
		this.imageLeft = imageLeft;
	}

	public String getShowViewAs() {
		return showViewAs;
	}

	public void setShowViewAs(String showViewAs) {
		this.showViewAs = showViewAs;
	}

	public String getComponentSwitch() {
		return componentSwitch;
	}

	public void setComponentSwitch(String componentSwitch) {
		this.componentSwitch = componentSwitch;
	}

	public String getExpandButton() {
		return expandButton;
	}

	public void setExpandButton(String expandButton) {
		this.expandButton = expandButton;
	}

	public String getRefreshButton() {
		return refreshButton;
	}

	public void setRefreshButton(String refreshButton) {
		this.refreshButton = refreshButton;
	}

	public String getSubNote() {
		return subNote;
	}

	public void setSubNote(String subNote) {
		this.subNote = subNote;
	}

	public boolean isSpeechEnabled() {
		return speechEnabled;
	}

	public void setSpeechEnabled(boolean speechEnabled) {
		this.speechEnabled = speechEnabled;
	}

	public boolean isHideF13filters() {
		return hideF13filters;
	}

	public void setHideF13filters(boolean hideF13filters) {
		this.hideF13filters = hideF13filters;
	}

	public boolean isDraggable() {
		return draggable;
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}
	
	public String getOId() {
		return oId;
	}

	public void setOId(String oId) {
		this.oId = oId;
	}
	
	public SubType getSubType() {
		return subType;
	}

	public void setSubType(SubType subType) {
		this.subType = subType;
	}

	public Dati getDati() {
		return dati;
	}

	public void setDati(Dati dati) {
		this.dati = dati;
	}
	
	public Setup getSetup() {
		return setup;
	}

	public void setSetup(Setup setup) {
		this.setup = setup;
	}

	public List<Dyn> getDyns() {
		return dyns;
	}

	public void setDyns(List<Dyn> dyns) {
		this.dyns = dyns;
	}

	public UIPopup getUiPopup() {
		return uiPopup;
	}

	public void setUiPopup(UIPopup uiPopup) {
		this.uiPopup = uiPopup;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLoad() {
		return load;
	}

	public void setLoad(String load) {
		this.load = load;
	}

	/**
	 * Prints every field, including dati, setup, dyns and uiPopup through their own toString, so
	 * the output grows with the number of Dyn entries.
	 */
	@Override
	public String toString() {
		return "Sub [componentName=" + componentName + ", oId=" + oId + ", oTitle=" + oTitle + ", styleClass="
				+ styleClass + ", ico=" + ico + ", toolState=" + toolState + ", toolTemplate=" + toolTemplate
				+ ", backgroundURL=" + backgroundURL + ", imageRepeat=" + imageRepeat + ", imageCenter=" + imageCenter
				+ ", imageSize=" + imageSize + ", imageTop=" + imageTop + ", imageLeft=" + imageLeft + ", showViewAs="
				+ showViewAs + ", componentSwitch=" + componentSwitch + ", expandButton=" + expandButton
				+ ", refreshButton=" + refreshButton + ", subNote=" + subNote + ", speechEnabled=" + speechEnabled
				+ ", hideF13filters=" + hideF13filters + ", draggable=" + draggable + ", subType=" + subType + ", dati="
				+ dati + ", setup=" + setup + ", dyns=" + dyns + ", uiPopup=" + uiPopup + ", link=" + link + ", load="
				+ load + "]";
	}

}
