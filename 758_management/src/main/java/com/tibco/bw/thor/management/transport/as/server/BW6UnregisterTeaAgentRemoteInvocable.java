/*
 * Handles a remote request to unregister a TEA agent. It reads the agent name and server URL from
 * the tuple and asks a registrator from TEAAgentRegistratorFactory to unregister the agent. The
 * outcome comes back as a status and message in a new result tuple.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.transport.TEAAgentRegistrator;
import com.tibco.bw.thor.management.transport.TEAAgentRegistratorFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6UnregisterTeaAgentRemoteInvocable implements MemberInvocable {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    public Tuple invoke(Space machineSpace, Tuple machine) {
        final String agentName = machine.getString("agentName");
        final String serverUrl = machine.getString("serverUrl");
        if (logger.isDebugEnabled()) {
            logger.debug("Unregister TEA Agent [" + agentName + "] with TEA server ["
                    + serverUrl + "]");
        }
        Tuple result = Tuple.create();

        // Creating the registrator and unregistering share one try block, so a failure in either
        // returns "failed" with the exception message and skips the success entries.
        try {
            TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance()
                    .createTEAAgentRegistrator();
            teaAgentRegistrator.unregisterTEAAgent(agentName, serverUrl);
        } catch (Exception e1) {
            result.putString("status", "failed");
            result.putString("message", "TEA Agent unregister failed, " + e1.getMessage());
            logger.error("TEA Agent unregister failed ", e1);
            return result;
        }
        result.putString("status", "success");
        result.putString("message", "Unregistered TEA Agent with TEA server successfully");
        return result;
    }

}
