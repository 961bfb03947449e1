/*
 * Exception for a failed SFTP command that stores an optional error code in the errorCode field
 * inherited from SFTPException and an optional LocalizedMessage, which getLmsg returns as null
 * unless the three-argument constructor set it.
 */
package com.tibco.bw.palette.sp.runtime.primitive;

import com.tibco.neo.localized.LocalizedMessage;

public class CommandExecutionException extends SFTPException {

private LocalizedMessage lmsg ;
	
	public CommandExecutionException(String message) {
		super(message);
	}
	
	public CommandExecutionException(String errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}
	
	public CommandExecutionException(String errorCode, String message, LocalizedMessage lmsg) {
		super(message);
		this.errorCode = errorCode;
		this.lmsg = lmsg;
	}

	public LocalizedMessage getLmsg() {
		return lmsg;
	}
}
