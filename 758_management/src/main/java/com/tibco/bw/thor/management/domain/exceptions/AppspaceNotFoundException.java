/*
 * Signals that an AppSpace was not found, as a BaseException. The no-argument, params and
 * cause-only constructors all report the BW6_ADMIN_APPSPACE_NOT_FOUND bundle message; the string
 * constructors carry free text instead.
 */
package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.neo.exception.BaseException;

public class AppspaceNotFoundException extends BaseException {

	public AppspaceNotFoundException() {
		super(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND);
	}

	public AppspaceNotFoundException(String msgTxt) {
		super(msgTxt);

	}

	public AppspaceNotFoundException(String msgTxt, Throwable cause) {
		super(msgTxt, cause);

	}

	public AppspaceNotFoundException(long errid, Throwable cause) {
		super(cause);

	}

	public AppspaceNotFoundException(Object params[], Throwable cause) {

		super(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND, params, cause);
	}

	public AppspaceNotFoundException(Object params[]) {
		super(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND, params);
	}

	/**
	 * A cause on its own is passed to BaseException together with the not-found bundle message.
	 */
	public AppspaceNotFoundException(Throwable cause) {

		super(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND, cause);
	}
}
