package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.ApplicationNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.security.Principal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationLifecycleCommand {
	private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());

	private final Properties dataStoreProps;

	/**
	 * Starts the process starters of one application version, either on every agent of the
	 * appspace or on one named AppNode. Calls on the same instance are serialized by the lock. If
	 * any target fails, the whole call fails and a failure notification is sent.
	 */
	public synchronized void startProcessStartersOfApplication(String memberName, String domainName,
                                                        String appSpaceName, String appNodeName, String appName,
                                                        String appVersion, Principal principal) throws Exception {
        // The version is checked before any data store access, so an invalid version throws
        // without sending a failure notification.
        if (!isVersionValid(appVersion)) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID, new Object[] {appVersion});
        }

        // Work on a per-call copy so that adding the member name never changes the shared
        // properties used by later calls.
        Properties dsProps = (Properties)this.dataStoreProps.clone();
        StringBuilder errorMsg = new StringBuilder();
        boolean aggregateResult = true;
        if (memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }
        // Created before the try block because both catch blocks need it to send the failure
        // notification.
        BWAdminDataManager adm = getAdminDataManager(dsProps, "stopprocessstarters", appName, domainName);

		AppSpace appSpace = null;
        Application application = null;
        ApplicationQuery.ApplicationQueryBuilder appQueryBuilder = null;

        try {
            AppSpaceQuery q = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
                    .withName(appSpaceName).build();
			appSpace = adm.getAppSpace(q);

            if (appSpace == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
                }
                throw new AppspaceNotFoundException(new Object[]{appSpaceName, domainName});
            }

            appQueryBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();

            // Later queries use the appspace's stored domain and name rather than the raw
            // arguments.
            appQueryBuilder.withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName())
                    .withName(appName).withCategory("apps").withVersion(appVersion);

            application = adm.getApplicationIgnoreCase(appQueryBuilder.build());
            if (application == null) {

                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
                }
                throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
                        new Object[]{appName, domainName, ""});
            }
        } catch (BaseException be) {
            handleFailedNotification("update", application, be, adm, principal, "appName",
                    appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName,
                    "action", "startProcessStarters", "appNodeName", appNodeName);
            throw be;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
            }
            Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[]{appName, domainName, e.getMessage()}, e);

            handleFailedNotification("update", application, be, adm, principal, "appName",
                    appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName,
                    "action", "startProcessStarters", "appNodeName", appNodeName);
            throw be;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Invoking startprocessstarters method on the remote machine...");
        }

        // One client is reused for every agent call below.
        final BWAdminClient remoteAgent = getRemoteClient(dsProps);
        // A null node name means fan out to every agent listed in the appspace configs. If that
        // list is empty, nothing is invoked and the call is reported as a success.
        if (appNodeName == null) {
            for (final AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
                final String agentName = machine.getAgentName();

                final Map<String, Object> request = new HashMap<String, Object>();
                request.put("domainName", appSpace.getDomainName());
                request.put("appName", application.getName());
                request.put("appSpaceName", appSpace.getName());
                request.put("agentName", agentName);
                request.put("appVersion", appVersion);
                request.put("action", "startprocessstarters");
                Map<String, Object> response = null;

                // A failing agent does not stop the loop; the remaining agents are still invoked
                // and each error is collected.
                try {
                    response = remoteAgent.syncInvokeRemoteMethod("startprocessstarters", request);
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(ex.getMessage());
                    }
                    aggregateResult = false;
                    // The synthesized "failed" response goes through the same status check as a
                    // real agent reply.
                    response = new HashMap<String, Object>();
                    response.put("status", "failed");
                    response.put("message", ex.getMessage());
                }
                // Only "success", in any letter case, counts as success. A missing status is a
                // failure. A missing message is appended as the text "null".
                final String status = (String)response.get("status");
                final String message = (String)response.get("message");
                if (!"success".equalsIgnoreCase(status)) {
                    errorMsg.append(message).append("\n");
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_START_PROCESS_STARTERS_FAILED.format(appName, message));
                    }

                    aggregateResult = false;
                }
            }
        } else {
            // A named node restricts the call to that node's single agent. An unknown node fails
            // before any remote call is made.
            ApplicationNode appNode = null;
            AppNodeQuery q = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName())
                    .withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
			appNode = adm.getAppNodeIgnoreCase(q);
            if (appNode == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(),
                            appSpace.getDomainName()));
                }

                Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
                        new Object[]{appNodeName, appSpace.getName(), appSpace.getDomainName()});

                handleFailedNotification("update", application, be, adm, principal, "appName",
                        appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName,
                        "action", "startProcessStarters", "appNodeName", appNodeName);
                throw be;
            }

            if (logger.isDebugEnabled()) {
                logger.debug(String.format("Starting process starters of [%s:%s] on AppNode [%s]",
                        application.getName(), appVersion, appNode.getName()));
            }
            final String agentName = appNode.getAgentName();

            final Map<String, Object> request = new HashMap<String, Object>();
            request.put("domainName", appSpace.getDomainName());
            request.put("appName", application.getName());
            request.put("appSpaceName", appSpace.getName());
            request.put("agentName", agentName);
            // Only this branch sends appNodeName, so the agent acts on just this node rather than
            // the whole appspace.
            request.put("appNodeName", appNode.getName());
            request.put("appVersion", appVersion);
            request.put("action", "startprocessstarters");
            Map<String, Object> response = null;
            try {
                response = remoteAgent.syncInvokeRemoteMethod("startprocessstarters", request);
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(ex.getMessage());
                }
                // Setting status to "failed" here is what makes the check below mark the call as
                // failed.
                response = new HashMap<String, Object>();
                response.put("status", "failed");
                response.put("message", ex.getMessage());
            }
            final String status = (String)response.get("status");
            final String message = (String)response.get("message");
            if (!"success".equalsIgnoreCase(status)) {
                errorMsg.append(message).append("\n");
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_START_PROCESS_STARTERS_FAILED.format(application.getName(), message));
                }

                aggregateResult = false;
            }
        }
        // Success only if every targeted agent returned success. Agents that already succeeded are
        // not undone when another one fails.
        if (aggregateResult) {
            if (logger.isInfoEnabled()) {
                logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_START_PROCESS_STARTERS_SUCCESSFULLY.format(appName, appVersion));
            }
            // The user attribute is added to the notification only when a principal is present.
            if (principal != null) {
                NotificationHandler.updated(application, adm, "action", "startProcessStarters", "appNodeName",
                        appNodeName, "user", principal.getName());
            } else {
                NotificationHandler.updated(application, adm, "action", "startProcessStarters", "appNodeName",
                        appNodeName);
            }

            return;
        }

        // not success
        if (logger.isInfoEnabled()) {
            logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_START_PROCESS_STARTERS_FAILED.format(appName, errorMsg));
        }

        // errorMsg holds one line per failed agent, in invocation order.
        Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_START_PROCESS_STARTERS_FAILED, new Object[] {appName, errorMsg});

        handleFailedNotification("update", application, be, adm, principal, "appName", appName,
                "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "action",
                "startProcessStarters", "appNodeName", appNodeName);
        throw be;

    }

	/**
	 * Starts one component of an application version, either on every agent of the appspace or on
	 * one named AppNode. It follows the same lookup, fan-out and notification rules as
	 * startProcessStarters.
	 */
	public synchronized void startComponent(String memberName, String domainName, String appSpaceName,
                                                 String appNodeName, String appName, String appVersion,
                                                 String componentName, Principal principal) throws Exception {

		if (!isVersionValid(appVersion)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID, new Object[] { appVersion });
		}

		// Per-call copy, so the member name never leaks into the shared properties.
		Properties dsProps = (Properties) this.dataStoreProps.clone();
		StringBuilder errorMsg = new StringBuilder();
		boolean aggregateResult = true;
		if (memberName != null)
			dsProps.put("bw.agent.memberName", memberName);

		// Created before the try block so the catch blocks can send the failure notification.
		BWAdminDataManager adm = getAdminDataManager(dsProps, "startcomponent", appName, domainName);

		AppSpace appSpace = null;
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder appQueryBuilder = null;

		try {

			AppSpaceQuery q = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).build();
			appSpace = adm.getAppSpace(q);

			if (appSpace == null) {
				if (logger.isDebugEnabled())
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				throw new AppspaceNotFoundException(new Object[] { appSpaceName, domainName });
			}

			appQueryBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();

			appQueryBuilder.withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName())
					.withName(appName).withCategory("apps").withVersion(appVersion);

			application = adm.getApplicationIgnoreCase(appQueryBuilder.build());
			if (application == null) {

				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
				}
				throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
						new Object[] { appName, domainName, "" });
			}

		} catch (BaseException be) {

			handleFailedNotification("update", application, be, adm, principal, "appName", appName,
					"appVersion", appVersion, "componentName", componentName, "appSpaceName", appSpaceName,
					"domainName", domainName, "action", "startComponent", "appNodeName", appNodeName);
			throw be;

		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
			}
			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);

			handleFailedNotification("update", application, be, adm, principal, "appName", appName,
					"appVersion", appVersion, "componentName", componentName, "appSpaceName", appSpaceName,
					"domainName", domainName, "action", "startComponent", "appNodeName", appNodeName);
			throw be;
		}

		if (logger.isDebugEnabled())
			logger.debug("Invoking startComponent method on the remote machine...");
		final BWAdminClient remoteAgent = getRemoteClient(dsProps);
		// A null node name fans out to every agent in the appspace configs. An empty config list
		// leads to a reported success with no remote calls.
		if (appNodeName == null) {
			for (AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
				final String agentName = machine.getAgentName();

				Map<String, Object> request = new HashMap<String, Object>();
				request.put("domainName", appSpace.getDomainName());
				request.put("appName", application.getName());
				request.put("appSpaceName", appSpace.getName());
				request.put("agentName", agentName);
				request.put("appVersion", appVersion);
				request.put("componentName", componentName);
				Map<String, Object> response = null;

				// One agent's failure does not stop the remaining agents from being invoked.
				try {
					response = remoteAgent.syncInvokeRemoteMethod("startcomponent", request);
				} catch (Exception ex) {
					if (logger.isDebugEnabled())
						logger.debug(ex.getMessage());
					aggregateResult = false;
					response = new HashMap<String, Object>();
					response.put("status", "failed");
					response.put("message", ex.getMessage());
				}
				final String status = (String) response.get("status");
				final String message = (String) response.get("message");
				if (!"success".equalsIgnoreCase(status)) {
					// Messages from failed agents are concatenated here with no separator between
					// them.
					errorMsg.append(message);
					aggregateResult = false;
				}
			}
		} else {
			// A named node is resolved first, and an unknown node fails before any remote call.
			ApplicationNode appNode = null;
			AppNodeQuery q = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName())
					.withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
			appNode = adm.getAppNodeIgnoreCase(q);
			if (appNode == null) {
				if (logger.isDebugEnabled())
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
				Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
						new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
				handleFailedNotification("update", application, be, adm, principal, "appName", appName,
						"appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "action",
						"startComponent", "appNodeName", appNodeName);
				throw be;
			}
			if (logger.isDebugEnabled())
				logger.debug(String.format("Starting component [%s] of [%s:%s] on AppNode [%s]", componentName,
						application.getName(), appVersion, appNode.getName()));
			final String agentName = appNode.getAgentName();

			Map<String, Object> request = new HashMap<String, Object>();
			request.put("domainName", appSpace.getDomainName());
			request.put("appName", application.getName());
			request.put("appSpaceName", appSpace.getName());
			request.put("agentName", agentName);
			// The node name is sent only in this branch, which limits the start to this node.
			request.put("appNodeName", appNode.getName());
			request.put("appVersion", appVersion);
			request.put("componentName", componentName);
			Map<String, Object> response = null;
			try {
				response = remoteAgent.syncInvokeRemoteMethod("startcomponent", request);
			} catch (Exception ex) {
				if (logger.isDebugEnabled())
					logger.debug(ex.getMessage());
				// The synthesized "failed" status makes the check below record the failure.
				response = new HashMap<String, Object>();
				response.put("status", "failed");
				response.put("message", ex.getMessage());
			}
			final String status = (String) response.get("status");
			final String message = (String) response.get("message");
			if (!"success".equalsIgnoreCase(status)) {
				errorMsg.append(message);
				if (logger.isInfoEnabled())
					logger.info(String.format("Failed to start component [%s] of [%s:%s] on AppNode [%s]", componentName,
							application.getName(), appVersion, appNode.getName()));
				aggregateResult = false;
			}
		}
		// Any failed target fails the whole call. Components already started elsewhere stay
		// started.
		if (aggregateResult) {

			if (logger.isInfoEnabled())
				logger.info(String.format("Succefully started component [%s] of [%s:%s] on AppNode [%s]", componentName,
						application.getName(), appVersion, appNodeName));

			if (principal != null) {
				NotificationHandler.updated(application, adm, "action", "startComponent", "componentName", componentName,
						"appNodeName", appNodeName, "user", principal.getName());
			} else {
				NotificationHandler.updated(application, adm, "action", "startComponent", "componentName", componentName,
						"appNodeName", appNodeName);
			}
			return;
		}

		if (logger.isInfoEnabled())
			logger.info(String.format("Failed to start component [%s] of [%s:%s] on AppNode [%s]", componentName,
					application.getName(), appVersion, appNodeName));
		// errorMsg carries the collected agent messages into the exception and the failure
		// notification.
		Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_START_COMPONENT_FAILED,
				new Object[] { appName, appVersion, componentName, errorMsg });

		handleFailedNotification("update", application, be, adm, principal, "appName", appName,
				"appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "componentName",
				componentName, "appNodeName", appNodeName, "action", "startComponent");
		throw be;
	}

	/**
	 * Returns the names of the components recorded for one application version's EAR file entries.
	 * Unlike the start methods, this one is not synchronized, does not validate the version and
	 * sends no notifications.
	 */
	public Set<String> getAllComponentsFromEarFileByAppName(String memberName, String domainName,
                                                                 String appNodeName, String appName, String appVersion)
            throws Exception {

        // Per-call copy, so the member name does not alter the shared properties.
        Properties dsProps = (Properties) this.dataStoreProps.clone();
        Set<String> componentNameList = null;

        if (memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }

        BWAdminDataManager adm = getAdminDataManager(dsProps, "getAllComponentsFromEarFileByAppName", appName,
                domainName);

        // The query is limited to entries of type "File" for the given domain, app name and
        // version.
        EarFileQuery q = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withAppName(appName)
                .withAppVersion(appVersion).withEntryType("File").build();

        try {
            final Collection<BWComponent> componentList = adm.getAllComponentsFromEarFileByAppName(q);
            // Names go into a Set, so duplicate component names collapse to one and no order is
            // kept.
            componentNameList = componentList.stream().map(component -> component.getName()).collect(Collectors.toSet());
            logger.info(String.format("componentList [ %s ]  of [%s:%s] on AppNode [%s]", componentList, appName,
                    appVersion, appNodeName));
            return componentNameList;
        } catch (Exception ex) {
            // The failure is logged at info level, and the original exception is rethrown
            // unchanged.
            logger.info(String.format("Failed to get componentList  of [%s:%s] on AppNode [%s]", appName, appVersion,
                    appNodeName));
            throw ex;
        }
    }


}
