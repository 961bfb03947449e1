/*
 * Holds shared ExpandedName constants for MongoDB connection settings, each built with
 * ExpandedName.makeName from a bare element name; classes that implement this interface can use
 * them unqualified.
 */
package com.tibco.bw.tools.migrator.v6.palette.mongodb;

import com.tibco.xml.data.primitive.ExpandedName;

/**
 * To keep configuration settings as constants
 */

public interface MongoDBExpandedNameConstants {

//	common elements 
	public static final ExpandedName PLAIN_URL_EN = ExpandedName.makeName("PlainURL");

	public static final ExpandedName HOST_PORT_EN = ExpandedName.makeName("HostPort");

	public static final ExpandedName CONNECTION_URL_EN = ExpandedName.makeName("ConnectionURL");

	public static final ExpandedName DATABASE_NAME_EN = ExpandedName.makeName("DatabaseName");

	/**
	 * The Java name says CONNECTION_TIMEOUT but the element name is "ConnectTimeout", so match on
	 * the string, not on the constant name.
	 */
	public static final ExpandedName CONNECTION_TIMEOUT_EN = ExpandedName.makeName("ConnectTimeout");

	public static final ExpandedName SOCKET_TIMEOUT_EN = ExpandedName.makeName("SocketTimeout");

	/**
	 * Unlike its neighbours, this element name starts in lower case: "serverSelectionTimeout".
	 */
	public static final ExpandedName SERVER_SELECT_TIMEOUT_EN = ExpandedName.makeName("serverSelectionTimeout");

	public static final ExpandedName WAIT_TIME_EN = ExpandedName.makeName("MaxWaitTime");

	public static final ExpandedName MAX_POOL_SIZE_EN = ExpandedName.makeName("MaxPoolSize");

	/**
	 * The element name is "CRCredential", not "Credentials".
	 */
	public static final ExpandedName CREDENTIALS_EN = ExpandedName.makeName("CRCredential");

	/**
	 * This constant has no _EN suffix, unlike the others.
	 */
	public static final ExpandedName AUTHENTICATION = ExpandedName.makeName("Authentication");

	public static final ExpandedName USERNAME_EN = ExpandedName.makeName("Username");
	
	public static final ExpandedName PASSWORD_EN = ExpandedName.makeName("Password");
	
	public static final ExpandedName KERBEROS_EN = ExpandedName.makeName("Kerberos");
	
	
	
}
