package com.tibco.bw.palette.file.model.file;

/** The model object '<em><b>RemoveFile</b></em>'. */
public interface RemoveFile extends CommanClass {
	String getFileName();

	void setFileName(String newFileName);
}
