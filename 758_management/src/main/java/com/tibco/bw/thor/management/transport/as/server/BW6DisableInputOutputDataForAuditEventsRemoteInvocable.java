/*
 * Handles a remote request to stop including input and output data in the audit events of one
 * AppNode. invoke takes the names from the request tuple and gets the data manager. It resolves
 * the agent's home directory from the data manager and calls
 * BW6DomainManagementUtil.disableInputOutputDataForAuditEvents with that home and the names. Each
 * step that fails ends the call at once with status "failed" and a message. Only when all steps
 * succeed is status "success" set.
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

public class BW6DisableInputOutputDataForAuditEventsRemoteInvocable implements MemberInvocable {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    /**
     * The space argument is not used; the request tuple supplies the domain, AppSpace, AppNode and
     * agent names.
     */
    @Override
    public Tuple invoke(final Space serverSpace, final Tuple server) {

        // Fields are read with get and cast to String. The AppNode name is carried under the key
        // "serverName".
        final String domainName = (String) server.get("domainName");
        final String appSpaceName = (String) server.get("appSpaceName");
        final String appNodeName = (String) server.get("serverName");
        final String agentName = (String) server.get("agentName");

        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("DisableInputOutputDataForAuditEvents AppNode:").append(appNodeName).append("AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString());
        }

        // The result tuple is created before any work, so every early return hands back the same
        // object with its status and message filled in.
        final Tuple result = Tuple.create();
        BWAdminDataManager adm = null;
        try {
            // If the data manager cannot be obtained, the error is logged and the exception's
            // message is appended to the reply text.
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
        // A thrown lookup, or a null agent causing a NullPointerException on getHome, is only
        // logged here. The null check below then turns it into a failed result.
        try {

            final DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();

        } catch (final Exception e) {
            if (this.logger.isErrorEnabled()) {
                this.logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);

            }
        }
        // Without a home directory the utility cannot be called, so the request is answered as
        // failed.
        if (domainHome == null) {
            result.put("status", "failed");
            result.put("message", new StringBuilder().append("The machine  in the domain [").append(domainName).append("] is not present.").toString());
            return result;
        }

        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
        }

        try {
            BW6DomainManagementUtil.disableInputOutputDataForAuditEvents(domainHome, domainName, appSpaceName, appNodeName);
        } catch (final Throwable e) {
            if (this.logger.isDebugEnabled()) {
                this.logger.debug(new StringBuilder().append("Failed to disable Input Output Data For Audit Events on AppNode ").append(appNodeName).toString(), e);
            }
            result.put("status", "failed");
            result.put("message", e.getMessage());
            return result;
        }

        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("Disabled Input Output Data For Audit Events on AppNode ").append(appNodeName).toString());
        }
        // This point is reached only when the utility returned normally.
        result.put("message", "Input Output Data For Audit Events disabled");
        result.put("status", "success");

        return result;
    }

}
