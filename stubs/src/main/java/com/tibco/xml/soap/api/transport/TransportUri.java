// Stand-in for the older XML data API's SOAP transport: the address of an endpoint.
package com.tibco.xml.soap.api.transport;

import java.net.MalformedURLException;
import java.net.URL;

public class TransportUri {

	private final URL url;

	public TransportUri(String uri) throws MalformedURLException {
		this.url = new URL(uri);
	}

	/** The address's path, such as "/orders/OrderService". */
	public String getPath() {
		return url.getPath();
	}
}
