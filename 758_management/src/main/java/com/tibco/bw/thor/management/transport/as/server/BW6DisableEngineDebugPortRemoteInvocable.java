/*
 * Handles a remote request to turn off the engine debug port of one AppNode. invoke reads the
 * domain, AppNode, agent and AppSpace names from the request tuple and gets the data manager. It
 * looks up the agent's home directory and passes that home with the names to
 * BW6DomainManagementUtil.disableEngineDebugPort. Each failure it catches is reported in the
 * returned tuple's "status" and "message" strings instead of being thrown, and a failed setup step
 * returns before the next one runs.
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

public class BW6DisableEngineDebugPortRemoteInvocable implements MemberInvocable {

    /**
     * The logger is named after the runtime class, so output is filed under this invocable's own
     * name.
     */
    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    /**
     * The space argument is not read; everything needed comes from the request tuple.
     */
    @Override
    public Tuple invoke(Space machineSpace, Tuple server) {
        final String domainName = server.getString("domainName");
        final String name = server.getString("serverName");
        final String agentName = server.getString("agentName");
        final String appSpaceName = server.getString("appSpaceName");

        // The debug guard avoids building the message string when debug logging is off.
        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("Disable console in Domain:").append(domainName).
                    append(" AppNode:").append(name).toString());
        }

        BWAdminDataManager adm = null;
        String domainHome = null;
        // One result tuple serves every exit path, so callers always read the same two fields.
        final Tuple result = Tuple.create();
        try {
            // If the factory throws, the call stops here with status "Failed" and a message that
            // ends with the exception's text.
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (final Exception e1) {
            result.putString("status", "Failed");
            result.putString("message", new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage()).toString());
            if (this.logger.isErrorEnabled()) {
                this.logger.error("Failed to get the DataManager ", e1);
            }
            return result;
        }

        // Any exception from the lookup is logged and leaves domainHome null. That includes the
        // NullPointerException raised when no agent is returned.
        try {
            final DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();

        } catch (final Exception e) {
            if (this.logger.isErrorEnabled()) {
                this.logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
            }
        }

        // This check covers both a lookup that threw and an agent whose home is null. In both
        // cases the call fails before anything on disk is touched.
        if (domainHome == null) {
            result.putString("status", "Failed");
            result.putString("message", new StringBuilder().append("The machine  in the domain [").append(domainName).append("] is not present.").toString());
            return result;
        }

        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
        }

        try {
            // The home directory comes first, followed by the domain, AppSpace and AppNode names.
            BW6DomainManagementUtil.disableEngineDebugPort(domainHome, domainName, appSpaceName,name);
            result.putString("status", "success");
            result.putString("message", "console enabled");

            if (this.logger.isDebugEnabled()) {
                this.logger.debug(new StringBuilder().append("Disabled engine debug port on AppNode ").append(name).toString());
            }

        } catch (final Exception e) {
            result.putString("message", e.getMessage());
            result.putString("status", "Failed");
            if (this.logger.isDebugEnabled()) {
                this.logger.debug(new StringBuilder().append("Failed to disable engine debug port on AppNode ").append(name).toString(), e);
            }
        }

        return result;
    }
}
