/*
 * A stand-alone input field that keeps its attributes in plain fields. Its value lives either in
 * the local `value` string or in an attached TelbetixObject. When an object is attached, reads
 * such as getValue, getFieldAsBoolean and getEscapedValue return the object's code instead of the
 * local string. setValue writes to both places, but only to an object that is already attached, so
 * setTelbetixObject should come before setValue when both are used. Most of the widget-type
 * queries return false, so callers that branch on field kind treat this field as none of those
 * kinds.
 */
package it.zenviro.transformer.smeupobj.input;

import com.telbetix.interpreter.RowVariableContext;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.util.StringReplacer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InputFieldPlaceHolder extends AbstractInputField {

    private static final long serialVersionUID = 1L;

    public InputFieldPlaceHolder() {
        super();
    }

    /**
     * Stores the id that getSecureID returns; every other field keeps its Java default (null or
     * false), apart from comboValues, which starts as an empty list.
     */
    public InputFieldPlaceHolder(String id) {
        super();
        this.id = id;
    }

    @Override
    public boolean dependesOn(String fieldName) {
        return false;
    }

    @Override
    public Boolean getAutoEnter() {
        return autoEnter;
    }

    @Override
    public String getComboFun() {
        return combofun;
    }

    @Override
    public List<TelbetixObject> getComboValues() {
        return comboValues;
    }

    @Override
    public String getCtl() {
        return ctl;
    }

    @Override
    public String getDec() {
        return null;
    }

    @Override
    public String getDynamicSearch() {
        return dynamicSearch;
    }

    @Override
    public String getExtAttributeByName(String attribute) {
        // The raw extension string set by setExtension is handed to ExtensionsManager, which does
        // the actual attribute lookup.
        return ExtensionsManager.getExtAttributeByName(extension, attribute);
    }

    @Override
    public String getExtAttributeByName(String comp, String attribute) {
        // Joins comp and attribute with no separator before the lookup; for example, comp "A" and
        // attribute "B" look up "AB".
        return getExtAttributeByName(comp + attribute);
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public boolean getFieldAsBoolean() {
        if (so != null) {
            return "1".equals(getTelbetixObject().getCodice());
        } else {
            return "1".equals(value);
        }
    }

    @Override
    public GraphComp getGraphComp() {
        return graphComp;
    }

    @Override
    public String getGroup() {
        return group;
    }

    @Override
    public String getIO() {
        return io;
    }

    @Override
    public TelbeTixMessage getMessage() {
        return message;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNonEsi() {
        return nonEsi;
    }

    @Override
    public String getObb() {
        return obb;
    }

    @Override
    public String getOggetto() {
        return null;
    }

    @Override
    public String getOldValue() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getPfk() {
        return pfk;
    }

    @Override
    public TelbetixObject getTelbetixObject() {
        return so;
    }

    @Override
    public List<TelbetixObject> getTelbetixObjectList() {
        return null;
    }

    @Override
    public String getStyle() {
        return style;
    }

    @Override
    public String getTesto() {
        return testo;
    }

    @Override
    public String getTfk() {
        return tfk;
    }

    @Override
    public Object getUploadedFile() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getUseAs() {
        return useAs;
    }

    @Override
    public String getValue() {
        if (so != null) {
            return so.getCodice();
        } else {
            return value;
        }
    }

    @Override
    public boolean hasDescrMode() {
        return false;
    }

    @Override
    public boolean isAutocomplete() {
        return false;
    }

    @Override
    public boolean isBarcode() {
        return false;
    }

    @Override
    public boolean isButton() {
        return false;
    }

    @Override
    public boolean isOggettoGenerico() {
        return false;
    }

    @Override
    public boolean isText() {
        return false;
    }

    @Override
    public boolean isCheckbox() {
        return false;
    }

    @Override
    public boolean isColor() {
        return false;
    }

    @Override
    public boolean isCombo() {
        return false;
    }

    @Override
    public boolean isDecde() {
        return false;
    }

    @Override
    public boolean isConfiguration() {
        return false;
    }

    @Override
    public boolean isDate() {
        return false;
    }

    @Override
    public boolean isDec() {
        return false;
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public boolean isDynamicCombo() {
        return false;
    }

    @Override
    public boolean isEditor() {
        return false;
    }

    @Override
    public boolean isFieldDecodeSupported() {
        return getTelbetixObject() != null ? getTelbetixObject().canBeDecoded() : false;
    }

    @Override
    public boolean isFile() {
        return false;
    }

    @Override
    public boolean isGraph() {
        return false;
    }

    @Override
    public boolean isGraphComp() {
        return false;
    }

    @Override
    public boolean isGraphicImage() {
        return false;
    }

    @Override
    public boolean isKeyboard() {
        return false;
    }

    @Override
    public boolean isLoadComboValues() {
        return loadComboValues;
    }

    @Override
    public boolean isMemo() {
        return false;
    }

    @Override
    public boolean isModified() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isMultiComplete() {
        return false;
    }

    @Override
    public boolean isMultiValues() {
        return false;
    }

    @Override
    public boolean isNumber() {
        return false;
    }

    @Override
    public boolean isPassword() {
        return false;
    }

    @Override
    public boolean isPickList() {
        return false;
    }

    @Override
    public boolean isRadio() {
        return false;
    }

    @Override
    public boolean isRange() {
        return false;
    }

    @Override
    public boolean isRating() {
        return false;
    }

    @Override
    public boolean isSearch() {
        return false;
    }

    @Override
    public boolean isSelectBooleanButton() {
        return false;
    }

    @Override
    public boolean isSelectManyButton() {
        return false;
    }

    @Override
    public boolean isSelectManyCheckbox() {
        return false;
    }

    @Override
    public boolean isSelectManyConfig() {
        return false;
    }

    @Override
    public boolean isSelectManyMenu() {
        return false;
    }

    @Override
    public boolean isSelectOneButton() {
        return false;
    }

    @Override
    public boolean isSignature() {
        return false;
    }

    @Override
    public boolean isSlider() {
        return false;
    }

    @Override
    public boolean isSpinner() {
        return false;
    }

    @Override
    public boolean isSwitch() {
        return false;
    }

    @Override
    public boolean isTable() {
        return false;
    }

    @Override
    public boolean isProgressBar() {
        return false;
    }

    @Override
    public boolean isTextField() {
        return false;
    }

    @Override
    public boolean isTime() {
        return false;
    }

    @Override
    public boolean isTimePicker() {
        return false;
    }

    @Override
    public boolean isChips() {
        return false;
    }

    @Override
    public void setAutoEnter(Boolean autoEnter) {
        this.autoEnter = autoEnter;
    }

    @Override
    public void setComboFun(String combofun) {
        this.combofun = combofun;
    }

    @Override
    public void setComboValues(List<TelbetixObject> val) {
        this.comboValues = val;
    }

    @Override
    public void setCtl(String ct) {
        this.ctl = ct;
    }

    @Override
    public void setDynamicSearch(String dynamicSearch) {
        this.dynamicSearch = dynamicSearch;
    }

    @Override
    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public void setFieldAsBoolean(boolean value) {
        if (value) {
            setValue("1");
        } else {
            setValue("");
        }
    }

    @Override
    public void setGraphComp(GraphComp graphComp) {
        this.graphComp = graphComp;
    }

    @Override
    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public void setIO(String io) {
        this.io = io;
    }

    @Override
    public void setIndex(int index) {
    }

    @Override
    public String getLength() {
        return length;
    }

    @Override
    public void setLength(String length) {
        this.length = length;
    }

    @Override
    public void setLoadComboValues(boolean loadComboValues) {
        this.loadComboValues = loadComboValues;
    }

    @Override
    public void setMessage(TelbeTixMessage message) {
        this.message = message;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setNonEsi(String nonEsi) {
        this.nonEsi = nonEsi;
    }

    @Override
    public void setObb(String obb) {
        this.obb = obb;
    }

    @Override
    public void setOldValue(String oldValue) {
    }

    @Override
    public void setPfk(String pfk) {
        this.pfk = pfk;
    }

    @Override
    public void setTelbetixObject(TelbetixObject telbetixObject) {
        this.so = telbetixObject;
    }

    @Override
    public void setTelbetixObjectList(List<TelbetixObject> objects) {
    }

    @Override
    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public void setTfk(String tfk) {
        this.tfk = tfk;
    }

    @Override
    public void setUploadedFile(Object uploadedFile) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setUseAs(String useAs) {
        this.useAs = useAs;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
        if (so != null) {
            so.setCodice(value);
        }
    }

    @Override
    public String toString() {
        return "InputFieldPlaceHolder{" + "io=" + io + ", name=" + name + ", combofun=" + combofun + ", message=" + message + ", value=" + value + '}';
    }

    public void setTesto(String testo) {
        this.testo = testo;
    }

    @Override
    public boolean isJLTelbetixObject() {
        return false;
    }

    @Override
    public TelbetixObject getTelbetixObjectFromJL() {
        return null;
    }

    @Override
    public String getTelbetixObjectJLParametro() {
        return null;
    }

    @Override
    public String getTelbetixObjectJLTipo() {
        return null;
    }

    @Override
    public Date getFieldAsDate() {
        return null;
    }

    @Override
    public void setFieldAsDate(Date date) {

    }

    @Override
    public String getSecureID() {
        return id;
    }

    @Override
    public void setInputDataContext(InputDataContext inputDataContext) {
        //not used

    }

    @Override
    public RowVariableContext getFormVariables() {
        return new RowVariableContext();
    }

    @Override
    public boolean isFileReader() {
        return false;
    }

    @Override
    public boolean isCommandExecute() {
        return false;
    }

    @Override
    public String getFmt() {
        return fmt;
    }

    @Override
    public void setFmt(String fmt) {
        this.fmt = fmt;
    }

    @Override
    public String getFieldText() {
        return fieldText;
    }

    @Override
    public void setFieldText(String fieldText) {
        this.fieldText = fieldText;
    }

    @Override
    public String getEscapedValue() {
        return StringReplacer.getEscapedString(this.getValue());
    }

    @Override
    public String getSfk() {
        return sfk;
    }

    @Override
    public void setSfk(String sfk) {
        this.sfk = sfk;
    }

    @Override
    public void setInsertEnabled(Boolean insertEnabled) {
        this.insertEnabled = insertEnabled;
    }

    @Override
    public Boolean getInsertEnabled() {
        return insertEnabled;
    }

    @Override
    public void setPopupEnabled(Boolean popupEnabled) {
        this.popupEnabled = popupEnabled;
    }

    @Override
    public Boolean getPopupEnabled() {
        return popupEnabled;
    }

    @Override
    public String getLabelStyle() {
        return labelStyle;
    }

    @Override
    public void setLabelStyle(String labelStyle) {
        this.labelStyle = labelStyle;
    }

    @Override
    public String getFieldStyle() {
        return fieldStyle;
    }

    @Override
    public void setFieldStyle(String fieldStyle) {
        this.fieldStyle = fieldStyle;
    }

    @Override
    public String getLabelIcon() {
        return labelIcon;
    }

    @Override
    public void setLabelIcon(String labelIcon) {
        this.labelIcon = labelIcon;
    }

    /**
     * The fields are package-private, so other classes in this package can read and write them
     * directly and bypass the setters.
     */
    String io;
    String useAs;
    String obb;
    String ctl;
    String name;
    String combofun;
    TelbeTixMessage message;
    String value;
    String id;
    boolean loadComboValues; //Semaforo per la funzione di caricamento dei valori
    /**
     * Starts empty but can be replaced by null through setComboValues.
     */
    private List<TelbetixObject> comboValues = new ArrayList<>();
    String style;
    String checkFun;
    String extension;
    GraphComp graphComp;
    String dynamicSearch;
    String testo;
    String group;
    String length;
    String fmt;
    String tfk;
    String pfk;
    String sfk;
    String fieldText;
    String nonEsi;
    String labelStyle;
    String fieldStyle;
    String labelIcon;
    Boolean autoEnter;
    Boolean insertEnabled;
    Boolean popupEnabled;
    /**
     * When non-null, this object is the source of the value for getValue, getFieldAsBoolean and
     * isFieldDecodeSupported.
     */
    TelbetixObject so;
}
