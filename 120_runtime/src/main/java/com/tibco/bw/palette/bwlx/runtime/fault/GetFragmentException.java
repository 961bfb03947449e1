/*
 * Fault for failures while getting a fragment, created from a localized message, optionally with a
 * cause or a String message.
 */
package com.tibco.bw.palette.bwlx.runtime.fault;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.LocalizedMessage;

import javax.xml.namespace.QName;

public class GetFragmentException extends BWLXExceptions {

	private static final long serialVersionUID = 1844449498446527711L;

	public <N> GetFragmentException(ActivityContext<N> activityContext,
			LocalizedMessage localizedMessage, Throwable cause) {
		super(activityContext, localizedMessage, cause);
	}

	public <N> GetFragmentException(ActivityContext<N> activityContext,
			LocalizedMessage locMsg, String msg) {
		super(activityContext, locMsg);

	}

	public <N> GetFragmentException(ActivityContext<N> activityContext,
			LocalizedMessage locMsg) {
		super(activityContext, locMsg);

	}

	/**
	 * Same namespace as the other palette faults; the local name GetFragmentException identifies
	 * this one.
	 */
	public javax.xml.namespace.QName getFaultElementQName() {
		return new javax.xml.namespace.QName(
				"http://schemas.tibco.com/bw/plugins/bwlx/1.0/bwlxExceptions",
				"GetFragmentException");
	}

}
