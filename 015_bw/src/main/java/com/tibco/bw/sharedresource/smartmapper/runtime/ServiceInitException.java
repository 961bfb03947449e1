/*
 * A subtype of XRefException whose four constructors pass the message, the cause or both straight
 * to the parent, so it can be caught by either type.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.XRefException;

public class ServiceInitException extends XRefException {

	public ServiceInitException() {
		super();
	}

	public ServiceInitException(String message, Throwable cause) {
		super(message, cause);
	}

	public ServiceInitException (String message) {
		super (message);
	}

	public ServiceInitException (Throwable cause) {
		super (cause);
	}

}
