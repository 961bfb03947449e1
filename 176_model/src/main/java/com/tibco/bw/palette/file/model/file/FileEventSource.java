/*
 * Settings shared by the poller and the wait activity: the watched file name, polling, which
 * events to raise, whether and how content is read, mode and sort options.
 */
package com.tibco.bw.palette.file.model.file;

/** The model object '<em><b>FileEventSource</b></em>' (abstract). */
public interface FileEventSource extends CommanClass {
	String getFileName();

	void setFileName(String newFileName);

	int getPollInterval();

	void setPollInterval(int newPollInterval);

	boolean isIncludeCurrent();

	void setIncludeCurrent(boolean newIncludeCurrent);

	/**
	 * When false, the poller's signature adds a fileContent element; contentAs equal to "binary"
	 * then makes it bytes, and any other value makes it text with an encoding.
	 */
	boolean isExcludeContent();

	void setExcludeContent(boolean newExcludeContent);

	String getContentAs();

	void setContentAs(String newContentAs);

	String getEncodingUsed();

	void setEncodingUsed(String newEncodingUsed);

	boolean isCreateEvent();

	void setCreateEvent(boolean newCreateEvent);

	boolean isModifyEvent();

	void setModifyEvent(boolean newModifyEvent);

	boolean isDeleteEvent();

	void setDeleteEvent(boolean newDeleteEvent);

	boolean isIncludeSubDirectories();

	void setIncludeSubDirectories(boolean newIncludeSubDirectories);

	String getMode();

	void setMode(String newMode);

	String getSortby();

	void setSortby(String newSortby);

	String getSortorder();

	void setSortorder(String newSortorder);
}
