/*
 * SFTPException subtype for connection failures; the two-argument form also sets the inherited
 * errorCode.
 */
package com.tibco.bw.sharedresource.sftpconnection.design.test;

public class ConnectionErrorException extends SFTPException{
	
	public ConnectionErrorException(String pMsg) {
		super(pMsg);
	}
	public ConnectionErrorException(String errorCode,String pMsg) {
		super(pMsg);
		this.errorCode = errorCode;
	}

}
