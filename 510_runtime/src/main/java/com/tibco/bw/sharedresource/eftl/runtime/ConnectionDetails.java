/*
 * A mutable holder pairing a connection status with an error reason; both fields start null and
 * change only through their setters, so a caller can record a failure's cause next to its status.
 */
package com.tibco.bw.sharedresource.eftl.runtime;

public class ConnectionDetails {
	private ConnectionStatus connectionStatus;

	private String errorReason;

	public ConnectionStatus getConnectionStatus() {
		return connectionStatus;
	}

	/**
	 * @param connectionStatus
	 *            the connectionStatus to set
	 */
	public void setConnectionStatus(ConnectionStatus connectionStatus) {
		this.connectionStatus = connectionStatus;
	}

	public String getErrorReason() {
		return errorReason;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}

}
