package com.tibco.bw.palette.dataconversion.runtime.exceptions.internal;

import com.tibco.neo.localized.BundleMessage;

/**
 * A setting that the run cannot start with (a character set, a delimiter); it has no record or offset.
 */
public class InitException extends InternalException {

	private static final long serialVersionUID = 1L;

	public InitException(BundleMessage bundleMessage, Object... params) {
		super(bundleMessage, params);
	}
}
