package com.tibco.bw.palette.fhir.runtime.exception;

/**
 * Thrown by the resource readers when an input value cannot be read into the FHIR resource; it
 * carries the error code of the message that tells why.
 */
public class FhirCrudPluginException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int errorCode;

	public FhirCrudPluginException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
