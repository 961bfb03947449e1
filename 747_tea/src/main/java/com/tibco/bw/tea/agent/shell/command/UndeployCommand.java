/*
 * Removes one application or library from an appspace, using the names held by an
 * UndeployCommandBuilder. undeploy() requires a non-empty domain and appspace for both kinds, then
 * branches on the entity type. Each branch requires a version and calls the matching undeploy
 * method of the application provider. Provider failures are logged at debug level and rethrown as
 * a TeaException with the cause attached.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.agent.shell.commandbuilder.UndeployCommandBuilder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.tea.agent.support.TeaException;

import java.security.Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UndeployCommand {

	private final UndeployCommandBuilder command;
	private final BWTeaAgentConfig bwAgentConfig; 
	private final Principal principal;

	private static final Logger LOG = LoggerFactory.getLogger(UndeployCommand.class.getName());

	public UndeployCommand(UndeployCommandBuilder command, BWTeaAgentConfig bwAgentConfig, Principal principal) {

		this.command = command;
		this.bwAgentConfig = bwAgentConfig;  
		this.principal = principal;
	}

	public void undeploy() {

		final String dom = command.getDomainName();
		final String appSpaceName = command.getAppSpaceName();
		final String entity = command.getEntityType();
		final String version = command.getVersion();
		final String name = command.getEntityName();

		if( (dom == null ) || "".equals(dom))
			throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());

		if( (appSpaceName == null) || "".equals(appSpaceName))
			throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());

		ApplicationProvider provider = bwAgentConfig.getApplicationProvider();

		// Only "application", in any letter case, takes this branch; every other type, null
		// included, is undeployed as a library.
		if("application".equalsIgnoreCase(entity)) {

			if( ("".equals(version) ) || version == null)
				throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format());

			try {
				provider.undeployApplication(dom, appSpaceName, name, version, principal);
			} catch(Exception e) {
				String s = e.getLocalizedMessage();
				if(LOG.isDebugEnabled()) {
					LOG.debug(s,e);
				}
				throw new TeaException("", s, e);
			}

		} else {

			// This version check comes after the shared checks, so a missing domain or appspace is
			// reported before a missing version.
			if( ("".equals(version) ) || version == null)
				throw new TeaException(AgentMessageBundle.LIBRARY_VERSION_MISSING.format());

			try {
				provider.undeployLibrary(dom, appSpaceName, name, version, principal);
			} catch(Exception e) {
				String s = e.getLocalizedMessage();
				if(LOG.isDebugEnabled()) {
					LOG.debug(s,e);
				}
				throw new TeaException("Failed to undeploy", s, e);
			}
		}
	}
}
