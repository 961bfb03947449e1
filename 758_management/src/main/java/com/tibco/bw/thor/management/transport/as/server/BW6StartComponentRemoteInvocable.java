/*
 * Starts one component of a deployed application when a space member is invoked remotely. The
 * context tuple supplies the domain, AppSpace, application, version, AppNode, component and agent
 * names, the data manager resolves the agent's domain home, and BW6DeploymentUtil.startComponent
 * does the work. Its returned strings are condensed into a result tuple with a "message" and a
 * "status" of "failed" (setup or thrown error), "success" or "incomplete".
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

public class BW6StartComponentRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Override
	public Tuple invoke(Space applicationSpace, Tuple context) {
		final String domainName = context.getString("domainName");
		final String appSpaceName = context.getString("appSpaceName");
		final String appName = context.getString("appName");
		final String componentName = context.getString("componentName");
		final String appNodeName = context.getString("appNodeName");
		final String appVersion = context.getString("appVersion");
		final String agentName = context.getString("agentName");

		if (logger.isDebugEnabled()) {
	        logger.debug("startComponent "+ " : Domain:"+domainName+" AppSpace:"+appSpaceName+" Application:"+appName+" Component:"+componentName);
        }
		
		Tuple result = Tuple.create();

		BWAdminDataManager adm;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception exp) {
            if (logger.isErrorEnabled()) {
            	logger.error("Failed to get the DataManager ", exp);
            }
            result.putString("status", "failed");
            result.putString("message", "Error while getting DataManager " + exp.getMessage());
			return result;
		}
		// Stays null when the agent lookup throws or the agent has no home. A lookup failure is
		// only logged here, so the null check below turns both cases into the same "failed"
		// result.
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
			results = BW6DeploymentUtil.startComponent(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, componentName);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			result.putString("status", "failed");
			result.putString("message", e.getMessage());
			return result;
		}
		StringBuilder msg= new StringBuilder("");
		// Every entry other than "success" (in any case) is appended with a trailing comma. For
		// results ["success", "timeout"] msg becomes "timeout,", while an empty collection leaves
		// msg empty.
		for (String s: results)
		{
			if (!"success".equalsIgnoreCase(s)) {
				msg.append(s).append(',');
			}
		}
		// An empty msg means no entry reported anything but success, so the status is "success".
		// Otherwise the non-success entries follow the failure sentence directly and the status is
		// "incomplete" rather than "failed".
		if ("".equals(msg.toString())) {
			result.putString("message", "Component started successfully");
			if (logger.isDebugEnabled()) {
				logger.debug("Component [" + componentName + " ] of application [ " + appName + "] in AppSpace [" + appSpaceName + "] " + "started successfully");
			}
			result.putString("status", "success");
		} else {
			result.putString("message", "Component could not be started successfully" + msg);
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to start component [" + componentName + " ] of application [ " + appName + "] in AppSpace [" + appSpaceName + "] ");
			}
			result.putString("status", "incomplete");
		}
		return result;
	}
}
