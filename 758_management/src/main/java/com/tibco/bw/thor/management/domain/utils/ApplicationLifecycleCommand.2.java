package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.ApplicationNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.security.Principal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A command object which holds logic for bw application operations, such as
 * enabling/disabling bw application statistics, and notifying about the
 * operation status (success /failure).
 */
public class ApplicationLifecycleCommand {
	private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());
	private final Properties dataStoreProps;
	/**
	 * Forwarded unchanged as "logbackAppenderFlag" in every enable and disable request.
	 */
	private boolean logbackAppenderFlag = false;

	/**
	 * Enables bw application statistics on one appnode, or on every agent of
	 * the appspace when no appnode name is given.
	 *
	 * @param appName
	 *            - application name, a non null value
	 * @param appVersion
	 *            - application version , a non null value
	 * @param statType
	 *            - type of the statistics to enable
	 * @throws Exception
	 */

	public void enableApplicationStats(String memberName, String domainName, String appSpaceName, String appNodeName,
									   String appName, String appVersion, String statType, String processName, String activityName, Principal principal)
			throws Exception {

		// Cloned so the per-call member name stays out of the shared data store properties that
		// later calls start from.
		Properties dsProps = (Properties) dataStoreProps.clone();

		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		StringBuilder errorMsg = new StringBuilder();
		errorMsg.append("CausedBy:");
		boolean aggregateResult = true;
		BWAdminDataManager adm = getAdminDataManager(dsProps, "enablestats", appNodeName, domainName);
		AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
		AppSpace appSpace = adm.getAppSpace(query);
		if (appSpace == null) {
			// The debug call is guarded so the bundle message is only formatted when it will be
			// written.
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
			}
			throw new AppspaceNotFoundException(new Object[]{appSpaceName, domainName});
		}

		// The application lookup ignores case. It is scoped to the found appspace's domain and
		// name, category "apps" and the given version.
		ApplicationQuery.ApplicationQueryBuilder builder1 = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).
				withAppSpaceName(appSpace.getName()).withName(appName).withCategory("apps").withVersion(appVersion);
		Application application = adm.getApplicationIgnoreCase(builder1.build());
		if (application == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
			}
			throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
					new Object[]{appName, domainName, ""});
		}

		BWAdminClient remoteAgent = getRemoteClient(dsProps);

		// A null appNodeName means broadcast to all agents. A non-null name targets exactly one
		// appnode and fails when it is not found.
		if (appNodeName == null) {
			// With no appnode name, every agent of the appspace is asked, and the request carries
			// no appNodeName key. An appspace with no configs sends nothing, and the call still
			// reports success below.
			for (AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
				String agentName = machine.getAgentName();

				Map<String, Object> request = new HashMap<String, Object>();
				request.put("domainName", appSpace.getDomainName());
				request.put("appName", appName);
				request.put("appSpaceName", appSpace.getName());
				request.put("agentName", agentName);
				request.put("appVersion", appVersion);
				request.put("action", "enable");
				request.put("statType", statType);
				request.put("processName", processName);
				request.put("activityName", activityName);
				request.put("logbackAppenderFlag", logbackAppenderFlag);

				Map<String, Object> response = null;
				try {
					response = remoteAgent.syncInvokeRemoteMethod("enableappstats", request);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage());
					}
					// A thrown remote call becomes a failed response, so the loop goes on to the
					// remaining agents and the failure still reaches errorMsg.
					response = new HashMap<String, Object>();
					response.put("status", "failed");
					response.put("message", ex.getMessage());
				}

				// Both casts assume the agent returns String values for "status" and "message".
				String status = (String) response.get("status");
				String message = (String) response.get("message");

				// A missing or null status counts as failure. The match ignores case, so "SUCCESS"
				// also passes.
				if (!"success".equalsIgnoreCase(status)) {
					// A null message appends the text "null". With two failing agents the buffer
					// reads "CausedBy:msgA\nmsgB\n".
					errorMsg.append(message).append("\n");
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_ENABLE_STATS_FAILED.format(appName, appVersion,
								message));
					}
					aggregateResult = false;
				}
			}// end for loop
		} else {
			ApplicationNode appNode = null;
			// The appnode lookup ignores case and uses the domain of the stored appspace.
			AppNodeQuery appNodeQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpaceName).build();
			appNode = adm.getAppNodeIgnoreCase(appNodeQuery);
			if (appNode == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
							.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
				}
				Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
						new Object[]{appNodeName, appSpace.getName(), appSpace.getDomainName()});
				// The failure notification goes out before the throw, and the same exception
				// object is then thrown to the caller.
				handleFailedNotification("start", application, be, adm, principal, "appSpaceName", appSpaceName,
						"domainName", domainName, "action", "enablestats", "appNodeName", appNodeName, "statType",
						statType);
				throw be;
			}
			String agentName = appNode.getAgentName();

			Map<String, Object> request = new HashMap<String, Object>();
			request.put("domainName", appSpace.getDomainName());
			request.put("appName", appName);
			request.put("appSpaceName", appSpace.getName());
			request.put("agentName", agentName);
			// The stored appnode name is sent rather than the caller's spelling, since the lookup
			// above ignored case.
			request.put("appNodeName", appNode.getName());
			request.put("appVersion", appVersion);
			request.put("action", "enable");
			request.put("statType", statType);
			request.put("processName", processName);
			request.put("activityName", activityName);
			request.put("logbackAppenderFlag", logbackAppenderFlag);

			Map<String, Object> response = null;
			try {
				response = remoteAgent.syncInvokeRemoteMethod("enableappstats", request);
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(ex.getMessage());
				}
				response = new HashMap<String, Object>();
				response.put("status", "failed");
				response.put("message", ex.getMessage());
			}

			String status = (String) response.get("status");
			String message = (String) response.get("message");

			if (!"success".equalsIgnoreCase(status)) {
				errorMsg.append(message).append("\n");
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_ENABLE_STATS_FAILED.format(appName, appVersion,
							message));
				}
				aggregateResult = false;
			}
		}// end else

		// True only when every contacted agent answered "success". A single failed agent makes the
		// whole call fail.
		if (aggregateResult) {

			// The user name is added to the notification only when a principal is given.
			if (principal != null) {
				NotificationHandler.updated(application, adm, "action", "enablestats", "appNodeName", appNodeName,
						"statType", statType, "user", principal.getName());
			} else {
				NotificationHandler.updated(application, adm, "action", "enablestats", "appNodeName", appNodeName,
						"statType", statType);
			}
			return;
		}

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_ENABLE_STATS_FAILED.format(appName, appVersion, errorMsg));
		}

		// errorMsg holds every agent's failure message, so the thrown exception reports all of
		// them at once.
		Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_ENABLE_STATS_FAILED,
				new Object[]{appName, appVersion, errorMsg});
		handleFailedNotification("start", application, be, adm, principal, "appName", appName, "appVersion", appVersion,
				"appSpaceName", appSpaceName, "domainName", domainName, "action", "enablestats", "appNodeName",
				appNodeName, "statType", statType);

		throw be;

	}

	/**
	 * Disables bw application statistics on one appnode, or on every agent of the appspace when
	 * appNodeName is null. Throws when the appspace, application or appnode is not found, and when
	 * any agent reports failure. The failure notifications use "stop" as their first argument.
	 */
	public void disableApplicationStats(String memberName, String domainName, String appSpaceName, String appNodeName,
										String appName, String appVersion, String statType, String processName, String activityName, Principal principal)
			throws Exception {

		Properties dsProps = (Properties) dataStoreProps.clone();

		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}


		StringBuilder errorMsg = new StringBuilder();
		errorMsg.append("CausedBy:");
		boolean aggregateResult = true;
		BWAdminDataManager adm = getAdminDataManager(dsProps, "disablestats", appNodeName, domainName);
		AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
		AppSpace appSpace = adm.getAppSpace(query);
		if (appSpace == null) {

			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
			}
			throw new AppspaceNotFoundException(new Object[]{appSpaceName, domainName});
		}

		ApplicationQuery.ApplicationQueryBuilder builder1 = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).
				withAppSpaceName(appSpace.getName()).withName(appName).withCategory("apps").withVersion(appVersion);
		Application application = adm.getApplicationIgnoreCase(builder1.build());
		if (application == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
			}
			throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
					new Object[]{appName, domainName, ""});
		}

		BWAdminClient remoteAgent = getRemoteClient(dsProps);
		if (appNodeName == null) {
			for (AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
				String agentName = machine.getAgentName();

				Map<String, Object> request = new HashMap<String, Object>();
				request.put("domainName", appSpace.getDomainName());
				request.put("appName", appName);
				request.put("appSpaceName", appSpace.getName());
				request.put("agentName", agentName);
				request.put("appVersion", appVersion);
				request.put("action", "disable");
				request.put("statType", statType);
				request.put("processName", processName);
				request.put("activityName", activityName);
				request.put("logbackAppenderFlag", logbackAppenderFlag);

				Map<String, Object> response = null;
				try {
					// Same failure handling as the enable path: an exception here is turned into a
					// failed response so the remaining agents are still asked.
					response = remoteAgent.syncInvokeRemoteMethod("disableappstats", request);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage());
					}
					response = new HashMap<String, Object>();
					response.put("status", "failed");
					response.put("message", ex.getMessage());
				}

				String status = (String) response.get("status");
				String message = (String) response.get("message");

				// A null or non-"success" status, ignoring case, marks the whole call as failed
				// and adds the message to errorMsg.
				if (!"success".equalsIgnoreCase(status)) {
					errorMsg.append(message).append("\n");
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_DISABLE_STATS_FAILED.format(appName, appVersion,
								message));
					}
					aggregateResult = false;
				}
			}// end for loop
		} else {
			ApplicationNode appNode = null;
			AppNodeQuery appNodeQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpaceName).build();
			appNode = adm.getAppNodeIgnoreCase(appNodeQuery);

			if (appNode == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
							.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
				}
				Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
						new Object[]{appNodeName, appSpace.getName(), appSpace.getDomainName()});
				handleFailedNotification("stop", application, be, adm, principal, "appSpaceName", appSpaceName,
						"domainName", domainName, "action", "disablestats", "appNodeName", appNodeName, "statType",
						statType);
				throw be;
			}
			String agentName = appNode.getAgentName();

			Map<String, Object> request = new HashMap<String, Object>();
			request.put("domainName", appSpace.getDomainName());
			request.put("appName", appName);
			request.put("appSpaceName", appSpace.getName());
			request.put("agentName", agentName);
			request.put("appNodeName", appNode.getName());
			request.put("appVersion", appVersion);
			request.put("action", "disable");
			request.put("statType", statType);
			request.put("processName", processName);
			request.put("activityName", activityName);
			request.put("logbackAppenderFlag", logbackAppenderFlag);

			Map<String, Object> response = null;
			try {
				response = remoteAgent.syncInvokeRemoteMethod("disableappstats", request);
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(ex.getMessage());
				}
				response = new HashMap<String, Object>();
				response.put("status", "failed");
				response.put("message", ex.getMessage());
			}

			String status = (String) response.get("status");
			String message = (String) response.get("message");

			if (!"success".equalsIgnoreCase(status)) {
				errorMsg.append(message).append("\n");
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_DISABLE_STATS_FAILED.format(appName, appVersion, message));
				}

				aggregateResult = false;
			}
		}// end else

		if (aggregateResult) {

			if (principal != null) {
				NotificationHandler.updated(application, adm, "action", "disablestats", "appNodeName", appNodeName,
						"statType", statType, "user", principal.getName());
			} else {
				NotificationHandler.updated(application, adm, "action", "disablestats", "appNodeName", appNodeName,
						"statType", statType);
			}
			return;
		}

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_DISABLE_STATS_FAILED.format(appName, appVersion, errorMsg));
		}

		Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_DISABLE_STATS_FAILED,
				new Object[]{appName, appVersion, errorMsg});
		handleFailedNotification("stop", application, be, adm, principal, "appName", appName, "appVersion", appVersion,
				"appSpaceName", appSpaceName, "domainName", domainName, "action", "disablestats", "appNodeName",
				appNodeName, "statType", statType);

		throw be;

	}



	/***
	 *
	 * @param appRuntimeStateList
	 * @param domainName
	 * @return HashMap<String, Boolean> holding RUNNING or STOPPING for the first appnode of the domain
	 * that runs the app in one of these states.
	 * If no appnode of the domain is in one of these states, return empty HashMap
     */
	private HashMap<String, Boolean> getAppStatusOnAllNodes(List<AppInstanceRuntimeState> appRuntimeStateList, String domainName) {

		// Holds at most one entry, keyed by the Running or Stopping state name with value true. A
		// null list gives an empty map.
		HashMap<String, Boolean> appStatus = new HashMap<>();
		if(appRuntimeStateList == null)
			return appStatus;

		// States of other domains are skipped. The first matching node in the domain decides the
		// result, and later nodes are not looked at.
		for (AppInstanceRuntimeState appState : appRuntimeStateList) {
			if (!appState.getDomainName().equals(domainName))
				continue;
			if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString().equals(appState.getAppState())) {
				appStatus.put(ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString(), true);
				break;
			} else if (ApplicationRuntimeState.ApplicationRuntimeStates.Stopping.toString().equals(appState.getAppState())) {
				appStatus.put(ApplicationRuntimeState.ApplicationRuntimeStates.Stopping.toString(), true);
				break;
			}
		}
		return appStatus;
	}

	/**
	 * Checks every entry regardless of domain and returns true only when all are Stopped. An empty
	 * list returns true.
	 */
	private boolean isAppStoppedOnAllNodes(List<AppInstanceRuntimeState> appRuntimeStateList) {
		for (AppInstanceRuntimeState appState : appRuntimeStateList)
			if (!ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString().equals(appState.getAppState())) {
				return false;
			}
		return true;
	}

}
