package com.tibco.bw.odata.client.v2;

import java.net.URISyntaxException;

/**
 * A V2 request path with the URI model parsed from it.
 */
public interface ODataUriModelV2 {

	public URIModelV2 getURIModel() throws URISyntaxException, Exception;

	public org.apache.olingo.odata2.api.uri.UriInfo getUriInfo() throws URISyntaxException, Exception;

	public java.util.List<ParameterV2> getParameters() throws URISyntaxException, Exception;
}
