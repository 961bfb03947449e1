package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.AppProprtiesUtil;
import com.tibco.bw.thor.management.common.ApplicationPropertiesEnum;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * This class provides the implementation of application node commands. These
 * operations are performed using the BWAgent
 * </p>
 *
 */
public class AppNodeLifecycleCommand {
	private final Properties dataStoreProps;
	private final Logger logger = LoggerFactory.getLogger(AppNodeLifecycleCommand.class.getName());

	public void configure(String cliMemberName, String appNodeName, String appSpaceName, String domainName,
			final Properties props, String httpPort, String osgiPort, String description, String configFileName)
			throws BaseException {

		// The copy lets the member name be overridden for this call only, leaving the shared
		// dataStoreProps unchanged for later calls.
		final Properties dsProps = (Properties) this.dataStoreProps.clone();
		if (cliMemberName != null) {
			dsProps.put("bw.agent.memberName", cliMemberName);
		}

		boolean shouldApplyChangesRemotely = false;
		// The agent is called only when ports or properties are supplied. A change to the
		// description alone is saved locally and the agent is not contacted.
		if ((httpPort != null) || (osgiPort != null) || (props != null)) {
			shouldApplyChangesRemotely = true;
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "configure", appNodeName, domainName);
		ApplicationLifecycleCommand applicationLifecycle = ApplicationLifecycleCommand.getInstance(this.dataStoreProps);
		ApplicationNode appNode = null;
		AppSpace as = null;
		AppNodeQuery anQuery = null;
		AppSpaceQuery asQuery = null;
		try {
			anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName)
					.withAppSpaceName(appSpaceName).build();
			appNode = adm.getAppNodeIgnoreCase(anQuery);
		} catch (Exception ex) {
			if (this.logger.isDebugEnabled()) {
				this.logger
						.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName,
								ex.getMessage()));
			}
			BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
					new Object[] { appNodeName, domainName, ex.getMessage() }, ex);

			// appNode is always null here because the lookup threw before assigning it, so the
			// failure notification carries no node.
			NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
					"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
					"httpPort", httpPort, "osgiPort", osgiPort, "description", description });

			throw be;
		}
		if (appNode == null) {
			if (this.logger.isDebugEnabled()) {
				this.logger.debug(
						BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			}
			BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });

			NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
					"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
					"httpPort", httpPort, "osgiPort", osgiPort, "description", description });

			throw be;
		}
		try {

			asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(appNode.getDomainName())
					.withName(appNode.getAppSpaceName()).build();
			as = adm.getAppSpace(asQuery);
			Properties appnodeProps = new Properties();
			if (appNode.getConfig() != null) {
				try (InputStream configStream = new ByteArrayInputStream(appNode.getConfig())) {
					appnodeProps.load(configStream);
				} catch (IOException e) {
					// unreadable stored config is treated as empty
				}
			}
			// For each application in the app space, job-tuning keys in the supplied props are
			// compared with the node's stored config. Any difference marks this node's instances
			// of that application OutOfSync. Example: app "orders" at version "1.0" gives the key
			// FLOWLIMIT + ".orders.1.0", and its component "c1" gives FLOWLIMIT +
			// ".orders.1.0.c1".
			for (final Application app : as.getApplications()) {
				boolean isOutOfSync = false;

				String appNameAndVersion = app.getName() + "." + app.getVersion();
				final String flowLimitProp = ApplicationPropertiesEnum.FLOWLIMIT.getProperty() + "." + appNameAndVersion;
				final String pageThreshold = ApplicationPropertiesEnum.PAGETHRESHOLD.getProperty() + "."
						+ appNameAndVersion;
				/*
				 * Application level flow limit configuration
				 */

				if (props != null && props.containsKey(flowLimitProp)) {
					// An invalid value is removed from the caller's props before the comparison,
					// so it counts as absent. If the stored config still holds that key, the node
					// is still marked OutOfSync.
					if (!AppProprtiesUtil.isValidJobTuningProperty(props.getProperty(flowLimitProp))) {
						props.remove(flowLimitProp);
					}
					if (isAppConfigPropsOutOfSync(appnodeProps, props, flowLimitProp)) {
						isOutOfSync = true;
					}
				}

				if (props != null && props.containsKey(pageThreshold)) {
					if (!AppProprtiesUtil.isValidJobTuningProperty(props.getProperty(pageThreshold))) {
						props.remove(pageThreshold);
					}
					if (isAppConfigPropsOutOfSync(appnodeProps, props, pageThreshold)) {
						isOutOfSync = true;
					}
				}

				/*
				 * Component instance level flow limit configuration
				 */
				for (BWComponent component : app.getComponents()) {

					final String flowLimitComponent = ApplicationPropertiesEnum.FLOWLIMIT.getProperty() + "."
							+ appNameAndVersion + "." + component.getName();
					final String pageThresholdComponent = ApplicationPropertiesEnum.PAGETHRESHOLD.getProperty() + "."
							+ appNameAndVersion + "." + component.getName();

					if (props != null && props.containsKey(flowLimitComponent)) {
						if (!AppProprtiesUtil.isValidJobTuningProperty(props.getProperty(flowLimitComponent))) {
							props.remove(flowLimitComponent);
						}
						if (isAppConfigPropsOutOfSync(appnodeProps, props, flowLimitComponent)) {
							isOutOfSync = true;
						}
					}
					if (props != null && props.containsKey(pageThresholdComponent)) {
						if (!AppProprtiesUtil.isValidJobTuningProperty(props.getProperty(pageThresholdComponent))) {
							props.remove(pageThresholdComponent);
						}
						if (isAppConfigPropsOutOfSync(appnodeProps, props, pageThresholdComponent)) {
							isOutOfSync = true;
						}
					}

				}
				if (isOutOfSync) {
					// Only instances on this node are updated. A failure on one instance is logged
					// at debug level and skipped, so it never aborts the configure.
					for (AppInstance instance : app.getAppInstances()) {
						try {
							if (instance.getAppNodeName().equals(appNode.getName())) {
								applicationLifecycle.updateAppConfigState(app.getDomainName(), app.getAppSpaceName(),
										instance.getAppNodeName(), app.getName(), app.getVersion(),
										ApplicationRuntimeState.ApplicationConfigurationStates.OutOfSync.name(), adm);
							}
						} catch (Exception ex) {
							if (this.logger.isDebugEnabled()) {
								this.logger.debug(BWAdminMessageBundle.BW6_ADMIN_FAILED_TO_UPDATE_CONFIG_STATE_OF_APPINSTANCE
										.format(app.getName(), ex));
							}
						}
					}
				}
			}
		} catch (Exception e) {
			if (this.logger.isDebugEnabled()) {
				this.logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_UPDATE_FAILED.format(appNode.getName(),
						e.getMessage()));
			}
			BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_UPDATE_FAILED,
					new Object[] { appNode.getName(), e.getMessage() }, e);
			NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
					"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
					"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
			throw be;
		}

		byte[] configData = null;

		boolean updatedConfig = false;
		boolean updatedHttpPort = false;
		boolean updatedOSGiPort = false;
		boolean updatedDescription = false;
		if (props != null) {
			// These keys are removed from the stored config because the ports are sent and kept as
			// separate fields.
			if (props.containsKey("org.osgi.service.http.port")) {
				props.remove("org.osgi.service.http.port");
			}

			if (props.containsKey("osgi.console")) {
				props.remove("osgi.console");
			}
			try (ByteArrayOutputStream bout = new ByteArrayOutputStream()) {
				props.store(bout, "Removed the osgi.console and httpport properties from the user supplied config file");
				configData = bout.toByteArray();
			} catch (Exception ex) {
				if (this.logger.isDebugEnabled()) {
					this.logger.debug("Can not save updated properties to the config data", ex);
				}
				BaseException be = new BaseException(ex.getMessage());
				NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
						"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
						"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
				throw be;
			}
			// The stored config is replaced by the supplied props, not merged with them. Keys
			// missing from props are dropped.
			appNode.setConfig(configData);
			updatedConfig = true;
		} else {
			// When props is null, the existing config is kept and still sent to the agent if a
			// port change triggers the remote call.
			configData = appNode.getConfig();
		}

		if ((httpPort != null) && (!httpPort.equals(appNode.getHttpPort()))) {
			appNode.setHttpPort(httpPort);
			updatedHttpPort = true;
		}
		// Unlike httpPort and description, where null means "keep", a null osgiPort clears a
		// stored OSGi port and counts as a change.
		if (osgiPort == null) {
			if (appNode.getOsgiPort() != null) {
				appNode.setOsgiPort(osgiPort);
				updatedOSGiPort = true;
			}
		} else if (!osgiPort.equals(appNode.getOsgiPort())) {
			appNode.setOsgiPort(osgiPort);
			updatedOSGiPort = true;
		}
		if ((description != null) && (!description.equals(appNode.getDescription()))) {
			appNode.setDescription(description);
			updatedDescription = true;
		}

		BWAdminClient remoteAgent = getRemoteClient(dsProps);

		Map<String, Object> response = null;
		// An HTTP port change is refused while the node is running. The in-memory appNode has
		// already been modified at this point, but nothing has been persisted or sent.
		if (updatedHttpPort) {
			AppNodeRuntimeState runtimeState = getAppNodeStatus(dsProps, cliMemberName, appNode, domainName);
			if (runtimeState.equals(AppNodeRuntimeState.AppNodeRuntimeStates.Running)) {
				if (this.logger.isDebugEnabled()) {
					this.logger
							.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ALREADY_RUNNING.format(appNodeName));
				}
				BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ALREADY_RUNNING,
						new Object[] { appNodeName });
				NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
						"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
						"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
				throw be;
			}
		}
		if (shouldApplyChangesRemotely) {
			Map<String, Object> request = new HashMap<>();
			request.put("domainName", appNode.getDomainName());
			request.put("appSpaceName", appNode.getAppSpaceName());
			request.put("appNodeName", appNode.getName());
			request.put("agentName", appNode.getAgentName());
			request.put("configData", configData);
			// httpPort is sent only when it changed, but osgiPort is sent whenever it is non-null,
			// even if it is unchanged.
			if (updatedHttpPort) {
				request.put("httpPort", httpPort);
			}
			if (osgiPort != null) {
				request.put("osgiPort", osgiPort);
			}

			try {
				response = remoteAgent.syncInvokeRemoteMethod("configureappnode", request);
			} catch (Exception ex) {
				if (this.logger.isDebugEnabled()) {
					this.logger
							.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED.format(appNode.getName(),
									ex.getMessage()));
				}
				BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED,
						new Object[] { appNode.getName(), ex.getMessage() }, ex);
				NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
						"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
						"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
				throw be;
			}

			// A null response is treated as a configure failure, so the node is not persisted.
			if (response == null) {
				BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED,
						new Object[] { appNode.getName(), "No response from remote agent" });

				NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
						"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
						"httpPort", httpPort, "osgiPort", osgiPort, "description", description });

				throw be;
			}
			// portUnavailable is checked before the general status test so the user gets the
			// port-taken message instead of the generic one.
			if ("portUnavailable".equals(response.get("status"))) {
				if (this.logger.isDebugEnabled()) {
					this.logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED
							.format(appNode.getName(), response.get("message")));
				}
				BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_PORT_TAKEN,
						new Object[] { response.get("message") });
				NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
						"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
						"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
				throw be;
			}
			if (!("success".equals(response.get("status")))) {
				if (this.logger.isDebugEnabled()) {
					this.logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED
							.format(appNode.getName(), response.get("message")));
				}
				BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_CONFIGURE_FAILED,
						new Object[] { appNode.getName(), response.get("message") });
				NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
						"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
						"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
				throw be;
			}

		}

		// Persistence happens only after the agent reports success. The agent has already applied
		// the change by then, and a failure here does not undo it.
		try {
			anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appNode.getDomainName())
					.withName(appNode.getName()).withAppSpaceName(appNode.getAppSpaceName()).build();
			adm.updateAppNode(anQuery, appNode);
		} catch (Exception e) {
			if (this.logger.isDebugEnabled()) {
				this.logger
						.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_UPDATE_FAILED.format(appNode.getName(), e.getMessage()));
			}
			BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_UPDATE_FAILED,
					new Object[] { appNode.getName(), e.getMessage() }, e);
			NotificationHandler.failed("update", appNode, be, adm, new Object[] { "appNodeName", appNodeName,
					"appSpaceName", appSpaceName, "domainName", domainName, "action", "config", "props", props,
					"httpPort", httpPort, "osgiPort", osgiPort, "description", description });
			throw be;
		}
		ArrayList<Object> args = new ArrayList<>();
		args.add("action");
		args.add("config");

		// These keys are added to props after configData was serialized, so they do not enter the
		// stored config. They do reach the command history when no config file name is given.
		if (updatedDescription) {
			args.add("description");
			args.add(description);
			if (props != null) {
				props.put("description", description);
			}
		}
		if (updatedHttpPort) {

			args.add("httpPort");
			args.add(httpPort);
			if (props != null) {
				props.put("httpPort", httpPort);
			}

		}
		if (updatedOSGiPort) {
			args.add("osgiPort");
			args.add(osgiPort);
			if (props != null) {
				props.put("osgiPort", osgiPort);
			}
		}
		if (updatedConfig) {
			args.add("properties");
			args.add(props);
		}

		try {
			// With a config file name, the history records the file name instead of the
			// properties. A history failure is only logged and does not fail the configure.
			if (configFileName != null) {
				updateCommandHistory(configFileName, appNodeName, appSpaceName, domainName, null);
			} else {
				updateCommandHistory(null, appNodeName, appSpaceName, domainName, props);
			}
		} catch (Exception e) {
			logger.debug("Error in updating Command History table " + e.getMessage());
		}
	}

	/**
	 * Returns true when the key is present in only one of the two sets, or when both have it with
	 * different values. A null nodeProps always gives false. configProps must be non-null.
	 */
	private boolean isAppConfigPropsOutOfSync(Properties nodeProps, Properties configProps, String property) {
		if (nodeProps != null) {
			if (nodeProps.containsKey(property) && !configProps.containsKey(property)) {
				return true;
			} else if (!nodeProps.containsKey(property) && configProps.containsKey(property)) {
				return true;
			} else if (nodeProps.containsKey(property) && configProps.containsKey(property)
					&& !(configProps.getProperty(property).equals(nodeProps.getProperty(property)))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks each cached node config for a clash with either port, against both the HTTP port key
	 * and the console key. It throws on the first clash found. httpPort must be non-null. A null
	 * osgiPort skips the OSGi checks, and a null adm skips the whole check.
	 */
	private void checkPortAvailabilityInCache(BWAdminDataManager adm, String httpPort, String osgiPort)
			throws Exception {
		if (adm != null) {
			Collection<AppNodeConfig> appNodeConfigSet = adm.getAllAppNodeConfigurations();
			for (AppNodeConfig appNodeConfig : appNodeConfigSet) {
				if (httpPort.equals(appNodeConfig.getProperties().get("org.osgi.service.http.port"))) {
					throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
							new Object[] { httpPort, appNodeConfig.getName(), appNodeConfig.getAppSpaceName(),
									appNodeConfig.getDomainName() });
				}
				if ((osgiPort != null) && (osgiPort.equals(appNodeConfig.getProperties().get("org.osgi.service.http.port")))) {
					throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
							new Object[] { osgiPort, appNodeConfig.getName(), appNodeConfig.getAppSpaceName(),
									appNodeConfig.getDomainName() });
				}
				if ((osgiPort != null) && (osgiPort.equals(appNodeConfig.getProperties().get("osgi.console")))) {
					throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
							new Object[] { osgiPort, appNodeConfig.getName(), appNodeConfig.getAppSpaceName(),
									appNodeConfig.getDomainName() });
				}
				if (httpPort.equals(appNodeConfig.getProperties().get("osgi.console"))) {
					throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
							new Object[] { httpPort, appNodeConfig.getName(), appNodeConfig.getAppSpaceName(),
									appNodeConfig.getDomainName() });
				}
			}
		}
	}
}
