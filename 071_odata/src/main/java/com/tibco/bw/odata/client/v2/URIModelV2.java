package com.tibco.bw.odata.client.v2;

import java.util.List;

import org.apache.olingo.odata2.api.uri.UriInfo;

/**
 * A parsed V2 request URI: Olingo's URI info, the placeholders of its path and of its query, and
 * the URI text.
 */
public class URIModelV2 {

	private final UriInfo uriInfo;

	private final List<ParameterV2> parameters;

	private final List<ParameterV2> queryParameters;

	private final String uri;

	public URIModelV2(UriInfo uriInfo, List<ParameterV2> parameters, List<ParameterV2> queryParameters, String uri) {
		this.uriInfo = uriInfo;
		this.parameters = parameters;
		this.queryParameters = queryParameters;
		this.uri = uri;
	}

	public UriInfo getUriInfo() {
		return uriInfo;
	}

	public List<ParameterV2> getParameters() {
		return parameters;
	}

	public List<ParameterV2> getQueryParameters() {
		return queryParameters;
	}

	public String getURI() {
		return uri;
	}
}
