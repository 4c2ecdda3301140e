/*
 * Declares the contract for one form input field: a serializable set of mostly string-valued
 * properties, typed views of its value, linked objects and uploaded files, plus a long run of
 * boolean queries on the field's kind and state. In this document, InputFieldGroupFormTransformer
 * fills fields through the setters from XML attributes. InputFieldGroup filters them through
 * isHidden to build its visible list. getName is the key used to fetch a field again from a form
 * table.
 */
package it.zenviro.transformer.smeupobj.input;

import com.telbetix.interpreter.RowVariableContext;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Extends Serializable, so standard Java serialization can write an implementation only if every
 * non-transient field it holds is serializable too; InputFieldGroup keeps these fields in its own
 * serializable lists.
 */
public interface InputField extends Serializable {

	boolean dependesOn(String pName);

	/**
	 * Boxed Boolean, so unlike the primitive is* queries it admits null; the XML transformer sets
	 * it true only when the AutoEnter attribute equals "1" in any case, false for any other value,
	 * and does not call the setter when the attribute is absent.
	 */
	Boolean getAutoEnter();

	String getComboFun();

	List<TelbetixObject> getComboValues();

	String getCtl();

	String getDec();

	String getDynamicSearch();
	
	String getExtAttributeByName(String aAttributeName);

	String getExtAttributeByName(String aAttributeName, String aDefaultValue);

	String getExtension();

	boolean getFieldAsBoolean();

	Date getFieldAsDate();

	String getFieldStyle();

	String getFmt();
	
	RowVariableContext getFormVariables();
	
	GraphComp getGraphComp();

	String getGroup();

	String getIO();

	String getLabelStyle();

	TelbeTixMessage getMessage();

	/**
	 * InputFieldGroup.getVisibleFieldsReordered passes this name to
	 * TelbetixFormTable.getInputFieldByName to fetch the form's field of the same name in place of
	 * the group's own instance.
	 */
	String getName();

	String getNonEsi();
	
	String getObb();

	String getOggetto();

	String getOldValue();
	
	String getPfk();

	String getRangeMax();

	String getRangeMin();

	String getSecureID();

	TelbetixObject getTelbetixObject();
	
	TelbetixObject getTelbetixObjectFromJL();

	String getTelbetixObjectJLParametro();

	String getTelbetixObjectJLTipo();

	List<TelbetixObject> getTelbetixObjectList();

	String getStyle();

	String getFieldText();

	String getTesto();

	String getTfk();

	Object getUploadedFile();

	String getUseAs();

	String getValue();

	boolean hasDescrMode();

	boolean isAutocomplete();

	boolean isBarcode();

	boolean isButton();

	boolean isCheckbox();

	boolean isChips();

	boolean isColor();

	boolean isCombo();

	boolean isConfiguration();

	boolean isDate();

	boolean isDec();

	boolean isDecde();

	boolean isDisabled();

	boolean isDynamicCombo();

	boolean isEditor();

	boolean isFieldDecodeSupported();

	boolean isFile();
	
	boolean isFileReader();

	boolean isCommandExecute();

	boolean isGraph();
		
	boolean isGraphComp();

	boolean isGraphicImage();

	/**
	 * InputFieldGroup drops fields for which this returns true when it first builds its visible
	 * list; that list is cached, so a later change here is not seen until setVisibleFields
	 * replaces the cache.
	 */
	boolean isHidden();

	boolean isInError();
	
	/**
	 * Sits among the is* queries but returns a boxed Boolean; the transformer sets it from the Ins
	 * attribute, true only for "Yes" in any case.
	 */
	public Boolean getInsertEnabled();

	boolean isJLTelbetixObject();

	boolean isKeyboard();

	boolean isLoadComboValues();

	boolean isMemo();

	boolean isModified();

	boolean isMultiComplete();

	boolean isMultiValues();

	boolean isNumber();

	boolean isOggettoGenerico();

	boolean isPassword();

	boolean isPickList();

	boolean isPlaceHolder();
	
	/**
	 * Filled like getInsertEnabled, from the Pop attribute compared to "Yes" ignoring case.
	 */
	public Boolean getPopupEnabled();

	boolean isProgressBar();

	boolean isRadio();

	boolean isRange();

	boolean isRating();
	
	boolean isSearch();
	
	boolean isSelectBooleanButton();

	boolean isSelectManyButton();

	boolean isSelectManyCheckbox();

	boolean isSelectManyConfig();

	boolean isSelectManyMenu();

	boolean isSelectOneButton();
	
	boolean isSignature();
	
	boolean isSlider();

	boolean isSortInput();

	boolean isSpinner();
	
	boolean isSwitch();
	
	boolean isTable();

	boolean isText();

	boolean isTextField();
	
	boolean isTime();
	
	boolean isTimePicker();

	public void setAutoEnter(Boolean aAutoEnter);

	public void setComboFun(String comboFun);

	public void setComboValues(List<TelbetixObject> comboValues);

	public void setCtl(String ctl);

	public void setDynamicSearch(String dynamicSearch);

	public void setExtension(String extension);

	public void setFieldAsBoolean(boolean value);

	public void setFieldAsDate(Date pDate);

	public void setFieldStyle(String fieldStyle);
	
	public void setFmt(String fmt);

	public void setGraphComp(GraphComp aGraphComp);
	
	public void setGroup(String group);

	public void setIndex(int index);
	
	public InputDataContext getInputDataContext();

	public void setInputDataContext(InputDataContext inputDataContext);
	
	public void setInsertEnabled(Boolean aInsertEnabled);
	
	public void setIO(String iO);
	
	public void setLabelStyle(String labelStyle);
	
	String getLength();

	public void setLength(String length);
	
	public void setLoadComboValues(boolean loadComboValues);

	public void setMessage(TelbeTixMessage aMessage);

	public void setName(String name);

	public void setFieldText(String fieldText);

	public void setNonEsi(String nonEsi);
	
	public void setObb(String obb);
	
	public void setOldValue(String oldValue);

	public void setPfk(String pfk);
	
	public void setPopupEnabled(Boolean popupEnabled);

	public void setRangeMax(String aRangeMax);

	public void setRangeMin(String aRangeMin);
	
	public void setTelbetixObject(TelbetixObject telbetixObject);
	
	public void setTelbetixObjectList(List<TelbetixObject> telbetixObjects);

	public void setStyle(String style);

	public void setTfk(String tfk);

	public void setUploadedFile(Object uploadedFile);

	public void setUseAs(String useAs);

	public void setValue(String value);
	
	/**
	 * Kept beside getUploadedFile, which is typed as a plain Object, so callers reading uploads
	 * must pick the accessor that matches how the field was filled.
	 */
	List<UploadedFile> getUploadedFiles();
	
	void setUploadedFiles(List<UploadedFile> aUploadedFileList);
	
	Boolean getSwitchedDisable();
	
	void setSwitchedDisable(Boolean switchedDisable);
	
	void setSfk(String aSfk);
	
	/**
	 * Set by the transformer from the SfK attribute, spelled with a capital K just like TfK and
	 * PfK.
	 */
	String getSfk();
	
	String getLabelIcon();
	
	void setLabelIcon(String aLabelIcon);
	
	String getJLSeparator();
	
	String getEscapedValue();
	
	boolean isTree();

}
