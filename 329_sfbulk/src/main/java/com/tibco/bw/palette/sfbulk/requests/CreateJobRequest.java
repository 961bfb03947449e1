/*
 * Builds the POST request that creates a bulk job and gathers the values later steps need.
 * withContentParser picks the parser and media type from the response content type, and
 * withForwardedParameter then uses that parser to read id and contentType out of the response;
 * these keys match the ones the batch and close requests read. Nothing is taken from earlier
 * requests.
 */
package com.tibco.bw.palette.sfbulk.requests;

import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;

import java.util.HashMap;
import java.util.Map;

public class CreateJobRequest extends SalesforceRequest {

	@Override
	public SalesforceRequest withMethod() {
		this.method = "POST";
		return this;
	}

	@Override
	public SalesforceRequest withBody(String body) {
		this.body = body;
		return this;
	}

	@Override
	public SalesforceRequest withUrl(String serviceUrl) {
		if (serviceUrl != null) {
			String[] temp = serviceUrl.split("/");
			String instanceId = temp[2];
			String version = temp[6];

			serviceUrl = "https://" + instanceId + "/services/async/" + version;

			String url = serviceUrl + "/job";

			this.url = url;
		} else {

			String url = "<url_placeholder>" + "/job";

			this.url = url;
		}
		return this;
	}

	public String getApiName() {
		return "createJob";
	}

	@Override
	public SalesforceRequest withHeader(final String response) {
		Map<String, String> headerValues = new HashMap<String, String>();
		headerValues.put("Content-Type", getContentTypeMapped(response));

		if (null != authToken) {
			headerValues.put("X-SFDC-Session", authToken);
		}

		// Existing headers are kept; these values overwrite any matching keys.
		if (null != headers) {
			headers.putAll(headerValues);
		} else {
			headers = headerValues;
		}
		return this;
	}

	public SalesforceRequest withForwardedParameter(String response) {
		// contentParser must already be set by withContentParser, or this line throws
		// NullPointerException.
		String jobId = contentParser.getResponseParameter(response, "id");
		String contentType = contentParser.getResponseParameter(response,
				"contentType");

		Map<String, String> initializationValues = new HashMap<String, String>();
		initializationValues.put("id", jobId);
		initializationValues.put("contentType", contentType);
		this.forwardedParameter = initializationValues;

		return this;
	}

	@Override
	public void useForwardedParameters(Map<String, String> responseKeyValues) {

	}

	@Override
	public SalesforceRequest withContentParser(String response) {
		this.contentParser = ContentParserFactory
				.getContentParserByContentType(response);
		// The media type comes from the same content type string that chose the parser.
		this.type = getMediaTypeMapped(response);
		return this;
	}
}
