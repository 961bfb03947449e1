package com.tibco.bw.odata.client.v2;

import java.net.URISyntaxException;

/**
 * A V2 request path with the URI model parsed from it.
 */
public interface ODataUriModelV2 {

	public URIModelV2 getURIModel() throws URISyntaxException, Exception;
}
