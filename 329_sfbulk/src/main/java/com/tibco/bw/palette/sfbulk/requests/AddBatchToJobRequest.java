/*
 * Describes the bulk API request that adds a batch to an existing job. withUrl builds a URL that
 * ends in a job id placeholder and /batch, withHeader adds the session token, and
 * useForwardedParameters, fed with the id and contentType values the job creation step collects,
 * puts in the job id, the Content-Type header and the media type. The request also carries a zip
 * file path that callers can read back.
 */
package com.tibco.bw.palette.sfbulk.requests;

import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;

import java.util.HashMap;
import java.util.Map;

public class AddBatchToJobRequest extends SalesforceRequest {

	private String zipFilePath;

	public SalesforceRequest withZipFilePath(final String zipFilePath) {
		this.zipFilePath = zipFilePath;
		return this;
	}

	public String getApiName() {
		return "addBatch";
	}

	@Override
	public SalesforceRequest withMethod() {
		this.method = "POST";
		return this;
	}

	@Override
	public SalesforceRequest withContentParser(final String response) {
		this.contentParser = ContentParserFactory
				.getContentParserByContentType(response);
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

			String url = serviceUrl + "/job" + "/"
					+ "<job_id_placeholder>" + "/batch";

			this.url = url;
		} else {

			// Without a service URL both the host and the job id remain placeholders for later
			// replacement.
			String url = "<url_placeholder>" + "/job" + "/"
					+ "<job_id_placeholder>" + "/batch";

			this.url = url;
		}
		return this;
	}

	@Override
	public SalesforceRequest withHeader(final String response) {
		// Both branches put the same token; the null check only creates the map, so a Content-Type
		// set earlier by useForwardedParameters survives.
		if (null == headers) {
			headers = new HashMap<String, String>();
			if (authToken != null) {
				headers.put("X-SFDC-Session", authToken);
			}
		} else {
			if (authToken != null) {
				headers.put("X-SFDC-Session", authToken);
			}
		}
		return this;
	}

	public SalesforceRequest withForwardedParameter(String response) {
		return this;
	}

	public String getZipFilePath() {
		return zipFilePath;
	}

	@Override
	public void useForwardedParameters(Map<String, String> responseKeyValues) {
		String jobId = responseKeyValues.get("id");
		// change url by previous response
		url = url.replaceFirst("<job_id_placeholder>", jobId);

		// The Content-Type header and the media type both derive from the forwarded contentType
		// value, mapped through the base class helpers.
		String contentType = getContentTypeMapped(responseKeyValues
				.get("contentType"));

		this.type = getMediaTypeMapped(responseKeyValues.get("contentType"));

		if (null == headers) {
			Map<String, String> headerValues = new HashMap<String, String>();
			headerValues.put("Content-Type", contentType);
			headers = headerValues;
		} else {
			headers.put("Content-Type", contentType);
		}

		// The whole forwarded map is kept as this request's own forwarded parameters.
		this.forwardedParameter = responseKeyValues;

	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// sfSession is written with no value, so the session token is not part of this text.
		builder.append("AddBatchToJobRequest [zipFilePath=").append(zipFilePath)
				.append(", method=").append(method).append(", url=").append(url)
				.append(", header=").append(headers).append(", sfSession=")
				.append(", contentParser=").append(contentParser)
				.append(", forwardedParameter=").append(forwardedParameter)
				.append("]");
		return builder.toString();
	}
}
