/*
 * Settings of the create activity: the file name and three flags, ids 1 to 4 after the inherited
 * timezone at 0.
 */
package com.tibco.bw.palette.file.model.file;

/** The model object '<em><b>CreateFile</b></em>'. */
public interface CreateFile extends CommanClass {
	boolean isOverwrite();

	void setOverwrite(boolean newOverwrite);

	boolean isCreateDirectory();

	void setCreateDirectory(boolean newCreateDirectory);

	boolean isCreateMissingDirectories();

	void setCreateMissingDirectories(boolean newCreateMissingDirectories);

	String getFileName();

	void setFileName(String newFileName);
}
