/*
 * Lists the components of one deployed application version on an AppNode for a remote caller.
 * After the agent lookup for the domain home, BW6DeploymentUtil.getComponents returns the
 * component names, and ConverterUtil turns them into a JSON string. The reply stores that string
 * under the application name and version joined with SEPARATOR_CHAR, beside a "status" of
 * "success" or "failed".
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6GetComponentsRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());


	/**
	 * Joins appName and appVersion into the reply key, so app "orders" at version "1.0" comes back
	 * under "orders;1.0".
	 */
	private static final String SEPARATOR_CHAR = ";";


	@Override
	public Tuple invoke(Space applicationSpace, Tuple context) {
		String domainName = context.getString("domainName");
		String appSpaceName = context.getString("appSpaceName");
		String appName = context.getString("appName");
		
        String appNodeName = context.getString("appNodeName");
		String appVersion = context.getString("appVersion");
        String agentName = context.getString("agentName");
		if (logger.isDebugEnabled()) {
		    logger.debug("getComponents "+" : Domain:" + domainName + " AppSpace:" + appSpaceName + " Application:" + appName);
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
			// An unknown agent gives a null DomainConfig; the NullPointerException from getHome is
			// caught and logged like any other lookup error.
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
		}
		// Without a domain home the reply is "failed" and has no application key at all.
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
		    // appNodeName and appVersion narrow the lookup to one deployed version on one AppNode.
		    // A null list would throw at isEmpty and end in the "failed" branch below.
		    List<String> results= BW6DeploymentUtil.getComponents(domainName,domainHome,appSpaceName,appNodeName,appName,appVersion);
			if (results.isEmpty()){
				result.put(appName+SEPARATOR_CHAR+appVersion, "");			
			}
            else {
            	String componets = ConverterUtil.toJSONString(results);
                result.put(appName+SEPARATOR_CHAR+appVersion, componets);	
            }
			result.put("status", "success");
			String componets = ConverterUtil.toJSONString(results);
			result.put(appName+SEPARATOR_CHAR+appVersion, componets);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
            result.putString("status", "failed");
            result.putString("message", e.getMessage()); 
		}
		return result;
	}

}
