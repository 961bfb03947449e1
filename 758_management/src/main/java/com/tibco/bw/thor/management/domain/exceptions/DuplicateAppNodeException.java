/*
 * Signals a duplicate application node, as a BaseException. No constructor names a bundle message
 * of its own: callers give plain text, or a BundleMessage with params, with or without a cause.
 */
package com.tibco.bw.thor.management.domain.exceptions;

import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.BundleMessage;

public class DuplicateAppNodeException extends BaseException {

	private static final long serialVersionUID = 1L;

	public DuplicateAppNodeException() {
	}

	public DuplicateAppNodeException(String msgTxt) {
		super(msgTxt);
	}

	public DuplicateAppNodeException(String msgTxt, Throwable cause) {
		super(msgTxt, cause);
	}

	public DuplicateAppNodeException(long errid, Throwable e) {
		super(e);
	}

	public DuplicateAppNodeException(BundleMessage msg, Object[] params,
			Throwable e) {
		super(msg, params, e);
	}

	public DuplicateAppNodeException(BundleMessage msg, Object[] params) {
		super(msg, params);
	}

}
