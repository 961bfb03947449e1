/*
 * Pauses one version of an application on a named AppNode. The constructor stores the domain,
 * AppSpace, AppNode, application name, version and caller principal. pause checks the scope names
 * and the version, then asks the application provider to pause, passing the principal through. Any
 * provider failure is logged at debug level and rethrown as a TeaException.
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
 * To pause an application on a specified AppNode.
 *
 */
public class PauseAppCommand {

	private static final Logger LOG = LoggerFactory.getLogger(PauseAppCommand.class
			.getName());
	private final String dom;
	private final String appSpaceName;
	private final String appNodeName;
	private final String name;
	private final String version;
	private final Principal principal;
	private final BWTeaAgentConfig bwAgentConfig;
	public PauseAppCommand(BWTeaAgentConfig bwAgentConfig, String domainName,
			String appSpaceName, String appNodeName, String entityName,
			String version, Principal principal) {
		this.dom = domainName;
		this.appSpaceName = appSpaceName;
		this.appNodeName = appNodeName;
		this.name = entityName;
		this.version = version;
		this.principal =principal;
		this.bwAgentConfig = bwAgentConfig;
	}

	/**
	 * Null and empty values are both rejected for the domain, AppSpace, AppNode and version. The
	 * application name itself is not checked here and is passed straight to the provider.
	 */
	public void pause() {
		if (dom == null || "".equals(dom))
			throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
		if ("".equals(appSpaceName) || appSpaceName == null)
			throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
		if ("".equals(appNodeName) || appNodeName == null)
			throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format());
        // A missing version is reported with the library-version message key.
        if ("".equals(version) || version == null)
          throw new TeaException(AgentMessageBundle.LIBRARY_VERSION_MISSING.format());
        
		ApplicationProvider provider = bwAgentConfig.getApplicationProvider();
		try {
			provider.pauseApplication(dom, appSpaceName, appNodeName, name,
					version, principal);
		} catch (Exception ex) {
			String msg = ex.getLocalizedMessage();
			if (LOG.isDebugEnabled()) {
				LOG.debug(msg, ex);
			}
			throw new TeaException("Failed to pause", msg, ex);
		}
	
	}

}
