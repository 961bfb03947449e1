/*
 * Builds the GET request that fetches the results of a Bulk API 2.0 job. withOperationType checks
 * and stores the operation type, and withUrl then uses it to choose the ingest path, which has a
 * result-type segment, or the query path. withUrl leaves literal tokens in the URL, and
 * useForwardedParameters later replaces them. withHeader sets the content type and bearer auth,
 * and withContentParser picks the response parser.
 */
package com.tibco.bw.palette.sfbulk2.requests;

import com.tibco.bw.palette.salesforce.rest.RestConstants;
import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceBulkApiException;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for the results of a Bulk API 2.0 ingest (CUD) or query job.
 */
public class GetJobResultRequest extends SalesforceRequest {

	/**
	 * Stays null until withOperationType accepts a value, so withOperationType must be called
	 * before withUrl.
	 */
	private String operationType;
	
	@Override
	public SalesforceRequest withMethod() {
		this.method = "GET";
		return this;
	}

	@Override
	public SalesforceRequest withBody(String message) {
		// A GET request carries no payload, so the message is ignored.
		return this;
	}

	public String getApiName() {
		return "getResult";
	}

	@Override
	public SalesforceRequest withUrl(String baseUrl) {
		// If the operation type is in neither set, both branches are skipped and the URL is left
		// unchanged.
		if (RestConstants.CUD_OPERATIONS.contains(this.operationType)) {
			if (baseUrl == null) {
				baseUrl = "<url_placeholder>/jobs/ingest/<job_id_placeholder>/<result_type_placeholder>";
				this.url = baseUrl;
			} else {
				// Rebuild the endpoint from the instance host (token 2) and API version (token 6)
				String[] tokens = baseUrl.split("/");
				String instanceName = tokens[2];
				String apiVersion = tokens[6];
				baseUrl = "https://" + instanceName + "/services/data/v" + apiVersion;
				this.url = baseUrl + "/jobs/ingest/" + "<job_id_placeholder>" + "/" + "<result_type_placeholder>";
			}
		} else if (RestConstants.QUERY_OPERATIONS.contains(this.operationType)) {
			if (baseUrl == null) {
				baseUrl = "<url_placeholder>/jobs/query/<job_id_placeholder>/results";
				this.url = baseUrl;
			} else {
				String[] tokens = baseUrl.split("/");
				String instanceName = tokens[2];
				String apiVersion = tokens[6];
				baseUrl = "https://" + instanceName + "/services/data/v" + apiVersion;
				this.url = baseUrl + "/jobs/query/" + "<job_id_placeholder>" + "/results";
			}
		}
		return this;
	}

	public void addToUrl(String string) {
		// Appends to the URL that withUrl built, so it only makes sense after withUrl.
		this.url += string;
	}
	
	@Override
	public SalesforceRequest withHeader(String contentType) {
		Map<String, String> header = new HashMap<String, String>();
		header.put("Content-Type", getContentTypeMapped(contentType));
		// The new map is assigned only when an auth token is present; otherwise the headers keep
		// their earlier value.
		if (this.authToken != null) {
			header.put("Authorization", "Bearer " + this.authToken);
			this.headers = header;
		}
		return this;
	}
	
	@Override
	public void useForwardedParameters(Map<String, String> forwardedParameters) {
		if(forwardedParameters != null){
			url = url.replace("<job_id_placeholder>", forwardedParameters.get("<job_id_placeholder>"));
			// The result-type token is replaced only when it is supplied, because the query URL
			// never contains it.
			if(forwardedParameters.containsKey("<result_type_placeholder>")){
				url = url.replace("<result_type_placeholder>", forwardedParameters.get("<result_type_placeholder>"));
			}
		}
	}
	
	@Override
	public SalesforceRequest withContentParser(String contentType) {
		// ROW content is parsed with the CSV parser.
		if("ROW".equalsIgnoreCase(contentType)){
			contentType = "CSV";
		}
		this.contentParser = ContentParserFactory.getContentParserByContentType(contentType);
		return this;
	}
	
	public SalesforceRequest withOperationType(String operationType) throws SalesforceBulkApiException {
		if (RestConstants.CUD_OPERATIONS.contains(operationType) || RestConstants.QUERY_OPERATIONS.contains(operationType)) {
			this.operationType = operationType;
		} else {
			// Any type outside both sets is rejected here, so operationType never holds an
			// unaccepted value.
			throw new SalesforceBulkApiException(ErrorCode.INVALID_OPERATION_TYPE, new Exception());
		}
		return this;
	}
}
