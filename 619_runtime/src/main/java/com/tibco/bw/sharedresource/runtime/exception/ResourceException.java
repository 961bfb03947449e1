/*
 * Checked exception, so callers must catch or declare it; each constructor hands its message and
 * cause straight to Exception.
 */
package com.tibco.bw.sharedresource.runtime.exception;

public class ResourceException extends Exception {
	
	public ResourceException(){
		super();
	}
	
	public ResourceException(String message, Throwable cause){
		super(message, cause);
	}
	
	public ResourceException(String message){
		super(message);
	}
	
	public ResourceException(Throwable cause){
		super(cause);
	}

}
