/*
 * Enables the console of one AppNode on a given host and port. enableConsole() validates the host,
 * the port and the domain, AppSpace and AppNode names, calls the AppNodeProvider, and returns a
 * fixed success message.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.tea.agent.support.TeaException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnableConsoleCommand {

    private final String dom;

    private final String appSpaceName;

    private final String appNodeName;

    private final String host;

    private final int port;

    private final BWTeaAgentConfig bwAgentConfig;
    
    private static final Logger LOG = LoggerFactory.getLogger(EnableConsoleCommand.class.getName());

    public EnableConsoleCommand(BWTeaAgentConfig bwAgentConfig, String domainName, String appSpaceName, String appNodeName, String host, int port) {
        dom = domainName;
        this.appSpaceName = appSpaceName;
        this.appNodeName = appNodeName;
        this.host = host;
        this.port = port;
        this.bwAgentConfig = bwAgentConfig;
    }

    public String enableConsole() {

        // Only a null host is rejected; an empty string goes on to the provider.
        if (host == null) {
            throw new TeaException("host argument is required");
        }
        // Accepted ports are 1 through 65535. For example, 8080 passes, while 0, negative values
        // and 65536 throw.
        if (port <= 0 || port >= 65536) {
            throw new TeaException("Port argument has to be between 0 and 65536");
        }
        // The names are checked after host and port, each for null or empty, and the first failing
        // check decides the message.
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
            provider.enableConsole(dom, appSpaceName, appNodeName, host, port);
            return "Successfully enabled console";
        } catch (Exception ex) {
            // A provider failure becomes a TeaException with the fixed text "Failed to enable
            // console", the cause's localized message and the original exception. The validation
            // errors above are thrown before the try and stay unwrapped.
            String msg = ex.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg, ex);
            }
            throw new TeaException("Failed to enable console", msg, ex);
        }
    }

}
