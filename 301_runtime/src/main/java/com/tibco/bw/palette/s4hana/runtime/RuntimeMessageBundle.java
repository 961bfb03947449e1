/*
 * Holds the runtime's localized messages as static BundleMessage fields, set up from this
 * package's Resources bundle when the class loads.
 */
package com.tibco.bw.palette.s4hana.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

	public static BundleMessage DEBUG_FORMAT1;
	/**
	 * Resolves to this class's package name followed by ".Resources".
	 */
	public static final String BUNDLE_NAME = RuntimeMessageBundle.class.getPackage().getName() + ".Resources";
	
	static {
		// Called once, when the class is first initialized, with this class so that its declared
		// messages can be set up.
		initializeMessages(RuntimeMessageBundle.class);
	}
	
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	
	public static BundleMessage DEBUG_GENERATE_REQUEST_URL;
	
	public static BundleMessage DEBUG_UNKNOWN_PROPERTY_FOUND;
	
	public static BundleMessage WARN_FORMAT1;
	
	public static BundleMessage WARN_RERESH_ACCESS_TOKEN;
	public static BundleMessage WARN_UNKNOWN_PROPERTIES_REPORT;
	public static BundleMessage WARN_REFRESH_TOKEN_INVALID;
	public static BundleMessage WARN_SAVE_EVENT;
	
		
	public static BundleMessage ERROR_FORMAT1;	
	
	/**
	 * BaseAsyncActivity passes a single argument with this message and with ERROR_FORMAT1: the
	 * exception message, prefixed by fixed text in the ERROR_FORMAT1 case.
	 */
	public static BundleMessage  OUTPUT_CREATE_FAILED;
	public static BundleMessage  CONNECTION_INIT_FAILED;
	public static BundleMessage  TOKEN_RETRIEVE_FAILED;
	public static BundleMessage  ENTITY_NOT_FOUND;
	
	public static BundleMessage  READ_ENTITY_FAILED;
	public static BundleMessage  READ_FEED_FAILED;
	public static BundleMessage  CREATE_ENTITY_FAILED;
	public static BundleMessage  UPDATE_ENTITY_FAILED;
	public static BundleMessage  DELETE_ENTITY_FAILED;
	public static BundleMessage  OPERATION_NOT_SUPPORTED;
	public static BundleMessage  ODATA_SERVICE_INIT_FAILED;
	public static BundleMessage  NO_SHAREDRESOURCE_ERROR;
}
