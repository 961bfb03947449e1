package com.tibco.bw.palette.ftp.runtime.primitive;

/**
 * A failure of an FTP command or connection. Subclasses set the error code of the message that
 * they carry.
 */
public class FTPException extends Exception {

	protected String errorCode;

	public FTPException(String s) {
		super(s);
	}

	public String getErrorCode() {
		return errorCode;
	}
}
