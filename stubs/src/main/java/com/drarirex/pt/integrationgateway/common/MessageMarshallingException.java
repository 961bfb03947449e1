// Stand-in for the PeopleSoft integration gateway's MessageMarshallingException (the gateway is a host program that is not here): only what the project calls.
package com.drarirex.pt.integrationgateway.common;

public class MessageMarshallingException extends Exception {

	private static final long serialVersionUID = 1L;
}
