/*
 * Forwards every InputField call to one wrapped InputField, so this object behaves exactly like
 * the field it was built around. It keeps no state of its own apart from that one reference. Every
 * getter returns what the wrapped field returns, and every setter changes the wrapped field. So a
 * value written through the wrapper can be read back from the wrapped object directly, and the
 * reverse also holds. Because the class is not final, a subclass can override chosen methods and
 * inherit the forwarding for all the others.
 */
package it.zenviro.transformer.smeupobj.input;

import com.telbetix.interpreter.RowVariableContext;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.Date;
import java.util.List;

public class FieldWrapper implements InputField {
    private static final long serialVersionUID = 1L;

    /**
     * The single target of every forwarded call. It is final, so the wrapper can never be pointed
     * at a different field after construction.
     */
    final private InputField wrapped;
    /**
     * Stores the reference as given, without copying it or checking for null. A null argument
     * therefore surfaces only as a NullPointerException on the first forwarded call, not here.
     */
    public FieldWrapper(final InputField wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * The answer comes entirely from the wrapped field. The method name must keep the interface's
     * spelling, or this would stop being an override.
     */
    @Override
    public boolean dependesOn(final String fieldName) {
        return wrapped.dependesOn(fieldName);
    }

    /**
     * Returns a boxed Boolean, so a null from the wrapped field passes through unchanged. Callers
     * must not unbox it without a null check. The same holds for getInsertEnabled, getPopupEnabled
     * and getSwitchedDisable.
     */
    @Override
    public Boolean getAutoEnter() {
        return wrapped.getAutoEnter();
    }

    @Override
    public String getComboFun() {
        return wrapped.getComboFun();
    }

    @Override
    public List<TelbetixObject> getComboValues() {
        return wrapped.getComboValues();
    }

    @Override
    public String getCtl() {
        return wrapped.getCtl();
    }

    @Override
    public String getDec() {
        return wrapped.getDec();
    }

    @Override
    public String getDynamicSearch() {
        return wrapped.getDynamicSearch();
    }

    /**
     * This overload and the two-argument one below each go to the wrapped overload with the same
     * arguments. Which attribute is found, and what a missing one yields, is decided only by the
     * wrapped field.
     */
    @Override
    public String getExtAttributeByName(final String attribute) {
        return wrapped.getExtAttributeByName(attribute);
    }

    @Override
    public String getExtAttributeByName(final String comp, final String attribute) {
        return wrapped.getExtAttributeByName(comp, attribute);
    }

    @Override
    public String getExtension() {
        return wrapped.getExtension();
    }

    /**
     * Returns a primitive boolean built by the wrapped field. Any conversion from the stored value
     * happens there, not in this wrapper.
     */
    @Override
    public boolean getFieldAsBoolean() {
        return wrapped.getFieldAsBoolean();
    }

    /**
     * A typed view of the field's value produced by the wrapped field. Whatever it returns for an
     * empty or unparsable value is passed on unchanged.
     */
    @Override
    public Date getFieldAsDate() {
        return wrapped.getFieldAsDate();
    }

    @Override
    public String getFieldStyle() {
        return wrapped.getFieldStyle();
    }

    @Override
    public String getFmt() {
        return wrapped.getFmt();
    }

    /**
     * Hands back whatever context object the wrapped field returns. The wrapper makes no copy, so
     * changes to that object are seen by the wrapped field too.
     */
    @Override
    public RowVariableContext getFormVariables() {
        return wrapped.getFormVariables();
    }

    @Override
    public GraphComp getGraphComp() {
        return wrapped.getGraphComp();
    }

    @Override
    public String getGroup() {
        return wrapped.getGroup();
    }

    @Override
    public String getIO() {
        return wrapped.getIO();
    }

    @Override
    public String getLabelStyle() {
        return wrapped.getLabelStyle();
    }

    @Override
    public TelbeTixMessage getMessage() {
        return wrapped.getMessage();
    }

    @Override
    public String getName() {
        return wrapped.getName();
    }

    @Override
    public String getNonEsi() {
        return wrapped.getNonEsi();
    }

    @Override
    public String getObb() {
        return wrapped.getObb();
    }

    @Override
    public String getOggetto() {
        return wrapped.getOggetto();
    }

    /**
     * The old value, the current value and isModified all live in the wrapped field. Change
     * tracking therefore reflects edits made through either the wrapper or the wrapped object.
     */
    @Override
    public String getOldValue() {
        return wrapped.getOldValue();
    }

    @Override
    public String getPfk() {
        return wrapped.getPfk();
    }

    @Override
    public String getRangeMax() {
        return wrapped.getRangeMax();
    }

    @Override
    public String getRangeMin() {
        return wrapped.getRangeMin();
    }

    @Override
    public String getSecureID() {
        return wrapped.getSecureID();
    }

    /**
     * The plain object, the one from JL, and the JL parameter and type getters below each read
     * separate wrapped accessors. None of them derives one result from another here.
     */
    @Override
    public TelbetixObject getTelbetixObject() {
        return wrapped.getTelbetixObject();
    }

    @Override
    public TelbetixObject getTelbetixObjectFromJL() {
        return wrapped.getTelbetixObjectFromJL();
    }

    @Override
    public String getTelbetixObjectJLParametro() {
        return wrapped.getTelbetixObjectJLParametro();
    }

    @Override
    public String getTelbetixObjectJLTipo() {
        return wrapped.getTelbetixObjectJLTipo();
    }

    @Override
    public List<TelbetixObject> getTelbetixObjectList() {
        return wrapped.getTelbetixObjectList();
    }

    @Override
    public String getStyle() {
        return wrapped.getStyle();
    }

    @Override
    public String getTesto() {
        return wrapped.getTesto();
    }

    @Override
    public String getTfk() {
        return wrapped.getTfk();
    }

    /**
     * This single-file getter and getUploadedFiles further down are separate calls on the wrapped
     * field. How the two relate is decided there.
     */
    @Override
    public Object getUploadedFile() {
        return wrapped.getUploadedFile();
    }

    @Override
    public String getUseAs() {
        return wrapped.getUseAs();
    }

    /**
     * The raw stored value. Compare getEscapedValue near the end, which asks the wrapped field for
     * its own escaped form.
     */
    @Override
    public String getValue() {
        return wrapped.getValue();
    }

    @Override
    public boolean hasDescrMode() {
        return wrapped.hasDescrMode();
    }

    /**
     * Each is* predicate from here on reports one widget or behaviour kind by asking the wrapped
     * field. The wrapper does not check that only one kind is true at a time.
     */
    @Override
    public boolean isAutocomplete() {
        return wrapped.isAutocomplete();
    }

    @Override
    public boolean isBarcode() {
        return wrapped.isBarcode();
    }

    @Override
    public boolean isButton() {
        return wrapped.isButton();
    }

    @Override
    public boolean isOggettoGenerico() {
        return wrapped.isOggettoGenerico();
    }

    @Override
    public boolean isText() {
        return wrapped.isText();
    }

    @Override
    public boolean isCheckbox() {
        return wrapped.isCheckbox();
    }

    @Override
    public boolean isChips() {
        return wrapped.isChips();
    }

    @Override
    public boolean isColor() {
        return wrapped.isColor();
    }

    @Override
    public boolean isCombo() {
        return wrapped.isCombo();
    }

    @Override
    public boolean isConfiguration() {
        return wrapped.isConfiguration();
    }

    @Override
    public boolean isDate() {
        return wrapped.isDate();
    }

    @Override
    public boolean isDec() {
        return wrapped.isDec();
    }

    @Override
    public boolean isDecde() {
        return wrapped.isDecde();
    }

    /**
     * Disabled and hidden state come straight from the wrapped field. Overriding one of these in a
     * subclass changes only what callers see through the wrapper, not the wrapped field's own
     * state.
     */
    @Override
    public boolean isDisabled() {
        return wrapped.isDisabled();
    }

    @Override
    public boolean isDynamicCombo() {
        return wrapped.isDynamicCombo();
    }

    @Override
    public boolean isEditor() {
        return wrapped.isEditor();
    }

    @Override
    public boolean isFieldDecodeSupported() {
        return wrapped.isFieldDecodeSupported();
    }

    @Override
    public boolean isFile() {
        return wrapped.isFile();
    }

    @Override
    public boolean isFileReader() {
        return wrapped.isFileReader();
    }

    @Override
    public boolean isCommandExecute() {
        return wrapped.isCommandExecute();
    }

    @Override
    public boolean isGraph() {
        return wrapped.isGraph();
    }

    @Override
    public boolean isGraphComp() {
        return wrapped.isGraphComp();
    }

    @Override
    public boolean isGraphicImage() {
        return wrapped.isGraphicImage();
    }

    @Override
    public boolean isHidden() {
        return wrapped.isHidden();
    }

    @Override
    public Boolean getInsertEnabled() {
        return wrapped.getInsertEnabled();
    }

    @Override
    public boolean isJLTelbetixObject() {
        return wrapped.isJLTelbetixObject();
    }

    @Override
    public boolean isKeyboard() {
        return wrapped.isKeyboard();
    }

    @Override
    public boolean isLoadComboValues() {
        return wrapped.isLoadComboValues();
    }

    @Override
    public boolean isMemo() {
        return wrapped.isMemo();
    }

    /**
     * True or false exactly as the wrapped field tracks it. The wrapper keeps no modified flag of
     * its own.
     */
    @Override
    public boolean isModified() {
        return wrapped.isModified();
    }

    @Override
    public boolean isMultiComplete() {
        return wrapped.isMultiComplete();
    }

    @Override
    public boolean isMultiValues() {
        return wrapped.isMultiValues();
    }

    @Override
    public boolean isNumber() {
        return wrapped.isNumber();
    }

    @Override
    public boolean isPassword() {
        return wrapped.isPassword();
    }

    @Override
    public boolean isPickList() {
        return wrapped.isPickList();
    }

    @Override
    public boolean isPlaceHolder() {
        return wrapped.isPlaceHolder();
    }

    @Override
    public Boolean getPopupEnabled() {
        return wrapped.getPopupEnabled();
    }

    @Override
    public boolean isProgressBar() {
        return wrapped.isProgressBar();
    }

    @Override
    public boolean isRadio() {
        return wrapped.isRadio();
    }

    @Override
    public boolean isRange() {
        return wrapped.isRange();
    }

    @Override
    public boolean isRating() {
        return wrapped.isRating();
    }

    @Override
    public boolean isSearch() {
        return wrapped.isSearch();
    }

    @Override
    public boolean isSelectBooleanButton() {
        return wrapped.isSelectBooleanButton();
    }

    @Override
    public boolean isSelectManyButton() {
        return wrapped.isSelectManyButton();
    }

    @Override
    public boolean isSelectManyCheckbox() {
        return wrapped.isSelectManyCheckbox();
    }

    @Override
    public boolean isSelectManyConfig() {
        return wrapped.isSelectManyConfig();
    }

    @Override
    public boolean isSelectManyMenu() {
        return wrapped.isSelectManyMenu();
    }

    @Override
    public boolean isSelectOneButton() {
        return wrapped.isSelectOneButton();
    }

    @Override
    public boolean isSignature() {
        return wrapped.isSignature();
    }

    @Override
    public boolean isSlider() {
        return wrapped.isSlider();
    }

    @Override
    public boolean isSortInput() {
        return wrapped.isSortInput();
    }

    @Override
    public boolean isSpinner() {
        return wrapped.isSpinner();
    }

    @Override
    public boolean isSwitch() {
        return wrapped.isSwitch();
    }

    @Override
    public boolean isTable() {
        return wrapped.isTable();
    }

    @Override
    public boolean isTextField() {
        return wrapped.isTextField();
    }

    @Override
    public boolean isTime() {
        return wrapped.isTime();
    }

    @Override
    public boolean isTimePicker() {
        return wrapped.isTimePicker();
    }

    /**
     * From here on the setters start; each one changes the wrapped field's state. The wrapper
     * holds nothing, so a later getter on either object sees the new value.
     */
    @Override
    public void setAutoEnter(final Boolean autoEnter) {
        wrapped.setAutoEnter(autoEnter);
    }

    @Override
    public void setComboFun(final String combofun) {
        wrapped.setComboFun(combofun);
    }

    @Override
    public void setComboValues(final List<TelbetixObject> comboValues) {
        wrapped.setComboValues(comboValues);
    }

    @Override
    public void setCtl(final String ctl) {
        wrapped.setCtl(ctl);
    }

    @Override
    public void setDynamicSearch(final String dynamicSearch) {
        wrapped.setDynamicSearch(dynamicSearch);
    }

    @Override
    public void setExtension(final String extension) {
        wrapped.setExtension(extension);
    }

    /**
     * Passes the primitive through; storing it as the field's value is left to the wrapped field,
     * and getFieldAsBoolean reads it back from there.
     */
    @Override
    public void setFieldAsBoolean(final boolean value) {
        wrapped.setFieldAsBoolean(value);
    }

    /**
     * The wrapped field decides how a Date, including null, is turned into its stored value.
     */
    @Override
    public void setFieldAsDate(final Date date) {
        wrapped.setFieldAsDate(date);
    }

    @Override
    public void setFieldStyle(final String fieldStyle) {
        wrapped.setFieldStyle(fieldStyle);
    }

    @Override
    public void setFmt(final String fmt) {
        wrapped.setFmt(fmt);
    }

    @Override
    public void setGraphComp(final GraphComp graphComp) {
        wrapped.setGraphComp(graphComp);
    }

    @Override
    public void setGroup(final String group) {
        wrapped.setGroup(group);
    }

    /**
     * There is no matching getter in this class, so the index is held only by the wrapped field.
     */
    @Override
    public void setIndex(final int index) {
        wrapped.setIndex(index);
    }

    /**
     * The getter and setter of the data context both act on the wrapped field. Replacing the
     * context through the wrapper replaces it for the wrapped field as well.
     */
    @Override
    public InputDataContext getInputDataContext() {
        return wrapped.getInputDataContext();
    }

    @Override
    public void setInputDataContext(final InputDataContext inputDataContext) {
        wrapped.setInputDataContext(inputDataContext);
    }

    @Override
    public void setInsertEnabled(final Boolean insertEnabled) {
        wrapped.setInsertEnabled(insertEnabled);
    }

    @Override
    public void setIO(final String io) {
        wrapped.setIO(io);
    }

    @Override
    public void setLabelStyle(final String labelStyle) {
        wrapped.setLabelStyle(labelStyle);
    }

    @Override
    public String getLength() {
        return wrapped.getLength();
    }

    /**
     * The length is passed as a String without parsing. Any numeric check is the wrapped field's
     * job.
     */
    @Override
    public void setLength(final String length) {
        wrapped.setLength(length);
    }
    @Override
    public void setLoadComboValues(final boolean loadComboValues) {
        wrapped.setLoadComboValues(loadComboValues);
    }

    @Override
    public void setMessage(final TelbeTixMessage message) {
        wrapped.setMessage(message);
    }

    @Override
    public void setName(final String name) {
        wrapped.setName(name);
    }

    @Override
    public void setNonEsi(final String nonEsi) {
        wrapped.setNonEsi(nonEsi);
    }

    @Override
    public void setObb(final String obb) {
        wrapped.setObb(obb);
    }

    @Override
    public void setOldValue(final String oldValue) {
        wrapped.setOldValue(oldValue);
    }

    @Override
    public void setPfk(final String pfk) {
        wrapped.setPfk(pfk);
    }

    @Override
    public void setPopupEnabled(final Boolean popupEnabled) {
        wrapped.setPopupEnabled(popupEnabled);
    }

    @Override
    public void setRangeMax(final String rangeMax) {
        wrapped.setRangeMax(rangeMax);
    }

    @Override
    public void setRangeMin(final String rangeMin) {
        wrapped.setRangeMin(rangeMin);
    }

    /**
     * Sets the single object. The list setter below is a separate call, and any link between the
     * two is kept by the wrapped field.
     */
    @Override
    public void setTelbetixObject(final TelbetixObject telbetixObject) {
        wrapped.setTelbetixObject(telbetixObject);
    }

    @Override
    public void setTelbetixObjectList(final List<TelbetixObject> objects) {
        wrapped.setTelbetixObjectList(objects);
    }

    @Override
    public void setStyle(final String style) {
        wrapped.setStyle(style);
    }

    @Override
    public void setTfk(final String tfk) {
        wrapped.setTfk(tfk);
    }

    @Override
    public void setUploadedFile(final Object uploadedFile) {
        wrapped.setUploadedFile(uploadedFile);
    }

    @Override
    public void setUseAs(final String useAs) {
        wrapped.setUseAs(useAs);
    }

    /**
     * Writes the raw value. Old-value tracking and isModified depend on what the wrapped field
     * does with it.
     */
    @Override
    public void setValue(final String value) {
        wrapped.setValue(value);
    }

    @Override
    public String getFieldText() {
        return wrapped.getFieldText();
    }

    @Override
    public void setFieldText(final String fieldText) {
        wrapped.setFieldText(fieldText);
    }

    @Override
    public List<UploadedFile> getUploadedFiles() {
        return wrapped.getUploadedFiles();
    }

    @Override
    public void setUploadedFiles(final List<UploadedFile> uploadedFiles) {
        wrapped.setUploadedFiles(uploadedFiles);
    }

    @Override
    public Boolean getSwitchedDisable() {
        return wrapped.getSwitchedDisable();
    }

    @Override
    public void setSwitchedDisable(final Boolean switchedDisable) {
        wrapped.setSwitchedDisable(switchedDisable);
    }

    @Override
    public void setSfk(final String sfk) {
        wrapped.setSfk(sfk);
    }

    @Override
    public String getSfk() {
        return wrapped.getSfk();
    }

    /**
     * The error state is read from the wrapped field. The wrapper offers no setter, so it can
     * change only through the wrapped object.
     */
    @Override
    public boolean isInError() {
       return wrapped.isInError();
    }

    @Override
    public String getLabelIcon() {
        return wrapped.getLabelIcon();
    }

    @Override
    public void setLabelIcon(final String labelIcon) {
       wrapped.setLabelIcon(labelIcon);
    }

    /**
     * Returns the separator the wrapped field uses for JL values, unchanged.
     */
    @Override
    public String getJLSeparator() {
        return wrapped.getJLSeparator();
    }

    /**
     * Escaping is done by the wrapped field. This returns its result as is, alongside the raw
     * getValue.
     */
    @Override
    public String getEscapedValue() {
        return wrapped.getEscapedValue();
    }

    /**
     * The last forwarded predicate. Like every other method here, it adds no logic of its own.
     */
    @Override
    public boolean isTree() {
        return wrapped.isTree();
    }
}
