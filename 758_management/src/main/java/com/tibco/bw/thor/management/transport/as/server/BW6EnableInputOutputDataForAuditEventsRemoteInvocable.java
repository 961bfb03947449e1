/*
 * Handles a remote member call that turns on input and output data for audit events on one
 * AppNode. Request fields are read with untyped get and a cast to String. The domain home is
 * resolved through the admin data manager from the domain and agent names, and the work is then
 * passed to the domain management utility. Each path writes "status" (lowercase "failed" or
 * "success") and "message" into a new tuple. Callers that compare status strings must use this
 * lowercase form, while some sibling handlers write "Failed".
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

/**
 * 
 *	Enable the Input output data for audit events
 */
public class BW6EnableInputOutputDataForAuditEventsRemoteInvocable implements MemberInvocable {

	/**
	 * Per-instance logger named after the runtime class.
	 */
	private final Logger logger = LoggerFactory.getLogger(getClass().getName());

	@Override
	public Tuple invoke(Space applicationSpace, Tuple context) {
        // The cast succeeds on a null value, but a non-String value in the tuple throws
        // ClassCastException before any result exists.
        String domainName = (String) context.get("domainName");
        String appSpaceName = (String) context.get("appSpaceName");
        String appNodeName = (String) context.get("serverName");
        String agentName = (String) context.get("agentName");

		if( logger.isDebugEnabled() ){
			StringBuilder sb = new StringBuilder();
			sb.append("EnableInputOutputDataForAuditEvents AppNode:").append(appNodeName)
				.append("AppSpace:").append(appSpaceName)
				.append(" Domain:").append(domainName) ;
			logger.debug(sb.toString());
		}
        // Built before any lookup so each early return has a tuple to fill.
        Tuple result = Tuple.create();    

        BWAdminDataManager adm = null;
        String domainHome = null;
        try {
            // If the data manager cannot be obtained, the handler returns "failed" with the
            // exception message appended. A null message shows as the text "null".
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
    	    if(logger.isErrorEnabled()){
    			logger.error("Failed to get the DataManager ",e1);
    		}
            result.put("status", "failed");
            StringBuilder sb = new StringBuilder();
            sb.append("Error while getting DataManager ").append(e1.getMessage());
            result.put("message", sb.toString());
            return result;
        }
        try{
            // Lookup exceptions, including a NullPointerException when no DomainConfig is
            // returned, are only logged. domainHome stays null and the check below reports the
            // machine as not present.
            DomainConfig domainConfig = adm.getBWAgentOfADomain(domainName,agentName);
            domainHome = domainConfig.getHome();
        }catch (Exception e) {
    	    if(logger.isErrorEnabled()){
    			StringBuilder sb = new StringBuilder();
    			sb.append("Error in getting the domainHome for the domain [ ")
    				.append(domainName).append("]");
    			logger.error(sb.toString(),e);
    		}
        }
        if( domainHome == null ){
            result.put("status", "failed");
            StringBuilder sb = new StringBuilder();
            sb.append("The machine  in the domain [")
                .append(domainName).append("] is not present.");
            result.put("message", sb.toString());
            return result;
        }
		if( logger.isDebugEnabled() ){
			StringBuilder sb = new StringBuilder();
			sb.append("domainHome for the domain [ ")
				.append(domainName).append("] :")
				.append(domainHome);
			logger.debug(sb.toString());
		}
   		try {
			// Throwable is caught rather than Exception, so errors thrown by the utility also
			// become a "failed" result instead of leaving invoke.
			BW6DomainManagementUtil.enableInputOutputDataForAuditEvents(domainHome, domainName, appSpaceName, appNodeName);
		} catch (Throwable e ) {
    		if( logger.isDebugEnabled() ){
    			StringBuilder sb = new StringBuilder();
    			sb.append("Failed to enable Input Output Data For Audit Events on AppNode ").append(appNodeName);				
				logger.debug(sb.toString(),e);
    		}
            result.put("status", "failed");
            result.put("message", e.getMessage());
            // Returns at once so the success status below is written only when the enable call
            // completed.
            return result;
		  }
   		if( logger.isDebugEnabled() ){
			StringBuilder sb = new StringBuilder(); 
			sb.append("Enable Input Output Data For Audit Events fon AppNode ").append(appNodeName);
			logger.debug(sb.toString());
		}
   		// The success message and status are written only after the try block, on the path where
   		// no Throwable was caught.
   		result.put("message", "Input Output Data For Audit Events enabled");
   		result.put("status", "success");
    	return result;
	}

}
