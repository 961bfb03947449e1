/*
 * Disables the console configuration of one AppNode when invoked remotely. Like the audit-events
 * invocable, it resolves the named agent's domain home through BWAdminDataManager. It then calls
 * BW6DomainManagementUtil.disableAppNodeConsole and records the outcome as status and message in a
 * Tuple.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6DisableConsoleRemoteInvocable implements MemberInvocable {
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Override
	public Tuple invoke(Space serverSpace, Tuple server) {
		
		String domainName = server.getString("domainName");
		// The AppNode name arrives under the serverName key.
		String name = server.getString("serverName");
		String agentName = server.getString("agentName");
		String appSpaceName = server.getString("appSpaceName");
		if(logger.isDebugEnabled())
		logger.debug(new StringBuilder().append("Disable console in Domain:").append(domainName).append(" AppNode:").append(name).toString());
		/**
		 * Retrieve domainHome from domain configuration
		 */
		String domainHome = null;
		BWAdminDataManager adm  = null;
		Tuple result = Tuple.create();
		try{
			adm = BWAdminDataManagerFactory.getInstance();
		}catch(Exception e1 ){
			// Failure status in this class is the capitalized "Failed", while the other invocables
			// here use "failed", so a case-sensitive comparison must allow for both spellings.
			result.putString("status", "Failed");
			result.putString("message", new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage()).toString());
			if(logger.isErrorEnabled())
			logger.error("Failed to get the DataManager ", e1);
			return result;
		}
		// An exception, including the NullPointerException from a null DomainConfig, is only
		// logged and leaves domainHome null for the check below.
		try{
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		}catch(Exception e ){
			if(logger.isErrorEnabled())
			logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
		}
		if(domainHome == null){
			result.putString("status", "Failed");
			result.putString("message", new StringBuilder().append("The machine  in the domain [").append(domainName).append("] is not present.").toString());
			return result;
		}
		if(logger.isDebugEnabled())
		logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		
		/*
		 * Disable the Console Configuration for the given AppNode 
		 */
		try{
			// Success keys are set only after disableAppNodeConsole returns. An exception sets
			// message first and then status, and unlike the earlier failures it is logged only at
			// debug level.
			BW6DomainManagementUtil.disableAppNodeConsole(domainHome, domainName, appSpaceName, name);
			result.putString("status", "success");
			result.putString("message", "console disabled");
			if(logger.isDebugEnabled())
			logger.debug(new StringBuilder().append("Disabled console configuration on AppNode ").append(name).toString());
		}catch(Exception e ){
			result.putString("message", e.getMessage());
			result.putString("status", "Failed");
			if(logger.isDebugEnabled())
			logger.debug(new StringBuilder().append("Failed to disable console configuration on AppNode ").append(name).toString(), e);
		}
		// Both the success and the failure of the console step return through here.
		return result;
	}

}
