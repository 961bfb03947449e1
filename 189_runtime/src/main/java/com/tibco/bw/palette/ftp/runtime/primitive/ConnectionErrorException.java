/*
 * Connection failure exception; the two-argument form also sets the errorCode field inherited from
 * FTPException.
 */
package com.tibco.bw.palette.ftp.runtime.primitive;

public class ConnectionErrorException extends FTPException {
	public ConnectionErrorException(String s) {
		super(s);
	}

	public ConnectionErrorException(String errorCode, String s) {
		super(s);
		this.errorCode = errorCode;
	}
}
