/*
 * SFTPException subtype for command failures; the two-argument form also sets the inherited
 * errorCode.
 */
package com.tibco.bw.sharedresource.sftpconnection.design.test;

public class CommandExecutionException extends SFTPException  {

	public CommandExecutionException(String pMsg) {
		super(pMsg);
	}
	
	public CommandExecutionException(String errorCode,String pMsg) {
		super(pMsg);
		this.errorCode = errorCode;
	}
}
