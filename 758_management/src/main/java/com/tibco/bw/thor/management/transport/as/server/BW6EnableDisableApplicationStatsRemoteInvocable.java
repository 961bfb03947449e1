/*
 * Handles a remote request to turn statistics collection on or off for one application on an
 * AppNode. invoke reads the target names, version, statistic type, process, activity and a logback
 * appender flag from the request tuple. It gets the data manager and resolves the agent's home
 * directory from it. It then calls BW6DeploymentUtil.enableApplicationStats or
 * disableApplicationStats with the same arguments, depending on the action field. The outcome is
 * returned as a "status" and "message" tuple, and each failed step ends the call at once.
 */
package com.tibco.bw.thor.management.transport.as.server;

import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.remote.MemberInvocable;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6EnableDisableApplicationStatsRemoteInvocable implements MemberInvocable {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());

    /**
     * The space argument is unused; the request tuple supplies every parameter.
     */
    @Override
    public Tuple invoke(final Space applicationSpace, final Tuple context) {

        final String domainName = context.getString("domainName");
        final String appSpaceName = context.getString("appSpaceName");
        final String appName = context.getString("appName");
        final String appNodeName = context.getString("appNodeName");
        final String appVersion = context.getString("appVersion");
        final String agentName = context.getString("agentName");
        // The action selects enable or disable. The action text is also reused verbatim in the
        // success messages.
        final String action = context.getString("action");
        final String statType = context.getString("statType");
        // The process and activity names are forwarded unchanged, so the utility decides what they
        // restrict.
        final String processName = context.getString("processName");
        final String activityName = context.getString("activityName");
        // The logback appender flag is passed to both the enable and the disable path.
        final boolean logbackAppenderFlag = context.getBoolean("logbackAppenderFlag");

        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("EnableDisableAppStats  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" Application:")
                    .append(appName).append(" Version:").append(appVersion).append(" Type:").append(statType).append(" Action:").append(action).toString());
        }

        // The result tuple is shared by all exits and always ends with a status and a message.
        final Tuple result = Tuple.create();
        BWAdminDataManager adm = null;
        try {
            // A factory failure returns "failed" at once, with the exception text appended to the
            // message.
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (final Exception e1) {
            if (this.logger.isErrorEnabled()) {
                this.logger.error("Failed to get the DataManager ", e1);
            }
            result.putString("status", "failed");
            result.putString("message", new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage()).toString());
            return result;
        }
        String domainHome = null;
        // An exception from the lookup, including getHome on a null agent, is logged and leaves
        // domainHome null for the check below.
        try {

            final DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();

        } catch (final Exception e) {
            if (this.logger.isErrorEnabled()) {
                this.logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);

            }
        }
        // No home directory means the stats call has nothing to work on, so the request fails
        // here.
        if (domainHome == null) {
            result.putString("status", "failed");
            result.putString("message", new StringBuilder().append("The machine  in the domain [").append(domainName).append("] is not present.").toString());
            return result;
        }

        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
        }

        // Unlike the other invocables, these utility calls take the domain name before the home
        // directory.
        try {
            // Only the exact, case-sensitive string "enable" takes this branch. "Enable", null or
            // any other value runs the disable path.
            if ("enable".equals(action)) {
                BW6DeploymentUtil.enableApplicationStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType, processName, activityName, logbackAppenderFlag);
            } else {
                BW6DeploymentUtil.disableApplicationStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType, processName, activityName,logbackAppenderFlag);
            }
        } catch (final Throwable e) {
            if (this.logger.isDebugEnabled()) {
                this.logger.debug(e.getMessage(), e);
            }
            result.putString("status", "failed");
            result.putString("message", e.getMessage());
            return result;
        }
        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("Application [ ").append(appName).append("] in AppSpace [").append(appSpaceName).append("] ").append(action)
                    .append("ed the application successfully").toString());
        }
        // The message is built by appending "ed." to the action. For example, "enable" becomes
        // "...successfully enabled." and "disable" becomes "...successfully disabled."
        result.putString("message", new StringBuilder().append("The application statistics collection is successfully ").append(action).append("ed.").toString());
        result.putString("status", "success");
        return result;
    }
}
