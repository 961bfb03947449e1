/*
 * Holds four string constants, each a distinct message code from one shared numbered series, so a
 * problem can be named by code.
 */
package com.tibco.bw.sharedresource.httpconnector.model.httpconnector;

public interface MessageCode {
	
	public static final String HOST_NOT_SPECIFIED = "BW-HTTP-CONNECTOR-100010";

	public static final String PORT_NOT_VALID = "BW-HTTP-CONNECTOR-100011";

	public static final String ACCEPTOR_NOT_VALID = "BW-HTTP-CONNECTOR-100012";

	public static final String LOCALHOST_NOT_VALID_FOR_CLOUD = "BW-HTTP-CONNECTOR-100013";

}
