/*
 * Signals that an AppSpace's configuration is out of sync, as a BaseException. The no-argument
 * constructor and both params constructors, with or without a cause, report
 * BW6_ADMIN_APPSPACE_OUTOF_SYNC, and the params constructors pass the given params with it. The
 * rest take plain text or a caller-supplied BundleMessage.
 */
package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.BundleMessage;

public class AppSpaceConfigOutOfSyncException extends BaseException {

	public AppSpaceConfigOutOfSyncException() {
		super(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_OUTOF_SYNC);
	}

	public AppSpaceConfigOutOfSyncException(String msgTxt) {
		super(msgTxt);
	}

	public AppSpaceConfigOutOfSyncException(String msgTxt, Throwable cause) {
		super(msgTxt, cause);
	}

	public AppSpaceConfigOutOfSyncException(Object[] params, Throwable cause) {
		super(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_OUTOF_SYNC, params, cause);
	}

	public AppSpaceConfigOutOfSyncException(Object[] params) {
		super(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_OUTOF_SYNC, params);
	}

	/**
	 * Lets a caller raise this exception type under a different bundle message.
	 */
	public AppSpaceConfigOutOfSyncException(BundleMessage msg, Object[] params, Throwable t) {
		super(msg, params, t);
	}

	public AppSpaceConfigOutOfSyncException(BundleMessage msg, Object[] params) {
		super(msg, params);
	}
}
