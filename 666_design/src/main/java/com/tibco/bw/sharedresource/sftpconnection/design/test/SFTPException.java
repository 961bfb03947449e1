package com.tibco.bw.sharedresource.sftpconnection.design.test;

/**
 * A failure of the designer's connection test. Subclasses set the error code of the message.
 */
public class SFTPException extends Exception {

	protected String errorCode;

	public SFTPException(String pMsg) {
		super(pMsg);
	}
}
