/*
 * Builds the POST request that closes a bulk job with the body the caller passes. withUrl ends the
 * URL in a job id placeholder, withHeader rebuilds the headers from the response content type plus
 * the session token, and useForwardedParameters puts in the job id taken from the id key and fixes
 * the media type to XML.
 */
package com.tibco.bw.palette.sfbulk.requests;

import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;

import java.util.HashMap;
import java.util.Map;

public class CloseJobRequest extends SalesforceRequest {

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

	public String getApiName() {
		return "closeJob";
	}

	@Override
	public SalesforceRequest withUrl(String serviceUrl) {
		if (serviceUrl != null) {
			String[] temp = serviceUrl.split("/");
			String instanceId = temp[2];
			String version = temp[6];

			serviceUrl = "https://" + instanceId + "/services/async/" + version;

			String url = serviceUrl + "/job" + "/" + "<job_id_placeholder>";

			this.url = url;
		} else {

			String url = "<url_placeholder>" + "/job" + "/"
					+ "<job_id_placeholder>";

			this.url = url;
		}
		return this;
	}

	@Override
	public SalesforceRequest withHeader(final String response) {
		// A fresh map replaces the headers field, so any headers set before this call are dropped.
		Map<String, String> headerValues = new HashMap<String, String>();
		headerValues.put("Content-Type", getContentTypeMapped(response));
		if (null != authToken) {
			headerValues.put("X-SFDC-Session", authToken);
		}
		headers = headerValues;
		return this;
	}

	public SalesforceRequest withForwardedParameter(String response) {
		return this;
	}

	@Override
	public void useForwardedParameters(Map<String, String> responseKeyValues) {
		// Reads the id key, the same one the job creation step places in its forwarded values.
		String jobId = responseKeyValues.get("id");
		// change url by previous response
		this.url = url.replaceFirst("<job_id_placeholder>", jobId);

		// The media type ignores the forwarded contentType and is always mapped from XML.
		this.type = getMediaTypeMapped("XML");
	}

	@Override
	public SalesforceRequest withContentParser(String response) {
		this.contentParser = ContentParserFactory
				.getContentParserByContentType(response);
		return this;
	}
}
