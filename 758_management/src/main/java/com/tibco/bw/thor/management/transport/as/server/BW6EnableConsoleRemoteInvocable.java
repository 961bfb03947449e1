/*
 * Handles a remote request to set up the console of one AppNode with a given host and port. invoke
 * reads the names and the host and port from the request tuple and gets the data manager. It
 * resolves the agent's home directory and passes everything to
 * BW6DomainManagementUtil.enableAppNodeConsole. Any caught failure is reported as status "Failed"
 * in the returned tuple, and setup failures return before the utility is reached.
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

public class BW6EnableConsoleRemoteInvocable implements MemberInvocable {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    /**
     * The space argument is not read; the request tuple carries all inputs.
     */
    @Override
    public Tuple invoke(final Space machineSpace, final Tuple server) {
        final String domainName = server.getString("domainName");
        final String name = server.getString("serverName");
        final String agentName = server.getString("agentName");
        final String appSpaceName = server.getString("appSpaceName");
        // Host and port are read here but used only by the utility call, which receives them after
        // the AppNode name.
        final String host = server.getString("host");
        final int port = server.getInt("port");

        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("Enable console in Domain:").append(domainName).
                    append(" AppNode:").append(name).toString());
        }

        BWAdminDataManager adm = null;
        String domainHome = null;
        // The single result tuple carries "status" and "message" on every exit path.
        final Tuple result = Tuple.create();
        try {
            // When the factory throws, the reply combines a fixed prefix with the exception's
            // message, and no lookup is attempted.
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (final Exception e1) {
            result.putString("status", "Failed");
            result.putString("message", new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage()).toString());
            if (this.logger.isErrorEnabled()) {
                this.logger.error("Failed to get the DataManager ", e1);
            }
            return result;
        }

        // A failed lookup, including a NullPointerException from a null agent, is logged and
        // leaves domainHome null.
        try {
            final DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();

        } catch (final Exception e) {
            if (this.logger.isErrorEnabled()) {
                this.logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
            }
        }

        // A null home means the agent could not be resolved, so the utility is never called.
        if (domainHome == null) {
            result.putString("status", "Failed");
            result.putString("message", new StringBuilder().append("The machine  in the domain [").append(domainName).append("] is not present.").toString());
            return result;
        }

        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
        }

        try {
            // Argument order: home directory, domain, AppSpace, AppNode name, host, port.
            BW6DomainManagementUtil.enableAppNodeConsole(domainHome, domainName, appSpaceName,name, host, port);
            result.putString("status", "success");
            result.putString("message", "console enabled");

            if (this.logger.isDebugEnabled()) {
                this.logger.debug(new StringBuilder().append("Enabled console configuration on AppNode ").append(name).toString());
            }

        } catch (final Exception e) {
            result.putString("message", e.getMessage());
            result.putString("status", "Failed");
            if (this.logger.isDebugEnabled()) {
                this.logger.debug(new StringBuilder().append("Failed to enable console configuration on AppNode ").append(name).toString(), e);
            }
        }

        return result;
    }
}
