package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.DomainQueryBuilder;
import com.tibco.bw.thor.management.domain.exceptions.ApplicationNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton that runs undeploy and start requests for applications and libraries. undeployapp and
 * startapp synchronize on the instance, so they never run at the same time.
 */
public class ApplicationLifecycleCommand {
    private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());

    private final Properties dataStoreProps;

    private boolean logbackAppenderFlag = false;

    private static ApplicationLifecycleCommand INSTANCE;

    private ApplicationLifecycleCommand(Properties props) {
        dataStoreProps = props;
        logbackAppenderFlag = Boolean.parseBoolean(props.getProperty("bw.agent.technology.logbackappender",
                "false"));
    }

    /**
     * The first call with non-null props creates the instance. Later calls return it and ignore
     * their own props. A call with null props before any instance exists returns null.
     */
    public static ApplicationLifecycleCommand getInstance(Properties persistenceProps) {
        if (INSTANCE == null) {
            synchronized (ApplicationLifecycleCommand.class) {
                if (persistenceProps != null && INSTANCE == null) {
                    INSTANCE = new ApplicationLifecycleCommand(persistenceProps);
                }
            }
        }
        return INSTANCE;
    }

	/**
	 * Undeploys Application :
	 * Outside local admin mode the application is undeployed through every agent of the appspace;
	 * in local mode it is uninstalled and undeployed directly.
	 *
	 * @param memberName           member name
	 * @param appName              application name
	 * @param appVersion           application version
	 * @param category             application category
	 * @param appSpaceName         appspace name
	 * @param domainName           domain name
	 * @param principal            user Id
	 * @throws Exception           if the version is invalid; or the domain/appSpace/application is not found;
	 *                             or undeploying the application fails;
	 *
	 */
	public synchronized void undeployapp(String memberName, String appName, String appVersion, String category,
	                                     String appSpaceName, String domainName, Principal principal)
	                                                                                                 throws Exception {

		// Work on a copy so that putting bw.agent.memberName below does not change the shared
		// props used by later calls.
		Properties dsProps = (Properties) dataStoreProps.clone();
		String adminMode = (String) dsProps.get("bw.admin.mode");
		// The version is checked before any lookup. An invalid version throws without sending a
		// failed notification.
		if (!isVersionValid(appVersion)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID, new Object[] { appVersion });
		}
		boolean aggregateUnDeploymentStatus = true;
		StringBuilder respMessage = new StringBuilder();
		Collection<String> deploymentStatusDetails = new ArrayList<String>();
		Application application = null;
		// A null memberName leaves whatever bw.agent.memberName the configured props already hold.
		if (memberName != null) {
		    dsProps.put("bw.agent.memberName", memberName);
		}
		BWAdminDataManager adm = getAdminDataManager(dsProps, "undeploy", appName, domainName);

		// Any mode other than "local" takes the agent path, compared without case. This includes a
		// missing bw.admin.mode.
		if (!"local".equalsIgnoreCase(adminMode)) {
			AppSpace appSpace = null;
			ApplicationQuery.ApplicationQueryBuilder builder2 = null;
			try {
				AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
				builder.withDomainName(domainName).withName(appSpaceName);
				appSpace = adm.getAppSpace(builder.build());
				if (appSpace == null) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
					}
					Exception ex = new AppspaceNotFoundException(new Object[] { appSpaceName, domainName });
					handleFailedNotification("delete", null, ex, adm, principal, "appName",
							appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName",
							domainName);
					throw ex;
				}
				builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
				builder2.withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName())
						.withName(appName).withCategory(category).withVersion(appVersion);
				application = adm.getApplicationIgnoreCase(builder2.build());
				if (application == null) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, appSpace.getDomainName(), ""));
					}
					Exception ex = new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
							new Object[] { appName, appSpace.getDomainName(), appSpace.getName(), "" });
					handleFailedNotification("delete", application, ex, adm, principal,
							"appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
							"domainName", domainName);
					throw ex;

				}

			} catch (BaseException be) {
				throw be;
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.toString()));
				}
				Exception ex = new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName,
						domainName, e.toString() }, e);
				handleFailedNotification("delete", application, ex, adm, principal, "appName", appName,
						"appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
				throw ex;
			}
			// One client serves every agent. It is built from the cloned props, which include
			// memberName.
			BWAdminClient remoteAgent = getRemoteClient(dsProps);
			try {
				// Each appspace config names one agent, and every agent is asked to undeploy. A
				// failing agent does not stop the loop. Its message is appended to respMessage and
				// deploymentStatusDetails, and the whole undeploy is marked failed. With no
				// configs the status stays true and the application is deleted.
				for (Object machine : appSpace.getAppspaceConfigs().toArray()) {
					String agentName = ((AppSpaceConfig) machine).getAgentName();
					AgentQuery agentQuery = AgentQuery.newQueryBuilder().withName(agentName).build();
					AgentInfo remoteAgentInfo = adm.getAgentInfo(agentQuery);
					Map<String, Object> request = new HashMap<String, Object>();
					request.put("domainName", appSpace.getDomainName());
					request.put("appName", application.getName());
					request.put("appSpaceName", appSpace.getName());
					request.put("appVersion", appVersion);
					request.put("appType", category);
					request.put("agentName", agentName);

					final String operationName = "undeploy";
					Map<String, Object> response = null;
					String message = null;
					try {
						response = remoteAgent.syncInvokeRemoteMethod(operationName, request);
						String status = (String) response.get("status");
						message = (String) response.get("message");
						if (!"success".equals(status)) {
							respMessage.append(message);
							deploymentStatusDetails.add(message);
							if (logger.isDebugEnabled()) {
								logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_UNDEPLOYMENT_FAILED.format(
										application.getName(), appVersion, message));
							}
							aggregateUnDeploymentStatus = false;
						}
					} catch (BWAgentUnreachableException e) {
						String machineName = remoteAgentInfo.getMachineName();
						message = String.format("BW Agent [ %s ] on Machine [%s] is not running.", agentName,
								machineName);
						respMessage.append(message);
						deploymentStatusDetails.add(message);
						if (logger.isDebugEnabled()) {
							logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_UNDEPLOYMENT_FAILED.format(application.getName(),
									appVersion, message));
						}
						aggregateUnDeploymentStatus = false;
						// Gracefully handle the case that BWAgent is not
						// running.
					} catch (Exception ex) {
						message = ex.getMessage();
						respMessage.append(message);
						deploymentStatusDetails.add(message);
						if (logger.isDebugEnabled()) {
							logger.debug(ex.getMessage());
						}
						aggregateUnDeploymentStatus = false;
					}
				}
				// The application record is deleted only when every agent succeeded. A failure to
				// delete is logged at debug level and does not fail the call.
				if (aggregateUnDeploymentStatus) {

					try {
						adm.deleteApplication(appSpace.getDomainName(), appSpace.getName(), application);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug("Cannot delete the application  [" + appName + "] from datastore", e);
						}

					}

					// The appspace counts as in sync only if every remaining application is
					// Deployed. An empty list leaves it InSync.
					Collection<Application> allApps = adm.getAllApplications(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appSpace.getName()).build());
					AppSpaceConfig.AppSpaceConfigStatus appSpaceStatus = AppSpaceConfig.AppSpaceConfigStatus.InSync;
					for (Application app : allApps) {
						if (app.getDeploymentStatus() != Application.ApplicationDeploymentStates.Deployed) {
							appSpaceStatus = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
						}
					}
					if (appSpaceStatus == AppSpaceConfig.AppSpaceConfigStatus.InSync) {
						// Only configs currently OutOfSync are changed. Each one is persisted
						// under its own agent name.
						for (AppSpaceConfig appSpaceConfig : appSpace.getAppspaceConfigs()) {
							if (appSpaceConfig.getStatus() == AppSpaceConfig.AppSpaceConfigStatus.OutOfSync) {
								appSpaceConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);
								AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
								builder.withDomainName(appSpace.getDomainName()).withName(appSpace.getName()).withAgentName(appSpaceConfig.getAgentName());
								adm.updateAppSpaceConfig(builder.build(), appSpaceConfig);
							}
						}
					}
				} else {
					
					// On a partial failure the record is kept and marked UndeployFailed with one
					// detail per failed agent. The method then throws at the final status check.
					application.setDeploymentStatus(Application.ApplicationDeploymentStates.UndeployFailed);
					application.setDeploymentStatusDetail(deploymentStatusDetails);
					adm.updateApplication(application);
				}

			} catch (Exception ex) {
				Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_UNDEPLOYMENT_FAILED, new Object[] { application.getName(),
						appVersion, ex.getMessage() }, ex);
				handleFailedNotification("delete", application, ex1, adm, principal, "appName", appName,
						"appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
				throw ex1;
			}

		} else { // static/local

			Domain domain = adm
					.getDomainIgnoreCase(DomainQueryBuilder.newQuery().withName(domainName).build());
			if (domain == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
				}
				Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[] { domainName });
				handleFailedNotification("delete", null, ex, adm, principal, "appName", appName,
						"appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
				throw ex;
			}
			// Only the first DomainConfig's home is used for the local uninstall.
			String domainHome = ((DomainConfig) domain.getDomainConfigs().iterator().next()).getHome();
			if (domainHome == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
				}
				Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[] { domainName });
				handleFailedNotification("delete", null, ex, adm, principal, "appName", appName,
						"appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
				throw ex;
			}
			AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domain.getName()).withName(appSpaceName);
			AppSpace appSpace = adm.getAppSpace(builder.build());
			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domain.getName()));
				}
				Exception ex = new AppspaceNotFoundException(new Object[] { appSpaceName, domain.getName() });
				handleFailedNotification("delete", null, ex, adm, principal, "appName", appName,
						"appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
				throw ex;
			}
			ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder
					.newQuery();
			builder2.withDomainName(domain.getName()).withAppSpaceName(appSpace.getName()).withName(appName)
					.withCategory(category).withVersion(appVersion);
			application = adm.getApplicationIgnoreCase(builder2.build());
			if (application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, appSpace.getDomainName(), ""));
				}
				 Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName,
				 appSpace.getDomainName(), "" });
				 handleFailedNotification("delete", application, ex, adm, principal, "appName", appName,
				 "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
				 throw ex;
			}
			// Uninstall and the first undeploy are best effort. Any error is logged and ignored,
			// so the next step still runs.
			try {
				BW6DeploymentUtil.uninstallApplication(domain.getName(), domainHome, appSpace.getName(), null, application.getName(), appVersion,
						category);
				if (logger.isDebugEnabled()) {
					logger.debug("Uninstalled application [{}]", application.getName() + " Will try to undeploy now.");
				}
				BW6DeploymentUtil.undeployApplication(domain.getName(), appSpace.getName(), application.getName(), appVersion,
						category);
			} catch (Exception e) {
				logger.error("Failed to uninstall and undeploy application [{}]", application.getName(), e);
				//do our best as not to stop 
			}
			// Undeploy runs again even if the block above already did it. Only a failure of this
			// call aborts the local path and sends a failure notification.
			try {
				BW6DeploymentUtil.undeployApplication(domain.getName(), appSpace.getName(), application.getName(), appVersion,
						category);
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Failed to undeploy  application [" + application.getName() + "]"
							+ e.getMessage(), e);
				}
				Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_UNDEPLOYMENT_FAILED, new Object[] {
						application.getName(), appVersion, e.toString() }, e);
				handleFailedNotification("delete", application, ex, adm, principal, "appName", appName,
						"appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
				throw ex;
			}
		}
		// Only the agent path sets this to false. Reaching here from the local path means success.
		if (aggregateUnDeploymentStatus) {
			if (logger.isInfoEnabled()) {
				logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_UNDEPLOYED_SUCCESSFULLY.format(appName, appVersion));
			}
			// The notification records the user only when a principal is given.
			if (principal != null) {
				NotificationHandler.deleted(application, adm, "user", principal.getName());
			} else {
				NotificationHandler.deleted(application, adm);
			}
			return;
		} else {

			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_UNDEPLOYMENT_FAILED.format(appName, appVersion));
			}
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_UNDEPLOYMENT_FAILED, new Object[] { appName,
					appVersion, respMessage.toString() });
			handleFailedNotification("delete", application, ex, adm, principal, "appName", appName,
					"appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
			throw ex;
		}

	}

    /**
     * Starts Application
     *
     * @param memberName           member name
     * @param appName              application name
     * @param appVersion           application version
     * @param appNodeName          application node name
     * @param appSpaceName         appspace name
     * @param domainName           domain name
     * @param principal            user Id
     * @throws Exception           if starting the application fails
     *
     */
    public synchronized void startapp(String memberName, String appName, String appVersion, String appNodeName,
                          String appSpaceName, String domainName, Principal principal) throws Exception {
        // Applications are started under category "apps". startlib uses "shared" for the same
        // call.
        start(memberName, appName, appVersion, "apps", appNodeName, appSpaceName, domainName, principal);
    }


	/**
	 * Starts Library
	 *
	 * @param memberName           member name
	 * @param appName              library name
	 * @param appVersion           library version
	 * @param appNodeName          application node name
	 * @param appSpaceName         appspace name
	 * @param domainName           domain name
	 * @param principal            user Id
	 * @throws Exception           if starting the library fails
	 *
	 */
    public void startlib(String memberName, String appName, String appVersion, String appNodeName, String appSpaceName,
                         String domainName, Principal principal) throws Exception {
        // Libraries are started under category "shared". Unlike startapp, this method is not
        // synchronized.
        start(memberName, appName, appVersion, "shared", appNodeName, appSpaceName, domainName, principal);
    }


}
