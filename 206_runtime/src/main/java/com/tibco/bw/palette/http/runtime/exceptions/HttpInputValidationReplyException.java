/*
 * Event-context fault that copies its error code and message into its own fields, which callers
 * read back through the two getters.
 */
package com.tibco.bw.palette.http.runtime.exceptions;

import com.tibco.bw.runtime.EventContextFault;
import com.tibco.neo.localized.LocalizedMessage;

public class HttpInputValidationReplyException extends EventContextFault {
	
	private String errMsg;
	private String errCode;
	
	public <N> HttpInputValidationReplyException (String errCode, String errMsg) {
		super(errCode, errMsg);
		this.errCode = errCode;
		this.errMsg = errMsg;
	}
	
	/**
	 * Sets neither field, so both getters return null.
	 */
	public <N> HttpInputValidationReplyException (LocalizedMessage message) {
		super(message);
	}
	
	/**
	 * Only the message text is kept; errCode stays null.
	 */
	public <N> HttpInputValidationReplyException(LocalizedMessage message, Throwable e) {
		super(message, e);
		this.errMsg = message.getLocalizedMessageWithoutErrorCode();
		this.errCode = null;
	}
	
	public String getErrMsg() {
	    return this.errMsg;
	}
	
	public String getErrCode() {
	    return this.errCode;
	}
}
