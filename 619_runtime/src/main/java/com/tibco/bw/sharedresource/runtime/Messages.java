/*
 * Catalog of localized messages held in static BundleMessage fields. The static block fills them
 * through MessageBundle.initializeMessages when the class is first loaded. Each field stays null
 * until that block has run.
 */
package com.tibco.bw.sharedresource.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Messages extends MessageBundle {

    /**
     * Derived from this class's package plus ".Resources", which gives
     * "com.tibco.bw.sharedresource.runtime.Resources". Because it is computed at run time, it is
     * not a compile-time constant.
     */
    public static final String BUNDLE_NAME = Messages.class.getPackage().getName() + ".Resources";

    /**
     * These fields are deliberately not final, because they receive their values from the static
     * initializer rather than from a declaration; code must not reassign them.
     */
    public static BundleMessage RESOURCE_INIT;
    public static BundleMessage RESOURCE_REGISTERING;
    public static BundleMessage RESOURCE_REGISTER;
    public static BundleMessage RESOURCE_UNREGISTERING;
    public static BundleMessage RESOURCE_UNREGISTER;
    public static BundleMessage RESOURCE_UNREGISTER_ERROR;
    public static BundleMessage RESOURCE_DESTROY;
    public static BundleMessage WARNING_HANDLER_DESTROYED;
    public static BundleMessage ERROR_ILLEGAL_STATE_TRANSITION;
    public static BundleMessage HAS_UNRESOLVED_REFERENCES;
    public static BundleMessage REFERENCE_RESOLVED;
    public static BundleMessage ALL_REFERENCES_RESOLVED;
    public static BundleMessage REFERENCE_UNRESOLVED;
    public static BundleMessage ERROR_ACTIVATE_METHOD_NOT_FOUND;
    public static BundleMessage ERROR_MODIFIED_METHOD_NOT_FOUND;
    public static BundleMessage ERROR_DEACTIVATE_METHOD_NOT_FOUND;
    public static BundleMessage ERROR_INVOKING_ACTIVATE_METHOD;
    public static BundleMessage ERROR_INVOKING_MODIFIED_METHOD;
    public static BundleMessage ERROR_INVOKING_DEACTIVATE_METHOD;
    public static BundleMessage ERROR_BIND_METHOD_NOT_FOUND;
    public static BundleMessage ERROR_UNBIND_METHOD_NOT_FOUND;
    public static BundleMessage ERROR_INVOKING_BIND_METHOD;
    public static BundleMessage ERROR_INVOKING_UNBIND_METHOD;
    public static BundleMessage ERROR_STARTING_REFERENCE_TRACKER_MANDATORY;
    public static BundleMessage ERROR_STARTING_REFERENCE_TRACKER_OPTIONAL;
    public static BundleMessage ERROR_NOTIFYING_REFERENCE_ADD;
    public static BundleMessage ERROR_NOTIFYING_REFERENCE_REMOVE;
    public static BundleMessage ERROR_NOTIFYING_DEPENDENCY_STATE_CHANGE;
    public static BundleMessage ERROR_BUILDER_CONFIGURATION_MISSING_OR_ILLEGAL;
    public static BundleMessage ERROR_CONFIGURATION;
    public static BundleMessage ERROR_NO_SERVICE_PID_FOUND;
    public static BundleMessage ERROR_DUPLICATE_SERVICE_FOUND;
    public static BundleMessage ERROR_ILLEGAL_RAW_CONFIG_BUNDLE_INFO;
    public static BundleMessage ERROR_DECRYPTING_PASSWORD;
    public static BundleMessage WARNING_REFERENCE_FILTER_INVALID_SYNTAX;
    public static BundleMessage STARTING_REFERENCE_TRACKER;
    public static BundleMessage STOPPING_REFERENCE_TRACKER;
    public static BundleMessage ERROR_STOPPING_REFERENCE_TRACKER;
    public static BundleMessage WARN_STATIC_MULTIPLE_NO_SUPPORT;
    public static BundleMessage MULTIPLE_IGNORED;
    
    static {
        // Static initializers run in textual order, so BUNDLE_NAME is already set when this runs.
        // If this block were moved above BUNDLE_NAME, that field would still be null at this
        // point.
        MessageBundle.initializeMessages(Messages.class);
    }
}
