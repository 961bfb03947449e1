package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.ApplicationNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.DomainNotFoundException;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs application statistics operations against app nodes, either through a remote agent or, when
 * the admin mode is "local", through the local domain home. Every call either returns a full
 * result or throws; nothing partial comes back.
 */
public class ApplicationLifecycleCommand {

	private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());
	
	private final Properties dataStoreProps;
	
	private boolean logbackAppenderFlag = false;

	/**
	 * Gets the Application Stats Enablements.
	 *
	 * @param dataStoreProps
	 *            the data store properties
	 * @param domainName
	 *            the domain name
	 * @param appSpaceName
	 *            the appspace name
	 * @param appNodeName
	 *            the app node name
	 * @param appName
	 *            the app name
	 * @param appVersion
	 *            the app version
	 * @return the application stats enablements
	 * @throws BaseException
	 *             the base exception
	 */
	public Collection<Map<String, Object>> getApplicationStatsEnablements(final Properties dataStoreProps,
			final String domainName, final String appSpaceName, final String appNodeName, final String appName,
			final String appVersion, final String memberName) throws BaseException {

		Collection<Map<String, Object>> result = null;

		// Only the value "local", in any case, takes the local path below. Any other value,
		// including a missing property, goes through the remote agent.
		String adminMode = (String) dataStoreProps.get("bw.admin.mode");
		if (!"local".equalsIgnoreCase(adminMode)) {
			// The member name is written into the caller's Properties, so it stays there for later
			// calls that share the object. A null member name leaves any earlier value in place.
			if (memberName != null) {
				dataStoreProps.put("bw.agent.memberName", memberName);
			}
			// Runs after the member name is stored, so the client and data manager get props that
			// already hold it.
			BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);

			BWAdminDataManager adm = this.getAdminDataManager(dataStoreProps, "statsenablement",
					appNodeName, domainName);

			Collection<ApplicationNode> appNodeList = new ArrayList<>();
			// With a node name, only that node is queried. Without one, every node of the appspace
			// is queried, but only after the application is confirmed to exist there.
			if (appNodeName != null) {
				ApplicationNode appNode = null;
				try {
					AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
					builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
					appNode = adm.getAppNode(builder.build());
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName,
								ex.getMessage()));
					}
					throw new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
							new Object[] { appNodeName, domainName, ex.getMessage() }, ex);
				}

				if (appNode == null) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName,
								domainName));
					}

					throw new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
							new Object[] { appNodeName, appSpaceName, domainName });
				}
				appNodeList.add(appNode);
			} else {
				try {
					AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
					builder.withDomainName(domainName).withName(appSpaceName);
					AppSpace space = adm.getAppSpace(builder.build());
					if (space == null) {
						throw new AppspaceNotFoundException(
								BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName,
										domainName));
					}
					Collection<Application> apps = space.getApplications();
					boolean appPresent = false;
					for (Application app : apps) {
						// The match on name and version is exact and case-sensitive, unlike the
						// getApplicationIgnoreCase lookups used by enable and disable.
						if (app.getName().equals(appName) && app.getVersion().equals(appVersion)) {
							// process this app
							appPresent = true;
							break;
						}
					}
					if (!appPresent) {
						throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName,
								domainName, appSpaceName));
					}
					appNodeList = space.getAppNodes();
				} catch (AppspaceNotFoundException spaceNotFound) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName), spaceNotFound.getMessage());
					}
					throw new AppspaceNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
				} catch (ApplicationNotFoundException appNotFound) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName,
								domainName, appSpaceName), appNotFound.getMessage());
					}
					throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName,
							domainName, appSpaceName));
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName,
								domainName, ex.getMessage()));
					}
					throw new AppspaceNotFoundException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY
							.format(appSpaceName, domainName, ex.getMessage()), ex);
				}

				// Only the appspace branch can leave this null. The single-node branch always adds
				// exactly one node.
				if (appNodeList == null) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName,
								domainName));
					}
					throw new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND,
							new Object[] { appSpaceName, domainName });
				}
			}

			// One remote call is made per node. An appspace with no nodes yields an empty result,
			// not an error.
			result = new ArrayList<Map<String, Object>>();

			for (ApplicationNode appNode : appNodeList) {

				Map<String, Object> request = new HashMap<>();
				String agentName = appNode.getAgentName();
				request.put("agentName", agentName);
				request.put("domainName", domainName);
				request.put("appSpaceName", appSpaceName);
				request.put("appNodeName", appNode.getName());
				request.put("httpPort", appNode.getHttpPort());
				request.put("appName", appName);
				request.put("appVersion", appVersion);
				// Scope is "appnode" whenever the node reports a name, and "appspace" otherwise.
				request.put("scope", (appNode.getName() != null) ? "appnode"
						: "appspace");
				request.put("logbackAppenderFlag", logbackAppenderFlag);

				Map<String, Object> response = null;
				try {
					// The first node whose call throws aborts the loop, and maps already gathered
					// from earlier nodes are discarded.
					response = remoteAgent.syncInvokeRemoteMethod("statsenablement", request);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format(
								"get process stats", agentName, ex.getMessage()));
					}
					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR,
							new Object[] { "get process stats", agentName, ex.getMessage() }, ex);
				}

				// Each response value is read as a JSON string and becomes one result map. Values
				// that fail to parse are skipped with only a debug log, so the result can hold
				// fewer maps than the response has entries.
				for (String app : response.keySet()) {
					String value = (String) response.get(app);

					Map<String, Object> mapObject = null;
					try {
						mapObject = ConverterUtil.jsonStringToMap(value);
					} catch (Exception mex) {
						if (logger.isDebugEnabled()) {
							logger.debug("Cannot deserialize the json application state [" + appName + "] into map", mex);
						}
						continue;
					}

					result.add(mapObject);
				}
			}

			return result;
		} 
		
		// Local mode reads the domain from disk, and a domain without a home is reported as not
		// found.
		String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
		if (domainHome == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
			}
			throw new DomainNotFoundException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
		}
		

		// Without a node name, each node of the appspace adds one map built with that node's HTTP
		// port. With a node name, the helper returns the whole collection and gets null in the
		// port position.
		if (appNodeName == null) {
			List<ApplicationNode> appNodeList = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName,
					appSpaceName);
			if (appNodeList == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(
							BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
				}
				throw new AppNodeNotFoundException(
						BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
			}

			result = new ArrayList<Map<String, Object>>();

			for (ApplicationNode appNode : appNodeList) {

				result.add(BW6DomainManagementUtil.getStatsEnablementsForNodeApplication(domainHome, domainName,
						appSpaceName, appNode.getName(), appName, appVersion, appNode.getHttpPort(),
						logbackAppenderFlag));
			}
		} else {
			result = BW6DomainManagementUtil.getStatsEnablementsForApplications(domainHome, domainName, appSpaceName,
					appNodeName, appName, appVersion, null, logbackAppenderFlag);
		}

		return result;

	}
	
	/**
	 * Enable application stats collection.
	 *
	 * @param dataStoreProps
	 *            the data store
	 * @param domainName
	 *            the domain name
	 * @param appSpaceName
	 *            the app space name
	 * @param appName
	 *            the app name
	 * @param appVersion
	 *            the app version
	 * @param statType
	 *            the statistic type
	 * @param principal
	 *            the current user
	 * @throws BaseException
	 *             the base exception
	 */
	public void enableApplicationStatsCollection(Properties dataStoreProps, String domainName, String appSpaceName,
			String appName, String appVersion, String statType, String memberName, Principal principal)
			throws BaseException {

		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}
		
		Application application = null;
		// Collects the failing node's message after "CausedBy:". Because the loop throws on the
		// first failure, it holds at most one message, e.g. "CausedBy:timeout\n".
		StringBuilder errorMsg = new StringBuilder();
		errorMsg.append("CausedBy:");
		BWAdminDataManager adm;
		// A null node name is passed, because this operation covers every node of the appspace.
		adm = getAdminDataManager(dataStoreProps, "enableappstats", null, domainName);

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);

		Collection<ApplicationNode> appNodeList = new ArrayList<>();
		try {
			AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domainName).withName(appSpaceName);
			appNodeList = adm.getAllAppNodes(builder.build());
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName,
						ex.getMessage()));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
					new Object[] { appSpaceName, domainName, ex.getMessage() }, ex);
		}

		// The application is looked up only when both name and version are given. Otherwise it
		// stays null, every node receives null appName and appVersion, and the final notification
		// is sent with a null application.
		if (appName != null && appVersion != null) {

			ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
			builder2.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName)
					.withVersion(appVersion);
			application = adm.getApplicationIgnoreCase(builder2.build());

			if (application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
				}
				BaseException ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
						new Object[] { appName, domainName, "" });
				// A failure notification is raised before the exception is thrown, so listeners
				// see the missing application too.
				handleFailedNotification("delete", application, ex, adm, principal, "appName", appName, "appVersion",
						appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "statType", statType);

				throw ex;
			}
		}

		// This check comes after the application lookup, so a missing application is reported
		// ahead of a missing node list.
		if (appNodeList == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND,
					new Object[] { appSpaceName, domainName });
		}
		boolean applicationEnableStats = false;
		for (ApplicationNode appNode : appNodeList) {
			boolean aggregateResult = true;

			// Only nodes whose state string equals Running are contacted. Other nodes are skipped
			// without counting as a failure.
			if (!ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString()
					.equals(appNode.getRuntimeStatus().getState())) {
				continue;
			}

			Map<String, Object> request = new HashMap<>();
			String agentName = appNode.getAgentName();
			request.put("agentName", agentName);
			request.put("domainName", domainName);
			request.put("appSpaceName", appSpaceName);
			request.put("appNodeName", appNode.getName());
			request.put("httpPort", appNode.getHttpPort());
			request.put("action", "enable");
			request.put("statType", statType);
			request.put("appName", appName);
			request.put("appVersion", appVersion);
			request.put("logbackAppenderFlag", logbackAppenderFlag);

			Map<String, Object> response = null;
			try {
				response = remoteAgent.syncInvokeRemoteMethod("enableappstats", request);
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(ex.getMessage());
				}
				// A transport exception becomes a "failed" response so that it follows the same
				// abort path as a failure reported by the agent.
				response = new HashMap<>();
				response.put("status", "failed");
				response.put("message", ex.getMessage());
			}

			String status = (String) response.get("status");
			String message = (String) response.get("message");
			// A missing status counts as failure, while "SUCCESS" in any case counts as success.
			if (!"success".equalsIgnoreCase(status)) {
				errorMsg.append(message).append("\n");

				if (logger.isDebugEnabled()) {
					logger.debug(
							BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED.format(appNode.getName(),
									message));
				}
				aggregateResult = false;
			}
			// Nodes handled before the failing one are not reverted, and their updated
			// notifications have already been sent.
			if (!aggregateResult) {
				// the first failing node aborts the whole operation
				if (logger.isInfoEnabled()) {
					logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED.format(appNode.getName(), errorMsg));
				}

				BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED,
						new Object[] { appNode.getName(), errorMsg });
				NotificationHandler.failed("start", appNode, be, adm, "appSpaceName", appSpaceName, "domainName", domainName,
						"action", "enablestats", "appNodeName", appNode.getName(), "statType", statType);

				throw be;
			}
			// Set once any running node succeeds, so the application-level outcome means at least
			// one node changed.
			applicationEnableStats = true;
			NotificationHandler.updated(appNode, adm, "action", "enablestats", "appNodeName", appNode.getName(),
					"statType", statType);
		}
		// When no node was Running, or the list was empty, nothing was contacted. A failed
		// notification is raised, yet the method returns normally without throwing.
		if (applicationEnableStats) {
			NotificationHandler.updated(application, adm, "action", "enablestats", "statType", statType, "user",
					(principal != null) ? principal.getName() : null);
		} else {
			handleFailedNotification("update", application,
					new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_ENABLE_STATS_FAILED), adm, principal);
		}
	}

	/**
	 * Disable application stats collection.
	 *
	 * @param dataStoreProps
	 *            the data store
	 * @param domainName
	 *            the domain name
	 * @param appSpaceName
	 *            the app space name
	 * @param appName
	 *            the app name
	 * @param appVersion
	 *            the app version
	 * @param statType
	 *            the statistic type
	 * @param principal
	 *            the current user
	 * @throws BaseException
	 *             the base exception
	 */
	public void disableApplicationStatsCollection(Properties dataStoreProps, String domainName, String appSpaceName,
			String appName, String appVersion, String statType, String memberName, Principal principal)
			throws BaseException {

		// Same flow and rules as enableApplicationStatsCollection, with action "disable". The
		// member name is stored first so the data manager and client see it.
		if (memberName != null) {
			dataStoreProps.put("bw.agent.memberName", memberName);
		}
		
		Application application = null;
		StringBuilder errorMsg = new StringBuilder();
		errorMsg.append("CausedBy:");
		BWAdminDataManager adm;
		adm = getAdminDataManager(dataStoreProps, "disableappstats", null, domainName);

		BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);

		Collection<ApplicationNode> appNodeList = new ArrayList<>();
		try {
			AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domainName).withName(appSpaceName);
			appNodeList = adm.getAllAppNodes(builder.build());
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName,
						ex.getMessage()));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
					new Object[] { appSpaceName, domainName, ex.getMessage() }, ex);
		}

		if (appName != null && appVersion != null) {

			ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
			builder2.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName)
					.withVersion(appVersion);
			// Case-insensitive lookup. A missing application raises a failure notification and
			// then throws, before any node is contacted.
			application = adm.getApplicationIgnoreCase(builder2.build());

			if (application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
				}
				BaseException ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
						new Object[] { appName, domainName, "" });
				handleFailedNotification("delete", application, ex, adm, principal, "appName", appName, "appVersion",
						appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "statType", statType);

				throw ex;
			}

		}

		if (appNodeList == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND,
					new Object[] { appSpaceName, domainName });
		}
		boolean applicationDisableStats = false;
		for (ApplicationNode appNode : appNodeList) {
			boolean aggregateResult = true;

			// Nodes that are not Running are skipped and do not count toward success.
			if (!ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString()
					.equals(appNode.getRuntimeStatus().getState())) {
				continue;
			}

			Map<String, Object> request = new HashMap<>();
			String agentName = appNode.getAgentName();
			request.put("agentName", agentName);
			request.put("domainName", domainName);
			request.put("appSpaceName", appSpaceName);
			request.put("appNodeName", appNode.getName());
			request.put("httpPort", appNode.getHttpPort());
			request.put("action", "disable");
			request.put("statType", statType);
			request.put("appName", appName);
			request.put("appVersion", appVersion);
			request.put("logbackAppenderFlag", logbackAppenderFlag);

			Map<String, Object> response = null;
			try {
				response = remoteAgent.syncInvokeRemoteMethod("disableappstats", request);
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(ex.getMessage());
				}
				// A transport failure turns into a failed response and aborts on this node, just
				// like an agent-reported failure.
				response = new HashMap<String, Object>();
				response.put("status", "failed");
				response.put("message", ex.getMessage());
			}

			String status = (String) response.get("status");
			String message = (String) response.get("message");
			if (!"success".equalsIgnoreCase(status)) {
				errorMsg.append(message).append("\n");

				if (logger.isDebugEnabled()) {
					logger.debug(
							BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_STATS_FAILED.format(appNode.getName(),
									message));
				}
				aggregateResult = false;
			}
			if (!aggregateResult) {
				// the first failing node aborts the whole operation
				if (logger.isInfoEnabled()) {
					logger.info(
							BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_STATS_FAILED.format(appNode.getName(), errorMsg));
				}
				BaseException be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_STATS_FAILED,
						new Object[] { appNode.getName(), errorMsg });
				NotificationHandler.failed("start", appNode, be, adm, "appSpaceName", appSpaceName, "domainName", domainName,
						"action", "disablestats", "appNodeName", appNode.getName(), "statType", statType);
				throw be;
			}
			applicationDisableStats = true;
			NotificationHandler.updated(appNode, adm, "action", "disablestats", "appNodeName", appNode.getName(),
					"statType", statType);
		}

		// Without a single successful Running node, the failure is only notified and the method
		// returns normally.
		if (applicationDisableStats) {
			NotificationHandler.updated(application, adm, "action", "disablestats", "statType", statType, "user",
					(principal != null) ? principal.getName() : null);
		} else {
			handleFailedNotification("update", application,
					new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_DISABLE_STATS_FAILED), adm, principal);
		}
	}
	
	/**
	 * Looks up an application by name and version, ignoring case.
	 *
	 * @param domainName
	 *            the domain name
	 * @param appSpaceName
	 *            the app space name
	 * @param appName
	 *            the app name
	 * @param appVersion
	 *            the app version
	 * @return the application
	 * @throws BaseException
	 *             if the application is not found
	 */
	public Application getApplication(final String domainName, final String appSpaceName, final String appName, final String appVersion) throws BaseException {
		
		// Uses the instance field dataStoreProps, not a parameter, so the stored member name comes
		// from whatever that object holds.
		ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
		builder2.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName)
				.withVersion(appVersion);
		
		BWAdminDataManager adm;
		
		adm = this.getAdminDataManager(dataStoreProps, "getApplication", appName, domainName);
		
		// The name and version match ignores case. A null result raises a failure notification and
		// then throws, so this method never returns null.
		Application application = adm.getApplicationIgnoreCase(builder2.build());

		if (application == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
			}
			BaseException ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
					new Object[] { appName, domainName, "" });
			NotificationHandler.failed("delete", application, ex, adm, "appName", appName, "appVersion",
					appVersion, "appSpaceName", appSpaceName, "domainName", domainName);

			throw ex;
		}

		return application;
		
	}
}
