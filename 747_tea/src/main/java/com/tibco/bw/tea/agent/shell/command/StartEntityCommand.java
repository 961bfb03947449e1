/*
 * Starts an appspace, appnode, application or library named in a parsed start command. start reads
 * the builder once, switches on the lower-cased entity type, validates the scope names that type
 * needs and calls the matching provider. A missing required value, an unknown type or a provider
 * failure raises TeaException. Appspace, appnode and library starts require their scope names. An
 * application may be started with domain, appspace and appnode left out, and those are then passed
 * on as null.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.agent.shell.commandbuilder.StartEntityCommandBuilder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.domain.exceptions.BW6ApplicationStateException;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.domain.exceptions.EmptyAppSpaceException;
import com.tibco.tea.agent.support.TeaException;

import java.security.Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StartEntityCommand {
	private final BWTeaAgentConfig bwAgentConfig;

	private final StartEntityCommandBuilder command;

	private final Principal principal;

	private static final Logger LOG = LoggerFactory
			.getLogger(StartEntityCommand.class.getName());

	/**
	 * Constructor
	 * 
	 * @param bwAgentConfig
	 *            Configuration class for Thor-BW Agent config
	 * @param command
	 *            Parsed Start entity CLI command
	 * @param principal
	 *            Principal
	 */
	public StartEntityCommand(BWTeaAgentConfig bwAgentConfig,
			StartEntityCommandBuilder command, Principal principal) {
		this.bwAgentConfig = bwAgentConfig;
		this.command = command;
		this.principal = principal;
	}

	/**
	 * Executes the StartEntityCommand class method.
	 *
	 */
	public void start() {
		final String name = command.entityName();
		final String version = command.getVersion();
		final String entity = command.entityType();
		String dom = command.getDomainName();
		String appSpaceName = command.getAppSpaceName();
		String appNodeName = command.getAppNodeName();

		// The switch ignores case. A null entity type throws NullPointerException, and any
		// unlisted type reaches the default and is rejected.
		switch (entity.toLowerCase()) {
		// Only the domain is checked for an appspace; the appspace name itself goes to the
		// provider unchecked.
		case "appspace":
			if (dom == null || "".equals(dom)) {
				throw new TeaException(
						AgentMessageBundle.DOMAIN_NAME_MISSING.format());
			}
			AppSpaceProvider provider = this.bwAgentConfig
					.getAppSpaceProvider();
			try {
				provider.startAppSpace(dom, name, principal);
			} catch (EmptyAppSpaceException ae) {
				if (LOG.isDebugEnabled()) {
					LOG.debug(ae.getMessage());
				}
			} catch (Exception e) {
				final String msg = e.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_START_APPSPACE
							.format(), e);
				}
				throw new TeaException(
						AgentMessageBundle.TEA_BW6_FAILED_TO_START_APPSPACE
								.format(), msg, e);
			}
			break;
		case "appnode":
			// Checks run domain, appspace, then node name, so the earliest missing value is the
			// one reported.
			if (dom == null || "".equals(dom)) {
				throw new TeaException(
						AgentMessageBundle.DOMAIN_NAME_MISSING.format());
			}
			if (appSpaceName == null || "".equals(appSpaceName)) {
				throw new TeaException(
						AgentMessageBundle.APPSPACE_NAME_MISSING.format());
			}
			if (name == null || "".equals(name)) {
				throw new TeaException(
						AgentMessageBundle.APPNODE_NAME_MISSING.format());
			}
			AppNodeProvider appNodeProvider = this.bwAgentConfig
					.getAppNodeProvider();
			try {
				// The provider takes its arguments in node, appspace, domain order, the reverse of
				// the check order above.
				appNodeProvider.startAppNode(name, appSpaceName, dom);
			} catch (Exception e) {
				final String msg = e.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_TO_START_APPNODE
							.format(), e);
				}
				throw new TeaException(
						AgentMessageBundle.TEA_BW6_FAILED_TO_START_APPNODE
								.format(), msg, e);
			}
			break;
		case "application":
			if (name == null || "".equals(name)) {
				throw new TeaException(
						AgentMessageBundle.APPLICATION_NAME_MISSING.format());
			}
			// Empty scope names become null, so the provider sees an unspecified scope instead of
			// an empty name. Null values pass through unchanged, which leaves only the application
			// name and version mandatory.
			if ("".equals(dom)) {
				dom = null;
			}

			if ("".equals(appSpaceName)) {
				appSpaceName = null;
			}

			if ("".equals(appNodeName)) {
				appNodeName = null;
			}
			if (version == null || "".equals(version)) {
				throw new TeaException(
						AgentMessageBundle.APPLICATION_VERSION_MISSING
								.format());
			}
			ApplicationProvider applicationProvider = this.bwAgentConfig
					.getApplicationProvider();
			try {
				// The provider's parameter order is domain, appnode, then appspace, which differs
				// from the library call below only in name.
				applicationProvider.startApplication(dom, appNodeName,
						appSpaceName, name, version, principal);
			} catch (BW6EntityException bsee) {
				if (LOG.isDebugEnabled()) {
					AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED.format(
							bsee.getBWentityType(), name, bsee.getErrMsg());

				}
				throw new TeaException(AgentMessageBundle.BW6_ADMIN_ENTITY_ALREADY_STARTED
						.format(bsee.getBWentityType(), name, bsee.getErrMsg()));
			} catch (BW6ApplicationStateException base) {
				if (LOG.isDebugEnabled()) {
					AgentMessageBundle.BW6_ADMIN_INVALID_APPLICATION_STATE
							.format(base.getBWentityType(), name,
									base.getErrMsg());
				}
				throw new TeaException(AgentMessageBundle.BW6_ADMIN_INVALID_APPLICATION_STATE
						.format(base.getBWentityType(), name, base.getErrMsg()));
			} catch (Exception e) {
				// Other failures keep the original exception as cause and its localized message as
				// detail.
				final String msg = e.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(AgentMessageBundle.TEA_BW6_FAILED_START_APPLICATION
							.format(), e);
				}
				throw new TeaException(
						AgentMessageBundle.TEA_BW6_FAILED_START_APPLICATION
								.format(), msg, e);
			}

			break;
		// A library needs domain, appspace, appnode and version. Its name is passed to the
		// provider unchecked.
		case "library":
			if (dom == null || "".equals(dom)) {
				throw new TeaException(
						AgentMessageBundle.DOMAIN_NAME_MISSING.format());
			}
			if (appSpaceName == null || "".equals(appSpaceName)) {
				throw new TeaException(
						AgentMessageBundle.APPSPACE_NAME_MISSING.format());
			}
			if (appNodeName == null || "".equals(appNodeName)) {
				throw new TeaException(
						AgentMessageBundle.APPNODE_NAME_MISSING.format());
			}
			if (version == null || "".equals(version)) {
				throw new TeaException(
						AgentMessageBundle.LIBRARY_VERSION_MISSING.format());
			}
			ApplicationProvider libraryProvider = this.bwAgentConfig
					.getApplicationProvider();
			try {
				libraryProvider.startLibrary(dom, appNodeName, appSpaceName,
						name, version, principal);
			} catch (Exception ex) {
				final String msg = ex.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(msg, ex);
				}
				throw new TeaException("Failed to stop library", msg, ex);
			}
			break;

		default:
			throw new TeaException("Unknown Entity");
		}
	}
}
