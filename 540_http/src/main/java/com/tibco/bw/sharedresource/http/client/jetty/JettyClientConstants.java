package com.tibco.bw.sharedresource.http.client.jetty;

/**
 * Names that the Jetty client's replies use beside the HttpComponents client's fields.
 */
public final class JettyClientConstants {

	/** The field of a reply context that holds a status line built for an HTTP/2 reply, which has none on the wire. */
	public static final String HTTP2_SYNTHETIC_STATUS_LINE = "http2:statusLine";

	/** The reply header whose value is taken as the status line of the reply sent. */
	public static final String HEADER_STATUS_LINE = "Status-Line";

	private JettyClientConstants() {
	}
}
