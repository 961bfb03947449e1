package com.tibco.bw.odata.query;

import com.tibco.bw.odata.client.ODataQueryOperator;
import com.tibco.bw.odata.common.exception.ODataCommonException;
import com.tibco.bw.odata.common.uri.ODataURIUtils;

import java.net.URISyntaxException;

import org.apache.olingo.client.core.http.AbstractHttpClientFactory;
import org.apache.olingo.commons.api.edm.Edm;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.core.uri.parser.UriParserException;

/**
 * Parses a relative resource URI against the service metadata, then runs the matching retrieve
 * call.
 */
public class ODataQuery {

	/**
	 * Execute query by the input and parameters
	 * 
	 * @param edm          Edm instance
	 * @param queryInput   Query input
	 * @param clientFactory Http client factory
	 * @return Query Result contains the result and result type
	 * @throws URISyntaxException
	 * @throws UriParserException
	 * @throws ODataCommonException
	 */
	public QueryResult query(Edm edm, QueryInput queryInput, AbstractHttpClientFactory clientFactory) throws URISyntaxException, UriParserException, ODataCommonException {
		// Parse the relative URL
		UriInfo uriInfo = parseURI(edm, queryInput.getResourceURI());

		// A new operator is built for each query, so response headers from one query do not carry
		// over to another.
		ODataQueryOperator operator = new ODataQueryOperator(clientFactory, queryInput);
		// Assemble the query with API
		ODataQueryHandler queryHandler = new ODataQueryHandler(edm, uriInfo, operator);   
		return queryHandler.handlerQuery(queryInput);
	}

	/**
	 * Parse the relative url based on the edm
	 * 
	 * @param edm          Edm instance
	 * @param relativeURI  The relative url
	 * 
	 * @return UriInfo instance
	 * @throws URISyntaxException
	 * @throws UriParserException
	 * @throws ODataCommonException
	 */
	public UriInfo parseURI(Edm edm, String relativeURI) throws URISyntaxException, UriParserException, ODataCommonException {
		// Parse failures are thrown as the declared exceptions rather than returning null.
		return ODataURIUtils.parse(edm, relativeURI).getUriInfo();
	}

}
