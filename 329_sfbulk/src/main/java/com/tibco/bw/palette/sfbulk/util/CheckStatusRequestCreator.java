/*
 * Builds an XML check-status request for a job, taking the job id only from the jobId input
 * element and failing when it is missing or blank.
 */
package com.tibco.bw.palette.sfbulk.util;

import com.tibco.bw.palette.sfbulk2.util.LoggerUtil;

import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceRestException;
import com.tibco.bw.palette.salesforce.rest.login.SalesforceSession;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceRequest;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceCheckStatus;
import com.tibco.bw.palette.sfbulk.requests.CheckStatusRequest;
import com.tibco.bw.palette.sfbulk.resources.SfbulkMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.HashMap;
import java.util.Map;

import org.genxdm.ProcessingContext;

public class CheckStatusRequestCreator {

	public static <N> SalesforceRequest createRequestFromConfig(N input, ProcessingContext<N> pcx,
			SalesforceSession session, SalesforceCheckStatus activityConfig, ActivityLogger activityLogger) throws SalesforceRestException {
		SalesforceRequest request = new CheckStatusRequest()
				.withMethod()
				.withUrl(session.getServerUrl())
				.withContentParser("XML");
		String jobId = ActivityConfigContextHelper.getModelParameterInput(input, pcx,"jobId");
		if (jobId == null || jobId.trim().isEmpty())
			throw new SalesforceRestException(ErrorCode.JOB_ID_NULL, new Exception(),
					"jobIdNull",
					"Job id is not provided ");
		LoggerUtil.logDebugMessage(activityLogger, SfbulkMessageBundle.JOB_ID_PROVIDED, new String[]{jobId});
		Map<String, String> jobReplace = new HashMap<String,String>();
		// The job id is not put into the URL here. It is passed as a forwarded parameter keyed by
		// the <job_id_placeholder> token. The configuration argument is never read.
		jobReplace.put("<job_id_placeholder>", jobId);
		request.useForwardedParameters(jobReplace);
		return request;
	}
}
