/*
 * Holds the localized log and error messages of the TID manager runtime as static BundleMessage
 * fields. BUNDLE_NAME names the resource bundle the texts come from. The static block hands the
 * class to MessageBundle.initializeMessages, which fills the fields. Callers such as DatabaseUtil
 * call format on a field with the values to insert. The fields are not final because they are
 * assigned during class initialization rather than where they are declared.
 */
package com.tibco.bw.sharedresource.saptidmanager.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

	/**
	 * Bundle base name in this package that the message texts are read from.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.saptidmanager.runtime.Resources";

	public static BundleMessage DEBUG_CREATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_UPDATE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_DELETE_SHAREDRESOURCE;
	public static BundleMessage DEBUG_STOP_SHAREDRESOURCE;
	public static BundleMessage DEBUG_START_SHAREDRESOURCE;

	public static BundleMessage ERROR_CREATE_SHAREDRESOURCE_FAILED;
	public static BundleMessage ERROR_START_TIDMANAGER_SHAREDRESOURCE;

	public static BundleMessage MESSAGE_TIDMANAGER_NONE;
	public static BundleMessage MESSAGE_TIDMANAGER_ACTIVE;
	public static BundleMessage TRACE_TIDMANAGER_CREATED;
	public static BundleMessage MESSAGE_TIDMANAGER_MAX_CONNECTION;
	public static BundleMessage MESSAGE_TIDMANAGER_TABLE_EXIST;

	public static BundleMessage TRACE_TIDMANAGER_WAIT_COMMIT;
	public static BundleMessage TRACE_TIDMANAGER_COMMITTED;
	public static BundleMessage TRACE_TIDMANAGER_CONFIRMED;
	public static BundleMessage TRACE_TIDMANAGER_ROLLED_BACK;
	public static BundleMessage TRACE_TIDMANAGER_SKIPPED;
	
	public static BundleMessage MESSAGE_TIDMANAGER_REGISTERED_JDBC_DRIVER;
	public static BundleMessage MESSAGE_TIDMANAGER_DEREGISTERED_JDBC_DRIVER;
	public static BundleMessage MESSAGE_TIDMANAGER_DATABASE_INITIALIZED;
	public static BundleMessage ERROR_TIDMANAGER_REGISTER_JDBC_DRIVER_FAILED;
	public static BundleMessage ERROR_TIDMANAGER_DEREGISTER_JDBC_DRIVER_FAILED;
	/**
	 * DatabaseUtil formats this one with the SQLException's toString for every query, statement
	 * and close failure it logs.
	 */
	public static BundleMessage ERROR_TIDMANAGER_SQL_EXCEPTION;
	public static BundleMessage ERROR_TIDMANAGER_TABLE_NOT_EXIST;
	
	public static BundleMessage TRACE_TIDMANAGER_COMMITTED_FAILED;
	public static BundleMessage TRACE_TIDMANAGER_CONFIRMED_FAILED;
	public static BundleMessage ERROR_TIDMANAGER_CONFIRMATION_INTERRUPTED;
	public static BundleMessage ERROR_TIDMANAGER_CONFIRMATION_TIMEOUT;

	static {
		// Runs once when the class is first initialized, which any first read of one of the static
		// message fields triggers. A message is therefore filled before its first use.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}

}
