/*
 * Disables the console of one AppNode. disableConsole() validates the domain, AppSpace and AppNode
 * names, calls the AppNodeProvider, and returns a fixed success message.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.tea.agent.support.TeaException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisableConsoleCommand {

    private final String dom;

    private final String appSpaceName;

    private final String appNodeName;

    private final BWTeaAgentConfig bwAgentConfig;

    private static final Logger LOG = LoggerFactory.getLogger(DisableConsoleCommand.class.getName());

    public DisableConsoleCommand(BWTeaAgentConfig bwAgentConfig, String domainName, String appSpaceName, String appNodeName) {
        this.bwAgentConfig = bwAgentConfig;
        this.dom = domainName;
        this.appSpaceName = appSpaceName;
        this.appNodeName = appNodeName;
    }

    public String disableConsole() {

        // Each name must be non-null and non-empty. The first missing one decides the message, and
        // these checks throw outside the try, so they are not wrapped.
        if (dom == null || "".equals(dom)) {
            throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
        }
        if ("".equals(appSpaceName) || appSpaceName == null) {
            throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
        }
        if ("".equals(appNodeName) || appNodeName == null) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format());
        }

        AppNodeProvider provider = bwAgentConfig.getAppNodeProvider();
        try {
            provider.disableConsole(dom, appSpaceName, appNodeName);
            return "Successfully disabled console";
        } catch (Exception ex) {
            // A provider failure becomes a TeaException with the fixed text "Failed to disable
            // console", the cause's localized message and the original exception; the stack trace
            // is logged only at debug level.
            String msg = ex.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg, ex);
            }
            throw new TeaException("Failed to disable console", msg, ex);
        }
    }

}
