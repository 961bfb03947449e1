// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.plugin;

/** Asks the engine to run an activity again after an interval. */
public class ActivityRetryException extends ActivityFault {

	private static final long serialVersionUID = 1L;

	private final long retryInterval;

	private final short retryCount;

	public ActivityRetryException(long retryInterval, short retryCount, Throwable cause) {
		super(cause, null, null);
		this.retryInterval = retryInterval;
		this.retryCount = retryCount;
	}

	public long getRetryInterval() {
		return retryInterval;
	}

	public short getRetryCount() {
		return retryCount;
	}
}
