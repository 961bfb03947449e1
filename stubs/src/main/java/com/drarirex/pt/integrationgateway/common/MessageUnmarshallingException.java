// Stand-in for the PeopleSoft integration gateway's MessageUnmarshallingException (the gateway is a host program that is not here): only what the project calls.
package com.drarirex.pt.integrationgateway.common;

public class MessageUnmarshallingException extends Exception {

	private static final long serialVersionUID = 1L;
}
