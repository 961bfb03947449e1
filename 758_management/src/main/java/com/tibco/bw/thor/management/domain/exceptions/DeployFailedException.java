/*
 * Signals a failed application deployment, as a BaseException. The no-argument, params,
 * params-with-cause and cause-only constructors all report the BW6_ADMIN_APP_DEPLOYMENT_FAILED
 * bundle message; the string constructors carry free text.
 */
package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.neo.exception.BaseException;

public class DeployFailedException extends BaseException {

	private static final long serialVersionUID = -8944247351237416583L;

	public DeployFailedException() {
		super(BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED);
	}

	public DeployFailedException(String msgTxt) {
		super(msgTxt);
	}

	public DeployFailedException(String msgTxt, Throwable cause) {
		super(msgTxt, cause);
	}

	public DeployFailedException(long errid, Throwable cause) {
		super(cause);
	}

	public DeployFailedException(Object[] params, Throwable throwable) {
		super(BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED, params, throwable);
	}

	/**
	 * Constructor for DeployFailedException.
	 * 
	 * @param params
	 *            Object[]
	 */
	public DeployFailedException(Object[] params) {
		super(BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED, params);
	}

	public DeployFailedException(Throwable throwable) {

		// The cause is passed to BaseException together with the deployment-failed bundle message,
		// so a wrapped error keeps this exception's message key.
		super(BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED, throwable);

	}

}
