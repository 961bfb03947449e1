/*
 * Holds a configuration's uid, manual-mode and upload-mode flags, an XSD path and its Schema
 * entries; the schema list has no setter, so callers change the returned EList.
 */
package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

public interface FilesConfiguration extends SubstitutableObject {

	String getUid();

	void setUid(String value);

	boolean isManualMode();

	void setManualMode(boolean value);

	boolean isUploadMode();

	void setUploadMode(boolean value);

	String getXsdPath();

	void setXsdPath(String value);
	
	EList<Schema> getSchemaList();
}
