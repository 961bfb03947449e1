/*
 * Builds authenticated XML requests whose body is a jobInfo element carrying a single state field.
 * The overloads for bulk operation and bulk query configurations always use Closed; the third
 * takes the state from its caller. Each body is generated by the request's own XML ContentParser,
 * with metadataString passed through.
 */
package com.tibco.bw.palette.sfbulk.util;

import com.tibco.bw.palette.salesforce.rest.exception.SalesforceParseException;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCloseJob;
import com.tibco.bw.palette.sfbulk.requests.CloseJobRequest;

import java.util.HashMap;
import java.util.Map;

import org.genxdm.ProcessingContext;

public class CloseJobRequestCreator {

	/**
	 * Only the session and metadataString affect the result. The input, context and configuration
	 * arguments are not read, and the state is always Closed.
	 */
	public static <N> SalesforceRequest createRequest(N input, ProcessingContext<N> pcx, SalesforceSession session,
			SalesforceBulkOperation activityConfig, String metadataString) throws SalesforceParseException {

		SalesforceRequest closeJobRequest = new CloseJobRequest().withMethod().withUrl(session.getServerUrl());

		closeJobRequest.setAuthToken(session.getSessionId());
		// The XML parser must be set before getContentParser below reads it back to build the
		// body.
		closeJobRequest.withContentParser("XML").withHeader("XML");

		ContentParser contentParser = closeJobRequest.getContentParser();
		Map<String, String> bodyParameters = new HashMap<String, String>();
		bodyParameters.put("state", "Closed");
		String body = contentParser.generateBasicRequest("jobInfo", bodyParameters, metadataString);
		closeJobRequest.withBody(body);
		return closeJobRequest;
	}

	/**
	 * The state comes from the first argument. Passing Closed produces the same body as the other
	 * two overloads.
	 */
	public static <N> SalesforceRequest createRequest(String state, ProcessingContext<N> pcx, SalesforceSession session,
			SalesforceCloseJob activityConfig, String metadataString) throws SalesforceParseException {

		SalesforceRequest closeJobRequest = new CloseJobRequest().withMethod().withUrl(session.getServerUrl());

		closeJobRequest.setAuthToken(session.getSessionId());
		closeJobRequest.withContentParser("XML").withHeader("XML");

		ContentParser contentParser = closeJobRequest.getContentParser();
		Map<String, String> bodyParameters = new HashMap<String, String>();
		bodyParameters.put("state", state);

		String body = contentParser.generateBasicRequest("jobInfo", bodyParameters, metadataString);
		closeJobRequest.withBody(body);
		return closeJobRequest;
	}

	/**
	 * Same request as the bulk operation overload, with the state fixed to Closed, for a query
	 * configuration.
	 */
	public static <N> SalesforceRequest createRequest(N input, ProcessingContext<N> pcx, SalesforceSession session,
			SalesforceBulkQuery activityConfig, String metadataString) throws SalesforceParseException {

		SalesforceRequest closeJobRequest = new CloseJobRequest().withMethod().withUrl(session.getServerUrl());

		closeJobRequest.setAuthToken(session.getSessionId());
		closeJobRequest.withContentParser("XML").withHeader("XML");

		ContentParser contentParser = closeJobRequest.getContentParser();
		Map<String, String> bodyParameters = new HashMap<String, String>();
		bodyParameters.put("state", "Closed");
		String body = contentParser.generateBasicRequest("jobInfo", bodyParameters, metadataString);
		closeJobRequest.withBody(body);
		return closeJobRequest;
	}
}
