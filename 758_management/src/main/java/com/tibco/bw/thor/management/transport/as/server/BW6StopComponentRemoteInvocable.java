/*
 * Stops one component of an application on an AppNode in answer to a remote request. Names come
 * from the context tuple, and the domain home is resolved through the agent's domain config in the
 * admin data manager. The stop itself goes to BW6DeploymentUtil.stopComponent, and the strings it
 * returns are folded into one status and message. A failure before or inside the stop call replies
 * "failed". Otherwise the reply is "success" when every returned string is "success", or
 * "incomplete" when any is not.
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

public class BW6StopComponentRemoteInvocable implements MemberInvocable {

    private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
	
	@Override
	public Tuple invoke(Space applicationSpace, Tuple context) {
		
		String domainName 	= context.getString("domainName");
		String appSpaceName = context.getString("appSpaceName");
		String appName 	    = context.getString("appName");
		String componentName= context.getString("componentName");
		String appNodeName	= context.getString("appNodeName");
		String appVersion	= context.getString("appVersion");
		String agentName	= context.getString("agentName");
		
		if(logger.isDebugEnabled()) {
		 	logger.debug(new StringBuilder("stopComponent ").append(" : ")
		 			.append("Domain:").append(domainName)
		 			.append(" AppSpace:").append(appSpaceName)
		 			.append(" Application:").append(appName)
		 			.append(" Component:").append(componentName).toString());
		}
		
		Tuple result = Tuple.create();
		
		BWAdminDataManager adm = null;
		// Remains null if the agent lookup throws or the config has no home; both cases give the
		// same "machine not present" reply.
		String domainHome = null;
		
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		}catch(Exception exp){
			if(logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", exp);
			}
			result.putString("status", "failed");
			result.putString("message", new StringBuilder ("Error while getting DataManager ").append(exp.getMessage()).toString());      
			return result;
		}
		
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ")
						.append(domainName).append("]").toString(), e);
			}
		}

		if (domainHome == null) {
			result.putString("status", "failed");
			result.putString("message", new StringBuilder ("The machine  in the domain [")
					.append(domainName).append("]").append(" is not present.").toString());
			return result;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ")
					.append(domainName).append("]").append(" :")
					.append(domainHome).toString());
		}
		
		Collection<String> results = null;
		
		try{
			// Any exception from the stop call replies "failed" with that exception's message, and
			// no per-item results are examined.
			results = BW6DeploymentUtil.stopComponent(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, componentName);
		}
		catch(Exception e){
			logger.error(e.getMessage(), e);
			result.putString("status", "failed");
			result.putString("message", e.getMessage()); 
			return result;
		}
		
		// Collects every non-success string followed by a comma; for example, results ["success",
		// "timeout"] give "timeout,".
		StringBuilder msg = new StringBuilder("");

		for (String s : results) {
			// The comparison ignores case, so "SUCCESS" and "Success" also count as success.
			if(!"success".equalsIgnoreCase(s)){
				msg.append(s).append(',');
			}
		}
		// An empty buffer means no failures, so an empty result collection also counts as a
		// successful stop.
		if("".equals(msg.toString())) {
			result.putString("message", "Component stopped successfully");
			if(logger.isDebugEnabled()) {
             	logger.debug(new StringBuilder("Component [").append(componentName)
             								.append(" ] of application [ ").append(appName).append("] in AppSpace [")
                                            .append(appSpaceName).append("] ")
                                            .append("stopped successfully").toString());
            }
			result.putString("status", "success");
        } else {
        	result.putString("message", new StringBuilder("Component could not be stopped successfully").append(msg).toString());
        	if(logger.isDebugEnabled()) {
             	logger.debug(new StringBuilder("Failed to stop component [").append(componentName)
             						.append(" ] of application [ ").append(appName).append("] in AppSpace [")
                 					.append(appSpaceName).append("] ").toString());
            }
	    	// "incomplete" rather than "failed" marks that the stop call returned but some item
	    	// did not report success.
	    	result.putString("status", "incomplete");
        }
		return result;
	}

}
