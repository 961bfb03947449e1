package com.tibco.bw.odata.common.uri;

import java.net.URISyntaxException;

import org.apache.http.client.utils.URIBuilder;

/**
 * Builds an OData request URI from a resource path and its query options ($filter, $select, ...).
 */
public class ODataURIBuilder extends URIBuilder {

	public ODataURIBuilder(String uri) throws URISyntaxException {
		super(uri);
	}
}
