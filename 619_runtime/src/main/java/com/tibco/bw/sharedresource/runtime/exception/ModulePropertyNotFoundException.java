/*
 * Unchecked exception whose one constructor passes the given text on as its message.
 */
package com.tibco.bw.sharedresource.runtime.exception;

public class ModulePropertyNotFoundException extends RuntimeException {

	public ModulePropertyNotFoundException(String cause) {
		super(cause);
	}	

}
