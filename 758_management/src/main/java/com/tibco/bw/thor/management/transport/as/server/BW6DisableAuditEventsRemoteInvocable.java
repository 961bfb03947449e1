/*
 * Disables audit events for one AppNode of an AppSpace when invoked remotely, and returns status
 * and message in a Tuple. It first resolves the domain home from the named agent's DomainConfig
 * through BWAdminDataManager. It then calls BW6DomainManagementUtil.disableAuditEvents; a failure
 * in either step returns status failed at once, and success returns status success.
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

public class BW6DisableAuditEventsRemoteInvocable implements MemberInvocable {
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
	
	@Override
	public Tuple invoke(Space applicationSpace, Tuple context) {
		//Get parameters required for remote invocation 
		String domainName = (String)context.get("domainName"); 
		// Parameters are read with get and a cast, which throws ClassCastException if a value is
		// not a String. The AppNode name travels under the serverName key.
		String appSpaceName = (String)context.get("appSpaceName"); 
		String appNodeName = (String)context.get("serverName"); 
		String agentName = (String)context.get("agentName");
		
		if(logger.isDebugEnabled())
			logger.debug(new StringBuilder().append("DisableAuditEvents AppNode:").append(appNodeName).append("AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString());

	
		Tuple result = Tuple.create();
		/**
		 * Retrieve domainHome from domain configuration
		 */
		String domainHome =null;
		BWAdminDataManager adm = null;
		try{
			adm = BWAdminDataManagerFactory.getInstance();
		}catch (Exception e1) {
			if(logger.isErrorEnabled())
			logger.error("Failed to get the DataManager ", e1);
			result.put("status", "failed");
			result.put("message", new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage()).toString());
			return result;
		}
		// Lookup errors, including a null DomainConfig, are only logged and surface as a null
		// domainHome. The check below reports that as a machine that is not present.
		try{
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		}catch(Exception e ){
			if(logger.isErrorEnabled())
			logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
		}
		if(domainHome == null){
			result.put("status", "failed");
			result.put("message", new StringBuilder().append("The machine  in the domain [").append(domainName).append("] is not present.").toString());
			return result;
		}
		if(logger.isDebugEnabled())
		logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());

		/*
		 * Disable Audit Events for the given AppNode
		 */
		try{
			BW6DomainManagementUtil.disableAuditEvents(domainHome, domainName, appSpaceName, appNodeName);
		}catch (Throwable e) {
			// Catching Throwable also turns Errors from the util call into a failed result instead
			// of letting them leave invoke. The message is the throwable's own, which may be null.
			if(logger.isDebugEnabled())
			logger.debug(new StringBuilder().append("Failed to disable Audit Events on AppNode ").append(appNodeName).toString(), e);
			result.put("status", "failed");
			result.put("message", e.getMessage());
			return result;
		}
		
		if(logger.isDebugEnabled())
		logger.debug(new StringBuilder().append("Disabled Audit Events on AppNode ").append(appNodeName).toString());
		result.put("message", "Audit Events disabled");
		result.put("status", "success");
		return result;
	}
}
