/*
 * Holds the localized validation messages as static BundleMessage fields, one for each MessageCode
 * constant of the same name.
 */
package com.tibco.bw.sharedresource.httpclient.model.httpclient;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

@SuppressWarnings("javadoc")
public class HttpclientMessageBundle extends MessageBundle {


    /**
     * Dotted name of the properties resource that supplies the message texts.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.httpclient.model.httpclient.Resources";

    /**
     * These fields are never assigned in this class; they depend on the static block's call to
     * initializeMessages when the class loads.
     */
    public static BundleMessage HOST_NOT_SPECIFIED;
    public static BundleMessage PORT_NOT_VALID;
    public static BundleMessage CIRCUIT_BREAKER_COMMAND_NAME_NOT_SPECIFIED;
    public static BundleMessage CIRCUIT_BREAKER_ROLLING_WINDOW_CONFIG_ERROR;
    public static BundleMessage SERVICE_DISCOVERY_SERVICE_NAME_NOT_SPECIFIED;
    public static BundleMessage USERNAME_FOR_KERBEROS_AUTHENTICATION_NOT_SPECIFIED;
    public static BundleMessage PASSWORD_FOR_KERBEROS_AUTHENTICATION_NOT_SPECIFIED;
    public static BundleMessage SSL_AND_DEFAULTSSL_SET;  
    public static BundleMessage SSL_NOT_CONFIGURED_HTTP2;
    public static BundleMessage JWT_TOKEN_NOT_SPECIFIED;
	static {
		// initialize resource bundle
		MessageBundle.initializeMessages(HttpclientMessageBundle.class);
	}
	
}
