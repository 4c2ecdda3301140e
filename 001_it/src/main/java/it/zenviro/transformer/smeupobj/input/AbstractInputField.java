package it.zenviro.transformer.smeupobj.input;

import java.util.List;

/**
 * Base of the input fields: it keeps the values that every field stores the same way (range, data context, uploaded
 * files, switched-disable flag) and gives the defaults of the checks that a field does not override.
 */
public abstract class AbstractInputField implements InputField {

	private static final long serialVersionUID = 1L;

	private String rangeMin;
	private String rangeMax;
	private InputDataContext inputDataContext;
	private List<UploadedFile> uploadedFiles;
	private Boolean switchedDisable;

	@Override
	public String getRangeMin() {
		return rangeMin;
	}

	@Override
	public void setRangeMin(String aRangeMin) {
		this.rangeMin = aRangeMin;
	}

	@Override
	public String getRangeMax() {
		return rangeMax;
	}

	@Override
	public void setRangeMax(String aRangeMax) {
		this.rangeMax = aRangeMax;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public boolean isInError() {
		return getMessage() != null && getMessage().isError();
	}

	// only the nameless filler of a field group grid is a placeholder
	@Override
	public boolean isPlaceHolder() {
		return getName() == null;
	}

	@Override
	public boolean isSortInput() {
		return false;
	}

	@Override
	public boolean isTree() {
		return false;
	}

	@Override
	public InputDataContext getInputDataContext() {
		return inputDataContext;
	}

	@Override
	public void setInputDataContext(InputDataContext inputDataContext) {
		this.inputDataContext = inputDataContext;
	}

	@Override
	public List<UploadedFile> getUploadedFiles() {
		return uploadedFiles;
	}

	@Override
	public void setUploadedFiles(List<UploadedFile> aUploadedFileList) {
		this.uploadedFiles = aUploadedFileList;
	}

	@Override
	public Boolean getSwitchedDisable() {
		return switchedDisable;
	}

	@Override
	public void setSwitchedDisable(Boolean switchedDisable) {
		this.switchedDisable = switchedDisable;
	}

	@Override
	public String getJLSeparator() {
		return null;
	}
}
