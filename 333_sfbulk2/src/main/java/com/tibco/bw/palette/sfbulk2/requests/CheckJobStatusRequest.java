/*
 * Describes the GET that reads the state of an ingest or query job. withOperationType must be
 * called before withUrl, because the stored operation type decides whether the path uses
 * /jobs/ingest/ or /jobs/query/. useForwardedParameters then replaces the job-id placeholder in
 * that URL. Only an Authorization header is set, and no body is sent.
 */
package com.tibco.bw.palette.sfbulk2.requests;

import com.tibco.bw.palette.salesforce.rest.RestConstants;
import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceBulkApiException;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParserFactory;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.DocumentException;

public class CheckJobStatusRequest extends SalesforceRequest {

	private String operationType;

	@Override
	public SalesforceRequest withMethod() {
		this.method="GET";
		return this;
	}

	@Override
	public SalesforceRequest withBody(String content) {
		return this;
	}

	public String getApiName() {
		return "checkStatus";
	}

	@Override
	public SalesforceRequest withUrl(final String baseUrl) {
		// the URL is built like
		// https://<instance_name>/services/data/v<api_version>/jobs/ingest/<job_id>
		if (RestConstants.CUD_OPERATIONS.contains(operationType)) {
			// If operationType is in neither set, url keeps whatever value it had before this
			// call.
			if (baseUrl == null) {
				this.url = "<url_placeholder>" + "/jobs/ingest/" + "<job_id_placeholder>";
			} else {
				final String[] tokens = baseUrl.split("/");
				final String instanceName = tokens[2];
				final String apiVersion = tokens[6];
				final String baseUrlNew = "https://" + instanceName + "/services/data/v" + apiVersion;
				this.url = baseUrlNew + "/jobs/ingest/" + "<job_id_placeholder>";
			}
		} else if (RestConstants.QUERY_OPERATIONS.contains(operationType)) {
			if (baseUrl == null) {
				this.url = "<url_placeholder>" + "/jobs/query/" + "<job_id_placeholder>";
			} else {
				final String[] tokens = baseUrl.split("/");
				final String instanceName = tokens[2];
				final String apiVersion = tokens[6];
				final String baseUrlNew = "https://" + instanceName + "/services/data/v" + apiVersion;
				this.url = baseUrlNew + "/jobs/query/" + "<job_id_placeholder>";
			}
		}
		return this;
	}

	@Override
	public SalesforceRequest withHeader(String content) {		
		// Without a token, the existing headers are left as they are; with a token, they are
		// replaced by a map holding only Authorization.
		if (this.authToken != null) {
			Map<String, String> tempHeaders = new HashMap<String, String>();
			tempHeaders.put("Authorization", "Bearer " + authToken);
			this.headers = tempHeaders;
		}
		return this;
	}

	public SalesforceRequest withForwardedParameter(String content) throws DocumentException {
		return this;
	}

	@Override
	public void useForwardedParameters(Map<String, String> parametersMap) {
		// Unlike the other requests, the job id is looked up under the key "<job_id_placeholder>"
		// itself, not "id". replace swaps every occurrence, and a missing entry throws
		// NullPointerException.
		this.url = this.url.replace("<job_id_placeholder>", parametersMap.get("<job_id_placeholder>"));
	}

	@Override
	public SalesforceRequest withContentParser(final String contentType) {
		this.contentParser = ContentParserFactory.getContentParserByContentType(contentType);
		return this;
	}
	
    public String getContentType(){
		return "JSON";
    }

	public SalesforceRequest withOperationType(String opType) throws SalesforceBulkApiException {
		// operationType is stored before validation, so it keeps an invalid value even when the
		// exception is thrown; the empty if branch is the accepted case.
		this.operationType = opType;
		if (RestConstants.CUD_OPERATIONS.contains(opType) || RestConstants.QUERY_OPERATIONS.contains(opType)) {
		} else {
			throw new SalesforceBulkApiException(ErrorCode.INVALID_OPERATION_TYPE, new Exception());
		}
		return this;
	}

}
