/*
 * Checked exception for SAP runtime errors, built from either a message or a wrapped exception.
 */
package com.tibco.bw.palette.sap.runtime.fault;

public class SAPException extends Exception {

	private static final long serialVersionUID = 1L;

	public SAPException(Exception ex) {
		super(ex);
	}

	public SAPException(String message) {
		super(message);
	}

}
