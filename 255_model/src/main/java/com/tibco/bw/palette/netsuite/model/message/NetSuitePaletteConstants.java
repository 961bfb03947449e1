/*
 * Defines property-name keys under one shared palette prefix for the HTTP proxy host, port, user
 * and password; only the key names are held here.
 */
package com.tibco.bw.palette.netsuite.model.message;

public class NetSuitePaletteConstants {

	public static final String NS_HTTP_PROXYHOST = "com.tibco.bw.palette.netsuite.proxyHost";

	public static final String NS_HTTP_PROXYPORT = "com.tibco.bw.palette.netsuite.proxyPort";

	public static final String NS_HTTP_PROXYUSER = "com.tibco.bw.palette.netsuite.proxyUser";

	public static final String NS_HTTP_PROXYPWD = "com.tibco.bw.palette.netsuite.proxyPwd";
}
