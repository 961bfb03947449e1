package com.tibco.bw.sharedresource.rvtransport.runtime.fault;

public class TransportException extends Exception {
	// The error code and message are not kept; only the cause is passed on.
	public <N>TransportException(int errorcode, String message, Exception ex){
		super(ex);
	}

	/**
	 * Unlike the coded form, this keeps locMsg as the exception message.
	 */
	public <N> TransportException(String locMsg, Exception ex) {
		super(locMsg, ex);
	}

}
