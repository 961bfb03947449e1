/*
 * LDIF activity configuration: a file name plus ExportOrImport and SaveResult boolean flags.
 */
package com.tibco.bw.palette.ldap.model.ldap;

public interface Ldif extends AbstractObject {

	String getFilename();

	void setFilename(String value);

	boolean isExportOrImport();

	void setExportOrImport(boolean value);

	boolean isSaveResult();

	void setSaveResult(boolean value);

}
