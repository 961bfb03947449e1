/*
 * Exports configuration for an AppSpace, an AppNode, an archive profile or an application, and
 * returns it as text. The method takes every input from the builder, rejects a missing domain with
 * status 400, and then branches on the lower-cased entity type. AppSpace and AppNode settings are
 * written in Java properties format, while archive and application exports return whatever string
 * the application provider produces. Provider failures become TeaException, and an unknown entity
 * type returns a plain message instead of throwing.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.agent.shell.commandbuilder.ExportCommandBuilder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.neo.exception.BaseException;
import com.tibco.tea.agent.support.TeaException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExportCommand {
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	private final ExportCommandBuilder command;
	private final BWTeaAgentConfig bwAgentConfig;

	public ExportCommand(ExportCommandBuilder command, BWTeaAgentConfig bwAgentConfig) {
		this.command = command;
		this.bwAgentConfig = bwAgentConfig;
	}

	/**
	 * A null domain fails for every entity type. Only the archive and application branches set
	 * HTTP statuses beyond that check, and AppSpace not-found returns 404.
	 */
	public String export()  {
		String domain = command.getDomainName();
		String path = command.getPath();
		String appSpaceName = command.getAppSpaceName();
		String appNodeName = command.getAppNodeName();
		String profileName = command.getProfile();
		String name = command.getEntityName();
		String version = command.getVersion();

		if (domain == null) {
			throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format()).withHttpStatusCode(400);
		}
		// Lower-casing lets "AppSpace" and "appspace" pick the same branch. A null entity type
		// would fail here before any branch runs.
		switch (command.getEntityType().toLowerCase()) {
		case "appspace":
			AppSpaceProvider provider = bwAgentConfig.getAppSpaceProvider();
			String spaceName = name;

			Map<String, Properties> appSpaceConfigMap = null;
			String propsAsString = null;
			try {
				appSpaceConfigMap = provider.exportConfiguration(domain, spaceName);
			} catch (AppspaceNotFoundException e) {
				throw new TeaException(AgentMessageBundle.APPSPACE_NOT_FOUND.format(domain, name)).withHttpStatusCode(404);
			} catch (Exception ex) {
				throw new TeaException("Failed to export", ex.getMessage(), ex);
			}
			if (appSpaceConfigMap != null) {
				// Only the "appspace.config.ini.props" entry of the exported map is serialized.
				// Other entries are ignored, and a missing entry is an error.
				Properties props = appSpaceConfigMap.get("appspace.config.ini.props");
				if (props != null) {
					StringWriter writer = new StringWriter();
					try {
						// Passing null as the comment writes no user header, so the output holds
						// just the store-format lines of the properties.
						props.store(writer, null);
					} catch (IOException ioe) {
						throw new TeaException("Failed to export", ioe.getMessage(), ioe);
					}
					propsAsString = writer.getBuffer().toString();
				} else
					throw new TeaException("AppSpace config file is absent");
			} else
				throw new TeaException("AppSpace configuration export failed");
			return propsAsString;
		case "appnode":
			Map<String, String> iniPropertyMap = null;
			propsAsString = null;
			// An AppNode is looked up inside an AppSpace, so the AppSpace name is required here,
			// but without an HTTP status.
			if (appSpaceName == null) {
				throw new TeaException("AppSpace name is not set. Provide AppSpace name with -a or -appspace option.");
			}

			String nodeName = name;
			AppNodeConfig config = null;
				AppNodeProvider appNodeProvider = bwAgentConfig.getAppNodeProvider();
				AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domain).withAppSpaceName(appSpaceName).withName(nodeName).build();
				config = appNodeProvider.getAppNodeConfig(anQuery);
			
			if (config == null) {
				throw new TeaException(AgentMessageBundle.APPNODE_NOT_FOUND.format());
			}

			iniPropertyMap = config.getProperties();
			// An empty property map counts as a failed export rather than producing empty output.
			if (iniPropertyMap.size() == 0) {
				throw new TeaException("AppNode configuration export failed");
			}
			Properties props = new Properties();
			// Copies the string map into Properties so it can be written in the same store format
			// as the AppSpace export.
			props.putAll(iniPropertyMap);
			StringWriter writer = new StringWriter();
			try {
				props.store(writer, null);
			} catch (IOException ioe) {
				throw new TeaException("AppNode configuration export failed", ioe.getMessage(), ioe);
			}
			propsAsString = writer.getBuffer().toString();
			return propsAsString;
		case "archive":
			String earFileName = name;
			// The archive name is required and rejected with status 400. The path and profile name
			// are passed on as given, even when null.
			if (earFileName == null) {
				throw new TeaException(AgentMessageBundle.EARFILE_NAME_MISSING.format()).withHttpStatusCode(400);
			}
			ApplicationProvider appProvider = bwAgentConfig.getApplicationProvider();
			String exportedProfile = profileName;

			try {
				exportedProfile = appProvider.exportProfileFromEar(domain, path, earFileName, profileName, null);
			} catch (BaseException be) {
				throw new TeaException(be.getLocalizedMessage(), be.getMessage(), be);
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug("profile export failed", ex);
				}
				throw new TeaException("Profile Export failed", ex.getMessage(), ex);
			}
			return exportedProfile;
		case "application":
			if (appSpaceName == null) {
				throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format()).withHttpStatusCode(400);
			}
			ApplicationProvider appationProvider = bwAgentConfig.getApplicationProvider();
			String appName = name;
			String appVersion = version;
			// An application is identified by name plus version, so a missing version is rejected
			// with status 400 before the provider is called.
			if(appVersion == null) {
				throw new TeaException("Application version is not provided. Provide application version as a second argument after application name.").withHttpStatusCode(400);
			}
			String profileProps = null;
			try {
				// The AppNode name from the builder is passed as given, so it may be null.
				profileProps = appationProvider.exportConfiguration(domain, appSpaceName, appNodeName, appName,appVersion, null);
			} catch (BaseException be) {
				throw new TeaException(be.getLocalizedMessage(), be.getMessage(), be);
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug("profile export failed", ex);
				}
				throw new TeaException("Failed to export application configuration", ex.getMessage(), ex);
			}
			return profileProps;
		default:
			// Unlike the other branches, an unrecognized type yields a message string rather than
			// an exception.
			return "Unknown entity";
		}
	}
}
