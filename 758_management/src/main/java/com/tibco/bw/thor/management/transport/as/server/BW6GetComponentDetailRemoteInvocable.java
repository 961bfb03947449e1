/*
 * Looks up the details of one component of a deployed application on a given AppNode and copies
 * them into a reply tuple. The domain home comes from the agent's DomainConfig, and
 * BW6DeploymentUtil.getComponentDetail does the actual lookup, returning a string map. Failures
 * are reported with a lowercase "failed" status and a "message" rather than thrown.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6GetComponentDetailRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Override
	public Tuple invoke(Space applicationSpace, Tuple context) {
		String domainName = context.getString("domainName");
		String appSpaceName = context.getString("appSpaceName");
		String appName = context.getString("appName");
		String componentName = context.getString("componentName");
        String appNodeName = context.getString("appNodeName");
		String appVersion = context.getString("appVersion");
        // agentName selects which agent's DomainConfig supplies the domain home below.
        String agentName = context.getString("agentName");
		if (logger.isDebugEnabled()) {
		    logger.debug("getComponentDetail "+" : Domain:" + domainName + " AppSpace:" + appSpaceName + " Application:" + appName + " Component:"
		            + componentName);
		}
		
		Tuple result = Tuple.create();
		BWAdminDataManager adm = null;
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
		
		String domainHome = null;
		try {
			// A null agent fails with NullPointerException inside this try, so it is handled the
			// same way as a lookup error.
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
		}
		if (domainHome == null) {
			result.putString("status", "failed");
            result.putString("message", "The machine  in the domain [" + domainName
					+ "] is not present.");
            return result;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		
		try {
		    Map<String,String> results= BW6DeploymentUtil.getComponentDetail(domainName,domainHome,appSpaceName,appNodeName,appName,appVersion,componentName);
			// A "not found" map is copied unchanged and keeps its own status. Any other map gets
			// "status" set to "success" first and is then copied with putAll, so a "status" entry
			// in the map is applied after "success".
			if ("not found".equals(results.get("status"))){
				result.putAll(results);			
			}
            else {
                result.put("status", "success");
				result.putAll(results);	
            }
		} catch (Exception e) {
			// The exception message is both logged and returned; it may be null for exceptions
			// built without one.
			logger.error(e.getMessage(), e);
            result.putString("status", "failed");
            result.putString("message", e.getMessage()); 
		}
		return result;
	}

}
