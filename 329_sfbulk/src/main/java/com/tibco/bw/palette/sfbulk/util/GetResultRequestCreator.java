/*
 * Builds the request for the Salesforce bulk get-result step from a session and a job id. Each
 * overload chains the method, the session's server URL and an XML content parser, then forwards a
 * one-entry map that pairs the job id placeholder with the given job id.
 */
package com.tibco.bw.palette.sfbulk.util;

import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRestException;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetOperationResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetResult;
import com.tibco.bw.palette.sfbulk.requests.GetResultRequest;

import java.util.HashMap;
import java.util.Map;

import org.genxdm.ProcessingContext;

public class GetResultRequestCreator {

	public static <N> GetResultRequest createRequestForGetResult(N input,
			ProcessingContext<N> pcx, SalesforceSession session,
			SalesforceGetResult activityConfig,String jobId) throws SalesforceRestException {

		// The chained builder calls are typed more generally than GetResultRequest, so the result
		// is cast back before the parameters are forwarded.
		GetResultRequest request = (GetResultRequest) new GetResultRequest().withMethod()
			 	.withUrl(session.getServerUrl())   
				.withContentParser("XML");

		// A new map is made on each call, so requests for different job ids never share forwarded
		// parameters.
		Map<String, String> jobReplace = new HashMap<String, String>();
		jobReplace.put("<job_id_placeholder>", jobId);//jobload id
		request.useForwardedParameters(jobReplace);

		return request;
	}
	
	/**
	 * Same steps as the overload above; Java picks this one when the activity configuration is a
	 * SalesforceGetOperationResult.
	 */
	public static <N> GetResultRequest createRequestForGetResult(N input,
			ProcessingContext<N> pcx, SalesforceSession session,
			SalesforceGetOperationResult activityConfig,String jobId) throws SalesforceRestException {

		GetResultRequest request = (GetResultRequest) new GetResultRequest().withMethod()
			 	.withUrl(session.getServerUrl())   
				.withContentParser("XML");

		Map<String, String> jobReplace = new HashMap<String, String>();
		jobReplace.put("<job_id_placeholder>", jobId);//jobload id
		request.useForwardedParameters(jobReplace);

		return request;
	}
}
