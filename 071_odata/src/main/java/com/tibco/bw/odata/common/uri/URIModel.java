package com.tibco.bw.odata.common.uri;

import java.util.List;

import org.apache.olingo.server.api.uri.UriInfo;

/**
 * A parsed request URI: Olingo's URI info, the placeholders of its path and of its query, and the
 * URI text.
 */
public class URIModel {

	private final UriInfo uriInfo;

	private final List<Parameter> parameters;

	private final List<Parameter> queryParameters;

	private final String uri;

	public URIModel(UriInfo uriInfo, List<Parameter> parameters, List<Parameter> queryParameters, String uri) {
		this.uriInfo = uriInfo;
		this.parameters = parameters;
		this.queryParameters = queryParameters;
		this.uri = uri;
	}

	public UriInfo getUriInfo() {
		return uriInfo;
	}

	public List<Parameter> getParametes() {
		return parameters;
	}

	public List<Parameter> getQueryParameters() {
		return queryParameters;
	}

	public String getURI() {
		return uri;
	}
}
