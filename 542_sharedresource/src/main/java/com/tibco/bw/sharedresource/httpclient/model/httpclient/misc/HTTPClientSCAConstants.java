/*
 * Holds a qualified name for the HTTP client configuration type and a key string for an SSL
 * identity's JNDI name.
 */
package com.tibco.bw.sharedresource.httpclient.model.httpclient.misc;

import javax.xml.namespace.QName;

/**
 * Used to store name of QName.
 *
 */
public interface HTTPClientSCAConstants {

	public static final QName HTTP_CLIENT_CONFIGURATION_TYPE_QNAME = new QName(
			"http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient", "HttpClientConfiguration", "http");

	public static final String SSL_IDENTITY_JNDI_NAME_KEY = "sslJNDIName";

}
