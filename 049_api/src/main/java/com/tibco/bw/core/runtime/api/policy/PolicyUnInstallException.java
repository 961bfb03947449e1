package com.tibco.bw.core.runtime.api.policy;

import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Thrown by PolicyService.uninstallPolicies. Like PolicyInstallException, it passes the
 * LocalizedMessage object itself to BaseException, so both share the same message handling.
 */
public class PolicyUnInstallException extends BaseException {

	private static final long serialVersionUID = 622L;

	/**
	 * This constructor accepts a Localized message to describe the
	 * error that occurred.  It will be returned to the caller in an
	 * appropriate language.
	 * @param locMsg is the localized message describing when the error occurred.
	 */
	public PolicyUnInstallException(LocalizedMessage locMsg) {
		super(locMsg);
	}

	/**
	 * This constructor accepts a Localized message to describe the
	 * error that occurred.  It will be returned to the caller in an
	 * appropriate language. In addition, it accepts an exception that was the 
	 * root cause of the problem to be passed in so that it can be included if the
	 * caller wants to get the stack trace.
	 * @param locMsg is the localized message describing when the error occurred.
	 * @param cause is the root cause of the exception
	 */
	public PolicyUnInstallException(LocalizedMessage locMsg, Throwable cause) {
		super(locMsg, cause);
	}

}
