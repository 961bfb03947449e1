/*
 * Fetches a thread dump of an AppNode running under this agent and returns it as text in a reply
 * tuple. The domain home comes from the agent's DomainConfig held by the admin data manager, and
 * without it the request fails before any dump is attempted. Replies carry "status" as "success"
 * with a "threadDump" string, or "Failed" with a "message".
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

public class BW6GetAppNodeThreadDumpRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	@Override
	public Tuple invoke(Space serverSpace, Tuple server) {
	    String domainName = server.getString("domainName");
        // The AppNode name is read from the "serverName" key.
        String name = server.getString("serverName");
        String agentName = server.getString("agentName");
        String appSpaceName = server.getString("appSpaceName");
        server.getString("httpPort");
		if (logger.isDebugEnabled()) {
            logger.debug("StartAppNode "+" Domain:" + domainName + " AppNode:" + name);
        }
		BWAdminDataManager adm = null;
		
		Tuple result = Tuple.create();
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
		    result.putString("status", "Failed");
            result.putString("message", "Error while getting DataManager " + e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return result;
		}
		
		String domainHome = null;
		// A null agent or a lookup error leaves domainHome null; the error is logged and the null
		// check below turns it into a "Failed" reply.
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName,agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
		}
		if (domainHome == null) {
			result.putString("status", "Failed");
			result.putString("message", "The machine  in the domain [" + domainName
					+ "] is not present.");
			return result;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		
		try {
		    String threadDump = BW6DomainManagementUtil.getLocalAppNodeThreadDump(domainHome, domainName, appSpaceName, name);
		    result.putString("threadDump", threadDump);
		    result.putString("status", "success");
		    if(logger.isDebugEnabled()) {
		        logger.debug("Obtained the thread dump of the AppNode successfully");
            }
		} catch (Exception e) {
            result.putString("message", e.getLocalizedMessage());
            result.putString("status", "Failed");
            if(logger.isDebugEnabled()) {
                logger.debug("Could not obtain the thread dump of the AppNode" , e);
            }
        }
		return result;
	}

}
