/*
 * Holds the result of a FUN that produces an element: the element itself, messages, setup,
 * variables, popup, debug data and the FUN. It is filled through setters, for example by
 * FUNToTelbetixElementDataContent, and read through the TelbetixDataStructure getters. No setter
 * validates or copies its argument.
 */
package it.zenviro.transformer.smeupele;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.TelbetixDataStructure;

import java.util.List;

/**
 * <b>TelbeTixElementData:</b><br>
 * <br>
 * The data of an element. <br>
 * <br>
 */
public class TelbetixElementData implements TelbetixDataStructure {

  private static final long serialVersionUID = 1L;
  /**
   * Null until setElement is called.
   */
  private TelbetixElement element;
  private List<TelbeTixMessage> messages;
  private TelbetixVariables variables;
  private Setup setup;
  /**
   * The debug text and debugInfoType are kept separately; setting one never changes the other.
   */
  private String debugInfo;
  /**
   * Backs setFun and getFun; it holds the FUN that was run to produce this data.
   */
  private FUN elementAsFun;
  private UIPopup uiPopup;
  private DebugInfoType debugInfoType;

  /**
   * Gets the element.
   *
   * @return the element
   */
  public TelbetixElement getElement(){
    return element;
  }

  /**
   * Sets the element.
   *
   * @param element the new element
   */
  public void setElement(TelbetixElement element){
    this.element=element;
  }

  @Override
  public List<TelbeTixMessage> getMessages(){
    return messages;
  }

  public void setMessages(List<TelbeTixMessage> messages){
    // The list is kept by reference, so later changes to the caller's list are visible through
    // getMessages.
    this.messages=messages;
  }

  @Override
  public void setFun(FUN f){
    elementAsFun=f;
  }

  @Override
  public FUN getFun(){
    return elementAsFun;
  }

  @Override
  public Setup getSetup(){
    return setup;
  }

  @Override
  public void setSetup(Setup s){
    this.setup=s;
  }

  @Override
  public TelbetixVariables getVariables(){
    return variables;
  }

  @Override
  public void setVariables(TelbetixVariables s){
    // Stored as given. FUNToTelbetixElementDataContent passes in the variables collected by its
    // variables reader.
    this.variables=s;
  }

  @Override
  public UIPopup getUIPopup(){
    return uiPopup;
  }

  @Override
  public void setUIPopup(UIPopup p){
    // The popup is stored as given and returned unchanged by getUIPopup.
    this.uiPopup=p;
  }

  @Override
  public String getDebugInfo(){
    return debugInfo;
  }

  @Override
  public void setDebugInfo(String debugInfo){
    this.debugInfo=debugInfo;
  }

  @Override
  public void setActions(List<Action> actions){
  }

  @Override
  public List<Action> getActions(){
    return null;
  }

  @Override
  public DebugInfoType getDebugInfoType(){
    return this.debugInfoType;
  }

  @Override
  public void setDebugInfoType(DebugInfoType debugInfoType){
    // Only this field is touched; the debug text set through setDebugInfo stays as it was.
    this.debugInfoType=debugInfoType;
  }

	@Override
	public Boolean isCacheEnabled() {
		return null;
	}

	@Override
	public void setCacheEnabled(Boolean cacheEnabled) {
		
	}
}
