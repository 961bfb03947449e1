/*
 * Qualified XML element names, all in one adapter namespace, that
 * DrariRexAdapterConfigPropsProvider uses to look up setting elements in a repository node. The
 * connection and baseConfiguration names are matched against the root element's children, and each
 * other name is matched against the children of one of those two.
 */
package com.tibco.bw.plugin.drarirex.util;

import com.tibco.xml.data.primitive.ExpandedName;

public class DrariRexAdapterExpandedNameConstants {

	/** Static name elements for the connection Xml Construct. */
	public static ExpandedName X_CONNECTION = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adpsft8/2002", "connection");

	/**
	 * Matched on the root element beside connection; only the polling interval is read beneath it.
	 */
	public static ExpandedName X_BASE_CONFIGURATION = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adpsft8/2002", "baseConfiguration");
	
	public static ExpandedName X_APP_SERVER_NAME = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adpsft8/2002", "server");

	public static ExpandedName X_PORT = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adpsft8/2002", "port");

	/**
	 * Login and password are read from the elements uid and upw under connection.
	 */
	public static ExpandedName X_LOGIN = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adpsft8/2002", "uid");

	public static ExpandedName X_PASSWORD = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adpsft8/2002", "upw");

	public static ExpandedName X_USE_DOMAIN_CONNECT_PASSWORD = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adpsft8/2002", "usedomainConnectPassword");

	public static ExpandedName X_DOMAIN_CONNECT_PASSWORD = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adpsft8/2002", "domainConnectPassword");
	
	/**
	 * Both reconnect settings are read under connection, from retryTotal and sleepBetweenRetries.
	 */
	public static ExpandedName X_RECONNECT_ATTEMPTS = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adpsft8/2002", "retryTotal");
	
	public static ExpandedName X_SLEEP_BETWEEN_RECONNECT_ATTEMPTS = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adpsft8/2002", "sleepBetweenRetries");
	
	/**
	 * Unlike the names above, this one is looked up under baseConfiguration.
	 */
	public static ExpandedName X_OUTBOUND_POLLING_INTERVAL = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adpsft8/2002", "pollingInterval");
		
}
