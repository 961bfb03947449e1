package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.BundleMessage;

/**
 * An application named in a request is not deployed where it was looked for.
 */
public class ApplicationNotFoundException extends BaseException {

	private static final long serialVersionUID = 1L;

	public ApplicationNotFoundException(BundleMessage msg, Object[] params, Throwable e) {
		super(msg, params, e);
	}

	public ApplicationNotFoundException(String msgTxt) {
		super(msgTxt);
	}

	public ApplicationNotFoundException(BundleMessage msg, Object[] params) {
		super(msg, params);
	}
}
