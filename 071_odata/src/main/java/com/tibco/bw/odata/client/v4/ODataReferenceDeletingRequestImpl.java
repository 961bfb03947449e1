/*
 * Sends a bodiless OData request to a given URI and wraps the HTTP reply in a response object that
 * has no content. ODataCUDOperationImpl builds it with DELETE and a URI carrying the reference to
 * drop. execute runs the base class's doExecute and hands the raw HTTP response to the inner
 * response class, which closes it at once.
 */
package com.tibco.bw.odata.client.v4;

import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.olingo.client.api.ODataClient;
import org.apache.olingo.client.core.communication.request.AbstractODataBasicRequest;
import org.apache.olingo.client.core.communication.response.AbstractODataResponse;
import org.apache.olingo.commons.api.format.ContentType;
import org.apache.olingo.commons.api.http.HttpMethod;

public class ODataReferenceDeletingRequestImpl extends AbstractODataBasicRequest<ODataReferenceDeletingResponse>
		implements
			ODataReferenceDeletingRequest {

	/**
	 * Package-private, so only code in this package can build it; the caller picks the HTTP
	 * method.
	 */
	ODataReferenceDeletingRequestImpl(ODataClient odataClient, HttpMethod method, URI uri) {
		super(odataClient, method, uri);
	}

	@Override
	public ContentType getDefaultFormat() {
		return odataClient.getConfiguration().getDefaultPubFormat();
	}

	@Override
	protected InputStream getPayload() {
		// A null payload means no request body is sent.
		return null;
	}

	@Override
	public ODataReferenceDeletingResponse execute() {
		return new ODataReferenceDeletingResponseImpl(odataClient, httpClient, doExecute());
	}

	private class ODataReferenceDeletingResponseImpl extends AbstractODataResponse
			implements
				ODataReferenceDeletingResponse {

		private ODataReferenceDeletingResponseImpl(final ODataClient odataClient, final HttpClient httpClient,
				final HttpResponse res) {
			super(odataClient, httpClient, res);
			// The response is closed as soon as it is built, since there is no payload for a
			// caller to read later.
			close();
		}
		
	}

}
