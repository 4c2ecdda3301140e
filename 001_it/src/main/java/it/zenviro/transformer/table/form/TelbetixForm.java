package it.zenviro.transformer.table.form;

import it.zenviro.transformer.TelbetixDataStructure;
import it.zenviro.transformer.layout.NodeLayout;
import it.zenviro.transformer.smeupobj.input.InputButton;
import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.smeupobj.input.InputFieldGroup;

import java.util.List;

/**
 * Describes a data entry form on top of TelbetixDataStructure: its input fields, buttons and grouped
 * layouts, the row it shows, which of insert, update, delete and check are enabled, the mode it is
 * in, and a set of Mdv strings. Flag getters return Boolean while setters take boolean, so an
 * implementation can report null for a flag it has no value for.
 */
public interface TelbetixForm extends TelbetixDataStructure {

	List<InputField> getInputFieldList();
	
	InputField getInputFieldByName(String inputFieldName);
	
	/**
	 * Redeclared here with an unchanged signature, so implementations still meet the
	 * TelbetixDataStructure contract through it.
	 */
	@Override
	String getDebugInfo();
	
	Boolean insertEnabled();
	
	Boolean updateEnabled();
	
	Boolean deleteEnabled();
	
	Boolean checkEnabled();
	
	int getDataRowId();
	
	Boolean getInitRow();
	
	int getRowCount();

	Boolean isInInsertMode();
	
	Boolean isInDeleteMode();
	
	Boolean isInUpdateMode();

	List<InputField> getVisibleInputFields();
	
	List<InputButton> getCommands();
	
	List<NodeLayout<InputFieldGroup>> getLayouts();

	/**
	 * Takes the field whose predecessor is wanted; an implementation may return null, as
	 * TelbetixFormImplDSPF does.
	 */
	InputField getPreviousField(InputField field);
	
	boolean isMultiFormat();

	boolean isReadOnly();
	
	Boolean isAlwaysUpdate();
	
	Boolean isAutoInsert();

	void setAlwaysUpdate(boolean alwaysUpdate);

	void setAutoInsert(boolean autoInsert);

	void setInitRow(boolean initRow);

	void setCommands(List<InputButton> commands);

	void setInDeleteMode(boolean deleteMode);

	void setInInsertMode(boolean insertMode);

	void setInsertEnabled(boolean insertEnabled);
	
	void setLayouts(List<NodeLayout<InputFieldGroup>> layouts);
	
	void setUpdateEnabled(boolean updateEnabled);

	void setDeleteEnabled(boolean deleteEnabled);
	
	void setCheckEnabled(boolean checkEnabled);
	
	void setReadOnly(boolean readOnly);

	int getIndexKey();

	String getXml();
	
	String getMdvStr();

	void setMdvStr(String mdvstr);
	
	String getMdvCon();

	void setMdvCon(String mdvcon);

	String getMdvId();

	void setMdvId(String mdvid);

	String getMdvDesc();

	void setMdvDesc(String mdvdesc);
}
