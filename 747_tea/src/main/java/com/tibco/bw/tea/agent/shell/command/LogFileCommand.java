/*
 * Fetches the log text of an AppNode or an agent through the matching provider and can also save
 * it to a file. The constructor captures the domain, AppSpace, entity name, entity type and output
 * path. getLogFile checks the inputs for the lower-cased entity type, retrieves the log as a
 * string and writes it to the output path when one is set. Every provider or file failure becomes
 * a TeaException, with the stack trace logged only at debug level.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.tea.agent.support.TeaException;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * To get the log file of an AppNode or an agent.
 *
 */
public class LogFileCommand {

	private static final Logger LOG = LoggerFactory.getLogger(LogFileCommand.class
			.getName());
	private final String dom;
	private final String appSpaceName;
	private final String name;
	private final String entity;
	private final String outFile;
	private final BWTeaAgentConfig bwAgentConfig;

	public LogFileCommand(BWTeaAgentConfig bwAgentConfig, String domainName, String appSpaceName,
			String entityName, String entityType, String file) {
		this.dom = domainName;
		this.appSpaceName = appSpaceName;
		this.name = entityName;
		this.entity = entityType;
		this.outFile = file;
		this.bwAgentConfig = bwAgentConfig;
	}

	/**
	 * Returns the log text whether or not it was also written to a file. The entity type must not
	 * be null, because it is lower-cased before the switch.
	 */
	public String getLogFile() {
		String logFile = null;
		switch (entity.toLowerCase()) {
		// An AppNode log needs the domain, AppSpace and node names. Each of them is rejected when
		// null or empty.
		case "appnode":
			if (dom == null || "".equals(dom)) {
				throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
			}
			if ("".equals(appSpaceName) || appSpaceName == null) {
				throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
			}
			if ("".equals(name) || name == null)
				throw new TeaException(AgentMessageBundle.APPNODE_NAME_MISSING.format());
			AppNodeProvider provider = bwAgentConfig.getAppNodeProvider();
			try {
				logFile = provider.getAppNodeLogFileAsString(null, dom,
						appSpaceName, name, false);
			} catch (Exception ex) {
				String msg = ex.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(msg, ex);
				}
				throw new TeaException("Failed to get AppNode log file", msg, ex);
			}
			break;
		// An agent log is looked up by agent name alone, with no domain or AppSpace check.
		case "agent":
			if ("".equals(name) || name == null)
				throw new TeaException(AgentMessageBundle.AGENT_NAME_MISSING.format());
			AgentProvider agentProvider = bwAgentConfig.getAgentProvider();
			try {
				logFile = agentProvider.getAgentLog(name);
			} catch (Exception ex) {
				String msg = ex.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(msg, ex);
				}
				throw new TeaException("Failed to get Agent log file", msg, ex);
			}
			break;

		default:
			throw new TeaException("Unknown entity");
		}
		// The file is written only when an output path is set. A null or empty path skips writing,
		// and the log is simply returned.
		if (!("".equals(outFile) || outFile == null)) {
			File file = null;
			try {
				file = new File(outFile);
				FileUtils.storeString(file, logFile);

			} catch (Exception ex) {
				String msg = ex.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(msg, ex);
				}
				throw new TeaException("Failed to get AppNode log file", msg, ex);
			}
		}
		return logFile;
	}

}
