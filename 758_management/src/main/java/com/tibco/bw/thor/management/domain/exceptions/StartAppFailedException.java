package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.neo.exception.BaseException;

/**
 * The args-only form uses the passthrough message (domain, appspace, node error text), while args
 * with a cause uses start-failed (domain, appspace, app name), so the argument meanings differ.
 */
public class StartAppFailedException extends BaseException {

	private static final long serialVersionUID = -7818541465973411599L;

	public StartAppFailedException(String msgTxt) {
		super(msgTxt);
	}

	public StartAppFailedException(String msgText, Throwable cause) {
		super(msgText, cause);
	}

	/**
	 * Constructor for StartAppFailedException.
	 * 
	 * @param args
	 *            Object[] - passing domain name, appspace name, error message
	 *            from app node
	 */
	public StartAppFailedException(Object[] args) {
		super(BWAdminMessageBundle.BW6_ADMIN_APP_START_FAILED_PASSTHROUGH, args);
	}

	/**
	 * Constructor for StartAppFailedException.
	 * 
	 * @param args
	 *            Object[] - passing domain name, appspace name, app name
	 * @param cause
	 *            the Throwable instance
	 */
	public StartAppFailedException(Object[] args, Throwable cause) {
		super(BWAdminMessageBundle.BW6_ADMIN_APP_START_FAILED, args, cause);
	}

}
