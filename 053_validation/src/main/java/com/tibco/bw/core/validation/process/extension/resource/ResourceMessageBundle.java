package com.tibco.bw.core.validation.process.extension.resource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

//hold the message text strings to be looked up by keys
public class ResourceMessageBundle extends MessageBundle {

	/**
	 * Compile-time constant: callers inline it, and reading it does not initialize this class or
	 * run the block below.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.core.validation.process.extension.resource.Resources";

	// Invalid key configuration for WaitNotify activity.
	public static BundleMessage WAIT_NOTIFY_ACTIVITY_KEY_CONFIG_ERROR;
	// Shared Variable activity has no variable configured.
	public static BundleMessage SHARED_VARIABLE_ACTIVITY_VARIABLE_NOT_CONFIGURED_ERROR;
	// Invalid duplicate key configuration for checkpoint activity.
	public static BundleMessage CHECKPOINT_ACTIVITY_DUPLICATEKEY_CONFIG_ERROR;
	// Invalid timeout configuration for checkpoint activity.
	public static BundleMessage CHECKPOINT_ACTIVITY_TIMEOUT_CONFIG_ERROR;
	
	// Resolution information for a Shared Variable activity without a variable.
		public static BundleMessage SHARED_VARIABLE_ACTIVITY_VARIABLE_NOT_CONFIGURED_ERROR_RESOLUTION;
	
	static {
		// Keep this block last: static code runs in source order, so a field declared below with
		// an initializer would reset what this call set.
		initializeMessages(ResourceMessageBundle.class);
	}

	
}
