/*
 * Builds the authenticated XML create-job request, with one overload for data operations and one
 * for queries. Each reads optional Sforce headers from input elements and adds only the non-blank
 * ones. It then puts the jobInfo fields (operation, object, contentType, and concurrencyMode when
 * serial) into a map, which the request's XML parser renders as the body. The data overload
 * resolves the operation from input or configuration and needs an external id field for upsert.
 * The query overload takes its operation from the caller.
 */
package com.tibco.bw.palette.sfbulk.util;

import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRestException;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.RefreshSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery;
import com.tibco.bw.palette.sfbulk.requests.CreateJobRequest;

import java.util.HashMap;
import java.util.Map;

import org.genxdm.ProcessingContext;

public class CreateJobRequestCreator {

	public static <N> SalesforceRequest createRequest(N input, ProcessingContext<N> pcx, SalesforceSession session,
			RefreshSession refresh, SalesforceBulkOperation activityConfig, String metadataString,
			boolean serialProcessing, String contentType, String object)
			throws SalesforceRestException, SalesforceParseException {

		SalesforceRequest createJobRequest = new CreateJobRequest().withMethod().withUrl(session.getServerUrl());

		createJobRequest.setAuthToken(session.getSessionId());
		createJobRequest.withContentParser("XML").withHeader("XML");

		ContentParser contentParser = createJobRequest.getContentParser();

		// The input operation wins. The configuration is only the fallback when the element is
		// missing or blank, and blank in both places fails below.
		String operation = ActivityConfigContextHelper.getModelParameterInput(input, pcx,"operation");

		if (operation == null || operation.trim().isEmpty())
			operation = activityConfig.getOperation();

		if (operation == null || operation.trim().isEmpty()) {
			throw new SalesforceRestException(ErrorCode.OPERATION_NOT_PROVIDED, new Exception(),
					"operationNotProvided",
					"Parameter operation is not provided");
		}

		Map<String, String> optionalHeader = new HashMap<String, String>();
		String sforceBatchRetry = ActivityConfigContextHelper.getModelParameterInput(input, pcx,"Sforce-Disable-Batch-Retry");

		// Blank header values are dropped, so a header is absent unless it was mapped with
		// content.
		if (sforceBatchRetry != null && !sforceBatchRetry.trim().isEmpty()) {
			optionalHeader.put("Sforce-Disable-Batch-Retry", sforceBatchRetry);
		}

		String sforceLineEnding = ActivityConfigContextHelper.getModelParameterInput(input, pcx,"Sforce-Line-Ending");
		if (sforceLineEnding != null && !sforceLineEnding.trim().isEmpty()) {
			optionalHeader.put("Sforce-Line-Ending", sforceLineEnding);
		}
		// The header map may be empty when neither optional header was mapped.
		createJobRequest.addHeader(optionalHeader);

		String externalIdFieldName = null;

		// The comparison is case-sensitive: only the exact value upsert triggers the external id
		// requirement.
		if (operation.equals("upsert")) {

			externalIdFieldName = ActivityConfigContextHelper.getModelParameterInput(input, pcx,"externalIdFieldName");
			if (externalIdFieldName == null || externalIdFieldName.trim().isEmpty()) {
				throw new SalesforceRestException(ErrorCode.EXTERNAL_ID_NOT_PROVIDED, new Exception(),
						"externalIdNotProvided",
						"External Id not provided for upsert operation");
			}
		}
		Map<String, String> bodyParameters = new HashMap<String, String>();
		// concurrencyMode appears in the body only when serial processing is requested; otherwise
		// the field is left out.
		if (serialProcessing)
			bodyParameters.put("concurrencyMode", "Serial");
		if (externalIdFieldName != null)
			bodyParameters.put("externalIdFieldName", externalIdFieldName);
		bodyParameters.put("operation", operation);
		bodyParameters.put("object", object);

		// If row is used, content-type tells its xml or other
		if (contentType.equals("ROW")) {
			// Normalised the same way as AddBatchRequestCreator.createRequestFromInput, so the job
			// and its batches agree on format. For example, application/json gives JSON and a
			// missing element gives XML.
			contentType = ActivityConfigContextHelper.getModelParameterInput(input, pcx,"Content-Type");

			if (contentType != null
					&& (contentType.equalsIgnoreCase("JSON") || contentType.equalsIgnoreCase("application/json"))) {
				bodyParameters.put("contentType", "JSON");
			} else if (contentType != null
					&& (contentType.equalsIgnoreCase("CSV") || contentType.equalsIgnoreCase("text/csv"))) {
				bodyParameters.put("contentType", "CSV");
			} else {
				bodyParameters.put("contentType", "XML");
			}
		} else {
			// Non-ROW content types go into the body exactly as given, with no normalisation.
			bodyParameters.put("contentType", contentType);

		}

		// The body is generated last, once every field is in the map.
		String body = contentParser.generateBasicRequest("jobInfo", bodyParameters, metadataString);
		createJobRequest.setBody(body);
		return createJobRequest;
	}

	/**
	 * Query overload: the operation from the caller is not checked here, and ROW always maps to
	 * XML without reading Content-Type.
	 */
	public static <N> SalesforceRequest createRequest(N input, ProcessingContext<N> pcx, SalesforceSession session,
			RefreshSession refresh, SalesforceBulkQuery activityConfig, String metadataString, boolean serialProcessing,
			String contentType, String object, String operation) throws SalesforceParseException, SalesforceRestException {

		SalesforceRequest createJobRequest = new CreateJobRequest().withMethod().withUrl(session.getServerUrl());

		createJobRequest.setAuthToken(session.getSessionId());
		createJobRequest.withContentParser("XML").withHeader("XML");

		ContentParser contentParser = createJobRequest.getContentParser();

		Map<String, String> optionalHeader = new HashMap<String, String>();
		
		String sforceBatchRetry = ActivityConfigContextHelper.getModelParameterInput(input, pcx,"Sforce-Disable-Batch-Retry");
		if (sforceBatchRetry != null && !sforceBatchRetry.trim().isEmpty()) {
			optionalHeader.put("Sforce-Disable-Batch-Retry", sforceBatchRetry);
		}

		String sforceLineEnding = ActivityConfigContextHelper.getModelParameterInput(input, pcx,"Sforce-Line-Ending");
		if (sforceLineEnding != null && !sforceLineEnding.trim().isEmpty()) {
			optionalHeader.put("Sforce-Line-Ending", sforceLineEnding);
		}

		// The input element is named Sforce-Enable-PK-Chunking, while the header added is named
		// Sforce-Enable-PKChunking.
		String sforcePkChunking = ActivityConfigContextHelper.getModelParameterInput(input, pcx,"Sforce-Enable-PK-Chunking");
		if (sforcePkChunking != null && !sforcePkChunking.trim().isEmpty()) {
			optionalHeader.put("Sforce-Enable-PKChunking", sforcePkChunking);
		}

		createJobRequest.addHeader(optionalHeader);

		Map<String, String> bodyParameters = new HashMap<String, String>();
		if (serialProcessing)
			bodyParameters.put("concurrencyMode", "Serial");
		bodyParameters.put("operation", operation);
		bodyParameters.put("object", object);
		if (contentType.equals("ROW")) {
			bodyParameters.put("contentType", "XML");
		} else {
			bodyParameters.put("contentType", contentType);
		}

		String body = contentParser.generateBasicRequest("jobInfo", bodyParameters, metadataString);
		createJobRequest.setBody(body);

		return createJobRequest;
	}

}
