/*
 * Carries the file plugin's shared resource settings at runtime: uid, manual and upload modes, XSD
 * path, the parsed read and write schemas, and the PARSE_FA6 flag. The factory fills it from the
 * configuration map.
 */
package com.tibco.bw.sharedresource.fileplugin.runtime;

import java.util.ArrayList;
import java.util.List;

public class FilesConfigurationResource {

	private String uid;
	private boolean manualMode;
	private boolean uploadMode;
	private String xsdPath;
	private List<FileSchema> schemaList;
	private boolean parseFA6;


	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public boolean isManualMode() {
		return manualMode;
	}

	public void setManualMode(boolean manualMode) {
		this.manualMode = manualMode;
	}

	public boolean isUploadMode() {
		return uploadMode;
	}

	public void setUploadMode(boolean uploadMode) {
		this.uploadMode = uploadMode;
	}

	public String getXsdPath() {
		return xsdPath;
	}

	public void setXsdPath(String xsdPath) {
		this.xsdPath = xsdPath;
	}

	public List<FileSchema> getSchemaList() {
		// Created on first use so callers can addAll without a null check; later calls return the
		// same list, so additions through it persist.
		if (null == schemaList) {
			schemaList = new ArrayList<>();
		}
		return schemaList;
	}

	public boolean isParseFA6() {
		return parseFA6;
	}

	public void setParseFA6(final boolean parseFA6) {
		this.parseFA6 = parseFA6;
	}

}
