package com.tibco.bw.palette.parse.runtime.exceptions;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;

/**
 * <code>ParsePluginException</code> Thrown when parser Encounters exception
 * during its operation.
 * 
 */
public class ParsePluginException extends ActivityFault {

	/**
	 * This Prompts Parse Exception with the message defined for Exceptions.
	 * Separate Error Message Bundles can be defined and passed in ALL caps,
	 * suffixed with _DETAIL and _MSG respectively
	 * 
	 * Example: ERROR_PARSER_TYPE_NOT_SPECIFIED_MSG,
	 * ERROR_PARSER_TYPE_NOT_SPECIFIED_DETAIL
	 */

	public ParsePluginException(ActivityContext activityContext, String code, BundleMessage bundleMessageId) {
		// No message arguments are passed, so any placeholders in the bundle text stay unfilled.
		super(activityContext, code, ActivityFault.createLocalizedMessage(bundleMessageId, new Object[0]).getMessage());

	}

	public ParsePluginException(ActivityContext ac, String code, String string) {
		super(ac, code, string);
	}

	/**
	 * Creates the fault without a code.
	 */
	public ParsePluginException(ActivityContext ac, String string) {
		super(ac, string);

	}
}
