package com.tibco.bw.palette.dataconversion.runtime.exceptions.internal;

import com.tibco.neo.localized.BundleMessage;

/**
 * A failure inside an activity's run, with its message and the message's arguments; the activity turns it into its
 * fault, with the record and offset where it happened.
 */
public class InternalException extends Exception {

	private static final long serialVersionUID = 1L;

	public final BundleMessage bundleMessage;

	public final Object[] params;

	public InternalException(BundleMessage bundleMessage, Object... params) {
		super(bundleMessage.format(params));
		this.bundleMessage = bundleMessage;
		this.params = params;
	}

	public InternalException(Throwable cause, BundleMessage bundleMessage, Object... params) {
		super(bundleMessage.format(params), cause);
		this.bundleMessage = bundleMessage;
		this.params = params;
	}
}
