/*
 * String and QName constants for the restjson migrator: separator characters, an empty value, the
 * shared resource name and qualified name, and a file extension.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson;

import javax.xml.namespace.QName;

public interface RestjsonMigratorConstants  {

	public String DOT_CHAR = ".";
	public String BACK_SLASH = "/";
	public String EMPTY_VALUE = "";

	String SHARED_RESOURCE_NAME = "Restjson";
	/**
	 * The local part comes from SHARED_RESOURCE_NAME, so renaming that constant also changes this
	 * QName.
	 */
	QName SHARED_RESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/restjson",
			SHARED_RESOURCE_NAME);	
	
	public String SHARED_RESOURCE_FILE_EXT_BW6 = "oauthshared";
	
}
