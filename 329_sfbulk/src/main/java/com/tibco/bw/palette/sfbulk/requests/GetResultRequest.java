/*
 * Builds the GET request for bulk job results. withUrl ends the URL in a job id placeholder,
 * useForwardedParameters fills it from the value stored under the placeholder key, and addToUrl
 * lets callers append a further path. withForwardedParameter reads contentType from a response
 * with an XML parser and keeps it for getContentType.
 */
package com.tibco.bw.palette.sfbulk.requests;

import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.salesforce.rest.schema.impl.XMLContentParser;

import java.util.HashMap;
import java.util.Map;

public class GetResultRequest extends SalesforceRequest {

	private String contentType;

	@Override
	public SalesforceRequest withMethod() {
		this.method = "GET";
		return this;
	}

	@Override
	public SalesforceRequest withBody(String body) {
		return this;
	}

	public String getApiName() {
		return "getResult";
	}

	@Override
	public SalesforceRequest withUrl(String serviceUrl) {
		if (serviceUrl == null) {
			String url = "<url_placeholder>" + "/job" + "/"
					+ "<job_id_placeholder>";
			this.url = url;
		} else {
			// Index 2 is the host and index 6 the version segment, as in the other requests.
			String[] temp = serviceUrl.split("/");
			String instanceId = temp[2];
			String version = temp[6];

			serviceUrl = "https://" + instanceId + "/services/async/" + version;
			this.url = serviceUrl + "/job" + "/" + "<job_id_placeholder>";

		}
		return this;
	}

	public void addToUrl(String string) {
		// Plain concatenation; the caller supplies any leading slash.
		this.url = url + string;
	}

	@Override
	public SalesforceRequest withHeader(final String response) {
		// Headers are replaced only when a token exists; otherwise earlier headers stay.
		if (authToken != null) {
			Map<String, String> header_values = new HashMap<String, String>();
			header_values.put("X-SFDC-Session", authToken);
			headers = header_values;
		}
		return this;
	}

	public SalesforceRequest withForwardedParameter(String response) {
		
		// Always parses the response as XML, independent of the parser set by withContentParser.
		String contentType = new XMLContentParser().getResponseParameter(response,"contentType");
		this.contentType = contentType;
		return this;
	}

	public String getContentType() {
		return contentType;
	}

	@Override
	public void useForwardedParameters(Map<String, String> responseKeyValues) {
		// A null map leaves the placeholder in the URL.
		if (responseKeyValues != null) {
			this.url = url.replace("<job_id_placeholder>",
					responseKeyValues.get("<job_id_placeholder>"));
		}
	}

	@Override
	public SalesforceRequest withContentParser(String response) {
		this.contentParser = ContentParserFactory
				.getContentParserByContentType(response);
		return this;
	}
}
