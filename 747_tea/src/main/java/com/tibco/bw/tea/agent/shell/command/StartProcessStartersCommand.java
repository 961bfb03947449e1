/*
 * Starts the process starters of one application on a given appnode. startProcessStarters checks
 * the scope and version stored at construction, then calls the application provider's
 * startProcessStartersOfApplication with them and the caller. Validation failures and provider
 * failures both surface as TeaException.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.tea.agent.support.TeaException;

import java.security.Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An immutable holder of one request's arguments; nothing is validated until startProcessStarters
 * runs.
 */
public class StartProcessStartersCommand {
    private static final Logger LOG = LoggerFactory.getLogger(StartProcessStartersCommand.class.getName());
    private final String dom;
    private final String appSpaceName;
    private final String appNodeName;
    private final String name;
    private final String version;
    private final Principal principal;
    private final BWTeaAgentConfig bwAgentConfig;

    /**
     * Constructor
     * @param bwAgentConfig Configuration class for Thor-BW Agent config
     * @param domainName Name of the domain
     * @param appSpaceName Name of the application space
     * @param appNodeName Name of the application node
     * @param entityName Name of the application
     * @param version Version of the application
     * @param principal Principal
     */
    public StartProcessStartersCommand(
            BWTeaAgentConfig bwAgentConfig,
            String domainName,
            String appSpaceName,
            String appNodeName,
            String entityName,
            String version,
            Principal principal) {
        this.dom = domainName;
        this.appSpaceName = appSpaceName;
        this.appNodeName = appNodeName;
        this.name = entityName;
        this.version = version;
        this.principal = principal;
        this.bwAgentConfig = bwAgentConfig;
    }

    /**
     * Executes the StartProcessStartersCommand class method.
     */
    public void startProcessStarters() {
        
        // Checks run domain, appspace, appnode, then version, so the first missing value is the
        // one reported. The application name is not checked and may reach the provider null or
        // empty.
        if (dom == null || "".equals(dom)) {
            throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
        } 

        if (appSpaceName == null || "".equals(appSpaceName)) {
            throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
        } 

        if (appNodeName == null || "".equals(appNodeName)) {
            throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format());
        } 

        // A missing application version is reported with the library-version message.
        if (version == null || "".equals(version)) {
            throw new TeaException(AgentMessageBundle.LIBRARY_VERSION_MISSING.format());
        }
        
        final ApplicationProvider provider = this.bwAgentConfig.getApplicationProvider();
        
        // Any exception from the provider is logged with its stack trace only when debug is
        // enabled. It is rethrown with the original localized message as detail and the exception
        // as cause.
        try {
            provider.startProcessStartersOfApplication(dom, appSpaceName,appNodeName, name, version, principal);
        } catch (Exception ex) {
            final String msg = ex.getLocalizedMessage();
            if (LOG.isDebugEnabled()) {
                LOG.debug(msg, ex);
            }
            throw new TeaException("Failed to start process starters", msg, ex);
        }
    }

}
