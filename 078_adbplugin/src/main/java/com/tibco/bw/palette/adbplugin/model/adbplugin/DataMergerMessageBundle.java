/*
 * Holds localized messages for the Data Merger, named by the same resource bundle as the Data
 * Event Poller messages.
 */
package com.tibco.bw.palette.adbplugin.model.adbplugin;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class DataMergerMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.palette.adbplugin.model.adbplugin.Resources";

	public static BundleMessage DATAMERGER_SCHEMA_RESOURCE_PICKER;
	public static BundleMessage DATAMERGER_TRIGGER_LOCATION;
	public static BundleMessage DATAMERGER_SERVICE_PICKER;
	
	static {
		// Runs once, when the class loads, before any field here is read.
		initializeMessages(DataMergerMessageBundle.class);
	}
}
