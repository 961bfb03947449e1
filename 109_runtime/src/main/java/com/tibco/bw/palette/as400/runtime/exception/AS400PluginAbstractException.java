/*
 * Base class for the plugin's activity faults: each constructor hands the activity context and an
 * error code, a localized message, or a bundle message with parameters to the framework's
 * ActivityFault. Subclasses add only the fault element name they report.
 */
package com.tibco.bw.palette.as400.runtime.exception;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

public class AS400PluginAbstractException extends ActivityFault {

	private static final long serialVersionUID = -5410319001333730211L;

	/**
	 * Shared by every subclass when it builds its fault element QName.
	 */
	protected final static String EXCEPTION_NS = "http://schemas.tibco.com/bw/plugins/IBMi/7.0.1/IBMiExceptions";

	public <N> AS400PluginAbstractException(ActivityContext<N> activityContext, String errorCode) {
		super(activityContext, errorCode);
	}

	public <N> AS400PluginAbstractException(ActivityContext<N> activityContext, LocalizedMessage localizedMessage, Throwable cause) {
		super(activityContext, localizedMessage, cause);
	}

	public <N> AS400PluginAbstractException(ActivityContext<N> activityContext, LocalizedMessage localizedMessage) {
		super(activityContext, localizedMessage);
	}
	
	/**
	 * The bundle message is formatted with params via ActivityFault.createLocalizedMessage, and
	 * the cause is kept for chaining.
	 */
	public <N> AS400PluginAbstractException(ActivityContext<N> activityContext,Throwable cause, String errorCode, BundleMessage bundleMessageId, Object... params) {
		super(activityContext, ActivityFault.createLocalizedMessage(bundleMessageId, params), cause);
	}
	
	public <N> AS400PluginAbstractException(ActivityContext<N> activityContext, String errorCode, BundleMessage bundleMessageId, Object... params) {
		super(activityContext, ActivityFault.createLocalizedMessage(bundleMessageId, params));
	}
	
	/**
	 * Error code, plain message and cause go straight to the superclass.
	 */
	public <N> AS400PluginAbstractException(ActivityContext<N> activityContext, String errorCode,String message, Throwable cause) {
		super(activityContext, errorCode, message,cause);
	}
	

}
