/*
 * Reads the agent's log file as a string and returns it in a tuple under "logfile" with status
 * "success". The request tuple is not read and no domain lookup is made. Only BaseException is
 * caught and turned into a "failed" result. Runtime exceptions from the utility propagate out of
 * invoke.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.neo.exception.BaseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6GetAgentLogFileRemoteInvocable implements MemberInvocable {
    
    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    @Override
    public Tuple invoke(Space serverSpace, Tuple context) {
        Tuple result = Tuple.create();    
		if( logger.isDebugEnabled() ){
			logger.debug("Get the Agent log file");
		}
		String logFile = null;
		try {
			logFile = BW6DomainManagementUtil.getAgentLogFileAsString();
		} catch (BaseException e) {
    		if( logger.isDebugEnabled() ){
    			logger.debug("Failed to get the Agent Log file");
    		}
            result.put("status", "failed");
            result.put("message", e.getLocalizedMessage());
            return result;
		}
   		result.put("status", "success");
   		// The key is lowercase "logfile", unlike "logFile" used by the AppNode log handler.
   		result.put("logfile", logFile);
    	return result;
	}
}
