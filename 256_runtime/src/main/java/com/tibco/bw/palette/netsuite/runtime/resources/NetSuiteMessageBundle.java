/*
 * Defines the runtime's BundleMessage constants for errors, warnings, info, debug and event-source
 * lines, which are set up once when the class loads. getLocalMessage turns one of these constants
 * plus string parameters into display text through LocalizedMessage. The bundle base name is
 * derived from this class's package, so the constants stay tied to a Resources file in that same
 * package.
 */
package com.tibco.bw.palette.netsuite.runtime.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.neo.localized.MessageBundle;

public class NetSuiteMessageBundle extends MessageBundle {
	/**
	 * Derived from the package: "com.tibco.bw.palette.netsuite.runtime.resources" + "." +
	 * "Resources" gives "com.tibco.bw.palette.netsuite.runtime.resources.Resources".
	 */
	public static final String BUNDLE_NAME = NetSuiteMessageBundle.class.getPackage().getName() + "." + "Resources"; //$NON-NLS-1$

    /**
     * The field names are grouped by severity prefix (ERROR_, WARN_, INFO_, DEBUG_) and by the
     * MESSAGE_ event-source lines, and the static block below sets them all up.
     */
    public static BundleMessage ERROR_COMMON_ERROR;
    public static BundleMessage ERROR_CANNOT_FIND_SHARED_CONFIG;
    public static BundleMessage ERROR_LOGIN_ERROR;
    public static BundleMessage ERROR_EXECUTION_EXCEPTION;
    public static BundleMessage ERROR_LOCAL_EXCEPTION;
    public static BundleMessage ERROR_SERVER_EXCEPTION;
    public static BundleMessage ERROR_EVENTSOURCE_EXCEPTION;
    public static BundleMessage ERROR_CONFIGURATION_EXCEPTION;
    public static BundleMessage ERROR_EVENT_SOURCE_SERVLET_BASIC_AUTH_EXCEPTION;
    public static BundleMessage ERROR_EVENT_SOURCE_DATA_PROCESS;
    public static BundleMessage WARN_COMMON_WARN;
    public static BundleMessage WARN_OPERATION_FAIL;
    public static BundleMessage INFO_COMMON_INFO;
    public static BundleMessage DEBUG_ACTIVITY_START_EXCUTE;
    public static BundleMessage DEBUG_ACTIVITY_EXIT_EXCUTE;
    public static BundleMessage DEBUG_ACTIVITY_EXCUTE_CANCELED;
    public static BundleMessage DEBUG_ACTIVITY_INPUT_INFORMATION;
    public static BundleMessage DEBUG_ACTIVITY_OUTPUT_INFORMATION;
    public static BundleMessage DEBUG_ACTIVITY_TIMEOUT;
    public static BundleMessage DEBUG_COMMON_DEBUG;
    
    public static BundleMessage MESSAGE_EVENT_SOURCE_INIT;
    public static BundleMessage MESSAGE_EVENT_SOURCE_START;
    public static BundleMessage MESSAGE_EVENT_SOURCE_STARTED;
    public static BundleMessage MESSAGE_EVENT_SOURCE_START_FAILED;
    public static BundleMessage MESSAGE_EVENT_SOURCE_STOP;
    public static BundleMessage MESSAGE_EVENT_SOURCE_STOPPED;
    public static BundleMessage MESSAGE_EVENT_SOURCE_STOP_FAILED;
    public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_REQUEST;
    public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_REQUEST_EMPTY;
    public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_DATA_RECEIVED;
    public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_DATA_ERROR;
    public static BundleMessage MESSAGE_EVENT_SOURCE_SERVLET_RESPONSE;
    
    public static BundleMessage MESSAGE_START_BUILD_OUTPUT;
    
    
	static {
		// This class is handed to the base class when it loads, so the BundleMessage fields are
		// ready before any caller can read them.
		MessageBundle.initializeMessages(NetSuiteMessageBundle.class);
	}

	/**
	 * <p>Get the local message with the bundle message and params in local.
	 * @param bundleMsg
	 * @param params
	 * @return
	 * @see LocalizedMessage
	 */
	public static String getLocalMessage(BundleMessage bundleMsg, String... params)
	{
		// A new LocalizedMessage is built on each call and nothing is cached here. Calling with no
		// params passes an empty array, not null.
		return new LocalizedMessage(bundleMsg, params).getLocalizedMessage();
	}
}
