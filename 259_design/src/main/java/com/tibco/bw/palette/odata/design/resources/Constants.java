package com.tibco.bw.palette.odata.design.resources;

/**
 * Constants of the OData palette's screens.
 */
public class Constants {

	/** The HTTP methods of the Server Listener's requests that a Server Response can reply to. */
	public static final String[] HTTP_METHODS = { "GET", "POST", "PUT", "DELETE" };
}
