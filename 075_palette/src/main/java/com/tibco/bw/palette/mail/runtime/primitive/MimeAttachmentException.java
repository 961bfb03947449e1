/*
 * An IOException that carries either a wrapped exception, which can also be set after
 * construction, or a localized message together with a standard cause.
 */
package com.tibco.bw.palette.mail.runtime.primitive;

import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;

public class MimeAttachmentException extends IOException {

	String message;
	private Exception ex = null;
	protected LocalizedMessage lMsg;
	
	public MimeAttachmentException() {
		super();
	}

	public MimeAttachmentException(String message) {
		super(message);
	}

	/**
	 * Only the wrapped exception's toString() text becomes the message; no cause is set, so
	 * getCause() returns null and the original is reachable only through getWrappedException().
	 */
	public MimeAttachmentException(IOException e) {
		super(e.toString());
		ex = e;
	}

	public MimeAttachmentException(String message, LocalizedMessage lMsg, Throwable cause) {
		super(message, cause);
		this.lMsg = lMsg;
	}

	public Exception getWrappedException() 
	{
		return ex;
	}   

	public void setWrappedException(Exception _ex) 
	{
		ex = _ex;
	}   


}
