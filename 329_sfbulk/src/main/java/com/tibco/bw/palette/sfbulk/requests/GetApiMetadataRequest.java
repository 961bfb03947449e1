/*
 * Builds the GET request for the async API schema document AsyncApi.xsd, sending the session token
 * as its only header. It has no body, no placeholders and no forwarded values.
 */
package com.tibco.bw.palette.sfbulk.requests;

import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;

import java.util.HashMap;
import java.util.Map;

public class GetApiMetadataRequest extends SalesforceRequest {

	@Override
	public SalesforceRequest withMethod() {
		this.method = "GET";
		return this;
	}

	@Override
	public SalesforceRequest withContentParser(final String response) {
		this.contentParser = ContentParserFactory
				.getContentParserByContentType(response);
		return this;
	}

	public String getApiName() {
		return "getApiMetadata";
	}

	@Override
	public SalesforceRequest withBody(String body) {
		return this;
	}

	@Override
	public SalesforceRequest withUrl(String serviceUrl) {
		// With a null service URL the url field keeps its previous value, since this request has
		// no placeholder form.
		if (serviceUrl != null) {
			String[] temp = serviceUrl.split("/");
			String instanceId = temp[2];
			String version = temp[6];

			serviceUrl = "https://" + instanceId + "/services/async/" + version;

			String url = serviceUrl + "/AsyncApi.xsd";

			this.url = url;
		}
		return this;
	}

	@Override
	public SalesforceRequest withHeader(final String response) {
		// Headers are always replaced, by an empty map when there is no token.
		Map<String, String> header_values = new HashMap<String, String>();
		if (authToken != null) {
			header_values.put("X-SFDC-Session", authToken);
		}
		headers = header_values;
		return this;
	}

	public SalesforceRequest withForwardedParameter(String response) {
		return this;
	}

	@Override
	public void useForwardedParameters(Map<String, String> responseKeyValues) {

	}
}
