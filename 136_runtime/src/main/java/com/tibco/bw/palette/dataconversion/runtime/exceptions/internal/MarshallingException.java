package com.tibco.bw.palette.dataconversion.runtime.exceptions.internal;

import com.tibco.neo.localized.BundleMessage;

/**
 * Data that cannot be read into the copybook's fields, or values that cannot be written into them.
 */
public class MarshallingException extends InternalException {

	private static final long serialVersionUID = 1L;

	public MarshallingException(BundleMessage bundleMessage, Object... params) {
		super(bundleMessage, params);
	}

	public MarshallingException(Throwable cause, BundleMessage bundleMessage, Object... params) {
		super(cause, bundleMessage, params);
	}
}
