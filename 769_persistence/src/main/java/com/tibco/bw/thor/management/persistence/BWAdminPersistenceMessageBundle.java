/*
 * Declares the persistence layer's localized messages as static BundleMessage fields of a
 * MessageBundle subclass, with BUNDLE_NAME holding the resource bundle name. The fields are not
 * final and have no initializer, so they stay null unless something assigns them at runtime; the
 * only step shown is the static block, which hands this class to MessageBundle.initializeMessages
 * once, when the class is first initialized.
 */
package com.tibco.bw.thor.management.persistence;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class BWAdminPersistenceMessageBundle extends MessageBundle {
	public static final String BUNDLE_NAME = "com.tibco.bw.thor.management.persistence.Resources";

	/**
	 * Other code refers to each message through its field name, so renaming or removing a field
	 * changes what those callers compile against.
	 */
	public static BundleMessage BW6_ADMIN_AGENT_CONNECTION;

	public static BundleMessage BW6_ADMIN_AGENT_CONNECTION_SUCCESFUL;
	
	public static BundleMessage BW6_ADMIN_AGENT_CONNECTION_FAILED;		
	
	public static BundleMessage BW6_ADMIN_AGENT_DATA_STORE_LOCATION_INVALID;
	
	public static BundleMessage BW6_ADMIN_AGENT_READ_TIMEOUT;
	
	public static BundleMessage BW6_ADMIN_AGENT_WRITE_TIMEOUT;	
	
	public static BundleMessage BW6_ADMIN_AGENT_ARG_MISSING;
	
	public static BundleMessage BW6_ADMIN_AGENT_QUERY_FAILED;	
	
	public static BundleMessage BW6_ADMIN_AGENT_INITIALIZING;	
	
	public static BundleMessage BW6_ADMIN_AGENT_INITIALIZATION_COMPLETE;
	
	public static BundleMessage BW6_ADMIN_AGENT_NOT_READY;
	
	public static BundleMessage BW6_ADMIN_AGENT_NAME;
	
	public static BundleMessage BW6_ADMIN_AGENT_ROLE_DB_SERVER;
	
	public static BundleMessage BW6_ADMIN_AGENT_ROLE_DB_CLIENT;	
	
	public static BundleMessage BW6_ADMIN_AGENTS_DB_MSG_HEADER;
	
	public static BundleMessage BW6_ADMIN_AGENT_DB_MSG;	
	
	public static BundleMessage BW6_ADMIN_AGENT_MINSEEDER_VILOATION;

	public static BundleMessage BW6_ADMIN_AGENT_QS_VIOLATION;
	
	public static BundleMessage BW6_ADMIN_AGENT_DATABASE_DRIVER_INVALID;	
	
	public static BundleMessage BW6_ADMIN_AGENT_DATABASE_CONNECTION_INVALID;	
	
	public static BundleMessage BW6_ADMIN_AGENT_DATABASE_DRIVER_MISSING;		
	
	public static BundleMessage BW6_ADMIN_AGENT_DATABASE_SQL_EXECUTION_FAILED;	
	
	public static BundleMessage BW6_ADMIN_AGENT_DATABASE_SQL_FILE_INVALID;
	
	public static BundleMessage BW6_ADMIN_AGENT_CONFIGURATION_MISSING;		
	
	static {
		// Because the message fields are non-final statics, the first read of any of them from
		// outside triggers class initialization, so this call runs before that read returns.
		MessageBundle.initializeMessages(BWAdminPersistenceMessageBundle.class);
	}
}
