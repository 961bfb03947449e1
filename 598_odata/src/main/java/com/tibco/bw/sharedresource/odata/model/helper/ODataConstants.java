/*
 * Holds fixed strings and the qualified name that identify and label the OData connection shared
 * resource in its editor and creation wizard, plus the display names of the authentication methods
 * a connection can select.
 */
package com.tibco.bw.sharedresource.odata.model.helper;

import javax.xml.namespace.QName;

/**
 * The "nls" token suppresses warnings about string literals that are not externalized, since these
 * values are kept inline instead of in Messages.
 */
@SuppressWarnings("nls")
public class ODataConstants {
	/***************************************************************************
	 *  Common static variables
	 ***************************************************************************/

	/** MetaData:IMAGE_PATH */
	public static final String IMAGE_PATH = "icons/obj48/odata_48x48.png";

	/***************************************************************************
	 *  OData Connection  related static variables
	 ***************************************************************************/
	/** MetaData: ODataConnection-SHARED_RESOURCE_NAME */
	public static final String ODATACONNECTION_SHARED_RESOURCE_NAME = "ODataConnection";
	
	/** MetaData: ODataConnection-QNAME */
	public static final QName ODATACONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/odata",
			"ODataConnection", "odata");
	
	/** MetaData: ODataConnection-FILE_NAME_EXTENSION */
	public static final String ODATACONNECTION_FILE_NAME_EXTENSION="odataconnectionResource";
	
	/** MetaData: ODataConnection-FILE_NAME_DEFAULT */
	public static final String ODATACONNECTION_FILE_NAME_DEFAULT="odataconnectionResource";

	/** MetaData: ODataConnection-ODATACONNECTION_PAGE_TITLE */
	public static final String ODATACONNECTION_PAGE_TITLE = "odataconnection";

	/** MetaData: ODataConnection-ODATACONNECTION_PAGE_DESCRIPTION */
	public static final String ODATACONNECTION_PAGE_DESCRIPTION = "Creates a new odataconnection shared resource";

	/** MetaData: ODataConnection-ODATACONNECTION_LABEL */
	public static final String ODATACONNECTION_LABEL = "OData Connection";

	/** MetaData: ODataConnection-ODATACONNECTION_PAGE_HEADER */
	public static final String ODATACONNECTION_PAGE_HEADER = "OData Connection Editor";

	/** MetaData: ODataConnection-ODATACONNECTION_MAIN */
	public static final String ODATACONNECTION_MAIN = "odataconnection.main";

	/** MetaData: ODataConnection-ODATACONNECTION_META */
	public static final String ODATACONNECTION_META = "odataconnection.meta";

	/***************************************************************************
	 *  OData Metadata related static variables
	 ***************************************************************************/

	/** MetaData: ODataConnection-ODATA_METADATA_LABEL */
	public static final String ODATA_METADATA_LABEL = "Metadata";

	/** MetaData: ODataConnection-ODATA_METADATA_PAGE_HEADER */
	public static final String ODATA_METADATA_PAGE_HEADER = "OData Service Viewer";

	// Constants for authentication methods
	public static final String NO_AUTH = "No Auth";
	/**
	 * ODataConnectionValidator compares the authentication method against the literals "Basic
	 * Auth" and "NTLM" rather than these constants, so editing the text here without editing it
	 * there would silently skip the credential checks.
	 */
	public static final String BASIC_AUTH = "Basic Auth";
	/**
	 * Selecting either OAuth value triggers no required-field checks in ODataConnectionValidator.
	 */
	public static final String AUTH_10 = "OAuth 1.0";
	public static final String AUTH_20 = "OAuth 2.0";
	public static final String NTLM = "NTLM";
	
}
