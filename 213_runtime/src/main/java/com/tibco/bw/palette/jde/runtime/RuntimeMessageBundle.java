/*
 * Holds the runtime's log and error messages as static BundleMessage fields, each named for its
 * message. The static block passes this class to MessageBundle.initializeMessages, the only place
 * in the shown code where the fields receive values, so they stay null until the class is
 * initialized.
 */
package com.tibco.bw.palette.jde.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	/**
	 * Base name of the resource bundle for these messages.
	 */
	public static final String	BUNDLE_NAME							= "com.tibco.bw.palette.jde.runtime.Resources";
	public static BundleMessage	ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage	ERROR_OCCURED_EXECUTE;
	public static BundleMessage	INFO_COMMON_START;
	public static BundleMessage	TRACE_COMMON_START;
	public static BundleMessage	INFO_COMMON_NO_INPUT;
	public static BundleMessage	INFO_COMMON_EXIT;
	public static BundleMessage	INFO_BEGINGENERATE_OUTPUT;
	public static BundleMessage	INFO_ENDGENERATE_OUTPUT;
	public static BundleMessage	INFO_COMMON_ACTIVITY_OUTPUTDATA;
	public static BundleMessage	ERROR_BUSINESSFUNCTION_CHECK_NULL;
	public static BundleMessage	ERROR_BUSINESSFUNCTION_CHECK;
	public static BundleMessage	ERROR_COMMON_RUN_IO;
	public static BundleMessage	DEBUG_BUSINESSFUNCTION_REQUESTXML;
	public static BundleMessage	DEBUG_BUSINESSFUNCTION_RESPONSEXML;
	public static BundleMessage	DEBUG_HASHTABLE_CONTENT;
	public static BundleMessage	DEBUG_RESULT_STATUS;
	public static BundleMessage	DEBUG_QUERYLIST_GENERATEOUTPUT_LISTCREATE;
	public static BundleMessage	DEBUG_QUERYLIST_GENERATEOUTPUT_LISTRETRIVE;
	public static BundleMessage	DEBUG_QUERYLIST_GENERATEOUTPUT_LISTDELETE;
	public static BundleMessage	DEBUG_QUERYLIST_EXECUTE_LISTCREATE;
	public static BundleMessage	DEBUG_QUERYLIST_EXECUTE_LISTRETRIVE;
	public static BundleMessage	DEBUG_QUERYLIST_EXECUTE_LISTDELETE;
	public static BundleMessage	DEBUG_QUERYLIST_REQUESTXML;
	public static BundleMessage	DEBUG_QUERYLIST_RESPONSEXML;
	public static BundleMessage	ERROR_QUERYLIST_TABLENAME_NULL;
	public static BundleMessage	DEBUG_MONITOR_RESULT_STATUS;
	static {
	    // Runs once, when the class is first initialized, so reading a field such as
	    // DEBUG_RESULT_STATUS triggers it before the value is returned.
	    MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
}
