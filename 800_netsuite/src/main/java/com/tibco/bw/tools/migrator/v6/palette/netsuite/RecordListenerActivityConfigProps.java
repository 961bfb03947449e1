/*
 * Configuration keys for the NetSuite Record Listener activity, extending the shared NetSuite
 * keys. Each byte id is paired with an ExpandedName for the same setting. The migrator reads old
 * values by byte id through ConfigProps.getPropertyValueAsString.
 */
package com.tibco.bw.tools.migrator.v6.palette.netsuite;

import com.tibco.xml.data.primitive.ExpandedName;

public interface RecordListenerActivityConfigProps extends
		NetsuiteConfigProps {

	/**
	 * Ids 31 to 38 follow the shared NetSuite keys; the migrator still reads keys 21 to 23 by raw
	 * literal.
	 */
	public static final byte EVENT_TYPE = 31;
	public static final byte HOST_NAME = 32;
	public static final byte LISTENER_PORT = 33;
	public static final byte LISTENER_USER_NAME = 34;
	public static final byte LISTENER_USER_PWD = 35;
	public static final byte USE_SSL = 36;
	public static final byte KEY_STORE_FILE = 37;
	public static final byte KEY_STORE_PWD = 38;

	/**
	 * Element names for the same settings, in the same order as the byte ids above.
	 */
	public static final ExpandedName EVENT_TYPE_EN = ExpandedName
			.makeName("netSuiteEventType");
	public static final ExpandedName HOST_NAME_EN = ExpandedName
			.makeName("hostname");
	public static final ExpandedName LISTENER_PORT_EN = ExpandedName
			.makeName("port");

	public static final ExpandedName LISTENER_USER_NAME_EN = ExpandedName
			.makeName("httpusername");
	public static final ExpandedName LISTENER_USER_PWD_EN = ExpandedName
			.makeName("httppassword");

	public static final ExpandedName USE_SSL_EN = ExpandedName
			.makeName("usedSSL");
	public static final ExpandedName KEY_STORE_FILE_EN = ExpandedName
			.makeName("keyStoreFile");
	public static final ExpandedName KEY_STORE_PWD_EN = ExpandedName
			.makeName("keyStorePassword");

}
