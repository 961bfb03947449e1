/*
 * Settings of the read activity: whether to leave out content, how to read it, and the file name.
 */
package com.tibco.bw.palette.file.model.file;

/** The model object '<em><b>ReadFile</b></em>'. */
public interface ReadFile extends CommanClass {
	boolean isExcludeContent();

	void setExcludeContent(boolean newExcludeContent);

	String getReadAs();

	void setReadAs(String newReadAs);

	String getFileName();

	void setFileName(String newFileName);
}
