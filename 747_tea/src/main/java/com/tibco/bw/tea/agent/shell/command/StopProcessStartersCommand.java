/*
 * Stops the process starters of one application on a given appnode, using names fixed at
 * construction. stopProcessStarters() rejects a null or empty domain, appspace, node or version,
 * in that order, and reports only the first one missing. It then calls the application provider
 * from BWTeaAgentConfig and rewraps any failure as a TeaException with the cause's localized
 * message.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.tea.agent.support.TeaException;

import java.security.Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StopProcessStartersCommand {

	private static final Logger LOG = LoggerFactory.getLogger(StopProcessStartersCommand.class.getName());

	private final String dom;
	private final String appSpaceName;
	private final String appNodeName;
	private final String name;
	private final String version;
	private final BWTeaAgentConfig bwAgentConfig;
	private final Principal principal;

	/**
	 * Only stores the arguments; nothing is validated until stopProcessStarters() runs, so an
	 * instance can be built with blank names.
	 */
	public StopProcessStartersCommand(BWTeaAgentConfig bwAgentConfig, String domainName, String appSpaceName, String appNodeName, String entityName, String version, Principal principal) {
		this.dom = domainName;
		this.appSpaceName = appSpaceName;
		this.appNodeName = appNodeName;
		this.name = entityName;
		this.version = version;
		this.bwAgentConfig = bwAgentConfig;
		this.principal = principal;
	}

	public void stopProcessStarters(){

		if( (dom == null) || "".equals(dom) )
			throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());

		if( ( "".equals(appSpaceName) || (appSpaceName == null) ) )
			throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());

		if( ( "".equals(appNodeName) || (appNodeName == null) ) )
			throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format());

		if(  ( "".equals(version) || (version == null) ) )
			throw new TeaException(AgentMessageBundle.LIBRARY_VERSION_MISSING.format());

		ApplicationProvider provider = bwAgentConfig.getApplicationProvider();
		try {
			provider.stopProcessStartersOfApplication( dom, appSpaceName, appNodeName, name, version, principal);
		} catch(Exception e) {
			String s = e.getLocalizedMessage();
			// The stack trace is logged only when debug is enabled; otherwise the detail reaches
			// the caller only through the TeaException and its cause.
			if(LOG.isDebugEnabled()) {
				LOG.debug(s,e);
			}
			throw new TeaException("Failed to stop process starters", s, e);
		}
	}
}
