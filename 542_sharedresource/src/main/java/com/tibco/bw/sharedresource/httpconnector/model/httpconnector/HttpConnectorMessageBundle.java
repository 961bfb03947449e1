/*
 * Holds the localized messages used by the HTTP connector validators. The static block calls
 * initializeMessages on this class when it loads, before any validator reads a message field.
 */
package com.tibco.bw.sharedresource.httpconnector.model.httpconnector;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class HttpConnectorMessageBundle extends MessageBundle {

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.httpconnector.model.httpconnector.Resources";

	public static BundleMessage ACCEPTOR_NOT_VALID;

	public static BundleMessage HOST_NOT_SPECIFIED;

	public static BundleMessage PORT_NOT_VALID;

	public static BundleMessage LOCALHOST_NOT_VALID_FOR_CLOUD;

	public static BundleMessage SSL_NOT_CONFIGURED_HTTP2;


	static {
		MessageBundle.initializeMessages(HttpConnectorMessageBundle.class);
	}

}
