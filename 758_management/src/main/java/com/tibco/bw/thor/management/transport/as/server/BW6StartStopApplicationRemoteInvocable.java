/*
 * Starts or stops a deployed application on request from a space member invocation. After the data
 * manager resolves the agent's domain home, an "action" of exactly "start" calls
 * BW6DeploymentUtil.startApplication and copies its server response into the result tuple. Any
 * other action calls stopApplication, optionally as a preview selected by "previewStop". Every
 * thrown error, including a null start response, becomes status "failed" with the exception
 * message.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6StartStopApplicationRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Override
	public Tuple invoke(Space applicationSpace, Tuple context) {
		final String domainName = context.getString("domainName");
		final String appSpaceName = context.getString("appSpaceName");
		final String category = context.getString("appType");
		final String appName = context.getString("appName");
		final String appNodeName = context.getString("appNodeName");
		final String appVersion = context.getString("appVersion");
		final String agentName = context.getString("agentName");
		final String action = context.getString("action");
		// Only the stop path reads this flag; the start path ignores it.
		final boolean preview = context.getBoolean("previewStop");

		if (logger.isDebugEnabled()) {
	        logger.debug("StartStopApp " + " AppSpace:" + appSpaceName + " Domain:" +domainName + " Application:"+appName +" Category :"+category+ " Action:"+action );
        }
		
		Tuple result = Tuple.create();

		BWAdminDataManager adm;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			result.putString("status", "failed");
			result.putString("message", "Error while getting DataManager " + e1.getMessage());
			return result;
		}
		String domainHome=null;
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		}  catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName +"]", e);
			}
		}
		
		if(domainHome == null) {
			result.putString("status", "failed");
			result.putString("message", "The machine  in the domain ["+ domainName +"] is not present.");
            return result;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName +"] :"+domainHome);
		}

		// Read only in preview mode. For a real stop the returned strings are not inspected, so
		// any stop call that returns without throwing ends with status "success".
		Collection<String> stopResults = null;

		 try {
			 // The comparison is exact, so "Start", a misspelling or a null action all fall into
			 // the stop branch.
			 if ("start".equals(action))  {
				 BW6AdminServerResponse serverResponse = BW6DeploymentUtil.startApplication(domainName,domainHome, appSpaceName, appNodeName, appName, appVersion, category,60000);

				 // A null response is turned into an exception so the shared catch block reports
				 // it as "failed".
				 if (serverResponse == null) {
					 throw new Exception("Excpetion in Start Application server Response");
				 } else {
					 // These fields, flagged by "ASResponse", sit beside the generic "status" and
					 // "message" added at the end. For a non-null response those always report
					 // success.
					 result.putBoolean("ASResponse",true);
					 result.putString("serverResponseStatus",serverResponse.getStatus());
					 result.putInt("serverResponseStatusCode",serverResponse.getStatusCode());
					 result.putString("serverResponseOperation","StartApplication");
					 result.putString("serverResponseStatusDetails",serverResponse.getStatusDetail());
				 }
			} else {
				 stopResults = BW6DeploymentUtil.stopApplication(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, category, preview);
				 String aggregateStopPreviewResult="";
				 // Preview concatenates the entries with no separator and returns at once with
				 // status "success", skipping the completion message below.
				 if (preview) {
					 for (String stopResult : stopResults) {
						 aggregateStopPreviewResult=aggregateStopPreviewResult+stopResult;
					 }
					 result.put("message", aggregateStopPreviewResult);
					 result.putString("status", "success");
					 return(result);
				 }
			 }
		 } catch(Exception e) {
			 if (logger.isDebugEnabled()) {
					logger.debug(e.getMessage(), e);
				}
				result.putString("status", "failed");
				result.putString("message", e.getMessage());
				return result;
		 }



		if (logger.isDebugEnabled()) {
			logger.debug("Application [ "+appName+"] in AppSpace [" + appSpaceName + "] " + action + "ed the application successfully");
		}
		// The message is built by appending "ed" to the action, so "start" gives "started the
		// application successfully".
		result.putString("message", action + "ed the application successfully");
		result.putString("status", "success");

		return result;

	}

}
