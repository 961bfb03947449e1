/*
 * Runs an OSGi command on one AppNode in answer to a remote member call. It reads the domain,
 * AppNode, agent, AppSpace and command text from the request tuple. The domain home is resolved
 * through the admin data manager, and the command is passed to the domain management utility. The
 * command output is returned under "osgicommand" with status "success". Failures return status
 * "Failed" and a "message". The steps run in order: data manager, then domain home, then the
 * command, and the first two return early on failure.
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

public class BW6ExecuteOsgiCommandRemoteINvocable implements MemberInvocable {
    
    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    @Override
    public Tuple invoke(Space serverSpace, Tuple server) {
        String domainName = server.getString("domainName");
        String name = server.getString("serverName");
        String agentName = server.getString("agentName");
        String appSpaceName = server.getString("appSpaceName");
        // The command text is forwarded to the utility unchanged, with no checks here.
        String command = server.getString("command");
        server.getString("httpPort");

		if( logger.isDebugEnabled() ){
			StringBuilder sb = new StringBuilder();
			sb.append("StartAppNode  Domain:").append(domainName).append(" AppNode:").append(name);
			logger.debug(sb.toString());
		}
        BWAdminDataManager adm = null;
        String domainHome = null;
        // The result tuple is made up front so early failures can fill it and return.
        Tuple result = Tuple.create();
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            result.putString("status", "Failed");
        	StringBuilder sb = new StringBuilder();
            // The exception text is appended directly. A missing message appears as "null" in the
            // returned message.
            sb.append("Error while getting DataManager ").append(e1.getMessage());
            result.putString("message", sb.toString());
    	    if(logger.isErrorEnabled()){
    			logger.error("Failed to get the DataManager ",e1);
    		}
            return result;
        }
        try{
            // Exceptions during lookup are logged but not returned. A null DomainConfig causes a
            // NullPointerException that ends up here, leaving domainHome null for the check below.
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
            // Status is written as "Failed" with a capital F, the form callers of this handler
            // receive.
            result.putString("status", "Failed");
            StringBuilder sb = new StringBuilder();
            sb.append("The machine  in the domain [")
                .append(domainName).append("] is not present.");
            result.putString("message", sb.toString());
            return result;
        }
		if( logger.isDebugEnabled() ){
			StringBuilder sb = new StringBuilder();
			sb.append("domainHome for the domain [ ")
				.append(domainName).append("] :")
				.append(domainHome);
			logger.debug(sb.toString());
		}
        try{
        	
              String res = BW6DomainManagementUtil.executeOsgiCommand(domainHome, domainName, appSpaceName, name,command);
              
                // On success only "osgicommand" and "status" are set, and no "message" field is
                // added.
                result.putString("osgicommand", res);
				result.putString("status", "success");
				
        		if( logger.isDebugEnabled() ){
        			logger.debug("Executed osgi command on the AppNode successfully");
        		}
        }
        catch(Exception e ){
            // getLocalizedMessage is used for the failure text. Without an override it returns the
            // same text as getMessage.
            result.putString("message", e.getLocalizedMessage());
            result.putString("status", "Failed");
    		if( logger.isDebugEnabled() ){
    			logger.debug("Could not execute osgi command on the AppNode",e);
    		}
        }
        // The single exit serves both success and a caught failure.
        return result;
    }
}
