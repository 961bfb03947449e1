/*
 * Holds the outcome of one connection test: a success flag, a readable error reason and an
 * optional exception, all written by EFTLConnectionTester's validation checks, listener callbacks
 * and catch blocks.
 */
package com.tibco.bw.sharedresource.eftl.design.util;

public class ConnectionStatusInfo {

	private boolean isSuccess;
	
	private String errReason;
	
	private Exception exception;

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getErrReason() {
		return errReason;
	}

	public void setErrReason(String errReason) {
		this.errReason = errReason;
	}
	
	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
}
