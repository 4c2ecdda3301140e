/*
 * A TelbetixForm that holds one record: a list of InputFields plus a set of mode and permission
 * flags with plain getters and setters. Fields are looked up in that list by name, ignoring case.
 * The row count is fixed at one and the row key at zero. Several interface methods return null,
 * ignore their argument, or throw UnsupportedOperationException, so callers may rely only on the
 * stored properties and the field list.
 */
package it.zenviro.transformer.smeupobj.input;

import com.telbetix.debug.DebugInfoType;
import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.loocup.connector.reader.Action;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.layout.NodeLayout;
import it.zenviro.transformer.table.form.TelbetixForm;

import java.util.LinkedList;
import java.util.List;

public class FormPlaceHolder implements TelbetixForm {

    private static final long serialVersionUID = 1L;

    /**
     * Package-private and created empty. There is no setter, so fields are added by mutating the
     * list returned from getInputFieldList or from code in the same package.
     */
    List<InputField> fieldList = new LinkedList<>();
    /**
     * Returns null rather than true or false. setCacheEnabled below ignores its argument, so no
     * cache setting is ever stored.
     */
    @Override
    public Boolean isCacheEnabled() {
        return null;
    }
    /**
     * Null until setMessages is called.
     */
    private List<TelbeTixMessage> messages;
    private Setup setup;
    /**
     * The boxed flags stay null until their setter runs. Each setter takes a primitive, so once a
     * flag is set it is never null again.
     */
    private Boolean insertEnabled;
    private Boolean updateEnabled;
    private Boolean deleteEnabled;
    private Boolean checkEnabled;

    private Boolean inInsertMode;
    private Boolean inDeleteMode;
    private Boolean initRow;
    private Boolean alwaysUpdate;
    /**
     * A primitive, so it starts as false rather than null. isAutoInsert therefore never returns
     * null.
     */
    private boolean autoInsert;
    private Boolean readOnly;

    /**
     * Starts as an empty list, but setCommands replaces the reference, including with null.
     */
    private List<InputButton> commands = new LinkedList<>();
    private List<NodeLayout<InputFieldGroup>> layouts;

    private String xml;




    @Override
    public Boolean deleteEnabled() {
        return deleteEnabled;
    }

    @Override
    public Boolean checkEnabled() {
        return checkEnabled;
    }

    @Override
    public void setCacheEnabled(final Boolean cacheEnabled) {
    }

    @Override
    public void setActions(final List<Action> actions) {
    }

    @Override
    public List<Action> getActions() {
        return null;
    }

    @Override
    public List<InputButton> getCommands() {
        return commands;
    }

    /**
     * Fixed at 1 because this form holds a single record.
     */
    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public String getDebugInfo() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setDebugInfo(final String debugInfo) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public FUN getFun() {
        return null;
    }

    @Override
    public Boolean getInitRow() {
        return initRow;
    }

    /**
     * Scans the list in order and returns the first name that matches ignoring case. With fields
     * "CODE" and "Desc", the lookup "desc" returns the second. It returns null when nothing
     * matches or the argument is null, and it throws if a stored field has a null name.
     */
    @Override
    public InputField getInputFieldByName(final String inputFieldName) {
        for (final InputField inputField : getInputFieldList()) {
            if (inputField.getName().equalsIgnoreCase(inputFieldName)) {
                return inputField;
            }
        }
        return null;
    }

    @Override
    public List<InputField> getInputFieldList() {
        return fieldList;
    }

    @Override
    public List<NodeLayout<InputFieldGroup>> getLayouts() {
        return layouts;
    }

    @Override
    public List<TelbeTixMessage> getMessages() {
        return messages;
    }

    @Override
    public InputField getPreviousField(final InputField field) {
        return null;
    }

    @Override
    public Setup getSetup() {
        return setup;
    }

    @Override
    public UIPopup getUIPopup() {
        return null;
    }

    @Override
    public TelbetixVariables getVariables() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Returns null, not a filtered list, so callers must handle null.
     */
    @Override
    public List<InputField> getVisibleInputFields() {
        return null;
    }

    @Override
    public Boolean insertEnabled() {
        return insertEnabled;
    }

    @Override
    public Boolean isAlwaysUpdate() {
        return alwaysUpdate;
    }

    @Override
    public Boolean isInDeleteMode() {
        return inDeleteMode;
    }

    @Override
    public Boolean isInInsertMode() {
        return inInsertMode;
    }

    @Override
    public Boolean isInUpdateMode() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Boolean.TRUE.equals maps both null and false to false, so an unset flag reads as not
     * read-only.
     */
    @Override
    public boolean isReadOnly() {
        return Boolean.TRUE.equals(readOnly);
    }

    @Override
    public void setAlwaysUpdate(final boolean alwaysUpdate) {
        this.alwaysUpdate = alwaysUpdate;
    }

    @Override
    public Boolean isAutoInsert() {
        return autoInsert;
    }

    @Override
    public void setAutoInsert(final boolean autoInsert) {
        this.autoInsert = autoInsert;
    }
    @Override
    public void setCommands(final List<InputButton> commands) {
        this.commands = commands;
    }

    @Override
    public void setDeleteEnabled(final boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    @Override
    public void setCheckEnabled(final boolean checkEnabled) {
        this.checkEnabled = checkEnabled;
    }

    @Override
    public void setFun(final FUN fun) {
       //No op;
    }

    @Override
    public void setInDeleteMode(final boolean inDeleteMode) {
        this.inDeleteMode = inDeleteMode;
    }

    @Override
    public void setInInsertMode(final boolean inInsertMode) {
        this.inInsertMode = inInsertMode;
    }

    @Override
    public void setInitRow(final boolean initRow) {
        this.initRow = initRow;
    }

    @Override
    public void setInsertEnabled(final boolean insertEnabled) {
        this.insertEnabled = insertEnabled;
    }

    @Override
    public void setLayouts(final List<NodeLayout<InputFieldGroup>> layouts) {
        this.layouts = layouts;
    }

    /**
     * Not part of the interface, so it is reachable only through the FormPlaceHolder type.
     */
    public void setMessages(final List<TelbeTixMessage> messages) {
        this.messages = messages;
    }

    @Override
    public void setReadOnly(final boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public void setSetup(final Setup setup) {
        this.setup = setup;
    }

    @Override
    public void setUIPopup(final UIPopup uiPopup) {
    }

    @Override
    public void setUpdateEnabled(final boolean updateEnabled) {
        this.updateEnabled = updateEnabled;
    }

    @Override
    public void setVariables(final TelbetixVariables variables) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Prints only the field list, relying on each field's own toString.
     */
    @Override
    public String toString() {
        return "FormPlaceHolder{" + "fieldList=" + fieldList + '}';
    }

    @Override
    public Boolean updateEnabled() {
        return updateEnabled;
    }

    @Override
    public boolean isMultiFormat() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public int getIndexKey() {
        return 0;
    }

    @Override
    public String getXml() {
        return xml;
    }

    public void setXml(final String xml) {
        this.xml = xml;
    }

    /**
     * Delegates to getIndexKey, which is fixed at 0, so this is also always 0.
     */
    @Override
    public int getDataRowId() {
        return this.getIndexKey();
    }

    /**
     * Every mdv getter and setter below throws, so this form cannot carry those values.
     */
    @Override
    public String getMdvStr() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setMdvStr(final String mdvStr) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getMdvCon() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setMdvCon(final String mdvCon) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getMdvId() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setMdvId(final String mdvId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getMdvDesc() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setMdvDesc(final String mdvDesc) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Both debug-info-type accessors throw, as do getDebugInfo and setDebugInfo.
     */
    @Override
    public DebugInfoType getDebugInfoType() {
       throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setDebugInfoType(final DebugInfoType debugInfoType) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
