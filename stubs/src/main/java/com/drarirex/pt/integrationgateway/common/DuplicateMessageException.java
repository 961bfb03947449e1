// Stand-in for the PeopleSoft integration gateway's DuplicateMessageException (the gateway is a host program that is not here): only what the project calls.
package com.drarirex.pt.integrationgateway.common;

public class DuplicateMessageException extends GeneralFrameworkException {

	private static final long serialVersionUID = 1L;
}
