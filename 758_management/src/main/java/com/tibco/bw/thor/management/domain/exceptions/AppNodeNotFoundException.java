/*
 * Signals that an application node was not found, as a BaseException. The no-argument and
 * params-only constructors use the BW6_ADMIN_APPNODE_NOT_FOUND bundle message, the latter passing
 * params with it; the other constructors take plain text, a cause, or a caller-chosen
 * BundleMessage with params.
 */
package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.BundleMessage;

public class AppNodeNotFoundException extends BaseException {

	private static final long serialVersionUID = 1L;

	public AppNodeNotFoundException() {
		super(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
	}

	public AppNodeNotFoundException(String msgTxt) {
		super(msgTxt);
	}

	public AppNodeNotFoundException(String msgTxt, Throwable cause) {
		super(msgTxt, cause);
	}

	public AppNodeNotFoundException(long errid, Throwable e) {

		super(e);
	}

	public AppNodeNotFoundException(BundleMessage msg, Object[] params, Throwable e) {
		super(msg, params, e);
	}

	public AppNodeNotFoundException(Object[] params) {
		super(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,params);
	}

	public AppNodeNotFoundException(BundleMessage msg, Object[] params) {
		super(msg, params);
	}

}
