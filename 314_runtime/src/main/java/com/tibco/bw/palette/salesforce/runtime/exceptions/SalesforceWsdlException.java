/*
 * Checked exception for WSDL errors, carrying a message and its cause.
 */
package com.tibco.bw.palette.salesforce.runtime.exceptions;

public class SalesforceWsdlException extends Exception {

	private static final long serialVersionUID = -7607702552719300970L;

	public SalesforceWsdlException(String message, Throwable exception){
		super(message, exception);
	}

}
