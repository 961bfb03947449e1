/*
 * Handles a remote request to switch on automatic TEA agent registration. It creates a registrator
 * from the factory, enables auto registration on it, and reports "success" or "failed" with a
 * message in a new tuple.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.transport.TEAAgentRegistrator;
import com.tibco.bw.thor.management.transport.TEAAgentRegistratorFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6EnableAutoRegistrationRemoteInvocable implements MemberInvocable {

    /** The logger instance. */
    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    /**
     * Neither the space nor the request tuple is read; the call takes no parameters from the
     * caller.
     */
    @Override
    public Tuple invoke(final Space machineSpace, final Tuple machine) {

        final Tuple result = Tuple.create();
        TEAAgentRegistrator teaAgentRegistrator = null;
        try {
            // A new registrator is requested from the factory on every call. Both creating it and
            // enabling it sit in one try block, so a failure in either gives the same reply.
            teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance().createTEAAgentRegistrator();
            teaAgentRegistrator.enableAutoRegistration(true);
        } catch (final Exception e1) {
            result.putString("status", "failed");
            result.putString("message", new StringBuilder().append("Enable TEA Agent auto registration failed, ").append(e1.getMessage()).toString());
            // The error is logged without a level check, and the reply text ends with the
            // exception's message.
            this.logger.error("Enable TEA Agent auto registration failed ", e1);
            return result;
        }
        result.putString("status", "success");
        result.putString("message", "Enabled TEA Agent auto registration successfully");
        return result;
    }

}
