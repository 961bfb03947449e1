package com.tibco.bw.sharedresource.mongodb.design.sections;

/**
 * The outcome of a test connection that runs on its own thread: success, or the exception that
 * ended it; the dialog polls it until one is set.
 */
public class ConnectionBean {

	private volatile boolean success;
	private volatile Exception exception;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
}
