/*
 * Fixed names, labels and keys that the NetSuite connection shared resource uses in its editor and
 * model. The QName combines the namespace URI and prefix declared by NetsuitePackage with the
 * shared resource name as its local part.
 */
package com.tibco.bw.sharedresource.netsuite.model.helper;

import javax.xml.namespace.QName;

public class NetSuiteConstants {
	
    public static final String IMAGE_PATH = "icons/obj48/netsuiteConnection_48x48.png";

    // NetSuiteconnection resource and activity names
    public static final String NETSUITECONNECTION_SHARED_RESOURCE_NAME = "NetSuiteConnection";

    /**
     * Namespace and prefix must stay equal to NetsuitePackage.eNS_URI and eNS_PREFIX, which hold
     * the same strings.
     */
    public static final QName NETSUITECONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/netsuite",
            NETSUITECONNECTION_SHARED_RESOURCE_NAME, "netsuite");

    public static final String NETSUITECONNECTION_FILE_NAME_EXTENSION = "netsuiteConnectionResource";

    public static final String NETSUITECONNECTION_FILE_NAME_DEFAULT = "NetSuiteConnectionResource";

    public static final String NETSUITECONNECTION_PAGE_TITLE = "NetSuite Connection";

    public static final String NETSUITECONNECTION_PAGE_DESCRIPTION = "Creates a new NetSuite Connection shared resource";

    public static final String NETSUITECONNECTION_LABEL = "NetSuite Connection";

    public static final String NETSUITECONNECTION_PAGE_HEADER = "NetSuite Connection Editor";

    public static final String NETSUITECONNECTION_MAIN = "netsuiteconnection.main";

    public static final String NETSUITECONNECTION_CONFIGURATION_LABEL = "NetSuite Connection Configuration";
    
    /**
     * Property keys for the HTTP proxy host, port, user and password, all sharing one prefix.
     */
    public static final String NS_HTTP_PROXYHOST = "com.tibco.bw.palette.netsuite.proxyHost";
    public static final String NS_HTTP_PROXYPORT = "com.tibco.bw.palette.netsuite.proxyPort";
    public static final String NS_HTTP_PROXYUSER = "com.tibco.bw.palette.netsuite.proxyUser";
	public static final String NS_HTTP_PROXYPWD = "com.tibco.bw.palette.netsuite.proxyPwd";

	/**
	 * The two authentication type options as literal upper-case strings. Any comparison against a
	 * stored value must use this exact spelling, including the space and hyphen.
	 */
	public static final String NETSUITECONNECTION_AUTHTYPE_OPTION_USERCREDENTIALS = "USER CREDENTIALS";
	public static final String NETSUITECONNECTION_AUTHTYPE_OPTION_TOKENBASEDAUTHENTICATION = "TOKEN-BASED AUTHENTICATION";

}
