/*
 * Handles a remote request to turn off open tracing for one AppNode. invoke reads the domain,
 * AppSpace, AppNode and agent names from the request tuple and gets the data manager. It finds the
 * agent's home directory and passes that home with the names to
 * BW6DomainManagementUtil.disableOpenTracing. The three steps run in a fixed order, and any
 * failure returns at once with status "failed". A normal finish yields status "success" and the
 * message "open tracing disabled".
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

public class BW6DisableOpenTracingRemoteInvocable implements MemberInvocable {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    /**
     * The space argument is ignored. The return value, never an exception from the caught steps,
     * carries the outcome.
     */
    @Override
    public Tuple invoke(final Space serverSpace, final Tuple server) {

        final String domainName = (String) server.get("domainName");
        final String appSpaceName = (String) server.get("appSpaceName");
        // The AppNode name arrives under the key "serverName".
        final String appNodeName = (String) server.get("serverName");
        final String agentName = (String) server.get("agentName");

        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("DisableOpenTracing AppNode:").append(appNodeName).append("AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString());
        }

        // One result tuple is shared by every return path.
        final Tuple result = Tuple.create();
        BWAdminDataManager adm = null;
        try {
            // A factory failure is logged at error level and reported with the exception text
            // appended to a fixed prefix.
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (final Exception e1) {
            if (this.logger.isErrorEnabled()) {
                this.logger.error("Failed to get the DataManager ", e1);
            }
            result.put("status", "failed");
            result.put("message", new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage()).toString());
            return result;
        }
        String domainHome = null;
        // Lookup failures, including a null agent whose getHome call throws, leave domainHome null
        // instead of aborting here.
        try {

            final DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();

        } catch (final Exception e) {
            if (this.logger.isErrorEnabled()) {
                this.logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);

            }
        }
        // A null home means the agent could not be resolved. The reply names the domain so the
        // caller can see which lookup failed.
        if (domainHome == null) {
            result.put("status", "failed");
            result.put("message", new StringBuilder().append("The machine  in the domain [").append(domainName).append("] is not present.").toString());
            return result;
        }

        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
        }

        try {
            // The arguments are the home directory, then the domain, AppSpace and AppNode names.
            BW6DomainManagementUtil.disableOpenTracing(domainHome, domainName, appSpaceName, appNodeName);
        } catch (final Throwable e) {
            if (this.logger.isDebugEnabled()) {
                this.logger.debug(new StringBuilder().append("Failed to disable open tracing on AppNode ").append(appNodeName).toString(), e);
            }
            result.put("status", "failed");
            result.put("message", e.getMessage());
            return result;
        }

        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("Disabled open tracing on AppNode ").append(appNodeName).toString());
        }
        // This is set only after the utility call returns without throwing.
        result.put("message", "open tracing disabled");
        result.put("status", "success");

        return result;
    }
}
