/*
 * Settings of the copy activity: source and target file names and three flags; it extends EObject
 * directly, so unlike the other activity models it has no timezone.
 */
package com.tibco.bw.palette.file.model.file;

import org.eclipse.emf.ecore.EObject;

/** The model object '<em><b>CopyFile</b></em>'. */
public interface CopyFile extends EObject {
	boolean isOverwrite();

	void setOverwrite(boolean newOverwrite);

	boolean isCreateMissingDirectories();

	void setCreateMissingDirectories(boolean newCreateMissingDirectories);

	boolean isIncludeSubDirectories();

	void setIncludeSubDirectories(boolean newIncludeSubDirectories);

	String getFromFilename();

	void setFromFilename(String newFromFilename);

	String getToFilename();

	void setToFilename(String newToFilename);
}
