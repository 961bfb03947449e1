/*
 * Signals that an application EAR file is not present, as a BaseException. The no-argument, args,
 * args-with-cause and cause-only constructors all report BW6_ADMIN_APP_EAR_NOT_PRESENT, and args
 * are passed as its params. The string constructors carry free text.
 */
package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.neo.exception.BaseException;

public class EarFileNotFoundException extends BaseException {

	private static final long serialVersionUID = 3146543365898356299L;

	public EarFileNotFoundException() {
		super(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT);
	}

	public EarFileNotFoundException(String msgTxt) {
		super(msgTxt);
	}

	/**
	 * @param msgTxt
	 * @param cause
	 */
	public EarFileNotFoundException(String msgTxt, Throwable cause) {
		super(msgTxt, cause);
	}

	public EarFileNotFoundException(long errid, Throwable cause) {
		super(cause);
	}

	public EarFileNotFoundException(Object[] args, Throwable throwable) {
		super(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT, args, throwable);
	}

	/**
	 * Constructor for EarFileNotFoundException.
	 * 
	 * @param args
	 *            Object[]
	 */
	public EarFileNotFoundException(Object[] args) {
		super(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT, args);
	}

	public EarFileNotFoundException(Throwable throwable) {

		// A cause on its own is passed to BaseException together with the not-present bundle
		// message.
		super(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT, throwable);

	}

}
