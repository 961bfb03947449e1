/*
 * Declares localized message handles as public static fields that MessageBundle.initializeMessages
 * fills in when the class loads. Reading any field therefore runs the static initializer first.
 */
package com.tibco.bw.sharedresource.runtime.configuration;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ConfigurationMessageBundle extends MessageBundle {

    /**
     * The bundle name to use when loading this bundle.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.runtime.configuration.Resources";

	public static BundleMessage SR_UNRESOLVED_MP_ERROR;
    public static BundleMessage SR_UNRESOLVED_DEPENDENCY_ERROR;
    public static BundleMessage SR_LIFECYCLE_ERROR_FORMAT;
    public static BundleMessage SR_LIFECYCLE_EVENT_FORMAT;
    public static BundleMessage SR_CREATION_ERROR;
    
    // Messages for Framework Logger
    public static BundleMessage SR_FRWK_ERROR_FORMAT;
    public static BundleMessage SR_FRWK_INFO_FORMAT1;
    public static BundleMessage SR_FRWK_WARN_FORMAT1;
    public static BundleMessage SR_FRWK_DEBUG_FORMAT1;
    public static BundleMessage SR_FRWK_TRACE_FORMAT1;
    public static BundleMessage SR_LIFECYCLE_FORMAT2;
    


    public static BundleMessage WARNING_PROPERTIES_FILTER_INVALID_SYNTAX;
    public static BundleMessage STARTING_PROPERTIES_TRACKER;
    public static BundleMessage STOPPED_PROPERTIES_TRACKER;
    
	static {
        // Runs once, when the class is initialized. It is passed ConfigurationMessageBundle.class,
        // so it works on this class's own fields and not on those of the Messages class.
        MessageBundle.initializeMessages(ConfigurationMessageBundle.class);
	}

}
