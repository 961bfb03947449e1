package com.tibco.bw.sharedresource.sapconnection.runtime.connection;

/**
 * A client connection that gave up: its reconnect attempts to the SAP system are used up, so the
 * services on it stop.
 */
public class SAPConnectionSRException extends Exception {

	private static final long serialVersionUID = 1L;

	public SAPConnectionSRException(String message) {
		super(message);
	}

}
