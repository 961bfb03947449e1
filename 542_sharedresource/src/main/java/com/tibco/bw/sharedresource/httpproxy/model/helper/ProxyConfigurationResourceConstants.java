package com.tibco.bw.sharedresource.httpproxy.model.helper;

import javax.xml.namespace.QName;

/**
 * The type of the HTTP proxy shared resource, as the connections that refer to one name it.
 */
public class ProxyConfigurationResourceConstants {

	public static final QName PROXY_CONFIGURATION_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpproxy",
			"ProxyConfiguration", "httpproxy");
}
