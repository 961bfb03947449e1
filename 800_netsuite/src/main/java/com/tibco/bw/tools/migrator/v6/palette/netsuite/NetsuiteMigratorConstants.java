/*
 * Constants shared by the NetSuite migrator: file separators, shared-resource names, file
 * extensions and XML qualified names. The migrator builds target file paths and process properties
 * from them. The HTTP connector, keystore and SSL server name/extension pairs each combine into
 * one file name of the form name.extension under the project's Resources folder.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.QualifiedName;

public interface NetsuiteMigratorConstants {
	public static final String DOT_CHAR = ".";
	public static final String BACK_SLASH = "/";
	public static final String EMPTY_VALUE = "";
	public static final String SHARED_RESOURCE_NAME = "NetSuiteConnection";

	/**
	 * Type of the NetSuite connection shared resource, with local part "NetSuiteConnection" and
	 * prefix "netsuite".
	 */
	public static final QName NETSUITE_CONN_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/netsuite",
			SHARED_RESOURCE_NAME, "netsuite");
	public static final QualifiedName CONNECTIONNAME = new QualifiedName(
			"connectioninfo", "getmetadata_connectioninfo");

	public static final String CONNECTION_FILE_EXT_BW6 = "netsuiteConnectionResource";
	
	//used by Record Listener activity
	public static final String HTTP_CONNECTION_NAME = "httpConnectorResource";
	/**
	 * Type given to the generated HTTP connector NamedResource and to the process property that
	 * points at it.
	 */
	public static final QName HTTP_CONNECTON_QNAME = new QName(
			"http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector",
			"HttpConnectorConfiguration");
	public static final String HTTP_CONNECTOR_EXT_NAME = "httpConnResource";
	
	/**
	 * Each SR_NAME is both the resource's name and the file's base name; the matching SR_SUFFIX is
	 * its file extension.
	 */
	public static final String KEY_STORE_SR_NAME="KeystoreProviderResource";
	public static final String KEY_STORE_SR_SUFFIX = "keystoreProviderResource";


	public static final String SSL_SERVER_SR_NAME="SSLServerResource";
	public static final String SSL_SERVER_SR_SUFFIX="sslServerResource";

}
