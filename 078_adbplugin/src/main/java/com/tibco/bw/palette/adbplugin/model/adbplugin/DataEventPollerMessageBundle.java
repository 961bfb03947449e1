/*
 * Holds the localized messages that the Data Event Poller validator reports; the schema-resource
 * and service-picker messages take the event source name and the process name as arguments.
 */
package com.tibco.bw.palette.adbplugin.model.adbplugin;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class DataEventPollerMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.adbplugin.model.adbplugin.Resources";

	public static BundleMessage DATAEVENTPOLLER_SCHEMA_RESOURCE_PICKER;
	public static BundleMessage DATAEVENTPOLLER_TRIGGER_LOCATION;
	public static BundleMessage DATAEVENTPOLLER_SERVICE_PICKER;
	public static BundleMessage DATAEVENTPOLLER_POLLING_INTERVAL;
	
	static {
		// No field is assigned in this class; the static block hands the class to
		// initializeMessages when it loads.
		initializeMessages(DataEventPollerMessageBundle.class);
	}
}
