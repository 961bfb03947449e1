/*
 * Builds the GET request that reads a bulk job's status. withUrl ends the URL in a job id
 * placeholder, withHeader sets only the session token, and useForwardedParameters swaps the
 * placeholder for the value stored under that same placeholder key. No body is sent and no
 * forwarded values are produced.
 */
package com.tibco.bw.palette.sfbulk.requests;

import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.DocumentException;

public class CheckStatusRequest extends SalesforceRequest {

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
		return "checkStatus";
	}

	@Override
	public SalesforceRequest withUrl(String serviceUrl) {
		if (serviceUrl == null) {
			String url = "<url_placeholder>" + "/job" + "/"
					+ "<job_id_placeholder>";

			this.url = url;
		} else {
			// As in the other requests, index 2 of the split is the host and index 6 becomes the
			// version segment of the async services URL.
			String[] temp = serviceUrl.split("/");
			String instanceId = temp[2];
			String version = temp[6];

			serviceUrl = "https://" + instanceId + "/services/async/" + version;
			this.url = serviceUrl + "/job" + "/" + "<job_id_placeholder>";
		}
		return this;
	}

	@Override
	public SalesforceRequest withHeader(final String response) {
		// Without a token the headers field is left as it was rather than cleared.
		if (authToken != null) {
			Map<String, String> header_values = new HashMap<String, String>();
			header_values.put("X-SFDC-Session", authToken);
			headers = header_values;
		}
		return this;
	}

	public SalesforceRequest withForwardedParameter(String response)
			throws DocumentException {
		return this;
	}

	@Override
	public void useForwardedParameters(Map<String, String> responseKeyValues) {
		// replace changes every occurrence; the key looked up is the placeholder text itself, not
		// id as in the batch and close requests.
		this.url = url
				.replace("<job_id_placeholder>",
						responseKeyValues.get("<job_id_placeholder>"));
	}

	@Override
	public SalesforceRequest withContentParser(String response) {
		this.contentParser = ContentParserFactory
				.getContentParserByContentType(response);
		return this;
	}

	public String getContentType() {
		// Always reports XML, whatever parser withContentParser chose.
		return "XML";
	}

}
