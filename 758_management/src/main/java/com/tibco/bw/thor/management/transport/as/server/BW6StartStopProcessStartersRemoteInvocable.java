/*
 * Starts or stops the process starters of a deployed application on request from a space member
 * invocation. The data manager resolves the agent's domain home, then "action" selects
 * BW6DeploymentUtil.startProcessStarters or stopProcessStarters, and their returned strings are
 * condensed into a result tuple. The status is "failed" for setup errors, thrown errors or an
 * unknown action. It is "success" when no entry differs from "success", and "incomplete"
 * otherwise.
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

public class BW6StartStopProcessStartersRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Override
	public Tuple invoke(Space applicationSpace, Tuple context) {
		final String domainName = context.getString("domainName");
		final String appSpaceName = context.getString("appSpaceName");
		final String appName = context.getString("appName");
		final String appNodeName = context.getString("appNodeName");
		final String appVersion = context.getString("appVersion");
		final String agentName = context.getString("agentName");
		final String action = context.getString("action");

		if (logger.isDebugEnabled()) {
	        logger.debug("StartStop process starters of :" + appSpaceName + " Domain:" +domainName + " Application:"+appName + " Action:"+action );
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
		// Null when the agent lookup throws or the agent has no home. Both cases end in the same
		// "failed" result below.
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

		Collection<String> results;

		 try {
			 // Actions are matched exactly and in lower case. Any other value, including null, is
			 // thrown as "unsupported command" so the shared catch reports it as "failed".
			 if ("startprocessstarters".equals(action))  {
				results = BW6DeploymentUtil.startProcessStarters(domainName,domainHome, appSpaceName, appNodeName, appName, appVersion);
			} else if("stopprocessstarters".equals(action)){
				results = BW6DeploymentUtil.stopProcessStarters(domainName,domainHome, appSpaceName, appNodeName, appName, appVersion);
			}  else { 
				throw new Exception("unsupported command " +action);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			result.putString("status", "failed");
			result.putString("message", e.getMessage());
			return result;
		}
		StringBuilder msg= new StringBuilder("");
		// Entries that are not "success" (in any case) are appended with a trailing comma. Results
		// ["success", "app not running"] give msg "app not running,", and an empty collection
		// counts as success.
		for (String s: results)
		{
			if (!"success".equalsIgnoreCase(s)) {
				msg.append(s).append(',');
			}
		}
		if ("".equals(msg.toString())) {
			// Only the two known actions reach this point, so exactly one of the paired checks
			// here and in the else branch sets the message.
			if ("startprocessstarters".equals(action)){
				result.putString("message", "Process starters started successfully");
				if (logger.isDebugEnabled()) {
					logger.debug("Process starters of application [ " + appName + "] in AppSpace [" + appSpaceName + "] " + "started successfully");
				}
			}
			if ("stopprocessstarters".equals(action)){
				result.putString("message", "Process starters stopped successfully");
				if (logger.isDebugEnabled()) {
					logger.debug("Process starters of application [ " + appName + "] in AppSpace [" + appSpaceName + "] " + "stopped successfully");
				}
			}
			result.putString("status", "success");
		} else {
			if ("startprocessstarters".equals(action)){
				result.putString("message", "Process starters could not be started successfully" + msg);
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to start process starters of application [ " + appName + "] in AppSpace [" + appSpaceName + "] ");
				}
			}
			if ("stopprocessstarters".equals(action)){
				// Non-success entries follow the sentence directly, as in "Process starters could
				// not be stopped successfullyapp not running,". The status is "incomplete" rather
				// than "failed".
				result.putString("message", "Process starters could not be stopped successfully" + msg);
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to stop process starters of application [ " + appName + "] in AppSpace [" + appSpaceName + "] ");
				}
			}
			result.putString("status", "incomplete");
		}
		return result;
	}

}
