/*
 * Qualified XML names, all in one adtuxedo namespace, that locate Tuxedo settings inside a
 * repository node. The connection name finds the parent element. Each remaining name selects one
 * child beneath that parent, and the provider reads that child's string value.
 */
package com.tibco.bw.plugin.tux.util;

import com.tibco.xml.data.primitive.ExpandedName;

public class TuxedoAdapterExpandedNameConstants {
	
	public static ExpandedName X_TUXEDO_CONNECTION = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "connection");

	public static ExpandedName X_TUXEDO_USER_NAME = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "userName");

	public static ExpandedName X_TUXEDO_USER_PASSWORD = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "userPassword");

	public static ExpandedName X_TUXEDO_CLIENT_NAME = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "clientName");

	/**
	 * The local name is password, and the provider maps TUX_CONFIG_APP_PASSWORD to it. It is
	 * distinct from userPassword.
	 */
	public static ExpandedName X_TUXEDO_APP_PASSWORD = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "password");
	
	public static ExpandedName X_TUXEDO_INITIALIZATION_FLAGS = ExpandedName.makeName(
			"http://www.tibco.com/xmlns/adapter/adtuxedo/2002", "flags");
}
