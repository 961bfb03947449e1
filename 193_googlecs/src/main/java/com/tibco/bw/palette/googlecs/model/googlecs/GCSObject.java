/*
 * Extends the shared connection and operation attributes with four object settings, each with a
 * getter and a setter: a process-data flag, a folder path, a batch flag and an upload type.
 */
package com.tibco.bw.palette.googlecs.model.googlecs;

public interface GCSObject extends GCSPlugin {

	boolean isUseProcessData();

	void setUseProcessData(boolean value);

	String getFolderPath();

	void setFolderPath(String value);

	boolean isBatchRequest();

	void setBatchRequest(boolean value);

	String getUploadType();

	void setUploadType(String value);
}
