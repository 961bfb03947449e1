/*
 * Holds the settings of a file serializer as pairs of getters and setters, one pair per attribute;
 * the package interface numbers these same attributes in the same order, from WIP creation mode at
 * 0 to the BW6-created flag at 21, for a feature count of 22.
 */
package com.tibco.bw.palette.fileplugin.model.fileplugin;

public interface FileSerializer extends FilePlugin {
	
	String getWipCreationMode();
	void setWipCreationMode(String value);

	String getOutputCreationMode();
	void setOutputCreationMode(String value);

	String getFileName();
	void setFileName(String value);
	/**
	 * Held as a primitive int, so unlike the String settings it can never be null.
	 */
	int getCloseFileAfterElapsedTime();
	void setCloseFileAfterElapsedTime(int value);
	String getWorkingDirectory();
	void setWorkingDirectory(String value);
	String getOutputDirectory();
	void setOutputDirectory(String value);
	String getErrorDirectory();
	void setErrorDirectory(String value);
	String getProgressDirectory();
	void setProgressDirectory(String value);
	String getPostProcessingScriptFile();
	void setPostProcessingScriptFile(String value);
	String getPostProcessingArguments();
	void setPostProcessingArguments(String value);
	String getAppendType();
	void setAppendType(String value);
	String getAppendLocation();
	void setAppendLocation(String value);
	int getAppendSequenceNumWidth();
	void setAppendSequenceNumWidth(int value);
	String getFileContentEncoding();
	void setFileContentEncoding(String value);
	String getFileContentEncodingOther();
	void setFileContentEncodingOther(String value);
	String getEndOfLine();
	void setEndOfLine(String value);
	String getUserDefinedEol();
	void setUserDefinedEol(String value);
	String getSharedSchemaResource();
	void setSharedSchemaResource(String value);
	String getObjectPicker();
	void setObjectPicker(String value);
	String getUniqueId();
	void setUniqueId(String value);
	
	/**
	 * A boxed Boolean, unlike the primitive flag below, so this value can be null and callers must
	 * check before unboxing it.
	 */
	Boolean getToggleChildRecordsOrdering();
	void setToggleChildRecordsOrdering(Boolean value);
	
	/**
	 * Uses the "is" prefix instead of "get" because it returns a primitive boolean.
	 */
	boolean isBw6Created();
	void setBw6Created(boolean value);

}
