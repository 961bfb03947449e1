/*
 * Stops one deployed entity (appspace, appnode, application or library), picked by the type string
 * in a StopEntityCommandBuilder. stop() reads every name from the builder and picks a case by the
 * lower-cased type. Each case checks that the names it needs are non-null and non-empty, then
 * calls the matching provider from BWTeaAgentConfig. A provider failure is logged with its stack
 * trace at debug level only and is rethrown as a TeaException that carries the cause's localized
 * message.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.agent.shell.commandbuilder.StopEntityCommandBuilder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.tea.agent.api.TeaPrincipal;
import com.tibco.tea.agent.support.TeaException;

import java.security.Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopEntityCommand {

	private final BWTeaAgentConfig bwAgentConfig;
	private final StopEntityCommandBuilder command;
	private final Principal principal;

	private static final Logger LOG = LoggerFactory.getLogger(StopEntityCommand.class.getName());

	public StopEntityCommand(BWTeaAgentConfig bwAgentConfig, StopEntityCommandBuilder command,
							 Principal principal) {
		this.bwAgentConfig = bwAgentConfig;
		this.command = command;
		// The cast requires the principal to be a TeaPrincipal or null; any other Principal fails
		// here with a ClassCastException, so the command is never built.
		this.principal = (TeaPrincipal) principal;
	}

	public void stop() {

		final String name = command.getEntityName();
		final String version = command.getVersion();
		final String entity = command.getEntityType();
		String dom = command.getDomainName();
		String appSpaceName = command.getAppSpaceName();
		String appNodeName = command.getAppNodeName();

		// Matching ignores letter case, so "AppNode" and "APPNODE" both reach the appnode case; a
		// null type throws NullPointerException here.
		switch(entity.toLowerCase()) {

		case "appspace":

			if ((dom == null) || "".equals(dom))
				throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());

			AppSpaceProvider appSpaceProvider = bwAgentConfig.getAppSpaceProvider();
			try {
				appSpaceProvider.stopAppSpace(dom, name, principal,0L);
			} catch(Exception e) {
				String s = e.getLocalizedMessage();
				if(LOG.isDebugEnabled()) {
					LOG.debug(s,e);
				}
				// The caught exception is kept as the cause, so callers get a TeaException and can
				// still reach the provider's original error; the other cases wrap failures the
				// same way.
				throw new TeaException("Failed to stop appspace", s, e);
			}

			break;

		case "appnode":


			if( ( dom == null ) || "".equals(dom) )
				throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());

			// The checks run domain, then appspace, then node name, so when several are missing
			// only the first is reported.
			if(  ( "".equals(appSpaceName) || (appSpaceName == null) ))
				throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());

			if(  ( "".equals(name) || (name == null) ))
				throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format());

			AppNodeProvider appNodeProvider =  bwAgentConfig.getAppNodeProvider();
			try {
				appNodeProvider.stopAppNode(name, appSpaceName, dom,0L);
			} catch(Exception e) {
				String s = e.getLocalizedMessage();
				if(LOG.isDebugEnabled()) {
					LOG.debug(s,e);
				}
				throw new TeaException("Failed to stop appnode", s, e);
			}

			break;

		case "application":


			if( (name == null) || "".equals(name))
				throw new TeaException(AgentMessageBundle.APPLICATION_NAME_MISSING.format());

			if( (version == null) || "".equals(version))
				throw new TeaException(AgentMessageBundle.APPLICATION_VERSION_MISSING.format());

			// Here domain, appspace and node are optional, and blank values become null before the
			// call, while name and version stay required. For example, domain "" and node "n1"
			// reach the provider as null and "n1".
			if( "".equals(dom) )
				dom = null;
			if( "".equals(appSpaceName) )
				appSpaceName = null;
			if( "".equals(appNodeName) )
				appNodeName = null;

			ApplicationProvider appProvider =  bwAgentConfig.getApplicationProvider();
			try {
				appProvider.stopApplication(dom, appSpaceName, appNodeName, name, version,false, principal);
			} catch(Exception e) {
				String s = e.getLocalizedMessage();
				if(LOG.isDebugEnabled()) {
					LOG.debug(s,e);
				}
				throw new TeaException("Failed to stop application", s, e);
			}

			break;

		case "library":

			if( ( dom == null ) || "".equals(dom) )
				throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());

			if( ( "".equals(appSpaceName) || (appSpaceName == null) ) )
				throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());

			if( ( "".equals(appNodeName) || (appNodeName == null) ) )
				throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format());

			if(  ( "".equals(version) || (version == null) ) )
				throw new TeaException(AgentMessageBundle.LIBRARY_VERSION_MISSING.format());

			ApplicationProvider libProvider =  bwAgentConfig.getApplicationProvider();
			try {
				// stopLibrary takes the node name before the appspace name, the reverse of the
				// order stopApplication receives them in.
				libProvider.stopLibrary(dom, appNodeName, appSpaceName, name, version,false, principal);
			} catch(Exception e) {
				String s = e.getLocalizedMessage();
				if(LOG.isDebugEnabled()) {
					LOG.debug(s,e);
				}
				throw new TeaException("Failed to stop library", s, e);
			}

			break;

		default:
			// Reached by any type other than the four names above after lower-casing.
			throw new TeaException("Unknown Entity");
		}
	}

}
