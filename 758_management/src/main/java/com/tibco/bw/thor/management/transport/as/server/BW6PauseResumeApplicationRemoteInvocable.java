/*
 * Carries out a remote pause or resume of one application version on an AppNode. It reads the
 * request fields from the tuple, resolves the domain home from the agent's record in the data
 * manager, calls the deployment utility for the requested action, and folds the returned status
 * strings into one outcome. Every return path puts a "status" of "failed", "success" or
 * "incomplete" and a "message" into a new result tuple. The space argument is not read.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6PauseResumeApplicationRemoteInvocable implements
		MemberInvocable {
	private final Logger logger = LoggerFactory.getLogger(this
			.getClass().getName());


	public Tuple invoke(Space appNodeSpace, Tuple appNode) {
		String domainName = appNode.getString("domainName");
		String appSpaceName = appNode
				.getString("appSpaceName");
		String appName = appNode.getString("appName");
		String appNodeName = appNode
				.getString("appNodeName");
		String appVersion = appNode
				.getString("appVersion");
		String agentName = appNode.getString("agentName");
		String action = appNode.getString("action");

		if (logger.isDebugEnabled()) {
			logger.debug("PauseResumeApp  AppSpace:" + appSpaceName + " Domain:"
					+ domainName + " Application:" + appName + " Action:" + action);
		}
		Tuple result = Tuple.create();
		String domainHome = null;
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", ex);
			}
			result.putString("status", "failed");
			result.putString("message", "Error while getting DataManager "
					+ ex.getMessage());
			return result;
		}

		// If the agent lookup throws, or returns null so that getHome throws a
		// NullPointerException, the error is only logged and domainHome stays null, which the
		// check below turns into a failed result.
		try {
			DomainConfig machine = adm.getBWAgentOfADomain(domainName,
					agentName);

			domainHome = machine.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(
						"Error in getting the domainHome for the domain [ "
								+ domainName + "]", e);
			}
		}

		if (domainHome == null) {
			result.putString("status", "failed");
			result.putString("message", "The machine  in the domain ["
					+ domainName + "] is not present.");

			return result;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName
					+ "] :" + domainHome);
		}

		Collection<String> pauseResumeApplicationResultStatus;

		try {
			// The action is matched case-sensitively, so null or any other text such as "Pause"
			// raises the exception below and comes back as a failed result with the message
			// "unsupported command Pause".
			if ("pause".equals(action)) {
				pauseResumeApplicationResultStatus = BW6DeploymentUtil.pauseApplication(domainName,domainHome,appSpaceName,appNodeName,appName,appVersion);
			}
			else if("resume".equals(action)) {
				pauseResumeApplicationResultStatus = BW6DeploymentUtil.resumeApplication(domainName,domainHome,appSpaceName,appNodeName,appName,appVersion);
			}
			else {
				 throw new Exception("unsupported command " + action);
			}
		} catch (Exception ex) {   
			logger.error(ex.getMessage(), ex);
			
			result.putString("status", "failed");
			result.putString("message", ex.getMessage());
			return result;
		}
		

		// Every status that is not "success" (case ignored) is appended with a trailing comma; for
		// ["success", "timeout"] msg becomes "timeout," and the status is "incomplete", while an
		// empty collection counts as full success.
		StringBuilder msg = new StringBuilder("");
		for (String s : pauseResumeApplicationResultStatus) {
			
			if (!"success".equalsIgnoreCase(s)) {
				msg.append(s + ',');
			}
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("Application [ "+appName+"] in AppSpace ["+appSpaceName+"] "+action+"ed the application successfully");
		}
		
		if("".equals(msg.toString())) {	
			result.putString("message", action+"ed the application successfully" );
			result.putString("status", "success");
		}
		else {
			result.putString("message", action + " of the application was not entirely successful. " + msg);
			result.putString("status", "incomplete");
		}

		return result;
	}

}
