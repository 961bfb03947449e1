/*
 * Settings of the rename activity: source and target names, plus overwrite and
 * createDestinationDirectories flags, after the inherited timezone.
 */
package com.tibco.bw.palette.file.model.file;

/** The model object '<em><b>RenameFile</b></em>'. */
public interface RenameFile extends CommanClass {
	boolean isOverwrite();

	void setOverwrite(boolean newOverwrite);

	boolean isCreateDestinationDirectories();

	void setCreateDestinationDirectories(boolean newCreateDestinationDirectories);

	String getFromFilename();

	void setFromFilename(String newFromFilename);

	String getToFilename();

	void setToFilename(String newToFilename);
}
