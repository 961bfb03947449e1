/*
 * Exception for SFTP connection errors; the two-argument form also sets the errorCode field
 * inherited from SFTPException.
 */
package com.tibco.bw.palette.sp.runtime.primitive;

public class ConnectionErrorException extends SFTPException {

	public ConnectionErrorException(String message) {
		super(message);
	}
	
	public ConnectionErrorException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}
}
