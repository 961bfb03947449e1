/*
 * Common base for the Salesforce activity faults. Each constructor passes the activity context and
 * either a plain error code and message or a localized message to ActivityFault. The localized
 * message is built from a bundle entry and its parameters. The instance constants give subclasses
 * one namespace and a set of local names for their fault element QNames.
 */
package com.tibco.bw.palette.salesforce.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

public abstract class SalesforceException extends ActivityFault {

		/**
		 * These are instance fields, not static ones, so they can be reached only through a
		 * constructed fault, for example from getFaultElementQName.
		 */
		public final String ERR_NS = "http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceExceptions";
		public final String LOGIN_ERR =  "SalesforceLoginException";
		public final String NO_CONN_ERR = "SalesforceConnectionNotFoundException";
		public final String TIMEOUT_ERR = "SalesforceTimeoutException";
		public final String SOAP_METHOD_ERR = "SalesforceExecuteSOAPMethodException";
		public final String OUTBOUND_ERR = "OutboundListenerException";


		private static final long serialVersionUID = 2469735042122728645L;

		/**
		 * @param activityContext
		 * @param errorCode
		 */
		public SalesforceException(ActivityContext<?> activityContext, String errorCode)
		{
		    super(activityContext, errorCode);
		}

		/**
		 * @param activityContext
		 * @param errorCode
		 * @param message
		 */
		public SalesforceException(ActivityContext<?> activityContext, String errorCode, String message)
		{
		    super(activityContext, errorCode, message);
		}

		/**
		 *
		 * @param activityContext
		 * @param cause
		 * @param errorCode
		 * @param bundleMessageId
		 * @param parameters
		 */
		public SalesforceException(ActivityContext<?> activityContext,
				Throwable cause,
				String errorCode,
				BundleMessage bundleMessageId,
				Object... parameters) {

		    // The cause is kept for chaining, and the text comes from the bundle entry formatted
		    // with the parameters.
		    super(activityContext, createLocalizedMessage(bundleMessageId, parameters), cause);

		}

	/**
	 *
	 * @param activityContext
	 * @param errorCode
	 * @param bundleId
	 * @param parameters
	 */
	public SalesforceException(ActivityContext<?> activityContext,
			String errorCode,
			BundleMessage bundleId,
			Object... parameters) {

	   super(activityContext, createLocalizedMessage(bundleId, parameters));
	}

}
