package com.tibco.bw.palette.salesforce.runtime.util;

import com.tibco.bw.runtime.SerializableActivityResource;

/**
 * What one subset of a retrieve or query gives: the operation's results, and the job resource
 * that holds where the next subset goes on from.
 */
public class SubsetResult {

	private final Object[] operResults;

	private final SerializableActivityResource activityResource;

	public SubsetResult(Object[] operResults, SerializableActivityResource activityResource) {
		this.operResults = operResults;
		this.activityResource = activityResource;
	}

	public Object[] getOperResults() {
		return operResults;
	}

	public SerializableActivityResource getActivityResource() {
		return activityResource;
	}
}
