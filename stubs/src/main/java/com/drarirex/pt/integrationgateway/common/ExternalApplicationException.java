// Stand-in for the PeopleSoft integration gateway's ExternalApplicationException (the gateway is a host program that is not here): only what the project calls.
package com.drarirex.pt.integrationgateway.common;

public class ExternalApplicationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExternalApplicationException(String message, Exception cause) {
		super(message, cause);
	}
}
