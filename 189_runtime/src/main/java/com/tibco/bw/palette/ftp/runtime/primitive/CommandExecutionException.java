/*
 * Command failure exception carrying an optional error code and LocalizedMessage; errorCode is an
 * inherited FTPException field assigned after super(s).
 */
package com.tibco.bw.palette.ftp.runtime.primitive;

import com.tibco.neo.localized.LocalizedMessage;

public class CommandExecutionException extends FTPException {
	
	/** LocalizedMessage */
	private LocalizedMessage lmsg = null;

	public CommandExecutionException(String s) {
		super(s);
	}
	
	public CommandExecutionException(String errorCode,String  s) {
		super(s);
		this.errorCode = errorCode;
	}
	
	public CommandExecutionException(String errorCode,String  s,LocalizedMessage lmsg) {
		super(s);
		this.errorCode = errorCode;
		this.lmsg = lmsg;
	}
	
	/**
	 * Null unless the three-argument constructor supplied a message.
	 */
	public LocalizedMessage getLmsg() {
		return lmsg;
	}

}
