/*
 * Settings of the list activity: a mode and a file name, after timezone.
 */
package com.tibco.bw.palette.file.model.file;

/** The model object '<em><b>ListFiles</b></em>'. */
public interface ListFiles extends CommanClass {
	String getMode();

	void setMode(String newMode);

	String getFileName();

	void setFileName(String newFileName);
}
