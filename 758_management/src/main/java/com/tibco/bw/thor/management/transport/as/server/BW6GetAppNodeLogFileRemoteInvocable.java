/*
 * Reads one AppNode's log file as a string in answer to a remote member call. The domain, AppNode,
 * agent, AppSpace and a logback flag are read from the request tuple. The domain home is resolved
 * through the admin data manager, and the domain management utility is asked for the log text. The
 * text is returned under "logFile" with status "success". Failures return "Failed" with a message.
 * Lookup failures return early. A failure while reading the log is caught, logged as an error and
 * reported in the same result tuple.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.neo.exception.BaseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 *	Obtains the log file of the appnode
 */
public class BW6GetAppNodeLogFileRemoteInvocable implements MemberInvocable {

	private final Logger logger = LoggerFactory.getLogger(getClass().getName());

	@Override
	public Tuple invoke(Space applicationSpace, Tuple context) {
        String domainName = context.getString("domainName");
        String name = context.getString("serverName");
        String agentName = context.getString("agentName");
        String appSpaceName = context.getString("appSpaceName");
        // Unboxing to a primitive boolean throws NullPointerException if "isLogBack" is missing or
        // null. This happens before any result tuple exists, so the exception leaves invoke.
        boolean isLogBack = (Boolean) context.get("isLogBack");

		if( logger.isDebugEnabled() ){
			StringBuilder sb = new StringBuilder();
			sb.append("StartAppNode  Domain:").append(domainName).append(" AppNode:").append(name);
			logger.debug(sb.toString());
		}
        // Created before the lookups so each early return can reuse it.
        Tuple result = Tuple.create();    

        BWAdminDataManager adm = null;
        String domainHome = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            result.putString("status", "Failed");
            StringBuilder sb = new StringBuilder();
            // A null exception message is appended as the text "null".
            sb.append("Error while getting DataManager ").append(e1.getMessage());
            result.putString("message", sb.toString());
    	    if(logger.isErrorEnabled()){
    			logger.error("Failed to get the DataManager ",e1);
    		}
            return result;
        }
        try{
            // Lookup failures, including a NullPointerException when no DomainConfig is returned,
            // are only logged. The domainHome null check that follows turns them into the "not
            // present" failure.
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
   		try {
   			// The logback flag is passed through so the utility can choose which log to read.
   			String appNodeLogFile = BW6DomainManagementUtil.getLogFileAsString(domainHome, domainName, appSpaceName, name, isLogBack);
   			result.putString("logFile", appNodeLogFile);
   			result.putString("status", "success");
    		if( logger.isDebugEnabled() ){    			
				logger.debug("Obtained the log file of the AppNode");
    		}
   		} catch (Exception e) {

   			// BaseException keeps its plain message. Other exceptions use toString so the class
   			// name is kept, for example "java.lang.NullPointerException" instead of a null
   			// message.
   			if( e instanceof BaseException ){
   		        result.putString("message", e.getMessage());
   			} else {
	            result.putString("message", e.toString());
   			}
	        result.putString("status", "Failed");
			// Logged at error level regardless of debug settings, unlike the success path.
			logger.error("Could not obtain the log file of the AppNode",e);
		}
		
    	return result;
	}

}
