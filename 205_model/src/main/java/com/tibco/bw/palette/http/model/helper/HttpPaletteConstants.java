package com.tibco.bw.palette.http.model.helper;

import javax.xml.namespace.QName;

/**
 * The HTTP palette's shared resource types (what its activities' properties refer to) and the
 * cardinalities of an HTTP parameter, as the model stores them ("Optional" is its default).
 */
public class HttpPaletteConstants {

	public static final QName HTTP_CLIENT_QNAME = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient",
			"HttpClientConfiguration");

	public static final QName HTTP_CONNECTOR_QNAME = new QName(
			"http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector", "HttpConnectorConfiguration");

	/** Optional, required, repeating. */
	public static final String[] CARDINALITY_OPTIONS = { "Optional", "Required", "Repeating" };
}
