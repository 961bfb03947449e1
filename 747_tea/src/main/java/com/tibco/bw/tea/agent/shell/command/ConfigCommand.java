/*
 * Changes the configuration of a library, application, appspace or appnode, chosen by the
 * lower-cased entity type. The entity name is validated first: it must be at most 100 characters
 * long, and normalizeIdentifier must leave its length unchanged. Libraries and applications go to
 * ApplicationProvider.configapp with either a profile name or properties parsed from an uploaded
 * substvar file. Appspaces and appnodes copy the uploaded config file to a temp file, pass its
 * path to their provider's configure, and delete it afterwards. Provider failures are rethrown as
 * TeaException, carrying either an AgentMessageBundle message or fixed text.
 */
package com.tibco.bw.tea.agent.shell.command;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.BWTeaUtil;
import com.tibco.bw.tea.agent.shell.commandbuilder.ConfigCommandBuilder;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.tea.agent.api.TeaPrincipal;
import com.tibco.tea.agent.support.TeaException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Principal;
import java.util.Collection;

import javax.activation.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigCommand {

	private final BWTeaAgentConfig bwAgentConfig;
	private final ConfigCommandBuilder command;
	private final Principal principal;
	private static final Logger LOG = LoggerFactory.getLogger(ConfigCommand.class.getName());

	public ConfigCommand(BWTeaAgentConfig bwAgentConfig, ConfigCommandBuilder command, Principal principal) {
		this.bwAgentConfig = bwAgentConfig;
		this.command = command;
		// The cast throws ClassCastException for any other Principal type, while null passes
		// through. The principal is forwarded to configapp and to the appspace configure call.
		this.principal = TeaPrincipal.class.cast(principal);
	}

	/**
	 * Every case either returns a message or throws. A null entity name fails at the length check,
	 * and a null entity type fails at toLowerCase.
	 */
	public String config() {
		String name = command.getEntityName();
		String version = command.getVersion();
		String profileName = command.getProfileName();
		String entity = command.getEntityType();
		DataSource profileFile = command.getProfileFile();
		DataSource configFile = command.getConfigFile();
		String dom = command.getDomainName();
		String description = command.getDescription();
		String appSpaceName = command.getAppSpaceName();
		String appNodeName = command.getAppNodeName();

		final String entityName = name;
		String ver = version;
		String proFname = profileName;

		// An empty profile name is treated as absent, so the "-p or -pf" checks below count it as
		// not supplied.
		if ("".equals(proFname)) {
			proFname = null;
		}

		// A 101-character name is rejected here, and a warning is logged before the throw.
		if (entityName.length() > 100) {
			if (LOG.isWarnEnabled()) {
				LOG.warn(AgentMessageBundle.TEA_ADMIN_INVALID_NAME_TRUNC.format());
			}
			throw new TeaException(AgentMessageBundle.TEA_ADMIN_INVALID_NAME_TRUNC.format());
		}
		String normalized = BW6DomainManagementUtil.normalizeIdentifier(entityName);
		// Only the length is compared, so a normalized form that changes characters but keeps the
		// length still passes.
		if (normalized.length() != entityName.length()) {
			throw new TeaException(AgentMessageBundle.TEA_ADMIN_INVALID_NAME.format());
		}

		switch (entity.toLowerCase()) {
		case "library":
			// Exactly one of -p and -pf is required. Missing both is checked first, then the
			// version is defaulted, and only then is supplying both rejected.
			if (proFname == null && profileFile == null) {
				throw new TeaException(
						"Configure command requires either -p or -pf options to be supplied to change the existing configuration of a library");
			}
			// Both an empty and a missing version become "1.0".
			if ("".equals(ver) || ver == null) {
				ver = "1.0";
			}
			if (proFname != null && profileFile != null) {
				throw new TeaException(
						"Configure command requires either -p or -pf options to be supplied to change the existing configuration of an application not both");
			}
			if (proFname != null) {
				// For example, "dev" becomes "dev.substvar", while "dev.substvar" is left
				// unchanged.
				if (!proFname.endsWith(".substvar")) {
					proFname = proFname + ".substvar";
				}
			}
			Path profilePath = null;
			Collection<Property> libProps = null;
			if (profileFile != null) {
				String profileFileName = profileFile.getName();
				try {
					// The uploaded file name becomes the temp file's prefix, with ".profile" as
					// its suffix. deleteOnExit is a fallback for the explicit delete in the
					// finally below.
					profilePath = Files.createTempFile(profileFileName, ".profile");
					profilePath.toFile().deleteOnExit();
					profilePath.normalize().toString();
					FileUtils.streamCopy(profileFile.getInputStream(), profilePath.toFile());
				} catch (Exception e) {
					String msg = e.getLocalizedMessage();
					if (LOG.isDebugEnabled()) {
						LOG.debug(msg, e);
					}
					throw new TeaException("", msg, e);
				}
				if (!Files.exists(profilePath)) {
					throw new TeaException(profilePath + " cannot be found or read");
				}
				try {
					// The parsed properties are passed to configapp. With -p instead of -pf,
					// libProps stays null.
					libProps = FileUtils.getSvarPropertiesMap(Files.readAllBytes(profilePath));
				} catch (Exception e) {
					String msg = e.getLocalizedMessage();
					if (LOG.isDebugEnabled()) {
						LOG.debug(msg, e);
					}
					throw new TeaException("Failed to extract properties from profile file", msg, e);
				} finally {
					// Runs whether parsing succeeds or fails, so the uploaded copy does not remain
					// on disk.
					profilePath.toFile().delete();
				}
			}
			ApplicationProvider appProvider = this.bwAgentConfig.getApplicationProvider();

			try {
				// Libraries are configured under "shared". Both libraries and applications may
				// pass properties parsed from -pf; applications use "apps".
				appProvider.configapp(description, entityName, ver, "shared", appNodeName, appSpaceName, dom, proFname,
						libProps, this.principal);
				return "Config command successful";
			} catch (Exception ex) {
				String msg = ex.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(msg, ex);
				}
				throw new TeaException("Failed to configure library", msg, ex);
			}
		case "application":
			// Unlike the library case, an application requires both a non-empty domain and a
			// non-empty appspace.
			if (dom == null || "".equals(dom)) {
				throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
			}
			String appN = appNodeName;
			if ("".equals(appSpaceName) || appSpaceName == null) {
				throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
			}
			if ("".equals(ver) || ver == null) {
				ver = "1.0";
			}
			if (proFname == null && profileFile == null) {
				throw new TeaException("Profile file is missing");
			}
			else if (proFname != null && profileFile != null) {
				throw new TeaException("Too many profiles");
			}
			else if (proFname != null) {
				if (!proFname.endsWith(".substvar")) {
					proFname = proFname + ".substvar";
				}
			}
			Collection<Property> props = null;
			if (profileFile != null) {
				profileFile.getName();
				byte[] fileBytes = null;
				try {
					// The application profile is read into memory, so no temp file is created
					// here.
					fileBytes = BWTeaUtil.toByteArray(profileFile.getInputStream());
				} catch (IOException e) {
					String msg = e.getLocalizedMessage();
					if (LOG.isDebugEnabled()) {
						LOG.debug(msg, e);
					}
					throw new TeaException("Failed to convert InputStream to byte array", msg, e);
				}
				try {
					props = FileUtils.getSvarPropertiesMap(fileBytes);
				} catch (Exception e) {
					String msg = e.getLocalizedMessage();
					if (LOG.isDebugEnabled()) {
						LOG.debug(msg, e);
					}
					throw new TeaException("Failed to extract properties from byte array", msg, e);
				}
			}
			appProvider = this.bwAgentConfig.getApplicationProvider();
			// An empty appnode name is passed on as null. The library case passes appNodeName
			// through unchanged.
			if ("".equals(appN)) {
				appN = null;
			}
			try {
				appProvider.configapp(description, entityName, ver, "apps", appN, appSpaceName, dom, proFname,
						props, this.principal);
				return "Config command successful";
			} catch (Exception ex) {
				String msg = ex.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(msg, ex);
				}
				throw new TeaException("Failed to configure application", msg, ex);
			}
		case "appspace":
			if (dom == null || "".equals(dom)) {
				throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
			}
			Path cfgFile = null;
			AppSpaceProvider appSpaceProvider = this.bwAgentConfig.getAppSpaceProvider();
			// A config file is mandatory, so the temp copy below is always made before the
			// appspace is looked up.
			if (configFile == null) {
				throw new TeaException("(-configfile) is a mandatory argument for the config command for appspaces");
			}
			try {

				if (configFile != null) {
					String conFileName = configFile.getName();
					cfgFile = Files.createTempFile(conFileName, ".config");
					cfgFile.toFile().deleteOnExit();
					FileUtils.streamCopy(configFile.getInputStream(), cfgFile.toFile());
				}
			} catch (Exception e) {
				String msg = e.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug("Failed to create a file from data source", e);
				}
				throw new TeaException("Failed to create a file from data source", msg, e);
			}
			if (!Files.exists(cfgFile) || !Files.isReadable(cfgFile)) {
				throw new TeaException(cfgFile + " cannot be found or read");
			}
			try {
				// The existing appspace is fetched so that its current description and minimum
				// node count can be passed back to configure together with the new config file
				// path.
				AppSpace appspace = appSpaceProvider
						.getAppSpace(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(dom).withName(entityName).withStatus(false).build());
				if (appspace == null) {
					// This plain Exception is caught just below and rethrown with the
					// appspace-config-failed message.
					throw new Exception("AppSpace not found");
				}
				appSpaceProvider.configure(entityName, dom,
						appspace.getDescription(),
						cfgFile.normalize().toString(),
						appspace.getMinNodes(), this.principal);
			} catch (Exception ex) {
				String msg = ex.getLocalizedMessage();
				throw new TeaException(
						AgentMessageBundle.TEA_BW6_ADMIN_APPSPACE_CONFIG_FAILED.format(entityName, dom, ex.getMessage()),
						msg, ex);
			} finally {
				// The temp copy is deleted after both success and failure.
				cfgFile.toFile().delete();
			}
			return AgentMessageBundle.TEA_BW6_ADMIN_APPSPACE_CONFIGURED_SUCCESSFULLY
					.format(entityName, dom);
		case "appnode":
			if (dom == null || "".equals(dom)) {
				throw new TeaException(AgentMessageBundle.DOMAIN_NAME_MISSING.format());
			}
			if ("".equals(appSpaceName) || appSpaceName == null) {
				throw new TeaException(AgentMessageBundle.APPSPACE_NAME_MISSING.format());
			}
			Path cfgFile1 = null;
			AppNodeProvider appNodeProvider = this.bwAgentConfig.getAppNodeProvider();
			if (configFile == null) {
				throw new TeaException("(-configfile) is a mandatory argument for the config command for appnodes");
			}
			try {
				if (configFile != null) {
					String conFileName = configFile.getName();
					cfgFile1 = Files.createTempFile(conFileName, ".config");
					cfgFile1.toFile().deleteOnExit();
					FileUtils.streamCopy(configFile.getInputStream(), cfgFile1.toFile());
				}
			} catch (Exception e) {
				String msg = e.getLocalizedMessage();
				if (LOG.isDebugEnabled()) {
					LOG.debug(msg, e);
				}
				throw new TeaException(msg, msg, e);
			}
			if (!Files.exists(cfgFile1) || !Files.isReadable(cfgFile1)) {
				throw new TeaException(cfgFile1 + " cannot be found or read");
			}
			String cFile = cfgFile1.normalize().toString();
			try {
				// The appnode is identified by domain, appspace and entity name, and is given the
				// normalized path of the temp config copy.
				appNodeProvider.configure(dom, appSpaceName, entityName, cFile, null, null, null);
			} catch (Exception ex) {
				throw new TeaException(AgentMessageBundle.TEA_BW6_ADMIN_APPNODE_CONFIG_FAILED
						.format(entityName, appSpaceName, dom, ex.getMessage()));
			} finally {
				// Runs on both paths, so the copy of the uploaded config never outlives the call.
				cfgFile1.toFile().delete();
			}
			return AgentMessageBundle.TEA_BW6_ADMIN_APPNODE_CONFIGURED_SUCCESSFULLY
					.format(entityName, appSpaceName, dom);
		}
		// Reached only when the lower-cased type matches no case, because every case above returns
		// or throws.
		throw new TeaException("Unknown entity " + entity);
	}
}
