/*
 * Base ActivityFault shared by the JDE faults; each constructor hands its arguments on to an
 * ActivityFault constructor, so subclasses mainly add their fault element name.
 */
package com.tibco.bw.palette.jde.runtime.pluignException;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Parent JDE Exception
 * 
 */
public class JDEPluginAbstractException extends ActivityFault {

	private static final long serialVersionUID = -5410319001333730211L;


	/**
	 * Constructor with activity context and error code
	 * 
	 * @param activityContext
	 * @param errorCode
	 */

	public <N> JDEPluginAbstractException(ActivityContext<N> activityContext, String errorCode) {

		super(activityContext, errorCode);
	}

	public <N> JDEPluginAbstractException(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage, Throwable cause) {
		super(activityContext, localizedMessage, cause);
	}

	/**
	 * The bundle message is formatted with params, e.g. the activity name and exception text
	 * supplied by JDEExceptionFactory, and cause becomes the fault's cause.
	 */
	public <N> JDEPluginAbstractException(ActivityContext<N> activityContext, Throwable cause,
			String errorCode, BundleMessage bundleMessageId, Object... params) {
		super(activityContext, ActivityFault.createLocalizedMessage(bundleMessageId, params), cause);
	}

	/**
	 * Same message building as the constructor above, but with no cause attached.
	 */
	public <N> JDEPluginAbstractException(ActivityContext<N> activityContext, String errorCode,
			BundleMessage bundleMessageId, Object... params) {
		super(activityContext, ActivityFault.createLocalizedMessage(bundleMessageId, params));
	}

	/**
	 * Passes the error code and message text straight to ActivityFault together with the cause.
	 */
	public <N> JDEPluginAbstractException(ActivityContext<N> activityContext, String errorCode,
			String localizedMessage, Throwable cause) {
		super(activityContext, errorCode, localizedMessage, cause);
	}
}
