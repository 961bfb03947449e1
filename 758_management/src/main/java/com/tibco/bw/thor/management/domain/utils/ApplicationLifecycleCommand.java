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
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import java.util.Iterator;
import java.util.List;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppinstanceRuntimeStateQuery;
import com.tibco.bw.thor.management.domain.exceptions.BW6ApplicationStateException;
import com.tibco.bw.thor.management.domain.exceptions.BW6EntityException;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import java.util.Set;
import java.util.stream.Collectors;
import com.tibco.bw.thor.management.model.domain.EarFile;
import static com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle.*;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery.AppNodeQueryBuilder;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery.AppSpaceQueryBuilder;
import com.tibco.bw.thor.management.data.query.ApplicationQuery.ApplicationQueryBuilder;
import com.tibco.bw.thor.management.common.BWEarFile;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.domain.exceptions.DeleteEarFailedException;
import com.tibco.bw.thor.management.domain.exceptions.DeleteEarPartialException;
import com.tibco.bw.thor.management.domain.exceptions.UploadEarFailedException;
import com.tibco.bw.thor.management.domain.exceptions.UploadEarPartialException;
import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.neo.exception.ContainingException;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.naming.OperationNotSupportedException;
import org.osgi.framework.Version;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.domain.exceptions.DeployFailedException;
import com.tibco.bw.thor.management.domain.exceptions.DuplicateDeploymentException;
import com.tibco.bw.thor.management.domain.exceptions.StartAppFailedException;
import com.tibco.bw.thor.management.model.domain.Property;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import com.tibco.bw.thor.management.common.AdminUtil;
import com.tibco.bw.thor.management.domain.exceptions.EarFileNotFoundException;
import java.nio.charset.Charset;
import com.tibco.bw.thor.management.common.ConfigCommandBuilder;
import com.tibco.bw.thor.management.common.DeployCommandBuilder;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import javax.xml.bind.DatatypeConverter;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import com.tibco.bw.thor.management.domain.exceptions.DomainNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.ArchiveDownloadFailedException;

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
			String domainHome = domain.getDomainConfigs().iterator().next().getHome();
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

  
  /**
   * Starts an application version in an appspace, either on one named node (appNodeName set) or on
   * every agent of the appspace (appNodeName null). Missing appspace, application or node fails
   * with a failed notification and an exception.
   */
  private void start(String memberName, String appName, String appVersion, String category, String appNodeName, String appSpaceName, 
		  String domainName, Principal principal) throws Exception {

	  // This works on a copy, so adding the member name does not change the shared dataStoreProps.
	  Properties dsProps = (Properties) this.dataStoreProps.clone();
	  BW6AdminServerResponse serverResponse = null;
	  if (memberName != null) {
		  dsProps.put("bw.agent.memberName", memberName);
	  }

	  // The version is checked before any data manager or remote client is created.
	  if (this.isVersionValid(appVersion) == false) {
		  if (logger.isDebugEnabled()) {
			  logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
		  }
		  throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID, new Object[] { appVersion });
	  }

	  // This starts true and is cleared by any failed agent response. It decides between the
	  // success and failure outcome at the end.
	  boolean aggregateStartStatus = true;
	  List<AppInstanceRuntimeState> appStateList = null;
	  StringBuilder respMessage = new StringBuilder();

	  BWAdminDataManager adm = this.getAdminDataManager(dsProps, "startapp", appName, domainName);
	  BWAdminClient remoteAgent = this.getRemoteClient(dsProps);
	  AppSpace appSpace = null;
	  Application application = null;
	  //		Validate appspace and check if application exists in the appspace
	  try {
		  AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
		  appSpace = adm.getAppSpace(query);
		  if(appSpace != null) {
			  application = adm.getApplicationIgnoreCase(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName())
					  .withName(appName).withCategory(category).withVersion(appVersion).build());
		  }
	  } catch (Exception e) {
		  if (logger.isDebugEnabled()) {
			  logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
		  }
		  Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
		  this.handleFailedNotification("start", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName",
				  appSpaceName, "domainName", domainName);
		  throw ex;
	  }

	  //	Check if no appspace was found


	  if (appSpace == null) {
		  if (logger.isDebugEnabled()) {
			  logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
		  }
		  Exception ex = new AppspaceNotFoundException(new Object[] { appSpaceName, domainName });
		  this.handleFailedNotification("start", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName",
				  appSpaceName, "domainName", domainName);
		  throw ex;
	  }

	  //check if no application found 

	  if(application == null){
		  if (logger.isDebugEnabled()) {
			  logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, appSpace.getDomainName(), ""));
		  }
		  Exception ex = new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, appSpace.getDomainName(), "" });
		  this.handleFailedNotification("start", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName",
				  appSpaceName, "domainName", domainName);
		  throw ex;

	  }

	  AppinstanceRuntimeStateQuery appStateQuery = AppinstanceRuntimeStateQuery.AppinstanceStateQueryBuilder.newQuery().withAppName(appName)
			  .withAppNodeName(appNodeName).withAppSpaceName(appSpaceName).withAppVersion(appVersion).withAppVersion(appVersion).build();
	  // A failure reading runtime state is rethrown without a failed notification, unlike the
	  // lookups above.
	  try {
		  appStateList = adm.getAppinstanceRuntimeState(appStateQuery);
	  } catch (Exception e) {
		  if (logger.isDebugEnabled()) {
			  logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
		  }
		  Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
		  throw ex;
	  }
	  HashMap<String, Boolean> appStatus = getAppStatusOnAllNodes(appStateList, domainName);
	  // State checks apply only when runtime state rows exist. If any node reports Running, the
	  // start is rejected, and the same happens for Stopping.
	  if ((appStateList != null) && (appStateList.size() > 0) && (appStatus.size() > 0)) {
		  if ((appStatus.get(ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString()) != null)
				  && appStatus.get(ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString()).booleanValue()) {
			  throw new BW6EntityException("Application ", appName + " " + appVersion, " Already Running", "Start");
		  }
		  if ((appStatus.get(ApplicationRuntimeState.ApplicationRuntimeStates.Stopping.toString()) != null)
				  && appStatus.get(ApplicationRuntimeState.ApplicationRuntimeStates.Stopping.toString()).booleanValue()) {
			  throw new BW6EntityException("Application ", appName + " " + appVersion, " is in Stopping state", "Stopping");
		  }
	  }
	  if (appNodeName != null) {
		  ApplicationNode appNode = null;


		  AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName)
				  .withAppSpaceName(appSpace.getName()).build();
		  appNode = adm.getAppNodeIgnoreCase(query);
		  if (appNode == null) {
			  if (logger.isDebugEnabled()) {
				  logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
			  }
			  Exception ex = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					  new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
			  this.handleFailedNotification("start", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName",
					  appSpaceName, "domainName", domainName);
			  throw ex;
		  }


		  // Starting on a single node requires that node to be Running already.
		  if (!AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(appNode.getRuntimeStatus().getState())) {
			  throw new BW6EntityException("AppNode [ ", appNodeName, " ] is not Running", "Start");
		  }

		  // The instance is matched on appNode.getName(), the stored name returned by the
		  // case-insensitive lookup, not on the caller's appNodeName. The first match wins.
		  AppInstance appinstance = null;
		  for (AppInstance ai : application.getAppInstances()) {
			  if (ai.getAppNodeName().equals(appNode.getName())){
				  appinstance = ai;
				  break;
			  }
		  }
		  // The enabled flag is persisted before the agent is called, so it stays set even if the
		  // remote start fails.
		  appinstance.setEnabled(true);
		  
		  AppInstanceQuery aquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(application.getId()).withAppNodeName(appNode.getName()).build();
		  adm.updateAppInstance(aquery, appinstance, application);

		  if (logger.isDebugEnabled()) {
			  logger.debug(String.format("Starting Application [%s:%s] on AppNode [%s]", application.getName(), appVersion, appNode.getName()));
		  }

		  String agentName = appNode.getAgentName();  // find the agent to which this appnode belongs to
		  
		  Map<String, Object> request = new HashMap<String, Object>();
	        request.put("domainName",    appSpace.getDomainName());
	        request.put("appName",       application.getName());
	        request.put("appSpaceName",  appSpace.getName());
	        request.put("agentName",     agentName);
	        request.put("appNodeName",   appNode.getName());
	        request.put("appVersion",    appVersion);
	        request.put("appType",       category);
			request.put("action",        "start");
	        request.put("previewStop",    false);
		  Map<String, Object> response = null;
		  // A thrown exception is only logged here. response stays null, the status block below is
		  // skipped, and with no serverResponse the final check falls to the failure log without
		  // throwing.
		  try {
	            response = remoteAgent.syncInvokeRemoteMethod("startapp", request);
	        } catch (Exception ex) {
	        	logger.error(ex.getMessage());
	        } 
		  
		  if (response != null) {
			  // A typed server response is used when present. Otherwise one is built from the
			  // separate status and detail strings that come with an ASResponse.
			  if (response.containsKey("serverResponse") && response.get("serverResponse") != null) {
				  if (response.get("serverResponse") instanceof BW6AdminServerResponse) {
					  serverResponse = (BW6AdminServerResponse) response
							  .get("serverResponse");
				  }
			  }else if (response.containsKey("ASResponse") && response.get("ASResponse") != null) {
				  serverResponse = new BW6AdminServerResponse();
				  if (response.containsKey("serverResponseStatus") && response.get("serverResponseStatus") != null
						  && response.get("serverResponseStatus") instanceof String) {
					  serverResponse.setStatus((String) response.get("serverResponseStatus"));
				  }
				  if (response.containsKey("serverResponseStatusDetails") && response.get("serverResponseStatusDetails") != null
						  && response.get("serverResponseStatusDetails") instanceof String) {
					  serverResponse.setStatusDetail((String) response.get("serverResponseStatusDetails"));
				  }
			  }

			  String status = (String) response.get("status");
			  String message = (String) response.get("message");

			  // Failure messages are appended with no separator, so messages from several agents
			  // run together.
			  if (!"success".equals(status)) {
				  if (logger.isInfoEnabled()) {
					  logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_START_FAILED.format(application.getName(), message));
				  }
				  respMessage.append(message);
				  aggregateStartStatus = false;
			  }
		  }

	  } else { //no appnode - start all appnodes

		  if (logger.isInfoEnabled()) {
			  logger.info("Invoking startapp method on the remote machine..");
		  }
		  // The application and every instance are marked enabled and persisted before any agent
		  // is contacted.
		  application.setEnabled(true);
		  adm.updateApplication(application);
		  
		  for(AppInstance ai: application.getAppInstances()){
		  	    ai.setEnabled(true);
		  	    AppInstanceQuery aquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(application.getId())
		  	    		.withAppNodeName(ai.getAppNodeName()).build();
		        adm.updateAppInstance(aquery, ai, application);
		  }

		  // One startapp request goes to each appspace config's agent, and no appNodeName is set,
		  // so each agent is asked to start the application on all of its nodes. With three
		  // configs where only the second fails, aggregateStartStatus ends false, respMessage
		  // holds that one message, and no started notification is sent.
		  for (Object machine : appSpace.getAppspaceConfigs().toArray()){
			  String agentName = ((AppSpaceConfig) machine).getAgentName();  // agent of this appspace config
			  Map<String, Object> request = new HashMap<String, Object>();
		        request.put("domainName",    appSpace.getDomainName());
		        request.put("appName",       application.getName());
		        request.put("appSpaceName",  appSpace.getName());
		        request.put("agentName",     agentName);
		        request.put("appVersion",    appVersion);
		        request.put("appType",       category);
				request.put("action",        "start");
		        request.put("previewStop",    false);
			  Map<String, Object> response  = null;
			  // A failing call is turned into a synthetic "failed" response so the loop still
			  // reaches the remaining agents and the failure counts in the aggregate.
			  try {
		            response = remoteAgent.syncInvokeRemoteMethod("startapp", request);
		        } catch (Exception ex) {
		        	  if (logger.isDebugEnabled()) {
		        		  logger.debug(ex.getMessage()); 
		        } 
		        aggregateStartStatus = false;
		        response = new HashMap<String, Object>();
		        response.put("status", "failed");
                response.put("message", ex.getMessage());
		          } 
			  
			  
			  if (response != null) {
				  String status = (String) response.get("status");
				  String message = (String) response.get("message");
				  
				  // serverResponse is not reset per agent, so a later agent's response replaces an
				  // earlier one, and the final check sees only the last one found.
				  if (response.containsKey("serverResponse") && response.get("serverResponse") != null) {
					  if (response.get("serverResponse") instanceof BW6AdminServerResponse) {
						  serverResponse = (BW6AdminServerResponse) response
								  .get("serverResponse");
					  }
				  }else if (response.containsKey("ASResponse") && response.get("ASResponse") != null) {
					  serverResponse = new BW6AdminServerResponse();
					  if (response.containsKey("serverResponseStatus") && response.get("serverResponseStatus") != null
							  && response.get("serverResponseStatus") instanceof String) {
						  serverResponse.setStatus((String) response.get("serverResponseStatus"));
					  }
					  if (response.containsKey("serverResponseStatusDetails") && response.get("serverResponseStatusDetails") != null
							  && response.get("serverResponseStatusDetails") instanceof String) {
						  serverResponse.setStatusDetail((String) response.get("serverResponseStatusDetails"));
					  }
				  }
				  
				  if (!"success".equals(status)) {
					  if (logger.isDebugEnabled()) {
						  logger.debug(
								  BWAdminMessageBundle.BW6_ADMIN_APP_START_FAILED.format(application.getName(), appVersion, message));
					  }
					  aggregateStartStatus = false;
					  respMessage.append(message);
				  } else if (serverResponse != null) {
				  	  serverResponse.setStatus(ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString());
					  
				  }
				  
			  }
		  }
	  }

	  // The start counts as successful only if no agent reported failure and some agent returned a
	  // server response whose status is Running or Starting. On the single-node path the status is
	  // taken as the agent sent it.
	  if (aggregateStartStatus && serverResponse != null) {
		  if(serverResponse.getStatus() == null || 
				  ( !ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString().equals(serverResponse.getStatus()) && 
					!ApplicationRuntimeState.ApplicationRuntimeStates.Starting.toString().equals(serverResponse.getStatus()))) {
			  if(logger.isDebugEnabled()){
				  logger.debug("Application", appName + " " + appVersion, "is in " + serverResponse.getStatus());
			  }
			  throw new BW6ApplicationStateException("Application", appName+" "+appVersion, "is in "+ serverResponse.getStatus() + " state");
		  }
		  if (logger.isInfoEnabled()) {
			  logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_STARTED_SUCCESSFULLY.format(appName, appVersion));
		  }
		  // The started notification carries the user and the node name only when each is known.
		  if (principal != null && appNodeName != null ) {
			  NotificationHandler.started(application, adm , "user", principal.getName(), "appNodeName", appNodeName);
		  } else if (principal != null && appNodeName == null ) {
			  NotificationHandler.started(application, adm, "user", principal.getName());
		  } else if (appNodeName != null) {
			  NotificationHandler.started(application, adm, "appNodeName", appNodeName);
		  } else {
			  NotificationHandler.started(application, adm);
		  }
	  } else {
		  if (logger.isInfoEnabled()) {
			  logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_START_FAILED.format(appName, appVersion, respMessage));
		  }
	  }
  }

	/**
	 * Stops an application on one app node, or on every agent of the app space when appNodeName is
	 * null. With preview set, the agents are asked for the stop's impact and the method returns
	 * without failing. Otherwise any agent failure is raised as one BaseException that carries
	 * every agent message. This method and pauseapp both synchronize on this instance, so a stop
	 * and a pause never run here at the same time.
	 */
	public synchronized void stopapp(final String memberName, final boolean preview, final String domainName, final String appSpaceName, final String appNodeName, final String category, final String appName, final String appVersion, final Principal principal) throws Exception {

                // Check if Version is valid
                boolean isVersionValid = isVersionValid(appVersion);
                if (!isVersionValid) {
                	if (logger.isDebugEnabled()) {
            			logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
            		}
        			throw new BaseException(
        					BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID, new Object[] { appVersion });
                }

                // Works on a copy so that the member name put below stays with this call and never
                // changes the shared dataStoreProps that later calls clone.
                final Properties dsProps = (Properties) dataStoreProps.clone();

                if (preview) {
                        if (logger.isDebugEnabled()) {
                                logger.debug(new StringBuilder("Stopping [").append(appName).append(
                                                "] would have the following impact on other applications:").toString());
                        }
                }

                StringBuilder errorMsg = new StringBuilder();
                // Starts true; one failing agent makes it false. errorMsg collects every failure
                // message, one per line.
                boolean aggregateStopStatus = true;
                List<AppInstanceRuntimeState> appStateList = null;
                if (memberName != null) {
                       // Added only when a member name is given. Both the data manager and the
                       // remote client are built from these properties.
                       dsProps.put("bw.agent.memberName", memberName);
                }
                final BWAdminDataManager adm = getAdminDataManager(dsProps, "stopapp", appName, domainName);
                AppSpace appSpace = null;
                Application application = null;
                try {      
                        final AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
                        appSpace = adm.getAppSpace(query);
                        if (appSpace != null) {
                                application = adm.getApplicationIgnoreCase(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName()).withName(appName).withCategory(category).withVersion(appVersion).build());
                        }
                } catch(final BaseException be) {
                        // A BaseException is rethrown unchanged; the catch below wraps any other
                        // exception as app-not-found. At this point application may still be null.
                        handleFailedNotification("stop", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
                        throw be;
                } catch (final Exception e) {
                        if (logger.isDebugEnabled()) {
                                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
                        }
                        final Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
                        handleFailedNotification("stop", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
                        throw ex;
                }

                // These checks sit after the try, so the lookup catches do not handle them, and
                // each one sends its own failure notification before it throws.
                if (appSpace == null) {
                        if (logger.isDebugEnabled()) {
                                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
                        }
                        final Exception ex = new AppspaceNotFoundException(new Object[] { appSpaceName, domainName });
                        handleFailedNotification("stop", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
                        throw ex;
                }

                if (application == null) {
                        if (logger.isDebugEnabled()) {
                                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, appSpace.getDomainName(), ""));
                        }
                        final Exception ex = new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, appSpace.getDomainName(), appSpace.getName() });
                        handleFailedNotification("stop", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
                        throw ex;
                }

                // check if app is running at all....
                final AppinstanceRuntimeStateQuery appStateQuery = AppinstanceRuntimeStateQuery.AppinstanceStateQueryBuilder.newQuery().withAppName(appName).withAppNodeName(appNodeName).withAppSpaceName(appSpaceName).withAppVersion(appVersion).build();

                // A failure here is wrapped and rethrown without a failure notification, unlike
                // the lookups above.
                try {
                        appStateList = adm.getAppinstanceRuntimeState(appStateQuery);
                } catch (final Exception e) {
                        if (logger.isDebugEnabled()) {
                                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
                        }
                        final Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
                        throw ex;
                }

                // A null or empty state list skips this check, and the stop goes ahead.
                if (appStateList != null && appStateList.size() > 0) {
                        // an app already stopped on every node cannot be stopped again
                        final boolean isStopReqd = isAppStoppedOnAllNodes(appStateList);
                        // isStopReqd holds the result of isAppStoppedOnAllNodes, so true means
                        // there is nothing left to stop.
                        if (isStopReqd) {
                                // Message subject is the name and version joined by one space, for
                                // example "orders 1.0".
                                throw new BW6EntityException("Application", new StringBuilder(String.valueOf(appName)).append(" ").append(appVersion).toString(), " is not Running", "Stop");
                        }
                }

                if (logger.isDebugEnabled()) {
                        logger.debug("Invoking stopapp method on the remote machine...");
                }
                final BWAdminClient remoteAgent = getRemoteClient(dsProps);

                // With a node name, only that node's instance record is disabled and the
                // application record stays as it is. Without one, the application and every
                // instance are disabled. Both branches write these records before any agent is
                // contacted, so the writes also happen in preview and when the agent calls fail.
                if (appNodeName != null) {
                        // Query appNodeName in org to check if it exists or not
                        ApplicationNode appNode = null;
                        final AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
                        appNode = adm.getAppNodeIgnoreCase(query);
                        if (appNode == null) {
                                if (logger.isDebugEnabled()) {
                                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                                }
                                final Exception ex = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
                                handleFailedNotification("stop", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
                                throw ex;
                        }
                        AppInstance appinstance = null;
                        // The first instance whose node name equals the resolved node's name is
                        // used.
                        for (final AppInstance ai : application.getAppInstances()) {
                                if (ai.getAppNodeName().equals(appNode.getName())) {
                                        appinstance = ai;
                                        break;
                                }
                        }
                        appinstance.setEnabled(false);
                        final AppInstanceQuery aquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(application.getId()).withAppNodeName(appNode.getName()).build();
                        adm.updateAppInstance(aquery, appinstance, application);
                        if (logger.isDebugEnabled()) {
                                logger.debug(String.format("Stopping Application [%s:%s] on AppNode [%s]", application.getName(), appVersion, appNode.getName()));
                        }
                       final String agentName = appNode.getAgentName();
                        final Map<String, Object> request = new HashMap<String, Object>();
                        // Create the payload to be sent to agent for Application Stop
                        request.put("domainName", appSpace.getDomainName());
                        request.put("appName", application.getName());
                        request.put("appSpaceName", appSpace.getName());
                        request.put("agentName", agentName);
                        request.put("appNodeName", appNode.getName());
                        request.put("appVersion", appVersion);
                        request.put("appType", category);
                        request.put("action", "stop");
                        request.put("previewStop", preview);

                        Map<String, Object> response = null;

                        // A transport exception becomes a synthetic "failed" response, so the
                        // status check below handles it the same way as a failure the agent
                        // reports.
                        try {
                        	
                                response = remoteAgent.syncInvokeRemoteMethod("stopapp", request);
                        } catch (final Exception ex) {
                                if (logger.isDebugEnabled()) {
                                        logger.debug(ex.getMessage());
                                }
                                response = new HashMap<String, Object>();
                                response.put("status", "failed");
                                response.put("message", ex.getMessage());
                        }
                        final String status = (String) response.get("status");
                        final String message = (String) response.get("message");
                        // Any status other than "success", in any letter case, counts as a
                        // failure, and so does a missing status.
                        if (!"success".equalsIgnoreCase(status)) {
                                errorMsg.append(message).append("\n");
                                if (logger.isDebugEnabled()) {
                                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_FAILED.format(application.getName(), message));
                                }
                                aggregateStopStatus = false;
                        }
                        // Preview output goes to standard output in this branch. The all-agents
                        // branch logs it at info level instead.
                        if (preview) {
                                System.out.println(response.get("message"));
                        }
                } else {
                        // update application record
                        application.setEnabled(false);
                        adm.updateApplication(application);
                        // update all the appinstances records for this application
                        for (final AppInstance ai : application.getAppInstances()) {
                                ai.setEnabled(false);
                                final AppInstanceQuery aquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(application.getId()).withAppNodeName(ai.getAppNodeName()).build();
                                adm.updateAppInstance(aquery, ai, application);
                        }
                        // One request per app space config, sent to that config's agent. Unlike
                        // the node branch, the payload has no appNodeName.
                        for (final AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
                                final String agentName = machine.getAgentName();
                                final Map<String, Object> request = new HashMap<String, Object>();
                                // Create the payload to be sent to agent for Application Stop
                                request.put("domainName", appSpace.getDomainName());
                                request.put("appName", application.getName());
                                request.put("appSpaceName", appSpace.getName());
                                request.put("agentName", agentName);
                                request.put("appVersion", appVersion);
                                request.put("appType", category);
                                request.put("action", "stop");
                                request.put("previewStop", preview);

                                Map<String, Object> response = null;
                                try {
                                        
                                        response = remoteAgent.syncInvokeRemoteMethod("stopapp", request);
                                      
                                } catch (final Exception ex) {
                                        if (logger.isDebugEnabled()) {
                                                logger.debug(ex.getMessage(), ex);
                                        }
                                        // A failure is recorded here and again by the status check
                                        // below, because the synthetic response says "failed".
                                        aggregateStopStatus = false;
                                        response = new HashMap<String, Object>();
                                        response.put("status", "failed");
                                        response.put("message", ex.getMessage());
                                }
                                if (response != null) {
                                        final String status = (String) response.get("status");
                                        final String message = (String) response.get("message");
                                        if (!"success".equalsIgnoreCase(status)) {
                                                errorMsg.append(message).append("\n");
                                                if (logger.isDebugEnabled()) {
                                                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_FAILED.format(application.getName(), message));
                                                }
                                                aggregateStopStatus = false;
                                        }
                                        if (preview) {
                                                logger.info((String) response.get("message"));
                                        }
                                }
                        }
                }
                // Preview ends here whatever the agents answered. It throws no exception and sends
                // no notification, even when some agents reported failure.
                if (preview) {
                        return;
                }
                if (!aggregateStopStatus) {
                        if (logger.isInfoEnabled()) {
                                logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_FAILED.format(appName, errorMsg));
                        }
                        // errorMsg holds one line per failed agent, so a single exception reports
                        // all of them.
                        final Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_FAILED, new Object[] { appName, errorMsg });
                        handleFailedNotification("stop", application, ex, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName);
                        throw ex;
                } else {
                        if (logger.isInfoEnabled()) {
                                logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_STOPPED_SUCCESSFULLY.format(appName, appVersion));
                        }
                        // Extra notification pairs depend on which of principal and appNodeName
                        // are present; a null value is never passed.
                        if (principal != null && appNodeName != null) {
                                NotificationHandler.stopped(application, adm, "user", principal.getName(), "appNodeName", appNodeName);
                        } else if (principal != null && appNodeName == null) {
                                NotificationHandler.stopped(application, adm, "user", principal.getName());
                        } else if (appNodeName != null) {
                                NotificationHandler.stopped(application, adm, "appNodeName", appNodeName);
                        } else {
                                NotificationHandler.stopped(application, adm);
                        }
                }
        }

	/**
	 * Pauses an application on one app node, or on every agent of the app space when appNodeName
	 * is null. Unlike stopapp, it has no preview and writes no application or instance records.
	 * Any agent failure is raised as one BaseException with all the agent messages.
	 */
	public synchronized void pauseapp(final String memberName, final String domainName, final String appSpaceName,
			final String appNodeName, final String appName, final String appVersion, final Principal principal) throws Exception {

          // Check if Version is valid
            final boolean isVersionValid = isVersionValid(appVersion);
          if (!isVersionValid) {
               if (logger.isDebugEnabled()) {
                     logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
               }
                  throw new BaseException(
                               BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID, new Object[] { appVersion });
          }
         final Properties dsProps = (Properties) dataStoreProps.clone();

         final StringBuilder errorMsg = new StringBuilder();
        boolean aggregatePauseStatus = true;
        if (memberName != null) {
               dsProps.put("bw.agent.memberName", memberName);
        }
         final BWAdminDataManager adm = getAdminDataManager(dsProps, "pauseapp", appName, domainName);
        AppSpace appSpace = null;
        Application application = null;
        ApplicationQuery.ApplicationQueryBuilder builder2 = null;
        // Both not-found throws inside this try go to the catch blocks below, which send the
        // failure notification. The node branch further down notifies on its own.
        try {
               final AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
              appSpace = adm.getAppSpace(query);
              if (appSpace == null) {
                      if (logger.isDebugEnabled()) {
                             logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
                      }
                      throw new AppspaceNotFoundException(new Object[] { appSpaceName, domainName });
              }
              builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
              // The category is fixed to "apps" because pause takes no category argument.
              builder2.withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName()).withName(appName).withCategory("apps").withVersion(appVersion);
              application = adm.getApplicationIgnoreCase(builder2.build());
              if (application == null) {
                      if (logger.isDebugEnabled()) {
                             logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, appSpace.getDomainName(), ""));
                      }
                      throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, appSpace.getDomainName(), "" });
              }
        } catch(final BaseException be) {
                // Pause failures are reported as an "update" with action "pause". appNodeName is
                // passed as given, even when it is null.
                handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "action", "pause", "appNodeName", appNodeName);
                throw be;
        } catch (final Exception e) {
              if (logger.isDebugEnabled()) {
                      logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
              }
              final Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
              handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "action", "pause", "appNodeName", appNodeName);
              throw be;
        }

        if (logger.isDebugEnabled()) {
              logger.debug("Invoking pauseapp method on the remote machine...");
        }
        final BWAdminClient remoteAgent = getRemoteClient(dsProps);

        if (appNodeName == null) {
              // don't update the DB with app pause
              // run the pause on all agents
              for (final AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
                      final String agentName = machine.getAgentName();
                      final Map<String, Object> request = new HashMap<String, Object>();
                      // Create the payload to be sent to agent for Application Pause
                      request.put("domainName", appSpace.getDomainName());
                      request.put("appName", application.getName());
                      request.put("appSpaceName", appSpace.getName());
                      request.put("agentName", agentName);
                      request.put("appVersion", appVersion);
                      request.put("action", "pause");
                      Map<String, Object> response = null;
                      try {
                               
                             response = remoteAgent.syncInvokeRemoteMethod("pauseapp", request);
                      } catch (final Exception ex) {
                              if (logger.isDebugEnabled()) {
                                     logger.debug(ex.getMessage());
                              }
                              // As in stopapp's all-agents branch, the status check below also
                              // clears the flag on the synthetic response.
                              aggregatePauseStatus = false;
                              response = new HashMap<String, Object>();
                              response.put("status", "failed");
                              response.put("message", ex.getMessage());
                      }
                      final String status = (String) response.get("status");
                      final String message = (String) response.get("message");
                      if (!"success".equalsIgnoreCase(status)) {
                              errorMsg.append(message).append("\n");
                              if (logger.isDebugEnabled()) {
                                     logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_PAUSE_FAILED.format(application.getName(), message));
                              }
                              aggregatePauseStatus = false;
                      }
              }
        } else {
              // Query appNodeName in org to check if it exists or not
              ApplicationNode appNode = null;
              final AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
              appNode = adm.getAppNodeIgnoreCase(query);
              if (appNode == null) {
                      if (logger.isDebugEnabled()) {
                             logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                      }
                      final Exception be = new AppNodeNotFoundException(
                             BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
                      handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "action", "pause", "appNodeName", appNodeName);
                      throw be;
              }

              if (logger.isDebugEnabled()) {
                     logger.debug(String.format("Pausing [%s:%s] on AppNode [%s]", application.getName(), appVersion, appNode.getName()));
              }
              // Only the named node's agent is called, and no stored record changes.
              final String agentName = appNode.getAgentName();
              final Map<String, Object> request = new HashMap<String, Object>();
              // Create the payload to be sent to agent for Application Pause
              request.put("domainName", appSpace.getDomainName());
              request.put("appName", application.getName());
              request.put("appSpaceName", appSpace.getName());
              request.put("agentName", agentName);
              request.put("appNodeName", appNode.getName());
              request.put("appVersion", appVersion);
              request.put("action", "pause");
              Map<String, Object> response = null;
              try {
                      response = remoteAgent.syncInvokeRemoteMethod("pauseapp", request);
              } catch (final Exception ex) {
                      if (logger.isDebugEnabled()) {
                             logger.debug(ex.getMessage());
                      }
                      response = new HashMap<String, Object>();
                      response.put("status", "failed");
                      response.put("message", ex.getMessage());
              }
              final String status = (String) response.get("status");
              final String message = (String) response.get("message");
              if (!"success".equalsIgnoreCase(status)) {
                      errorMsg.append(message).append("\n");
                      if (logger.isDebugEnabled()) {
                             logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_PAUSE_FAILED.format(application.getName(), message));
                      }
                      aggregatePauseStatus = false;
              }
        }
        // Success needs every contacted agent to answer "success".
        if (aggregatePauseStatus) {
              if (logger.isInfoEnabled()) {
                      logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_PAUSED_SUCCESSFULLY.format(appName, appVersion));
              }
              if (principal != null) {
                     // The notification always carries appNodeName, which is null for a pause on
                     // all agents.
                     NotificationHandler.updated(application, adm, "action", "pause", "appNodeName", appNodeName, "user", principal.getName());
              } else {
                      NotificationHandler.updated(application, adm, "action", "pause", "appNodeName", appNodeName);
              }
        } else {
              if (logger.isInfoEnabled()) {
                      logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_PAUSE_FAILED.format(appName, errorMsg));
              }
              final Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_PAUSE_FAILED, new Object[] { appName, errorMsg });
              handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "action", "pause", "appNodeName", appNodeName);
              throw be;
        }
	}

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
        
    /**
     * Sends the auto-start change for componentName to the agent of appNodeName, or to every agent
     * of the AppSpace when appNodeName is null. Only when all of them report success is the flag
     * written to the stored EAR record and a start or stop notification sent. Any failure sends a
     * failure notification and is rethrown. The method is synchronized on the instance, so it
     * never overlaps stopComponent or another update on the same object, remote calls included.
     */
    public synchronized void updateAutoStartPropertyOfComponent(String memberName, String domainName, String appSpaceName, String appNodeName, String appName, String appVersion, String componentName, String autoStart, Principal principal) throws Exception{

        // The version is checked before any data-store or remote access. This failure throws
        // without a failure notification.
        if(!isVersionValid(appVersion)) {
            if(logger.isDebugEnabled()){
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID,new Object[]{appVersion});
        }
        // Work on a copy so the memberName override below stays local to this call and never
        // reaches the shared dataStoreProps used by later calls.
        Properties dsProps = (Properties) dataStoreProps.clone();
        StringBuilder errorMsg = new StringBuilder();
        boolean aggregateResult = true;
        if(memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }
        BWAdminDataManager adm = getAdminDataManager(dsProps, "updateautostartcomponent", appName, domainName);
        AppSpace appSpace = null;
        Application application = null;
        ApplicationQuery.ApplicationQueryBuilder aqb = null;
        try {
            AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
            appSpace = adm.getAppSpace(query);
            if(appSpace == null) {
                if(logger.isDebugEnabled()){
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
                }
                throw new AppspaceNotFoundException(new Object[]{appSpaceName, domainName});
            }
            aqb = ApplicationQuery.ApplicationQueryBuilder.newQuery();
            // Query with the stored AppSpace's domain and name rather than the raw arguments. Only
            // category "apps" with the requested version is looked up.
            aqb.withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName()).withName(appName).withCategory("apps").withVersion(appVersion);
            application = adm.getApplicationIgnoreCase(aqb.build());
            if(application == null) {
                if(logger.isDebugEnabled()){
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
                }
                throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, "" });
            }
        } catch (BaseException be) {
            // application is still null here when the AppSpace lookup failed, so in that case the
            // notification gets a null application.
            handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "componentName", componentName,"appSpaceName", appSpaceName,"domainName", domainName, "action", "updateautostartcomponent", "appNodeName", appNodeName);
            throw be;
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()),e);
            }
            // Any other exception from the lookups is reported as app-not-found, carrying the
            // original message and cause.
            Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
            handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "componentName", componentName,"appSpaceName", appSpaceName,"domainName", domainName, "action", "updateautostartcomponent", "appNodeName", appNodeName);
            throw be;
        }    
        
        if(logger.isDebugEnabled()){
            logger.debug("Invoking updateautostartcomponent method on the remote machine...");
        }
        // Built from the same per-call properties, so the memberName override also applies to the
        // remote client.
        BWAdminClient remoteAgent = getRemoteClient(dsProps);

        // Without an AppNode name the update goes to every agent of the AppSpace
        if(appNodeName == null) {
            // An AppSpace with no configs makes this loop run zero times. aggregateResult then
            // stays true, so the stored auto-start flag is updated and success is reported without
            // contacting any agent.
            for(AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
                String agentName = machine.getAgentName();        
                Map<String, Object> request = new HashMap<String, Object>();
                request.put("domainName", appSpace.getDomainName());
                request.put("appName", application.getName());
                request.put("appSpaceName",appSpace.getName());
                request.put("agentName", agentName);
                request.put("appVersion", appVersion);
                request.put("componentName", componentName);
                request.put("autoStart", autoStart);
                Map<String, Object> response = null;
                try {
                	response = remoteAgent.syncInvokeRemoteMethod("updateautostartcomponent", request);
                 }catch (Exception ex) {
                    if(logger.isDebugEnabled()){
                        logger.debug(ex.getMessage());
                    }
                    // The synthesized "failed" response is also caught by the status check below,
                    // which appends the exception message to errorMsg.
                    aggregateResult = false;
                    response = new HashMap<String, Object>();
                    response.put("status", "failed");
                    response.put("message", ex.getMessage());
                }
                String status = (String) response.get("status");
                String message = (String) response.get("message");
                // A response without a status key also fails here, because equalsIgnoreCase(null)
                // is false. Messages from several agents are appended with no separator, and a
                // null message appends the text "null".
                if(!"success".equalsIgnoreCase(status)) {
                    errorMsg.append(message);
                    aggregateResult = false;
                }
            }
        } else {
            ApplicationNode appNode = null;
            AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
            // An unknown AppNode is rejected before any remote call, so nothing is sent and the
            // store is untouched.
            appNode = adm.getAppNodeIgnoreCase(query);
            if(appNode == null) {
                if(logger.isDebugEnabled()){
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                }
                Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
                handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName,"domainName", domainName, "action", "updateautostartcomponent", "appNodeName", appNodeName);
                throw be;
            }
            
            if(logger.isDebugEnabled()){
                logger.debug(String.format("Starting component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNode.getName()));
            }

            String agentName = appNode.getAgentName();        
            Map<String, Object> request = new HashMap<String, Object>();
            request.put("domainName", appSpace.getDomainName());
            request.put("appName", application.getName());
            request.put("appSpaceName",appSpace.getName());
            request.put("agentName", agentName);
            // Only the single-node request names the AppNode. The fan-out request leaves
            // appNodeName out and addresses each agent by agentName alone.
            request.put("appNodeName", appNode.getName());
            request.put("appVersion", appVersion);
            request.put("componentName", componentName);
            request.put("autoStart", autoStart);
            Map<String, Object> response = null;
            try {
            	response = remoteAgent.syncInvokeRemoteMethod("updateautostartcomponent", request);
            }catch (Exception ex) {
                if(logger.isDebugEnabled()){
                    logger.debug(ex.getMessage());
                }
                // Here a remote exception only becomes a failed response; aggregateResult is
                // cleared by the status check that follows.
                response = new HashMap<String, Object>();
                response.put("status", "failed");
                response.put("message", ex.getMessage());
            }
            String status = (String) response.get("status");
            String message = (String) response.get("message");
            if(!"success".equalsIgnoreCase(status)) {
                errorMsg.append(message);
                if(logger.isInfoEnabled()){
                    logger.info(String.format("Failed to start component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNode.getName()));
                }
                aggregateResult = false;
            }
        }
       
        // The data store is written only after every remote call succeeded. If the store update
        // then returns false, the thrown error carries an empty errorMsg, because no agent failed.
        if(aggregateResult) {
            EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withEarFileName(application.getEarFileName()).withEarFilePath(application.getEarFilePath()).build();
            // Boolean.valueOf is true only for "true" in any letter case. A null, "yes" or "1"
            // stores false and is announced below as stopComponent.
            if(adm.updateAutoStartPropertyOfComponent(query, componentName, Boolean.valueOf(autoStart))) {
                if(logger.isInfoEnabled()){
                    // In the fan-out case appNodeName is null, so the log line and the
                    // notification carry null for it.
                    logger.info(String.format("Succefully started component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNodeName));
                }
                if(Boolean.valueOf(autoStart)) {
                    if(principal!=null){
                        NotificationHandler.updated(application, adm, "action", "startComponent", "componentName", componentName, "appNodeName", appNodeName, "user", principal.getName());
                    } else {
                        NotificationHandler.updated(application, adm, "action", "startComponent", "componentName", componentName, "appNodeName", appNodeName);
                    }
                } else {
                    if(principal!=null){
                        NotificationHandler.updated(application, adm, "action", "stopComponent", "componentName", componentName, "appNodeName", appNodeName, "user", principal.getName());
                    } else {
                        NotificationHandler.updated(application, adm, "action", "stopComponent", "componentName", componentName, "appNodeName", appNodeName);
                    }
                }
            } else {
                if(logger.isInfoEnabled()){
                    logger.info(String.format("Failed to start component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNodeName));
                }
                // errorMsg holds the concatenated agent messages and is passed as the last message
                // argument.
                Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_START_COMPONENT_FAILED,new Object[]{appName, appVersion, componentName, errorMsg});
                handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName,"domainName", domainName, "componentName", componentName, "appNodeName", appNodeName, "action", "startComponent");
                throw be;
            }
        } else {
            if(logger.isInfoEnabled()){
                logger.info(String.format("Failed to start component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNodeName));
            }
            Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_START_COMPONENT_FAILED,new Object[]{appName, appVersion, componentName, errorMsg});
            handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "appSpaceName", appSpaceName,"domainName", domainName, "componentName", componentName, "appNodeName", appNodeName, "action", "startComponent");
            throw be;
        }
    }        


        
    /**
     * Stops componentName on one AppNode, or through every agent of the AppSpace when appNodeName
     * is null. Unlike updateAutoStartPropertyOfComponent it writes nothing to the data store;
     * success only sends a stopComponent notification. It is synchronized on the instance like the
     * update.
     */
    public synchronized void stopComponent(String memberName, String domainName, String appSpaceName, String appNodeName, String appName, String appVersion, String componentName, Principal principal) throws Exception{

        if(!isVersionValid(appVersion)) {
            if(logger.isDebugEnabled()){
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID,new Object[]{appVersion});
        }
        // Per-call copy, as in the update, so memberName does not leak into dataStoreProps.
        Properties dsProps = (Properties) dataStoreProps.clone();
        StringBuilder errorMsg = new StringBuilder();
        boolean aggregateResult = true;
        if(memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }
        BWAdminDataManager adm = getAdminDataManager(dsProps, "stopcomponent", appName, domainName);
        AppSpace appSpace = null;
        Application application = null;
        ApplicationQuery.ApplicationQueryBuilder aqb = null;
        try {
            AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
            appSpace = adm.getAppSpace(query);
            if(appSpace == null) {
                if(logger.isDebugEnabled()){
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
                }
                throw new AppspaceNotFoundException(new Object[]{appSpaceName, domainName});
            }
            aqb = ApplicationQuery.ApplicationQueryBuilder.newQuery();
            aqb.withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName()).withName(appName).withCategory("apps").withVersion(appVersion);
            application = adm.getApplicationIgnoreCase(aqb.build());
            if(application == null) {
                if(logger.isDebugEnabled()){
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
                }
                throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, "" });
            }
        } catch (BaseException be) {
            handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "componentName", componentName,"appSpaceName", appSpaceName,"domainName", domainName, "action", "stopComponent", "appNodeName", appNodeName);
            throw be;
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()),e);
            }
            Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { appName, domainName, e.getMessage() }, e);
            handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "componentName", componentName,"appSpaceName", appSpaceName,"domainName", domainName, "action", "stopComponent", "appNodeName", appNodeName);
            throw be;
        }    
        
        if(logger.isDebugEnabled()){
            logger.debug("Invoking stopComponent method on the remote machine...");
        }
        BWAdminClient remoteAgent = getRemoteClient(dsProps);
       
        // Without an AppNode name the component is stopped through every agent of the AppSpace
        if(appNodeName == null) {
            // With no AppSpace configs nothing is sent, and the stop is reported as successful.
            for(AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
                String agentName = machine.getAgentName();        
                Map<String, Object> request = new HashMap<String, Object>();
                request.put("domainName", appSpace.getDomainName());
                request.put("appName", application.getName());
                request.put("appSpaceName",appSpace.getName());
                request.put("agentName", agentName);
                request.put("appVersion", appVersion);
                request.put("componentName", componentName);
                Map<String, Object> response = null;
                try {
                	response = remoteAgent.syncInvokeRemoteMethod("stopcomponent", request);
                }catch (Exception ex) {
                    if(logger.isDebugEnabled()){
                        logger.debug(ex.getMessage());
                    }
                    aggregateResult = false;
                    response = new HashMap<String, Object>();
                    response.put("status", "failed");
                    response.put("message", ex.getMessage());
                }
                String status = (String) response.get("status");
                String message = (String) response.get("message");
                // Same status rule as the update. Anything other than "success" in any letter
                // case, including a missing status, counts as failure, and its message is appended
                // without a separator.
                if(!"success".equalsIgnoreCase(status)) {
                    errorMsg.append(message);
                    aggregateResult = false;
                }
            }
        } else {
            ApplicationNode appNode = null;
            AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
            appNode = adm.getAppNodeIgnoreCase(query);
            if(appNode == null) {
                if(logger.isDebugEnabled()){
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
                }
                Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
                handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "componentName", componentName,"appSpaceName", appSpaceName,"domainName", domainName, "action", "stopComponent", "appNodeName", appNodeName);
                throw be;
            }
            
            if(logger.isDebugEnabled()){
                logger.debug(String.format("Stopping component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNode.getName()));
            }

            String agentName = appNode.getAgentName();        
            Map<String, Object> request = new HashMap<String, Object>();
            request.put("domainName", appSpace.getDomainName());
            request.put("appName", application.getName());
            request.put("appSpaceName",appSpace.getName());
            request.put("agentName", agentName);
            request.put("appNodeName", appNode.getName());
            request.put("appVersion", appVersion);
            request.put("componentName", componentName);
            Map<String, Object> response = null;
            try {
            	response = remoteAgent.syncInvokeRemoteMethod("stopcomponent", request);
            }catch (Exception ex) {
                if(logger.isDebugEnabled()){
                    logger.debug(ex.getMessage());
                }
                response = new HashMap<String, Object>();
                response.put("status", "failed");
                response.put("message", ex.getMessage());
            }
            String status = (String) response.get("status");
            String message = (String) response.get("message");
            if(!"success".equalsIgnoreCase(status)) {
                errorMsg.append(message);
                if(logger.isInfoEnabled()){
                    logger.info(String.format("Failed to stop component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNode.getName()));
                }
                aggregateResult = false;
            }
        }
        
        // No data-store write follows a successful stop; only the notification records it.
        if(aggregateResult) {
            if(logger.isInfoEnabled()){
                logger.info(String.format("Succefully stopped component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNodeName));
            }
            if(principal!=null){
                NotificationHandler.updated(application, adm, "action", "stopComponent", "componentName", componentName, "appNodeName", appNodeName, "user", principal.getName());
            } else {
                NotificationHandler.updated(application, adm, "action", "stopComponent", "componentName", componentName, "appNodeName", appNodeName);
            }
        } else {
            if(logger.isInfoEnabled()){
                logger.info(String.format("Failed to stop component [%s] of [%s:%s] on AppNode [%s]", componentName, application.getName(), appVersion, appNodeName));
            }
            Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_APPNODE_STOP_COMPONENT_FAILED,new Object[]{appName, appVersion, componentName, errorMsg});
            handleFailedNotification("update", application, be, adm, principal, "appName", appName, "appVersion", appVersion, "componentName", componentName, "appSpaceName", appSpaceName, "domainName", domainName, "appNodeName", appNodeName, "action", "stopComponent");
            throw be;
        }
    }

	/*Get the detailed information of a component on an AppNode.
		@return a map with the detailed information of the component
	*/
	public synchronized Map<String, Object> getComponentDetail(final String memberName,final String domainName,final String appSpaceName,final String appNodeName,final String appName,final String appVersion, final String componentName) throws Exception{

		// The version is checked before any data store access. An invalid version throws without
		// sending a failure notification.
		if( !this.isVersionValid(appVersion) ) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID,new Object[] {appVersion});
		}
		
		// Work on a copy so the per-call member name never leaks into the shared dataStoreProps
		// used by later calls.
		Properties dsProps = (Properties) dataStoreProps.clone();
		if( memberName!=null ) {
			dsProps.put( "bw.agent.memberName", memberName );
		}


		//Get Admin Data Manager
		BWAdminDataManager adm = getAdminDataManager(dsProps, "getcomponentdetail", appName, domainName);

		AppSpace appSpace = null;
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder builder = null;
		Map<String, Object> response = null;
		boolean aggregateResult = true;
		StringBuilder errorMsg = new StringBuilder();
		
		try {
			AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);
			
			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName,domainName));
				}
				throw new AppspaceNotFoundException(new Object[]{appSpaceName,domainName});
			}

			builder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
			builder.withDomainName(appSpace.getDomainName())
			.withAppSpaceName(appSpace.getName())
			.withName(appName)
			.withCategory("apps")
			.withVersion(appVersion);

			//Invoke by default case insensitive
			application = adm.getApplicationIgnoreCase(builder.build());
			if(application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName,domainName, ""));
				}
				throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,new Object[]{appName,domainName, ""});
			}
		}catch (BaseException be) {
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"componentName",componentName,"appSpaceName",appSpaceName,"domainName",domainName,"action","getComponentDetail","appNodeName",appNodeName);
			throw be;
		}catch(Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName,domainName, e.getMessage()), e);
			}
			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,new Object[]{appName,domainName, e.getMessage()},e);
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"componentName",componentName,"appSpaceName",appSpaceName,"domainName",domainName,"action","getComponentDetail","appNodeName",appNodeName);
			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking getComponentDetail method on the remote machine...");
		}

		//Get BW Agent client object for performing operation on application node
		BWAdminClient remoteAgent = getRemoteClient(dsProps);
		ApplicationNode appNode = null;

		// This lookup sits outside the try block. An exception it throws propagates with no
		// failure notification; only a null result is reported.
		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery()
				.withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName())
				.build();
		appNode = adm.getAppNodeIgnoreCase(query);
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
						appSpace.getName(), appSpace.getDomainName()));
			}
			Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"componentName",componentName,"appSpaceName",appSpaceName,"domainName",domainName,"action","getComponentDetail","appNodeName",appNodeName);	
			throw be;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(String.format(
					"Retrieving detail of the component [%s] of [%s:%s] on AppNode [%s]",
					componentName,
					application.getName(), appVersion, appNode.getName()));
		}
		String agentName = appNode.getAgentName();
		
		// Construct the client request object for invoking the get component detail command
		Map<String, Object> request = new HashMap<>();
		// The request carries the names from the records that were found, not the caller's
		// spellings.
		request.put("domainName", appSpace.getDomainName());
		request.put("appName", application.getName());
		request.put("appSpaceName", appSpace.getName());
		request.put("agentName", agentName);
		request.put("appNodeName", appNode.getName());
		request.put("appVersion", appVersion);
		request.put("componentName", componentName);

		try {
			response = remoteAgent.syncInvokeRemoteMethod("getcomponentdetail", request);
		}catch (Exception ex) {
			// A failed remote call becomes a synthetic "failed" reply, so it goes down the same
			// failure path as an agent-reported error.
			aggregateResult = false;
			response = new HashMap<>();
			response.put("status", "failed");
			response.put("message", ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage());
			}
		}

		// A missing status reads as null, which matches neither accepted value, so a reply without
		// a status counts as a failure. Here "not found" is accepted as well as "success", while
		// getComponents accepts only "success".
		String status = (String)response.get("status");
		String message = (String)response.get("message");
		//If agent does not returns success, we treat it as a failure.
		if("success".equalsIgnoreCase(status) || "not found".equalsIgnoreCase(status)) {
		} else {
			errorMsg.append(message).append("\n");
			aggregateResult = false;
		}
		// aggregateResult is false if the remote call threw or the status was not accepted.
		if( aggregateResult ) {
			EarFileQuery earQuery = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName)
					.withEarFileName(application.getEarFileName())
					.withEarFilePath(application.getEarFilePath()).build();
			// This lookup uses the caller's domainName, while the other queries use the domain
			// from the stored AppSpace.
			EarFile earFile = adm.getEarFileSummary(earQuery);
			Collection<BWComponent> components = earFile.getComponents();
			// The names are compared with case-sensitive equals and the loop stops at the first
			// match. If no component matches, the reply has no "autostart" entry.
			for(BWComponent comp:components){
				if(comp.getName().equals(componentName)){
					String autoStartStatus = comp.isAutoStart() ? "Enabled" : "Disabled";
					response.put("autostart", autoStartStatus);
					break;
				}
			}
			if (logger.isInfoEnabled()) {
				logger.info(String.format("Succefully retrieved detail of the component [%s] of [%s:%s] on AppNode [%s]",componentName,
						application.getName(), appVersion, appNodeName));
			}
			NotificationHandler.updated(application, adm, "action", "getComponentDetail", "componentName", componentName,"appNodeName",appNodeName);
			// The caller's appNodeName is echoed here, not the stored node's spelling. It is added
			// after the success notification.
			response.put("appnode", appNodeName);
			return response;
		}else{
			if (logger.isInfoEnabled()) {
				logger.info(String.format(
						"Failed to retrieve detail of component [%s] of [%s:%s] on AppNode [%s]",
						componentName,application.getName(), appVersion, appNodeName));
			}
			// The thrown message comes from the message bundle and is built from the request
			// arguments, not from the agent's reply.
			Exception be = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APP_GET_COMPONENT_DETAIL_FAILED, new Object[] { appName, appVersion, componentName,appNodeName });
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"componentName",componentName,"appSpaceName",appSpaceName,"domainName",domainName,
					"appNodeName", appNodeName,"action","getComponentDetail");
			throw be;
		}
	}

	/*Get a list of components in an application on an AppNode.
	*/
	public synchronized Map<String, Object> getComponents(final String memberName,final String domainName,final String appSpaceName,final String appNodeName,final String appName,final String appVersion) throws Exception{

		if( !this.isVersionValid(appVersion) ) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID,new Object[] {appVersion});
		}
		
		Properties dsProps = (Properties) dataStoreProps.clone();
		if( memberName!=null ) {
			dsProps.put( "bw.agent.memberName", memberName );
		}
		//Get Admin Data Manager
		BWAdminDataManager adm = getAdminDataManager(dsProps, "getcomponents", appName, domainName);

		AppSpace appSpace = null;
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder builder = null;
		Map<String, Object> response = null;
		boolean aggregateResult = true;
		StringBuilder errorMsg = new StringBuilder();

		try {
			AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);
			
			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName,domainName));
				}
				throw new AppspaceNotFoundException(new Object[]{appSpaceName,domainName});
			}

			builder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
			builder.withDomainName(appSpace.getDomainName())
			.withAppSpaceName(appSpace.getName())
			.withName(appName)
			.withCategory("apps")
			.withVersion(appVersion);

			//Invoke by default case insensitive
			application = adm.getApplicationIgnoreCase(builder.build());
			if(application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName,domainName, ""));
				}
				throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,new Object[]{appName,domainName, ""});
			}
		}catch (BaseException be) {
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"appSpaceName",appSpaceName,"domainName",domainName,"action","getComponents","appNodeName",appNodeName);
			throw be;
		}catch(Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName,domainName, e.getMessage()), e);
			}
			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,new Object[]{appName,domainName, e.getMessage()},e);
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"appSpaceName",appSpaceName,"domainName",domainName,"action","getComponents","appNodeName",appNodeName);
			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking getComponents method on the remote machine...");
		}

		//Get BW Agent client object for performing operation on application node
		BWAdminClient remoteAgent = getRemoteClient(dsProps);
		ApplicationNode appNode = null;

		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery()
				.withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName())
				.build();
		appNode = adm.getAppNodeIgnoreCase(query);
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
						appSpace.getName(), appSpace.getDomainName()));
			}
			Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"appSpaceName",appSpaceName,"domainName",domainName,"action","getComponents","appNodeName",appNodeName);	
			throw be;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(String.format("Retrieving list of the components  of application [%s:%s] on AppNode [%s]",
					application.getName(), appVersion, appNode.getName()));
		}
		String agentName = appNode.getAgentName();
		// Construct the client request object for invoking Get Components
		// command
		Map<String, Object> request = new HashMap<>();
		request.put("domainName", appSpace.getDomainName());
		request.put("appName", application.getName());
		request.put("appSpaceName", appSpace.getName());
		request.put("agentName", agentName);
		request.put("appNodeName", appNode.getName());
		request.put("appVersion", appVersion);

		try {
			response = remoteAgent.syncInvokeRemoteMethod("getcomponents", request);
		}catch (Exception ex) {
			// A failed remote call becomes a synthetic "failed" reply, so its exception message
			// ends up in errorMsg like an agent-reported error.
			aggregateResult = false;
			response = new HashMap<>();
			response.put("status", "failed");
			response.put("message", ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage());
			}
		}

		// Only "success" counts here, and a missing status is treated as a failure.
		String status = (String)response.get("status");
		String message = (String)response.get("message");
		//If agent does not returns success, we treat it as a failure.
		if("success".equalsIgnoreCase(status)) {
		} else {
			errorMsg.append(message).append("\n");
			aggregateResult = false;
		}
		if( aggregateResult ) {
			if (logger.isInfoEnabled()) {
				logger.info(String.format("Succefully retrieved list of components of application [%s:%s] on AppNode [%s]",
						application.getName(), appVersion, appNodeName));
			}
			NotificationHandler.updated(application, adm, "action", "getComponents", "appNodeName", appNodeName);
			// The status entry is dropped so the caller gets only the agent's data entries.
			response.remove("status");
			// An empty entry for the application is reported as null
			if("".equals(response.get(appName+";"+appVersion))){
				response.put(appName+";"+appVersion, null);
			}
			return response;
		}else{
			if (logger.isInfoEnabled()) {
				logger.info(String.format("Failed to retrieve list of components of application [%s:%s] on AppNode [%s]",
						application.getName(), appVersion, appNodeName));
			}
			// The thrown message is the agent's own text plus a trailing newline. If the agent
			// sent no message, the text is "null".
			Exception be = new BaseException(errorMsg.toString());
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"appSpaceName",appSpaceName,"domainName",domainName,"appNodeName",appNodeName,"action","getComponents");
			throw be;
		}
	}

	/**
	 * Resumes one application version on one app node, or on every agent in the appspace when
	 * appNodeName is null. It throws a BaseException when the version is invalid, a lookup fails,
	 * or any agent does not report success. A failure notification is always sent before that
	 * throw.
	 */
	public synchronized void resumeapp(String memberName, String domainName, String appSpaceName, String appNodeName, String appName,
			String appVersion, Principal principal) throws Exception {
		/* Validate the input application version */
		if (!isVersionValid(appVersion)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BW6_ADMIN_APP_VERSION_INVALID, new Object[] { appVersion });
		}
		// Each call works on a copy, so the memberName override below never leaks into the shared
		// dataStoreProps or into later calls.
		Properties dsProps = (Properties) this.dataStoreProps.clone();

		if (memberName != null)
			dsProps.put("bw.agent.memberName", memberName);

		BWAdminDataManager adm = getAdminDataManager(dsProps, "resumeapp", appName, domainName);
		AppSpace appSpace = null;
		Application application = null;

		ApplicationQuery.ApplicationQueryBuilder builder2= null ;

		StringBuilder errorMsg = new StringBuilder();
		boolean aggregateResult = true;
		try {
			/* Get the AppSpace */
			AppSpaceQuery query = AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);
			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				}
				throw new AppspaceNotFoundException(new Object[]{appSpaceName,domainName});
			}

			builder2 = ApplicationQueryBuilder.newQuery();
			builder2.withDomainName(appSpace.getDomainName())
					.withAppSpaceName(appSpace.getName())
					.withName(appName)
					.withCategory("apps")
					.withVersion(appVersion);

			/* Get the Applications with the given name */
			application = adm.getApplicationIgnoreCase(builder2.build());

			if (application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
				}
				throw new ApplicationNotFoundException(BW6_ADMIN_APP_NOT_FOUND, new Object[]{appName, domainName, ""});
			}
		}
		catch(BaseException be) {
			// application is still null here when the appspace lookup failed or the application
			// was not found.
			handleFailedNotification("update", application, be, adm, principal, "appName",
					appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
					"domainName", domainName, "action", "resume",  "appNodeName", appNodeName);
			throw be;
		}
		catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
			}
			// Any non-BaseException during lookup is reported as application-not-found, with the
			// cause's message as the third argument.
			Exception be = new BaseException(BW6_ADMIN_APP_NOT_FOUND, new Object[]{appName, domainName, e.getMessage()}, e);
			handleFailedNotification("update", application, be, adm, principal, "appName",
					appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
					"domainName", domainName, "action", "resume", "appNodeName", appNodeName);
			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking resumeapp method on the remote machine...");
		}
		BWAdminClient remoteAgent = getRemoteClient(dsProps);
		ApplicationNode appNode = null;

		// With no app node named, a resume request goes to the agent of every AppSpaceConfig. If
		// the appspace has no configs, nothing is sent and aggregateResult stays true, so the
		// resume is reported as successful.
		if(appNodeName == null) {
			for (AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
				String agentName = machine.getAgentName();
				Map<String, Object> request = new HashMap<String, Object>();
				request.put("domainName",appSpace.getDomainName());
				request.put("appName",application.getName());
				request.put("appSpaceName",appSpace.getName());
				request.put("agentName",agentName);
				request.put("appVersion",appVersion);
				request.put("action","resume");
				Map<String, Object> response = null;
				try {
					response = remoteAgent.syncInvokeRemoteMethod("resumeapp", request);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
					}
					// A transport failure becomes a failed response so the loop still reaches the
					// remaining agents instead of stopping at the first one.
					aggregateResult = false;
					response = new HashMap<String, Object>();
					response.put("status", "failed");
					response.put("message", ex.getMessage());
				}


				// If the agent sent no message, StringBuilder appends the text "null" for that
				// agent's line.
				String status = (String) response.get("status");
				String message = (String) response.get("message");
				// A missing status (null) also fails this check, so only an explicit "success" in
				// any letter case counts as resumed.
				if (!"success".equalsIgnoreCase(status)) {
					errorMsg
							.append(message)
							.append("\n");
					if (logger.isDebugEnabled()) {
						logger.debug(BW6_ADMIN_APP_RESUME_FAILED.format(application.getName(), message));
					}
					aggregateResult = false;
				}
			}
		}
		else{
			// The app node name is matched ignoring case, within the resolved appspace.
			AppNodeQuery query = AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
			appNode = adm.getAppNodeIgnoreCase(query);
			if(appNode == null){
				if(logger.isDebugEnabled()){
					logger.debug(BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpace.getName(), appSpace.getDomainName()));
				}
				Exception be = new AppNodeNotFoundException(BW6_ADMIN_APPNODE_NOT_FOUND, new Object[]{appNodeName, appSpace.getName(), appSpace.getDomainName()});
				handleFailedNotification("update", application, be, adm, principal, "appName",
						appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
						"domainName", domainName, "action", "resume", "appNodeName", appNodeName);
				throw be;
			}

			if (logger.isDebugEnabled()) {
				logger.debug(String.format("Resuming [%s:%s] on AppNode [%s]", application.getName(), appVersion, appNode.getName()));
			}
			String agentName = appNode.getAgentName();
			Map<String, Object> request = new HashMap<String, Object>();
			request.put("domainName",appSpace.getDomainName());
			request.put("appName",application.getName());
			request.put("appSpaceName",appSpace.getName());
			request.put("agentName",agentName);
			request.put("appNodeName",appNode.getName());
			request.put("appVersion",appVersion);
			request.put("action","resume");
			// Here a transport failure only becomes a failed response. The status check below is
			// what sets aggregateResult to false.
			Map<String, Object> response = null;
			try {
				response = remoteAgent.syncInvokeRemoteMethod("resumeapp", request);
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(ex.getMessage(), ex);
				}
				response = new HashMap<String, Object>();
				response.put("status", "failed");
				response.put("message", ex.getMessage());
			}


			String status = (String) response.get("status");
			String message = (String) response.get("message");
			if (!"success".equalsIgnoreCase(status)) {
				errorMsg
						.append(message)
						.append("\n");
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APP_RESUME_FAILED.format(application.getName(), message));
				}
				aggregateResult = false;
			}

		}

		// The success notification carries the user only when a principal is present; without one
		// the notification has no user.
		if (aggregateResult) {
			if (logger.isInfoEnabled()) {
				logger.info(BW6_ADMIN_APP_RESUMED_SUCCESSFULLY.format(appName, appVersion));
			}

			if (principal != null) {
				NotificationHandler.updated(application, adm, "action", "resume", "appNodeName", appNodeName, "user", principal.getName());
			} else {
				NotificationHandler.updated(application, adm, "action", "resume", "appNodeName", appNodeName);
			}
		} else {
			if (logger.isInfoEnabled()) {
				logger.info(BW6_ADMIN_APP_RESUME_FAILED.format(appName, errorMsg));
			}

			// errorMsg holds one line per failing agent, each ending in a newline.
			BaseException be = new BaseException(BW6_ADMIN_APP_RESUME_FAILED, new Object[]{ appName, errorMsg });
			handleFailedNotification("update", application, be, adm, principal, "appName",
					appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
					"domainName", domainName, "action", "resume", "appNodeName", appNodeName);
			throw be;
		}

	}


	/**
	 * Resumes the listed process instances of processName on the app nodes keyed in
	 * appnodeInstancesList. It returns the instance IDs sorted into success, already-active,
	 * not-found and failed lists. Lookup failures throw; per-node agent failures do not.
	 */
	public synchronized Map<String,List<String>> resumeProcessInstance(String memberName, String domainName, String appSpaceName, String appNodeName, String appName,
															String appVersion, String processName ,Map<String,List<String>> appnodeInstancesList, Principal principal) throws Exception {


		Map<String, List<String>> result = new HashMap<>();
		/* Validate the input application version */
		if (!isVersionValid(appVersion)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BW6_ADMIN_APP_VERSION_INVALID, new Object[] { appVersion });
		}
		Properties dsProps = (Properties) this.dataStoreProps.clone();

		if (memberName != null)
			dsProps.put("bw.agent.memberName", memberName);

		BWAdminDataManager adm = getAdminDataManager(dsProps, "resumeprocessinstance", appName, domainName);
		AppSpace appSpace = null;
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder builder2= null ;
		StringBuilder errorMsg = new StringBuilder();
		try {
			/* Get the AppSpace */
			AppSpaceQuery query = AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);
			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				}
				throw new AppspaceNotFoundException(new Object[]{appSpaceName,domainName});
			}

			builder2 = ApplicationQueryBuilder.newQuery();
			builder2.withDomainName(appSpace.getDomainName())
					.withAppSpaceName(appSpace.getName())
					.withName(appName)
					.withCategory("apps")
					.withVersion(appVersion);

			/* Get the Applications with the given name */
			application = adm.getApplicationIgnoreCase(builder2.build());

			if (application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
				}
				throw new ApplicationNotFoundException(BW6_ADMIN_APP_NOT_FOUND, new Object[]{appName, domainName, ""});
			}
		}
		catch(BaseException be) {
			// Flattens every requested instance ID for the notification. For example,
			// {"n1":["a","b"],"n2":["c"]} gives "a,b,c". appnodeInstancesList must not be null
			// here.
			List<String> combinedList = new ArrayList<String>();
			for(Map.Entry<String, List<String>> entry : appnodeInstancesList.entrySet()){
				combinedList.addAll(entry.getValue());
			}
			if(appNodeName != null){
				// An empty Application is passed because the lookup can fail before application is
				// set.
				handleFailedNotification("update", new Application(), be, adm, principal, "appName",
						appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
						"domainName", domainName, "action", "resumeProcessInstances", "appNodeName", appNodeName, "processname", processName, "processlist", String.join(",",combinedList) );
			}
			else {
				handleFailedNotification("update", new Application(), be, adm, principal, "appName",
						appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
						"domainName", domainName, "action", "resumeProcessInstances", "processname", processName, "processlist", String.join(",",combinedList) );
			}
			throw be;
		}
		catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
			}
			Exception be = new BaseException(BW6_ADMIN_APP_NOT_FOUND, new Object[]{appName, domainName, e.getMessage()}, e);
			List<String> combinedList = new ArrayList<String>();
			for(Map.Entry<String, List<String>> entry : appnodeInstancesList.entrySet()){
				combinedList.addAll(entry.getValue());
			}
			if(appNodeName != null){
				handleFailedNotification("update", new Application(), be, adm, principal, "appName",
						appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
						"domainName", domainName, "action", "resumeProcessInstances", "appNodeName", appNodeName,"processname", processName, "processlist", String.join(",",combinedList) );
			}
			else {
				handleFailedNotification("update", new Application(), be, adm, principal, "appName",
						appName, "appVersion", appVersion, "appSpaceName", appSpaceName,
						"domainName", domainName, "action", "resumeProcessInstances", "processname", processName, "processlist", String.join(",",combinedList) );
			}
			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking resumeprocessinstance method on the remote machine...");
		}
		BWAdminClient remoteAgent = getRemoteClient(dsProps);

		Map<String, Object> response = null;
		Collection<ApplicationNode> appNodeList = new ArrayList<ApplicationNode>();
		try {
			// This query uses the caller's domainName and appSpaceName, not the names stored on
			// the resolved appSpace.
			AppSpaceQueryBuilder builder = AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domainName)
					.withName(appSpaceName);


			appNodeList = adm.getAllAppNodes(builder.build());
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName, ex.getMessage()));
			}
			throw new BaseException(BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] {appSpaceName, domainName, ex.getMessage() }, ex);
		}
		// An empty node list passes this check. No requests are sent, and the method returns four
		// empty lists.
		if (appNodeList == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
			}
			throw new BaseException(BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[] {appSpaceName, domainName });
		}

		ApplicationNode node = null;
		// An empty appNodeName is treated like null and skips this existence check.
		if(appNodeName != null && !appNodeName.isEmpty())
		{
			for (ApplicationNode appNode : appNodeList) {
				// appNodeName only has to name an existing node, ignoring case. Otherwise an
				// AppNodeNotFoundException is thrown before any request is sent.
				if (appNode.getName().equalsIgnoreCase(appNodeName)) {
					node = appNode;
					break;
				}
			}
			if (node == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
				}
				throw new AppNodeNotFoundException(new Object[] { appNodeName, appSpaceName, domainName });
			}
		}


		// These lists collect instance IDs across all nodes, so the returned map covers the whole
		// appspace.
		List<String> listOfSucessInstances = new ArrayList<>();
		List<String> listOfDublicateInstances = new ArrayList<>();
		List<String> listOfNotFoundInstances = new ArrayList<>();
		List<String> listOfFailedInstances = new ArrayList<>();
		for(ApplicationNode appNode : appNodeList) {
			// Keys are matched to node names exactly, unlike the case-insensitive appNodeName
			// check above. The keys of appnodeInstancesList, not appNodeName, decide which nodes
			// get a request.
			if (appnodeInstancesList.containsKey(appNode.getName()) )
			{

				List<String> processinstList = appnodeInstancesList.get(appNode.getName());
				Map<String, Object> request = new HashMap<String, Object>();
				request.put("domainName",appSpace.getDomainName());
				request.put("appName",application.getName());
				request.put("appSpaceName",appSpace.getName());
				request.put("agentName",appNode.getAgentName());
				request.put("appNodeName",appNode.getName());
				request.put("appVersion",appVersion);
				request.put("processName",processName);
				request.put("processInstanceID", processinstList);
				request.put("action","resume");
				try {
					response = remoteAgent.syncInvokeRemoteMethod("resumeprocessinstance", request);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
					}
					response = new HashMap<String, Object>();
					response.put("status", "failed");
					response.put("message", ex.getMessage());
				}


				String status = (String) response.get("status");
				String message = (String) response.get("message");
				// A non-success status is only logged and appended to errorMsg. It neither stops
				// the loop nor changes the returned map; only the per-instance Result does.
				if (!"success".equalsIgnoreCase(status)) {
					errorMsg
							.append(message)
							.append("\n");
					if (logger.isDebugEnabled()) {
						logger.debug(BW6_ADMIN_PROCESS_INST_RESUME_FAILED.format(application.getName(), message));
					}
				}
				// Result is a JSON string mapping instance ID to outcome text. If it cannot be
				// parsed, that node's instances appear in none of the four lists.
				if(response.containsKey("Result")){
					Map<String, Object> mapObject = null;
					try {
						mapObject = ConverterUtil
								.jsonStringToMap((String) response.get("Result"));
					} catch (Exception mex) {
						if (logger.isDebugEnabled()) {
							logger.debug("Cannot deserialize the json application state ["
									+ appName + "] into map", mex);
						}
					}
					if (mapObject != null) {
						/* Sort each instance by the per-instance outcome text returned by the agent */
						for (Map.Entry<String, Object> entry : mapObject.entrySet()) {
							// Order matters: each outcome is checked for "Sucessfully", then "Not
							// found", then "Already in active state". The match is a
							// case-sensitive substring that must equal the agent's own text.
							// Anything else is filed as failed.
							if (entry.getValue().toString().contains("Sucessfully")) {
								listOfSucessInstances.add(entry.getKey());
							}
							 else if (entry.getValue().toString().contains("Not found")) {
								listOfNotFoundInstances.add(entry.getKey());
							}
							else if (entry.getValue().toString().contains("Already in active state")) {
								listOfDublicateInstances.add(entry.getKey());
							}
							else {
								listOfFailedInstances.add(entry.getKey());
							}
						}

						if (listOfSucessInstances.size() > 0) {

							if (principal != null) {

								NotificationHandler.updated(appNode, adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfSucessInstances),
										"user", principal.getName());
							} else {
								NotificationHandler.updated(appNode, adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfSucessInstances)
								);
							}
						}

						if (listOfNotFoundInstances.size() > 0) {

							if (principal != null) {

								// Not-found, already-active and failed instances are each reported
								// as a separate failure notification with their own message key.
								NotificationHandler.failed("update", appNode, new BaseException(BW6_PROCESS_INSTANCE_NOT_FOUND), adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfNotFoundInstances),
										"user", principal.getName());
							} else {
								NotificationHandler.failed("update", appNode, new BaseException(BW6_PROCESS_INSTANCE_NOT_FOUND), adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfNotFoundInstances)
								);
							}
						}

						if (listOfDublicateInstances.size() > 0) {

							if (principal != null) {

								NotificationHandler.failed("update", appNode, new BaseException(BW6_PROCESS_INSTANCE_ALREADY_RESUMED), adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfDublicateInstances),
										"user", principal.getName());
							} else {
								NotificationHandler.failed("update", appNode, new BaseException(BW6_PROCESS_INSTANCE_ALREADY_RESUMED), adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfDublicateInstances)
								);
							}
						}

						if (listOfFailedInstances.size() > 0) {

							if (principal != null) {

								NotificationHandler.failed("update", appNode, new BaseException(BW6_PROCESS_INSTANCE_FAILED_RESUME), adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfFailedInstances),
										"user", principal.getName());
							} else {
								NotificationHandler.failed("update", appNode, new BaseException(BW6_PROCESS_INSTANCE_FAILED_RESUME), adm, "action", "resumeProcessInstances",
										"appname", appName, "appversion", appVersion,
										"processname", processName, "list", String.join(",", listOfFailedInstances)
								);
							}
						}
					}
				}
			}

		}

		// Callers read the result by these exact key strings.
		result.put("listOfSucessInstances", listOfSucessInstances);
		result.put("listOfDublicateInstances", listOfDublicateInstances);
		result.put("listOfNotFoundInstances", listOfNotFoundInstances);
		result.put("listOfFailedInstances", listOfFailedInstances);

		return result;


	}

	
	/**
	 * Suspends process instances of a process on the app nodes of an app space.
	 * 
	 * @return Map<String, List<String>> The process instance ids grouped by
	 *         outcome: suspended, already in active state, not found and failed.
	 */
	public synchronized Map<String, List<String>> suspendProcessInstance(String memberName, String domainName,
			String appSpaceName, String appNodeName, String appName, String appVersion, String processName,
			Map<String, List<String>> appnodeInstancesList,Principal principal) throws Exception {
		Map<String, List<String>> result = new HashMap<String, List<String>>();
		

		// The version is checked before any data store or remote access. An invalid version
		// therefore throws without sending a failure notification.
		if (!isVersionValid(appVersion)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID, new Object[]{appVersion});
		}

		// Work on a copy so the per-call member name never leaks into the shared dataStoreProps
		// used by later calls.
		Properties dsProps = (Properties) dataStoreProps.clone();

		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "suspendprocessinstance", appName,
				domainName);
		AppSpace appSpace = null;
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder builder2 = null;

		StringBuilder errorMsg = new StringBuilder();

		// first obtain the app space and the application
		try {
			AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);

			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				}
				throw new AppspaceNotFoundException(new Object[]{appSpaceName, domainName});
			}

			builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
			builder2.withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName()).withName(appName)
					.withCategory("apps").withVersion(appVersion);

			application = adm.getApplicationIgnoreCase(builder2.build());

			if (application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
				}
				throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
						new Object[]{appName, domainName, ""});
			}

		} catch (BaseException be) {
			List<String> combinedList = new ArrayList<String>();
			// All instance ids from every node are flattened into one comma-separated value for
			// the failure notification, and the node names are lost. An empty map gives an empty
			// string.
			for (Map.Entry<String, List<String>> entry : appnodeInstancesList.entrySet()) {
				combinedList.addAll(entry.getValue());
			}
			
			// The "appNodeName" pair is added only when a node name was given. The notification
			// then carries no null value for it.
			if(appNodeName != null)
			{
			handleFailedNotification("update", new Application(), be, adm,
					principal, "appName", appName, "appVersion", appVersion,
					"appSpaceName", appSpaceName, "domainName", domainName,
					"action", "suspendProcessInstances",
					"appNodeName", appNodeName, "processname", processName,
					"processlist",String.join(",", combinedList));
			
			}
			else {
				handleFailedNotification("update", new Application(), be, adm,
						principal, "appName", appName, "appVersion", appVersion,
						"appSpaceName", appSpaceName, "domainName", domainName,
						"action", "suspendProcessInstances",
						"processname", processName,
						"processlist",String.join(",", combinedList));
			}
			throw be;

		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
			}
			// Any non-BaseException from the lookups is wrapped as "application not found", with
			// the cause's message added as the third format argument.
			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
					new Object[]{appName, domainName, e.getMessage()}, e);
			
			List<String> combinedList = new ArrayList<String>();
			for (Map.Entry<String, List<String>> entry : appnodeInstancesList.entrySet()) {
				combinedList.addAll(entry.getValue());
			}
			
			if(appNodeName != null)
			{
			handleFailedNotification("update", new Application(), be, adm,
					principal, "appName", appName, "appVersion", appVersion,
					"appSpaceName", appSpaceName, "domainName", domainName,
					"action", "suspendProcessInstances",
					"appNodeName", appNodeName, "processname", processName,
					"processlist",String.join(",", combinedList));
			
			}
			else {
				handleFailedNotification("update", new Application(), be, adm,
						principal, "appName", appName, "appVersion", appVersion,
						"appSpaceName", appSpaceName, "domainName", domainName,
						"action", "suspendProcessInstances",
						"processname", processName,
						"processlist",String.join(",", combinedList));
			}

			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking suspendprocessinstance method on the remote machine...");
		}

		BWAdminClient remoteAgent = getRemoteClient(dsProps);
		Map<String, Object> response = null;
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
					new Object[]{appSpaceName, domainName, ex.getMessage()}, ex);
		}

		// Only null is treated as missing. An empty collection passes, and the method returns four
		// empty lists.
		if (appNodeList == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND,
					new Object[]{appSpaceName, domainName});
		}

		ApplicationNode node = null;

		// A null or empty appNodeName skips the existence check. The case-insensitive match
		// accepts "Node1" for a node stored as "node1".
		if (appNodeName != null && !appNodeName.isEmpty()) {
			for (ApplicationNode appNode : appNodeList) {
				if (appNode.getName().equalsIgnoreCase(appNodeName)) {
					node = appNode;
					break;
				}
			}

			if (node == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName,
							domainName));
				}
				throw new AppNodeNotFoundException(new Object[]{appNodeName, appSpaceName, domainName});
			}

		}

		// These lists are created once and filled across all nodes. The returned map therefore
		// aggregates every node's outcome.
		List<String> listOfSucessInstances = new ArrayList<String>();
		List<String> listOfDublicateInstances = new ArrayList<String>();
		List<String> listOfNotFoundInstances = new ArrayList<String>();
		List<String> listOfFailedInstances = new ArrayList<String>();

		for (ApplicationNode appNode : appNodeList) {
			// Which nodes are contacted depends only on the keys of appnodeInstancesList, matched
			// case-sensitively against stored node names. The appNodeName check above only
			// confirms that node exists. A key with other casing or an unknown name is silently
			// skipped, and its ids appear in no result list.
			if (appnodeInstancesList.containsKey(appNode.getName())) {

				List<String> processinstList = appnodeInstancesList.get(appNode.getName());

				Map<String, Object> request = new HashMap<String, Object>();

				request.put("domainName", appSpace.getDomainName());
				request.put("appName", application.getName());
				request.put("appSpaceName", appSpace.getName());
				request.put("agentName", appNode.getAgentName());
				request.put("appNodeName", appNode.getName());
				request.put("appVersion", appVersion);
				request.put("processName", processName);
				// All ids for this node go in a single remote call, so the agent reports one
				// outcome per id in its "Result".
				request.put("processInstanceID", processinstList);
				request.put("action", "suspend");

				try {
					response = remoteAgent.syncInvokeRemoteMethod("suspendprocessinstance", request);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
					}

					// A transport failure on one node becomes a synthetic failed response, so the
					// loop goes on to the other nodes. That response has no "Result" entry, so
					// that node's instance ids land in no result list.
					response = new HashMap<String, Object>();
					response.put("status", "failed");
					response.put("message", ex.getMessage());
				}

				// A missing or null status counts as not successful.
				String status = (String) response.get("status");
				String message = (String) response.get("message");

				if (!"success".equalsIgnoreCase(status)) {
					errorMsg.append(message).append("\n");
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_PROCESS_INST_SUSPEND_FAILED
								.format(application.getName(), message));
					}
				}

				// "Result" holds a JSON string mapping each instance id to an outcome text. If it
				// cannot be parsed, the failure is only logged at debug level. That node then adds
				// nothing to the result or to the notifications.
				if (response.containsKey("Result")) {
					Map<String, Object> mapObject = null;
					try {
						mapObject = ConverterUtil.jsonStringToMap((String) response.get("Result"));
					} catch (Exception mex) {
						if (logger.isDebugEnabled()) {
							logger.debug(new StringBuilder()
									.append("Cannot deserialize the json application state [").append(appName)
									.append("] into map").toString(), mex);
						}
					}

					if (mapObject != null) {
						for (Map.Entry<String, Object> entry : mapObject.entrySet()) {
							// Order matters: each outcome text is matched by substring and the
							// first match wins. The strings must equal the agent's wording
							// exactly, spelling included. Any text that matches none of the three
							// goes to the failed list. A null outcome value throws a
							// NullPointerException here.
							if (entry.getValue().toString().contains("Sucessfully"))
								listOfSucessInstances.add(entry.getKey());
							else if (entry.getValue().toString().contains("Not found"))
								listOfNotFoundInstances.add(entry.getKey());
							else if (entry.getValue().toString().contains("Already in active state"))
								listOfDublicateInstances.add(entry.getKey());
							else
								listOfFailedInstances.add(entry.getKey());
						}
						
						if(listOfSucessInstances.size() > 0) {
							
							// Without a principal, the notification carries no "user" pair. Every
							// notification below follows the same rule.
							if (principal != null) {
								NotificationHandler.updated(appNode,
										adm, "action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfSucessInstances),"user",principal.getName());
							}
							else {
								NotificationHandler.updated(appNode,
										adm, "action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfSucessInstances));
							}
						}
						
						if(listOfNotFoundInstances.size() > 0) {
							
							if (principal != null) {
								NotificationHandler.
								failed("update", appNode,
										new BaseException(BWAdminMessageBundle.BW6_PROCESS_INSTANCE_NOT_FOUND), adm,
										"action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfNotFoundInstances),"user",principal.getName());
								}
								else {
									NotificationHandler.
									failed("update", appNode,
											new BaseException(BWAdminMessageBundle.BW6_PROCESS_INSTANCE_NOT_FOUND), adm,
											"action",
											"suspendProcessInstances",
											"appname",appName , "appversion",
											appVersion, "processname",processName ,"list",
											 String.join(",", listOfNotFoundInstances));
								}
						}
						
						if(listOfDublicateInstances.size() > 0) {
							
							if (principal != null) {
								NotificationHandler.
								failed("update", appNode,
										new BaseException(BWAdminMessageBundle.BW6_PROCESS_INSTANCE_ALREADY_SUSPENDED), adm,
										"action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfDublicateInstances),"user",principal.getName());
								}
							else {
								NotificationHandler.
								failed("update", appNode,
										new BaseException(BWAdminMessageBundle.BW6_PROCESS_INSTANCE_ALREADY_SUSPENDED), adm,
										"action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfDublicateInstances));
							}
						}
						if(listOfFailedInstances.size() > 0) {
							
							if (principal != null) {
								NotificationHandler.
								failed("update", appNode,
										new BaseException(BWAdminMessageBundle.BW6_PROCESS_INSTANCE_FAILED_SUSPEND), adm,
										"action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfFailedInstances),"user",principal.getName());
							}
							else {
								NotificationHandler.
								failed("update", appNode,
										new BaseException(BWAdminMessageBundle.BW6_PROCESS_INSTANCE_FAILED_SUSPEND), adm,
										"action",
										"suspendProcessInstances",
										"appname",appName , "appversion",
										appVersion, "processname",processName ,"list",
										 String.join(",", listOfFailedInstances));
							}
						}
					}
				}

			}

		}
		// All four keys are always present, even when empty, so callers can read them without null
		// checks.
		result.put("listOfSucessInstances", listOfSucessInstances);
		result.put("listOfDublicateInstances", listOfDublicateInstances);
		result.put("listOfNotFoundInstances", listOfNotFoundInstances);
		result.put("listOfFailedInstances", listOfFailedInstances);
		
		return result;
	}	
	
	
	/**
	 * Stops the process starters of an application; only on one AppNode if appNodeName is provided.
	 * 
	 * @param memberName
	 *            The name of the member/thor agent handling the action
	 *            performed
	 * @param domainName
	 *            The domain name where the appSpace belongs.
	 * @param appSpaceName
	 *            The appSpace name
	 * @param appNodeName
	 *            The appNode name where the application runs
	 * @param appName
	 *            The name of the Bussiness application.
	 * @param appVersion
	 *            The version of the bussiness application.
	 * @param principal
	 *            The principal on whose behalf the action is performed
	 * 
	 * @throws Exception
	 *             If the app space, the application or the appNode does not
	 *             exist, if stopping fails or if there is any kind of error
	 *             when obtaining remote agent client
	 */
	public synchronized void stopProcessStarterOfApplication(String memberName, String domainName, String appSpaceName,
			String appNodeName, String appName, String appVersion, Principal principal) throws Exception {

		if (!isVersionValid(appVersion)) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID, new Object[]{appVersion});
		}

		Properties dsProps = (Properties) dataStoreProps.clone();
		StringBuilder errorMsg = new StringBuilder();
		// Stays true only if every contacted agent reports success. One failing agent does not
		// stop the others from being called.
		boolean aggregateResult = true;

		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "stopprocessstarters", appName,
				domainName);
		AppSpace appSpace = null;
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder builder2 = null;

		// first obtain the app space and the application
		try {
			AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);

			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				}
				throw new AppspaceNotFoundException(new Object[]{appSpaceName, domainName});
			}

			builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
			builder2.withDomainName(appSpace.getDomainName()).withAppSpaceName(appSpace.getName()).withName(appName)
					.withCategory("apps").withVersion(appVersion);

			application = adm.getApplicationIgnoreCase(builder2.build());

			if (application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, appSpace.getDomainName(),
							""));
				}
				throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
						new Object[]{appName, appSpace.getDomainName(), ""});
			}

		} catch (BaseException be) {
			// application is still null here when the app space lookup or the application lookup
			// failed, and it is passed on as null.
			handleFailedNotification("update", application, be, adm,
					principal, "appName", appName, "appVersion", appVersion,
					"appSpaceName", appSpaceName, "domainName", domainName,
					"action", "stopProcessStarters",
					"appNodeName", appNodeName);
			throw be;

		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
			}
			// Non-BaseException errors from the lookups are wrapped with the "application not
			// found" message and the cause attached.
			Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
					new Object[]{appName, domainName, e.getMessage()}, e);
			handleFailedNotification("update", application, be, adm,
					principal, "appName", appName, "appVersion", appVersion,
					"appSpaceName", appSpaceName, "domainName", domainName,
					"action", "stopProcessStarters",
					"appNodeName", appNodeName);
			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking stopprocessstarter method on the remote machine...");
		}

		BWAdminClient remoteAgent = getRemoteClient(dsProps);

		// Only null selects the all-agents path. An empty string is looked up as a node name below
		// and ends in "app node not found".
		if (appNodeName == null) {
			// all machines of the space will be invoked
			for (AppSpaceConfig machine : appSpace.getAppspaceConfigs()) {
				// Requests on this path carry no appNodeName. They target each agent configured
				// for the app space, not individual nodes.
				String agentName = machine.getAgentName();
				Map<String, Object> request = new HashMap<String, Object>();

				request.put("domainName", appSpace.getDomainName());
				request.put("appName", application.getName());
				request.put("appSpaceName", appSpace.getName());
				request.put("agentName", agentName);
				request.put("appVersion", appVersion);
				request.put("action", "stopprocessstarters");

				Map<String, Object> response = null;

				try {
					response = remoteAgent.syncInvokeRemoteMethod("stopprocessstarters", request);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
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
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_PROCESS_STARTERS_FAILED
								.format(application.getName(), message));
					}
					aggregateResult = false;
				}
			}
		} else {
			ApplicationNode appNode = null;

			AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(appSpace.getDomainName())
					.withName(appNodeName).withAppSpaceName(appSpace.getName()).build();
			// The lookup ignores case, but the request below sends the node's stored name, not the
			// caller's spelling.
			appNode = adm.getAppNodeIgnoreCase(query);

			if (appNode == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
							appSpace.getName(), appSpace.getDomainName()));
				}
				// A missing node is notified and thrown before any remote call. Nothing is stopped
				// in that case.
				Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
						new Object[]{appNodeName, appSpace.getName(), appSpace.getDomainName()});
				handleFailedNotification("update", application, be, adm,
						principal, "appName", appName, "appVersion", appVersion,
						"appSpaceName", appSpaceName, "domainName", domainName,
						"action", "stopProcessStarters",
						"appNodeName", appNodeName);
				throw be;
			}

			if (logger.isDebugEnabled()) {
				logger.debug(String.format("Stopping process starters of [%s:%s] on AppNode [%s]", application.getName(),
						appVersion, appNode.getName()));
			}

			// A single-node request also carries the node's agent name, so the call reaches the
			// agent that hosts this node.
			String agentName = appNode.getAgentName();
			Map<String, Object> request = new HashMap<String, Object>();

			request.put("domainName", appSpace.getDomainName());
			request.put("appName", application.getName());
			request.put("appSpaceName", appSpace.getName());
			request.put("agentName", agentName);
			request.put("appNodeName", appNode.getName());
			request.put("appVersion", appVersion);
			request.put("action", "stopprocessstarters");

			Map<String, Object> response = null;

			try {
				response = remoteAgent.syncInvokeRemoteMethod("stopprocessstarters", request);
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(ex.getMessage(), ex);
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
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_PROCESS_STARTERS_FAILED
							.format(application.getName(), message));
				}
				aggregateResult = false;
			}
		}

		// A success notification is sent once for the whole action. appNodeName is null when every
		// agent was invoked.
		if (aggregateResult) {
			if (logger.isInfoEnabled()) {
				logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_PROCESS_STARTERS_SUCCESSFULLY.format(appName, appVersion));
			}
			if (principal != null) {
				NotificationHandler.updated(application, adm, "action",
						"stopProcessStarters", "appNodeName", appNodeName,"user",principal.getName());
			} else {
				NotificationHandler.updated(application, adm, "action",
						"stopProcessStarters", "appNodeName", appNodeName);
			}
			return;
		}

		if (logger.isInfoEnabled()) {
			logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_PROCESS_STARTERS_FAILED.format(appName, errorMsg));
		}

		// errorMsg holds one line per failed agent. A failed agent's message may be null, which
		// then appears as the text "null".
		Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_STOP_PROCESS_STARTERS_FAILED,
				new Object[]{appName, errorMsg});
		handleFailedNotification("update", application, be, adm,
				principal, "appName", appName, "appVersion", appVersion,
				"appSpaceName", appSpaceName, "domainName", domainName,
				"action", "stopProcessStarters",
				"appNodeName", appNodeName);
		throw be;
	}

	public void deployhotfix(String memberName, String description,
			String appName, String appVersion, String category,
			String earFilePath, String appSpaceName, String domainName)
			throws Exception {

		throw new OperationNotSupportedException();
	}

	/**
	 * Accepts only a value with exactly one dot that also parses as a number. For example "6.5"
	 * passes, while "6.5.0" and "6" fail.
	 */
	public boolean isVersionValid(String appVersion) {
		String[] parts = appVersion.split("[.]");

		if (parts == null || parts.length != 2) {
			return false;
		}

		try {

			Double.parseDouble(appVersion);
			return true;

		} catch (NumberFormatException e) {

			return false;
		}
	}

	public void undeployHotfix(String memberName, String appName,
			String appVersion, String category, String appSpaceName, String domainName)
			throws Exception {

		throw new OperationNotSupportedException();
	}

	public void uploadEar(String memberName, String domainName,
			String relativePath, BWEarFile earFile, boolean replace, Principal principal)
					throws Exception {

		// The uploader name recorded on the archive. A null member falls back to the principal's
		// name, or to "admin" without a principal. Member names containing ".admin.cli." are
		// recorded as "bwadmin".
		String uploadedBy = memberName;

		if (uploadedBy == null) {

			if (principal != null) {
				uploadedBy = principal.getName();
			}
			else {
				uploadedBy = "admin";
			}
		}
		else if (uploadedBy.contains(".admin.cli.")) {
			uploadedBy = "bwadmin";
		}

		// The "bwx" product type only accepts archives with a single module.
		if (SetupUtils.getProductType().equals("bwx")) {

			boolean hasMultipleModules = earFile.getModules().size() > 1;

			if (hasMultipleModules) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_EAR_PRD_RSTR_1MOD);
			}
		}

		// The manifest header may hold extra text after a space, so only the first token is
		// parsed. For example "6.5.0 V12" is read as 6.5.0.
		String tversion = earFile.getManifestValue("TIBCO-BW-Version");

		if (tversion != null) {

			try {

				Version archiveCreationVersion = new Version(tversion.split(" ")[0]);
				Version currentProductVersion = new Version(SetupUtils.getProductVersion());

				// Rejects archives built by a newer minor release of the same major version. For
				// example, archive 6.7.0 against product 6.5.1 fails because 7 > 5.
				if (archiveCreationVersion.getMajor() == currentProductVersion.getMajor()
						&& archiveCreationVersion.getMinor() > currentProductVersion.getMinor()) {

					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_EAR_VERSION_MISS,
							new Object[] { archiveCreationVersion, currentProductVersion });
				}
				else

				if (SetupUtils.getProductType().equals("bwx") &&
						archiveCreationVersion.getMajor() >= 6) {

					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_EAR_PRD_VERSION_MISS);
				}
				else

				if (archiveCreationVersion.getMajor() == 1
						&& archiveCreationVersion.getMinor() > currentProductVersion.getMinor()) {

					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_EAR_VERSION_MISS,
							new Object[]{ archiveCreationVersion, currentProductVersion });
				}
			} catch (BaseException be) {
				throw be;
			} catch (IllegalArgumentException e) {
				logger.error(new StringBuilder().append(
						"Found TIBCO-BW-Version header in archive, but the format is not correct: ")
						.append(tversion).toString());
			}
		}

		// Work on a copy of the data store properties for this request
		Properties dsProps = (Properties) dataStoreProps.clone();

		String adminMode = (String) dsProps.get("bw.admin.mode");

		if (SetupUtils.isSupportedAdminMode(adminMode) == false) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_UNSUPPORTED_ADMIN_MODE, new Object[]{ adminMode });
		}

		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "uploadear", earFile.getFile().getName(), domainName);

		DomainQuery dquery = DomainQueryBuilder.newQuery()
				.withName(domainName).build();

		Domain domain = adm.getDomainIgnoreCase(dquery);

		if (domain == null) {

			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
			}

			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND,
					new Object[] { domainName });

			// Every failure path reports a "create" failure notification before throwing, with the
			// same key/value context.
			NotificationHandler.failed("create", (EarFile) null, (Throwable) be, adm,
					new Object[] { "domainName", domainName, "earFilePath", relativePath,
					"earFileName", earFile.getFile().getName(), "replace", replace, "user", uploadedBy });

			throw be;
		}

		String rPath = null;

		// Archives at the root are stored with an empty path, never null.
		if (relativePath == null) {
			rPath = "";
		}
		else {
			rPath = relativePath;
		}

		EarFile archive = null;

		EarFileQuery query = null;

		try {
			// The relational data manager looks up the archive by domain and file name only. A
			// same-named archive in another folder therefore counts as already present, and its
			// stored path is used below.
			if ((adm instanceof BWRDBMSDataManager)) {

				query = EarFileQuery.EarFileQueryBuilder
						.newQuery()
						.withDomainName(domain.getName())
						.withEarFileName(earFile.getFile().getName()).build();

				archive = adm.getEarFileSummary(query);
			}
			else {
				query = EarFileQuery.EarFileQueryBuilder
						.newQuery()
						.withDomainName(domain.getName())
						.withEarFileName(earFile.getFile().getName())
						.withEarFilePath(rPath)
						.build();

				archive = adm.getEarFileSummary(query);
			}

		} catch (Exception be) {

			Exception be1 = new BaseException(
					new StringBuilder().append("Error reading the archive file [")
					.append(earFile.getFile().getAbsolutePath()).append("] from datastore").toString(), be);

			NotificationHandler.failed("create", archive, be1, adm,
					"domainName", domainName, "earFilePath", relativePath,
					"earFileName", earFile.getFile().getName(), "replace", replace, "user", uploadedBy);

			throw be1;
		}

		if (archive != null) {

			// An existing archive is only overwritten when replace is set.
			if (!replace) {

				Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_PRESENT,
						new Object[]{ earFile.getFile().getName() });

				NotificationHandler.failed("create", archive, be, adm,
						"domainName", domainName, "earFilePath", relativePath,
						"earFileName", earFile.getFile().getName(), "replace", replace, "user", uploadedBy);

				throw be;
			}

			Collection<Application> appsDeployed = adm.getApplications(ApplicationQuery.ApplicationQueryBuilder
					.newQuery()
					.withDomainName(domain.getName())
					.withEarFileName(earFile.getFile().getName())
					.withEarFilePath(archive.getEarFilePath())
					.build());

			StringBuffer apps = new StringBuffer();

			if (appsDeployed.size() > 0) {

				apps.append("\n");

				for (Application app : appsDeployed) {
					apps.append(String.format("%s", new Object[]{app.getAppSpaceName() }));
					apps.append("\n");
				}

				if (this.logger.isDebugEnabled()) {
					this.logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_IN_USE
							.format(new Object[]{earFile.getApplicationName(), earFile.getFile().getName(), apps }));
				}

				// Every application using the old archive is undeployed first, because deleteEar
				// refuses to remove an archive that is still in use.
				for (Application app : appsDeployed) {

					undeployapp(memberName, app.getName(), app.getVersion(),
							app.getCategory(), app.getAppSpaceName(), app.getDomainName(), principal);
				}
			}

			// Deletes by the stored path of the existing archive, which can differ from
			// relativePath when looked up through the relational manager.
			deleteEar(memberName, domain.getName(), archive.getEarFilePath(), earFile.getFile().getName());
		}

		try {
			archive = new EarFile();

			// Parent values are the folder chain prefixed with "root". For relativePath "a/b",
			// folder "a" gets path "a" and parent "root", folder "b" gets path "a/b" and parent
			// "root/a", and the archive gets parent "root/a/b".
			String parent = "root";

			if (relativePath != null){
				String [] parts = relativePath.split("[/]");

				String root_path = "";

				String path = root_path;

				for (int i = 0; i < parts.length; i++) {

					if (i == 0){
						path = new StringBuilder().append(path).append(parts[i]).toString();
					}
					else {
						path = new StringBuilder().append(path).append("/")
								.append(parts[i]).toString();
					}

					EarFile folder = new EarFile();

					folder.setEarFilePath(path);
					folder.setFileName(parts[i]);
					folder.setDomainName(domain.getName());
					folder.setParent(parent);
					folder.setEntryType(EarFile.EarFileEntryType.Folder.toString());

					// A folder entry is written for each path segment. A null file location marks
					// it as having no content.
					adm.uploadEarFile(null, folder);

					parent = new StringBuilder().append(parent).append("/")
							.append(parts[i]).toString();
				}

				archive.setEarFilePath(relativePath);
			}
			else {
				archive.setEarFilePath("");
			}

			archive.setEntryType(EarFile.EarFileEntryType.File.toString());
			archive.setParent(parent);
			archive.setFileName(earFile.getFile().getName());
			archive.setAppName(earFile.getApplicationName());
			archive.setAppVersion(earFile.getApplicationVersion());
			archive.setCategory(earFile.isApplication() ? "apps" : "shared");
			archive.setEarVersion(earFile.getEarVersion());
			archive.setUserUploaded(uploadedBy);
			archive.setDomainName(domain.getName());
			archive.setDescription(earFile.getDescription());
			archive.setModules(earFile.getModules());
			archive.setComponents(earFile.getComponents());
			archive.setServices(earFile.getServices());
			archive.setReferences(earFile.getReferences());
			archive.setProcesses(earFile.getProcesses());
			archive.setDefaultProfileName(earFile.getDefaultProfileName());
			archive.setProfileNames(earFile.getProfiles());
			archive.setProperties(earFile.getProperties());

			// The data store record is written before any agent is contacted.
			adm.uploadEarFile(earFile.getFile().getAbsolutePath(), archive);

		} catch (Exception ex) {

			if (this.logger.isDebugEnabled()) {

				this.logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_UPLOAD_FILE_ERROR.format(
						new Object[]{ ex.getMessage() }));
			}

			Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_UPLOAD_FILE_ERROR,
					new Object[]{ ex.getMessage() },
					ex);

			NotificationHandler.failed("create", archive, ex1, adm,
					"domainName", domainName, "earFilePath", relativePath,
					"earFileName", earFile.getFile().getName(), "replace", replace, "user", uploadedBy);

			throw ex1;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking download method on the remote machine..");
		}

		BWAdminClient remoteAgent = getRemoteClient(dsProps);

		Collection<DomainConfig> domainConfigs = domain.getDomainConfigs();

		int failedUploadsCount = 0;

		for (DomainConfig domainConfig : domainConfigs) {

			String agentName = domainConfig.getAgentName();

			Map<String, Object> request = new HashMap<>();

			request.put("domainName", domain.getName());
			request.put("appName", earFile.getApplicationName());
			request.put("agentName", agentName);
			request.put("appVersion", earFile.getApplicationVersion());
			request.put("earFileName", earFile.getFile().getName());
			request.put("earVersion", earFile.getEarVersion());
			request.put("earFilePath", relativePath);
			request.put("earFileLocation", earFile.getFile().getAbsolutePath());

			Map<String, Object> response = null;

			try {

				// An agent that throws is turned into a "failed" response, so one unreachable
				// agent does not stop the others from being tried.
				response = remoteAgent.syncInvokeRemoteMethod("uploadear", request);

			} catch (Exception ex) {

				// counted below through the "failed" status
				response = new HashMap<>();

				response.put("status", "failed");
				response.put("message", ex.getMessage());
			}

			// Only a non-null response that is not "success" (case-insensitive) counts as a
			// failure.
			if (response != null) {

				String status = (String) response.get("status");

				String message = (String) response.get("message");

				if (!"success".equalsIgnoreCase(status)) {

					if (logger.isDebugEnabled()) {

						logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_UPLOAD_FAILED.format(
								new Object[] { agentName, message }));
					}

					failedUploadsCount++;
				}
			}
		}

		// If every agent failed, the upload is reported as failed. If only some failed, it is
		// reported as partial. Either way it throws after the store record was written.
		if (failedUploadsCount == domainConfigs.size()) {

			String errMessage = "Problems occured while uploading EAR file in Remote Machine. Please check for any unreachale BWAgent";

			Exception be = new UploadEarFailedException(errMessage);

			NotificationHandler.failed("create", archive, be, adm,
					"domainName", domainName, "earFilePath", relativePath,
					"earFileName", earFile.getFile().getName(), "replace", replace, "user", uploadedBy);

			throw be;
		}

		if (failedUploadsCount > 0 && failedUploadsCount < domainConfigs.size()) {

			String errMessage = "Problems occured while uploading EAR file in Remote Machine. Please check for any unreachale BWAgent";

			logger.error(errMessage);

			Exception be = new UploadEarPartialException(errMessage);

			NotificationHandler.failed("create", archive, be, adm,
					"domainName", domainName, "earFilePath", relativePath,
					"earFileName", earFile.getFile().getName(), "replace", replace, "user", uploadedBy);

			throw be;
		}

		String v = earFile.getManifestValue("TIBCO-BW-Version");

		if (logger.isInfoEnabled()) {

			if (v != null) {

				logger.info(BWAdminMessageBundle.BW6_ADMIN_ARCHIVE_VERSION.format(earFile.getFile().getName(), v));
			}

			logger.info(BWAdminMessageBundle.BW6_ADMIN_ARCHIVE_UPLOADED.format(earFile.getFile().getName()));
		}

		// The "created" notification is sent only when every agent succeeded.
		NotificationHandler.created(archive, adm, "replace", replace, "user", uploadedBy);
	}

	/**
	 * Reports whether an archive with this name exists at the given path in the domain. A null
	 * path means the root. A missing domain throws instead of returning false.
	 */
	public boolean existsEar(String memberName, String domainName,
			String earFilePath, String earFileName) throws Exception {

		Properties dsProps = (Properties) dataStoreProps.clone();

		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "deleteear", earFileName, domainName);

		DomainQuery dquery = DomainQueryBuilder.newQuery()
				.withName(domainName).build();

		Domain domain = adm.getDomainIgnoreCase(dquery);

		if (domain == null) {

			if (logger.isDebugEnabled()) {

				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
			}

			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND,
					new Object[] { domainName });

			throw be;
		}

		String path = null;

		if (earFilePath == null) {
			path = "";
		}
		else {
			path = earFilePath;
		}

		EarFileQuery query = EarFileQuery.EarFileQueryBuilder
				.newQuery().withDomainName(domain.getName())
				.withEarFileName(earFileName)
				.withEarFilePath(path).build();

		EarFile earFile = null;
		try {

			earFile = adm.getEarFileSummary(query);

		} catch (Exception e) {

			Exception ex = new BaseException(new StringBuilder().append(
					"Exception while getting the ear file  [").append(earFileName)
					.append("] from datastore").toString(), e);

			throw ex;
		}

		if (earFile != null) {
			return true;
		}

		return false;
	}

	/**
	 * Removes an archive from the data store of the domain and from the agents of the domain.
	 * Fails when applications of the domain still use the archive. Folders left empty by the
	 * removal are removed as well.
	 */
	public synchronized void deleteEar(String memberName, String domainName,
			String earFilePath, String earFileName) throws Exception {

		Properties dsProps = (Properties) dataStoreProps.clone();

		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "deleteear", earFileName, domainName);

		DomainQuery dquery = DomainQueryBuilder.newQuery()
				.withName(domainName).build();

		Domain domain = adm.getDomainIgnoreCase(dquery);

		if (domain == null) {

			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
			}

			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND,
					new Object[] { domainName });

			NotificationHandler.failed("delete", (EarFile) null, (Throwable) be, adm,
					new Object[] { "domainName", domainName, "earFilePath",
					earFilePath, "earFileName", earFileName, "user", memberName });
			throw be;
		}

		// A null path means the root, stored as the empty string.
		String path = null;

		if (earFilePath == null) {
			path = "";
		}
		else {
			path = earFilePath;
		}

		EarFileQuery query = EarFileQuery.EarFileQueryBuilder
				.newQuery().withDomainName(domain.getName())
				.withEarFileName(earFileName)
				.withEarFilePath(path).build();

		EarFile earFile = null;
		try {

			earFile = adm.getEarFileSummary(query);

		} catch (Exception e) {

			Exception be = new BaseException(new StringBuilder().append(
					"Failed to read the ear file  [").append(earFileName)
					.append("] from datastore").toString(), e);

			NotificationHandler.failed("delete", earFile, be, adm,
					new Object[]{ "domainName", domainName, "earFilePath",
							earFilePath, "earFileName", earFileName, "user", memberName });
			throw be;
		}

		if (earFile == null) {

			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT,
					new Object[] { earFileName, domain.getName() });

			NotificationHandler.failed("delete", earFile, be, adm,
					new Object[] { "domainName", domainName, "earFilePath",
							earFilePath, "earFileName", earFileName, "user", memberName });
			throw be;
		}

		// Looked up by the normalized path so root archives match their empty stored path.
		Collection<Application> appsDeployed = adm.getApplications(ApplicationQuery.ApplicationQueryBuilder.newQuery()
				.withDomainName(domain.getName())
				.withEarFileName(earFileName)
				.withEarFilePath(path).build());

		StringBuffer apps = new StringBuffer();

		// Any deployment blocks deletion. The message lists the app spaces, each followed by a
		// comma.
		if (appsDeployed.size() > 0) {

			for (Application app : appsDeployed) {
				apps.append(app.getAppSpaceName()).append(",");
			}

			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_IN_USE2,
					new Object[] { earFileName, apps.toString() });
			
			NotificationHandler.failed("delete", earFile, be, adm,
					new Object[] { "domainName", domainName, "earFilePath",
							earFilePath, "earFileName", earFileName, "user", memberName });
			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking delete archive method on the remote machine..");
		}

		BWAdminClient remoteAgent = getRemoteClient(dsProps);

		Collection<DomainConfig> domainConfigs = domain.getDomainConfigs();

		int failedDeletesCount = 0;

		ContainingException errors = new ContainingException();

		// Agents are asked to delete before the data store record is removed. If any agent fails,
		// the record is kept and the operation can be retried.
		for (DomainConfig domainConfig : domainConfigs) {

			String agentName = domainConfig.getAgentName();

			Map<String, Object> request = new HashMap<String, Object>();

			request.put("domainName", domain.getName());
			request.put("earFileName", earFileName);
			request.put("earFilePath", path);
			request.put("agentName", agentName);

			Map<String, Object> response = null;

			try {

				response = remoteAgent.syncInvokeRemoteMethod("deleteear", request);

			} catch (Exception ex) {

				// counted below through the "failed" status
				errors.addChild(ex);

				response = new HashMap<String, Object>();

				response.put("status", "failed");
				response.put("message", ex.getMessage());
			}

			// A thrown call was already replaced by a "failed" response, so every agent is counted
			// once.
			String status = (String) response.get("status");

			if (!"success".equalsIgnoreCase(status)) {
				failedDeletesCount++;
			}
		}

		// If all agents failed, DeleteEarFailedException is thrown. If only some failed,
		// DeleteEarPartialException is thrown.
		if (failedDeletesCount == domainConfigs.size()) {

			String errMessage = "Problems occured while deleting EAR file in Remote Machine. Please check for any unreachale BWAgent";

			logger.error(errMessage);

			Exception be = new DeleteEarFailedException(errMessage);
			
			NotificationHandler.failed("delete", earFile, be, adm, "domainName",
					domainName, "earFilePath", earFilePath, "earFileName",
					earFileName, "user", memberName);
			
			throw be;
		}

		if (failedDeletesCount > 0 && failedDeletesCount < domainConfigs.size()) {

			String errMessage = "Problems occured while deleting EAR file in Remote Machine. Please check for any unreachale BWAgent";

			logger.error(errMessage);

			Exception be = new DeleteEarPartialException(errMessage);

			NotificationHandler.failed("delete", earFile, be, adm, "domainName", domainName,
					"earFilePath", earFilePath, "earFileName", earFileName, "user", memberName);

			throw be;
		}

		try {

			adm.deleteEarFile(earFile);

			// Root archives have an empty path and no folders to clean up.
			if (!"".equals(earFile.getEarFilePath())) { // Non-root folder

				// Walk up the folder chain and remove folders that became empty
				Path p = Paths.get(earFile.getEarFilePath());

				// For "a/b" this checks folder "a/b" (name "b"), then "a" (name "a"). It stops at
				// the first folder that is missing or still has children.
				do {

					query = EarFileQuery.EarFileQueryBuilder
							.newQuery().withDomainName(domain.getName())
							.withEarFilePath(p.toString().replace("\\", "/"))
							.withEarFileName(p.getFileName().toString())
							.withContent(false).build();

					EarFile archive = adm.getEarFile(query);

					if (archive == null) {
						break;
					}

					// Children are found by parent value, which carries the "root/" prefix used
					// when the folders were created.
					Collection<EarFile> earfiles = adm.getEarFiles(EarFileQuery.EarFileQueryBuilder
							.newQuery().withDomainName(domain.getName())
							.withParent(new StringBuilder().append("root/").append(p.toString()
									.replace("\\", "/")).toString())
							.withContent(false).build());

					if (!earfiles.isEmpty()) {
						break;
					}

					adm.deleteEarFile(archive);

					p = p.getParent();

				} while (p != null);
			}

			if (logger.isInfoEnabled()) {

				logger.info(BWAdminMessageBundle.BW6_ADMIN_ARCHIVE_REMOVED.format(earFileName));
			}

			// The "deleted" notification is sent only after the archive and any emptied folders
			// are removed. Any error during the cleanup is reported as a delete failure.
			NotificationHandler.deleted(earFile, adm, new Object[] { "user", memberName });

		} catch (Exception ex) {

			Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_DELETE_FAILED,
					new Object[] { earFileName }, ex);

			NotificationHandler.failed("delete", earFile, ex1, adm, "domainName", domainName,
					"earFilePath", earFilePath, "earFileName", earFileName, "user", memberName);

			throw ex1;
		}
	}

	/**
	 * Deploys the application contained in the given EAR file into the
	 * application space and pushes it to the agents of that space.
	 */
	public Application deployapp(String memberName, String description, boolean autoStart, String earFilePath,
			String earFileName, String appSpaceName, String domainName, String profileName, String profileLocation,
			boolean replace, Principal principal) throws Exception {

		// clone the properties
		Properties dsProps = (Properties) dataStoreProps.clone();

		boolean aggregateDeploymentStatus = true;
		boolean appInstanceStartStatus = true;
		StringBuilder respMessage = new StringBuilder();
		Collection<String> deploymentStatusDetails = new ArrayList<String>();

		EarFile ear = null;
		String category = null;
		Application appToBeDeployed = null;
		Application newApp = null;

		// if member name is available add it to perform operation
		// specific to
		// the remote agent.
		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}
		BWAdminDataManager adm = getAdminDataManager(dsProps, "deploy", earFileName, domainName);
		AppSpace appSpace = null;
		boolean createAppSpace = false;
		Application existingApp = null;

		Collection<AppSpaceConfig> appSpaceConfigs = new ArrayList<AppSpaceConfig>();

		AppSpaceQuery appspacequery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
				.withName(appSpaceName).build();

		try {

			// checks for the AppSpace Name entered by user is correct or
			// not.
			appSpace = adm.getAppSpace(appspacequery);

		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
			}
			// Throw back with core admin message
			Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND,
					new Object[]{appSpaceName, domainName}, ex);
			// No application exists yet at this point, so newApp is null and the failure
			// notification carries none.
			handleFailedNotification("create", newApp, ex1, adm, principal, "description", description, "autoStart",
					autoStart, "earFilePath", earFilePath, "earFileName", earFileName, "appSpaceName", appSpaceName,
					"domainName", domainName, "profileName", profileName, "profileFile", profileLocation, "replace",
					replace);
			throw ex1;
		}

		if (appSpace == null) {

			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
			}
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND,
					new Object[]{appSpaceName, domainName});
			handleFailedNotification("create", newApp, ex, adm, principal, "description", description, "autoStart",
					autoStart, "earFilePath", earFilePath, "earFileName", earFileName, "appSpaceName", appSpaceName,
					"domainName", domainName, "profileName", profileName, "profileFile", profileLocation, "replace",
					replace);
			throw ex;
		}
		appSpaceConfigs = appSpace.getAppspaceConfigs();

		String path = null;

		// A null or empty path becomes "", so the query and the name in the error below use one
		// form. For example, "" with "a.ear" reports "a.ear", and "lib" reports "lib/a.ear".
		if (null != earFilePath && !earFilePath.equals("")) {
			path = earFilePath;
		} else {
			path = "";
		}

		String dn = appSpace.getDomainName();
		String as = appSpace.getName();

		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(dn).withEarFileName(earFileName)
				.withEarFilePath(path).build();
		try {
			ear = adm.getEarFile(query);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_INFR_READ_EAR_FAILED.format(earFileName), e);
			}
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_INFR_READ_EAR_FAILED,
					new Object[]{earFileName}, e);
			handleFailedNotification("create", newApp, ex, adm, principal, "description", description, "autoStart",
					autoStart, "earFilePath", earFilePath, "earFileName", earFileName, "appSpaceName", appSpaceName,
					"domainName", dn, "profileName", profileName, "profileFile", profileLocation, "replace", replace);
			throw ex;
		}

		if (ear == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT.format(earFileName, dn));
			}

			String fullName = ((path == null || "".equals(path)) ? earFileName : path + '/' + earFileName);
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT,
					new Object[]{fullName, dn});
			handleFailedNotification("create", newApp, ex, adm, principal, "description", description, "autoStart",
					autoStart, "earFilePath", earFilePath, "earFileName", earFileName, "appSpaceName", appSpaceName,
					"domainName", dn, "profileName", profileName, "profileFile", profileLocation, "replace", replace);
			throw ex;
		}

		// only if the user has not provided a description for the
		// application.
		if (description == null) {
			description = ear.getDescription();
		}

		category = ear.getCategory();

		ApplicationQuery applicationquery = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(dn)
				.withAppSpaceName(as).withName(ear.getAppName()).withCategory(category)
				.withVersion(ear.getAppVersion()).build();

		try {
			existingApp = adm.getApplication(applicationquery);
		} catch (BaseException be) {
			handleFailedNotification("create", newApp, be, adm, principal, "description", description, "autoStart",
					autoStart, "earFilePath", earFilePath, "earFileName", earFileName, "appSpaceName", as,
					"domainName", dn, "profileName", profileName, "profileFile", profileLocation, "replace", replace);
			throw be;
		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(ear.getAppName(), dn,
						ex.getMessage()));
			}
			Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
					new Object[]{ear.getAppName(), dn, ex.getMessage()}, ex);
			handleFailedNotification("create", newApp, ex1, adm, principal, "description", description, "autoStart",
					autoStart, "earFilePath", earFilePath, "earFileName", earFileName, "appSpaceName", as,
					"domainName", dn, "profileName", profileName, "profileFile", profileLocation, "replace", replace);
			throw ex1;
		}

		if (null == existingApp) {

			// Check for the application limit
			if ("apps".equals(category)) {
				// A negative limit means no limit. The count covers every application in the
				// space, e.g. limit 5 with 5 existing applications rejects the sixth. Unboxing a
				// null capability would throw NullPointerException.
				int maxApps = (Integer) SetupUtils.getProductCapability("appsPerAppSpaceLimit");
				if (maxApps >= 0 && appSpace.getApplications().size() >= maxApps) {
					Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APP_LIMIT,
							new Object[]{appSpaceName, maxApps});
					handleFailedNotification("create", existingApp, ex, adm, principal, "description", description,
							"autoStart", autoStart, "earFilePath", earFilePath, "earFileName", earFileName,
							"appSpaceName", as, "domainName", dn, "profileName", profileName, "profileFile",
							profileLocation, "replace", replace);
					throw ex;
				}
			}

			adm.getApplications(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(dn)
					.withAppSpaceName(as).withName(ear.getAppName()).withCategory(category).build());
			if (logger.isDebugEnabled()) {
				logger.debug("The application [" + ear.getAppName()
						+ "] is not present in the domain, so deploying the application.");
			}
		} else if (replace == true) {
			// With replace set, the old application is undeployed first and existingApp is
			// cleared, so the new-application path below is taken and the retry skip in the agent
			// loop does not apply.
			undeployapp(memberName, existingApp.getName(), existingApp.getVersion(), category, as, dn,
					principal);
			existingApp = null;
		} else {
			// Same name, version and category but a different EAR file is rejected. With the same
			// file, a Deployed application is a duplicate, and any other state falls through to a
			// redeploy that reuses the stored record.
			if (!earFileName.equals(existingApp.getEarFileName())) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_ALRDY_PRSNT.format(ear.getAppName(), dn,
							existingApp.getEarFileName()));
				}

				Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_ALRDY_PRSNT,
						new Object[]{ear.getAppName(), dn, existingApp.getEarFileName()});
				handleFailedNotification("create", existingApp, ex, adm, principal, "description", description,
						"autoStart", autoStart, "earFilePath", earFilePath, "earFileName", earFileName,
						"appSpaceName", as, "domainName", dn, "profileName", profileName, "profileFile",
						profileLocation, "replace", replace);
				throw ex;
			} else if (existingApp
					.getDeploymentStatus() == Application.ApplicationDeploymentStates.Deployed) {
				if (logger.isInfoEnabled()) {
					logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_ALREADY_DEPLOYED.format(
							existingApp.getName(), existingApp.getVersion()));
				}

				Exception ex = new DuplicateDeploymentException(BWAdminMessageBundle.BW6_ADMIN_APP_ALREADY_DEPLOYED,
						new Object[]{existingApp.getName(), existingApp.getVersion()});
				handleFailedNotification("create", existingApp, ex, adm, principal, "description", description,
						"autoStart", autoStart, "earFilePath", earFilePath, "earFileName", earFileName,
						"appSpaceName", as, "domainName", dn, "profileName", profileName, "profileFile",
						profileLocation, "replace", replace);
				throw ex;
			}
			if (logger.isDebugEnabled()) {
				logger.debug("The application [" + ear.getAppName()
						+ "] already exists in the domain and it is not in Deployed state, so re-deploying the application.");
			}
		}

		// deployment profile
		// if the user has asked for an override based on the user supplied
		// profile
		String profileNameToBeUsed = null;
		// the collection which will be used for the application configuration
		Collection<Property> applicationProperties = null;
		// the list containing the saved property values
		Collection<Property> rawPropertyValues;
		if (profileLocation != null) {
			if (logger.isDebugEnabled()) {
				logger.debug("User supplied profile " + profileLocation);
			}

			Path filePath = Paths.get(profileLocation);
			try {
				// A missing file and a file with no bytes are both reported as a profile read
				// error.
				if (!Files.exists(filePath)) {
					throw new FileNotFoundException(filePath.toString());
				}
				byte[] fileContent = Files.readAllBytes(filePath);
				if (fileContent == null || fileContent.length == 0) {
					throw new IOException("No content");
				}
				rawPropertyValues = FileUtils.getSvarPropertiesMap(fileContent);
			} catch (Exception e1) {
				Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_PROFILE_READ_ERROR,
						new Object[]{profileLocation}, e1);
				handleFailedNotification("create", existingApp, ex, adm, principal, "description", description,
						"autoStart", autoStart, "earFilePath", earFilePath, "earFileName", earFileName,
						"appSpaceName", as, "domainName", dn, "profileName", profileName, "profileFile",
						profileLocation, "replace", replace);
				throw ex;
			}

			// Only the file name becomes the profile name, e.g. "/tmp/dev.substvar" gives
			// "dev.substvar".
			profileNameToBeUsed = filePath.getFileName().toString();
			applicationProperties = ear.getProperties().get("");
			// Sizes must match before names are checked: 3 EAR properties and 4 profile entries
			// are rejected even if all 3 names exist in the file.
			if (rawPropertyValues.size() != applicationProperties.size()) {
				Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_PROFILE_SIZE_ERROR,
						new Object[]{profileLocation, applicationProperties.size()});
				handleFailedNotification("create", existingApp, ex, adm, principal, "description", description,
						"autoStart", autoStart, "earFilePath", earFilePath, "earFileName", earFileName,
						"appSpaceName", as, "domainName", dn, "profileName", profileName, "profileFile",
						profileLocation, "replace", replace);
				throw ex;
			}
			// iterate over the application properties in the EAR and match it
			// with the properties from the profile
			boolean found = false;
			// Every EAR property needs an exact, case-sensitive name match in the profile, and the
			// first match wins. The value and profile name are written into the EAR's own property
			// objects.
			for (Property appprop : applicationProperties) {
				found = false;
				for (Property rawProp : rawPropertyValues) {
					if (rawProp.getName().equals(appprop.getName())) {
						// set the value in the properties
						appprop.setValue(rawProp.getValue());
						// set the profile name to the filename
						appprop.setProfileName(profileNameToBeUsed);
						found = true;
						break;
					}
				}
				if (found == false) {
					Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_PROFILE_ERROR,
							new Object[]{profileLocation, appprop.getName()});
					handleFailedNotification("create", existingApp, ex, adm, principal, "description", description,
							"autoStart", autoStart, "earFilePath", earFilePath, "earFileName", earFileName,
							"appSpaceName", as, "domainName", dn, "profileName", profileName, "profileFile",
							profileLocation, "replace", replace);
					throw ex;
				}
			}

		} else {
			profileNameToBeUsed = profileName != null ? profileName : ear.getDefaultProfileName();
			// Determine the case sensitive profile name and extract it from
			// properties
			for (String name : ear.getProperties().keySet()) {
				// The match ignores case but keeps the EAR's spelling, e.g. a requested "default"
				// becomes the stored key "Default". The first matching key in iteration order
				// wins.
				if (profileNameToBeUsed.equalsIgnoreCase(name)) {
					profileNameToBeUsed = name;
					applicationProperties = ear.getProperties().get(name);
					break;
				}
			}
			if (applicationProperties == null) {
				Exception ex = new BaseException("No profile found for " + profileNameToBeUsed);
				handleFailedNotification("create", existingApp, ex, adm, principal, "description", description,
						"autoStart", autoStart, "earFilePath", earFilePath, "earFileName", earFileName,
						"appSpaceName", as, "domainName", dn, "profileName", profileName, "profileFile",
						profileLocation, "replace", replace);
				throw ex;
			}
		}

		// create a new app or use the existing app.
		if (existingApp == null) {
			// no existing application
			if (logger.isDebugEnabled()) {
				logger.debug("new Application instance");
			}
			try {
				// The new application is marked Deployed before any agent is contacted. The result
				// of the agent loop later overwrites this status.
				newApp = new Application();
				newApp.setEnabled(autoStart);
				newApp.setName(ear.getAppName());
				newApp.setCategory(category);

				newApp.setVersion(ear.getAppVersion());
				newApp.setEarFileName(ear.getFileName());
				newApp.setEarFilePath(ear.getEarFilePath());
				newApp.setDomainName(dn);
				newApp.setAppSpaceName(as);
				newApp.setProfileName(profileNameToBeUsed);
				newApp.setProfileContent(applicationProperties);
				newApp.setDescription(description);
				// Mark the application as deployed.
				newApp.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
				// Set default
				newApp.setStatus(ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.name());

				// Fetch and set components and processes
				newApp.setComponents(ear.getComponents());
				newApp.setProcesses(ear.getProcesses());

				adm.createApplication(dn, appSpace.getName(), newApp);
				appToBeDeployed = newApp;
				// Iterate through AppNodes and create AppInstances
				for (ApplicationNode an : appSpace.getAppNodes()) {
					AppInstance ai = new AppInstance();
					ai.setEnabled(autoStart);
					ai.setAppNodeName(an.getName());
					ai.setConfigState(ApplicationRuntimeState.ApplicationConfigurationStates.InSync.name());
					// Mark the instance as deployed.
					ai.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.name());
					ai.setDeploymentStatusDetail("Initial creation");

					// Set default
					ai.setStatus(ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.name());
					ai.setRuntimeStatusDetail("initial status");
					AppInstanceQuery aq = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
							.withAppId(newApp.getId()).withAppNodeName(an.getName()).build();

					adm.updateAppInstance(aq, ai, appToBeDeployed);

				}
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_INFR_APP_CREATE_FAILED.format(ear.getAppName()), ex);
				}
				Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_INFR_APP_CREATE_FAILED,
						new Object[]{ear.getAppName()}, ex);
				handleFailedNotification("create", newApp, ex1, adm, principal, "description", description, "autoStart",
						autoStart, "earFilePath", earFilePath, "earFileName", earFileName, "appSpaceName", as,
						"domainName", dn, "profileName", profileName, "profileFile", profileLocation, "replace",
						replace);
				throw ex1;
			}

		} else {
			// existing application
			appToBeDeployed = existingApp;
			appToBeDeployed.setProfileName(profileNameToBeUsed);
			appToBeDeployed.setProfileContent(applicationProperties);
			// update the app, if it is not in the right state.
			if (appToBeDeployed.isEnabled() != autoStart) {
				appToBeDeployed.setEnabled(autoStart);
				adm.updateApplication(appToBeDeployed);

				// Make sure corresponding AppInstances are set to
				// same deploy mode

				for (AppInstance ai : appToBeDeployed.getAppInstances()) {
					ai.setEnabled(autoStart);

					AppInstanceQuery aquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
							.withAppId(appToBeDeployed.getId()).withAppNodeName(ai.getAppNodeName()).build();

					adm.updateAppInstance(aquery, ai, appToBeDeployed);
				}
			}
		}

		// get the remote agent client
		BWAdminClient remoteAgent = getRemoteClient(dsProps);

		// deploy the app to the appropriate app nodes.
		for (Object config : appSpaceConfigs.toArray()) {
			AppSpaceConfig appSpaceConfig = (AppSpaceConfig) config;

			String remoteAgentName = appSpaceConfig.getAgentName();

			// if this is the retry for the failed deployments
			if (existingApp != null
					&& appSpaceConfig.getStatus() == AppSpaceConfig.AppSpaceConfigStatus.InSync
					&& existingApp
							.getDeploymentStatus() == Application.ApplicationDeploymentStates.DeployFailed) {
				continue;
			}

			Map<String, Object> request = new HashMap<String, Object>();
			request.put("domainName", dn);
			request.put("appName", ear.getAppName());
			request.put("appSpaceName", appSpace.getName());
			request.put("appVersion", ear.getAppVersion());
			request.put("appType", category);
			request.put("earFileName", ear.getFileName());
			request.put("earFilePath", ear.getEarFilePath());
			request.put("earVersion", ear.getEarVersion());
			request.put("appDesc", ear.getDescription());
			request.put("startOnDeploy", autoStart);
			// createAppSpace is never set in this method, so the agent is always told false.
			request.put("createAppSpace", createAppSpace);
			request.put("agentName", remoteAgentName);
			request.put("version", SetupUtils.getProductVersion());
			request.put("profileName", profileNameToBeUsed);

			// Reads the shared properties, not the clone. The property list is sent to the agent
			// only in "local" admin mode.
			String adminMode = dataStoreProps.getProperty("bw.admin.mode");
			if ("local".equals(adminMode)) {
				request.put("applicationProperties", applicationProperties);
			}

			Map<String, Object> response = null;
			String status, message = null;
			String appStartUpStatus;
			String appDeploymentStatus;
			String appInstallStatus;

			if (logger.isDebugEnabled()) {
				logger.debug("Invoking deploy method on the remote machine..");
			}

			// The shared space query is pointed at the current agent, so updateAppSpaceConfig
			// below writes this agent's config entry.
			appspacequery.setAgentName(remoteAgentName);
			try {
				response = remoteAgent.syncInvokeRemoteMethod("deploy", request);
				status = (String) response.get("status");
				message = (String) response.get("message");
				appStartUpStatus = (String) response.get("startup.status");
				appDeploymentStatus = (String) response.get("deploy.status");
				appInstallStatus = (String) response.get("install.status");

				// A non-success reply is split by stage. A failed deploy fails the whole
				// deployment and marks this agent's config OutOfSync. A failed install fails the
				// deployment but leaves the config as it is. A failed startup only clears the
				// start flag. The message is appended in every case.
				if (!("success".equals(status))) {
					respMessage.append(message);
					if ("failed".equals(appDeploymentStatus)) {
						if (logger.isDebugEnabled()) {
							logger.debug(
									BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED.format(ear.getAppName(),
											ear.getAppVersion(), message));

						}
						aggregateDeploymentStatus = false;

						deploymentStatusDetails.add(message);
						// update the app space config here only if
						// deployment of the application has failed.
						appSpaceConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
						adm.updateAppSpaceConfig(appspacequery, appSpaceConfig);
					}
					if ("failed".equals(appInstallStatus)) {
						if (logger.isDebugEnabled()) {
							logger.debug(
									BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED.format(ear.getAppName(),
											ear.getAppVersion(), message));

						}
						aggregateDeploymentStatus = false;
						deploymentStatusDetails.add(message);
					}
					if ("failed".equals(appStartUpStatus)) {
						if (logger.isDebugEnabled()) {
							logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_START_FAILED.format(ear.getAppName(),
									ear.getAppVersion(), message));
						}
						appInstanceStartStatus = false;
					}
				} else {
					if (autoStart) {
						if (principal != null) {
							NotificationHandler.started(newApp, adm, "user", principal.getName());
						} else {
							NotificationHandler.started(newApp, adm);
						}
					}
				}
			} catch (BWAgentUnreachableException e) {
				// agent is unreachable/ not running
				AgentQuery agentQuery = AgentQuery.newQueryBuilder().withName(remoteAgentName).build();
				AgentInfo remoteAgentInfo = adm.getAgentInfo(agentQuery);
				String machineName = remoteAgentInfo.getMachineName();

				message = String.format("BW Agent [ %s ] on Machine [%s] is not running.", remoteAgentName,
						machineName);

				respMessage.append(message);
				deploymentStatusDetails.add(message);
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED.format(ear.getAppName(), message));
				}
				aggregateDeploymentStatus = false;
				appSpaceConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
				adm.updateAppSpaceConfig(appspacequery, appSpaceConfig);
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(ex.getMessage(), ex);
				}
				message = ex.getMessage();
				respMessage.append(message);
				deploymentStatusDetails.add(message);
				// trip the deployment status here.
				aggregateDeploymentStatus = false;
				appSpaceConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
				adm.updateAppSpaceConfig(appspacequery, appSpaceConfig);
			}

		}
		// Failure details are added only when aggregateDeploymentStatus is cleared, so on this
		// path the stored detail list is always empty.
		if (aggregateDeploymentStatus == true) {
			appToBeDeployed.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
			appToBeDeployed.setDeploymentStatusDetail(deploymentStatusDetails);
			adm.updateApplication(appToBeDeployed);

			Collection<Application> allApps = appSpace.getApplications();
			AppSpaceConfig.AppSpaceConfigStatus appSpaceStatus = AppSpaceConfig.AppSpaceConfigStatus.InSync;

			for (Application app : allApps) {
				if (app.getName().equalsIgnoreCase(appToBeDeployed.getName())) {
					continue;
				}

				if (app.getDeploymentStatus() == Application.ApplicationDeploymentStates.Deployed) {
					continue;
				}

				appSpaceStatus = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
			}

			// Agent configs go back to InSync only when every other application in the space
			// (compared by name, ignoring case) is Deployed. One failed neighbour keeps all
			// OutOfSync configs as they are.
			if (appSpaceStatus == AppSpaceConfig.AppSpaceConfigStatus.InSync) {
				for (AppSpaceConfig appSpaceConfig : appSpace.getAppspaceConfigs()) {
					if (appSpaceConfig.getStatus() == AppSpaceConfig.AppSpaceConfigStatus.OutOfSync) {
						appSpaceConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);
						appspacequery.setAgentName(appSpaceConfig.getAgentName());
						adm.updateAppSpaceConfig(appspacequery, appSpaceConfig);
					}
				}
			}

			if (logger.isInfoEnabled()) {
				logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_CREATED_SUCCESSFULLY.format(
						appToBeDeployed.getName(), appToBeDeployed.getVersion()));
			}
			if (autoStart) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_START_FAILED_PASSTHROUGH
							.format(respMessage.toString()));
				}
				// A start failure is raised only after the application was already stored as
				// Deployed, and the created notification is then not sent.
				if (!appInstanceStartStatus) {
					Exception ex = new StartAppFailedException(new Object[]{respMessage.toString()});
					handleFailedNotification("create", appToBeDeployed, ex, adm, principal, "description", description,
							"autoStart", autoStart, "earFilePath", earFilePath, "earFileName", earFileName,
							"appSpaceName", appSpaceName, "domainName", domainName, "profileName", profileName,
							"profileFile", profileLocation, "replace", replace);
					throw ex;
				}

			}

			if (principal != null) {
				NotificationHandler.created(appToBeDeployed, adm, "autoStart", autoStart, "replace", replace,
						"profileFile", profileLocation, "user", principal.getName());
			} else {
				NotificationHandler.created(appToBeDeployed, adm, "autoStart", autoStart, "replace", replace,
						"profileFile", profileLocation);
			}
			return appToBeDeployed;

		} else {
			// DeployFailed is stored so that a later deploy of the same EAR without replace takes
			// the redeploy path and retries only the agents left OutOfSync.
			appToBeDeployed
					.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
			appToBeDeployed.setDeploymentStatusDetail(deploymentStatusDetails);
			adm.updateApplication(appToBeDeployed);
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED
						.format(appToBeDeployed.getName(), appToBeDeployed.getVersion()));
			}
			Exception ex = new DeployFailedException(new Object[]{appToBeDeployed.getName(),
					appToBeDeployed.getVersion(), respMessage.toString()});
			handleFailedNotification("create", appToBeDeployed, ex, adm, principal, "description", description,
					"autoStart", autoStart, "earFilePath", earFilePath, "earFileName", earFileName, "appSpaceName",
					appSpaceName, "domainName", domainName, "profileName", profileName, "profileFile", profileLocation,
					"replace", replace);
			throw ex;
		}
	}

	/**
	 * Always configures with category "shared".
	 */
	public void configlib(String cliMemberName, String description, String name, String version, String category,
			String appNodeName, String appSpaceName, String domainName, String profileName,
			Collection<Property> substVarProps, Principal principal) throws BaseException, Exception {
		config(cliMemberName, description, name, version, "shared", appNodeName, appSpaceName, domainName, profileName,
				substVarProps, principal);
	}

	/**
	 * Always configures with category "apps".
	 */
	public void configapp(String cliMemberName, String description, String name, String version, String category,
			String appNodeName, String appSpaceName, String domainName, String profileName,
			Collection<Property> substVarProps, Principal principal) throws BaseException, Exception {
		config(cliMemberName, description, name, version, "apps", appNodeName, appSpaceName, domainName, profileName,
				substVarProps, principal);
	}

	/*
	 * Sets the given config state and a new timestamp on the runtime state of
	 * the application instance.
	 */
	public void updateAppConfigState(String domainName, String appSpaceName, String appNodeName, String appName,
			String appVersion, String appConfigState, BWAdminDataManager adm) throws Exception {
		AppinstanceRuntimeStateQuery appStateQuery = AppinstanceRuntimeStateQuery.AppinstanceStateQueryBuilder
				.newQuery().withAppName(appName).withAppNodeName(appNodeName).withAppSpaceName(appSpaceName)
				.withAppVersion(appVersion).build();

		// Only the RDBMS data store is updated, and only when exactly one runtime state matches.
		// Zero or several matches change nothing. The query does not filter on domain; domainName
		// is used only in the error.
		try {
			/*
			 * Only done for the RDBMS data store.
			 */
			if (adm instanceof BWRDBMSDataManager) {
				List<AppInstanceRuntimeState> appStateList = adm.getAppinstanceRuntimeState(appStateQuery);
				if (appStateList.size() == 1) {
					AppInstanceRuntimeState appInstRuntimeState = appStateList.get(0);
					appInstRuntimeState.setConfigState(appConfigState);
					// System.nanoTime is not wall-clock time; its values compare only within one
					// running JVM.
					appInstRuntimeState.setTimeStamp(System.nanoTime());
					adm.setAppInstanceRuntimeState(appInstRuntimeState);
				}
			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()),
						e);
			}
			Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
					new Object[]{appName, domainName, e.getMessage()}, e);
			throw ex;
		}
	}

    /**
     * Configures one application version in an appspace, or one of its nodes when appNodeName is
     * set. substVarProps, when non-null, replaces the profile values outright, and profileName
     * then only names the result. name and version are required. The principal's name is added to
     * the success notification when present.
     */
    public void config(String cliMemberName, String description, String name, String version, String category,
                       String appNodeName, String appSpaceName, String domainName, String profileName,
                       Collection<Property> substVarProps, Principal principal) throws Exception {
        // Work on a copy so the per-call member name never leaks into the shared dataStoreProps
        // used by later calls.
        Properties dsProps = (Properties) dataStoreProps.clone();
        if (cliMemberName != null) {
            dsProps.put("bw.agent.memberName", cliMemberName);
        }
        // Read from the copy after the override, so the mode and the admin data manager both see
        // the same properties.
        String adminMode = (String) dsProps.get("bw.admin.mode");

        BWAdminDataManager adm = getAdminDataManager(dsProps, "configureapp", appNodeName, domainName);

        // Each inline property string is followed by one space, so the result always ends with a
        // space. An empty collection gives "" rather than null. The text is used only in error
        // messages and as the "i" notification argument.
        String profileLocation = null;
        if (null != substVarProps) {
            StringBuilder inlineProps = new StringBuilder();
            for (Property p : substVarProps) {
                inlineProps.append(getPropertyAsString(p)).append(" ");
            }
            profileLocation = inlineProps.toString();
        }

        // Local mode configures from the EAR file under the domain home and returns early. Every
        // other mode goes through the repository and the remote agents below.
        if ("local".equalsIgnoreCase(adminMode)) {
            // application is invoked locally from BW Admin
            Domain domain;
            domain = adm.getDomainIgnoreCase(DomainQueryBuilder.newQuery().withName(domainName).build());
            if (domain == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
                }
                Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[] { domainName });
                handleFailedNotification("update", null, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            }

            // Only the first domain config's home is used, so the domain must have at least one
            // config.
            String domainHome = domain.getDomainConfigs().iterator().next().getHome();
            if (domainHome == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
                }
                Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[] { domainName });
                handleFailedNotification("update", null, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            }



            AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                                                      .withDomainName(domain.getName())
                                                      .withName(appSpaceName).build();
            AppSpace appSpace = adm.getAppSpace(query);

            if (appSpace == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domain.getName()));
                }
                Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND, new Object[] { appSpaceName, domain.getName() });
                handleFailedNotification("update", null, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            }
            Application app = null;
            for (Application ap : appSpace.getApplications()) {
                // The name is matched ignoring case, but the version must match exactly. Both name
                // and version must be non-null.
                if (name.equalsIgnoreCase(ap.getName()) && version.equals(ap.getVersion())) {
                    app = ap;
                    break;
                }
            }
            if (app == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(name, appSpace.getDomainName(), ""));
                }
                Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] { name, appSpace.getDomainName(), "" });
                handleFailedNotification("update", null, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            } 

            ApplicationNode applicationNode = null;
            // A null appNodeName means the whole application in the appspace is configured. A
            // non-null name must exist among the appspace's nodes.
            if (appNodeName != null) {
                for (ApplicationNode an : appSpace.getAppNodes()) {
                    if (appNodeName.equalsIgnoreCase(an.getName())) {
                        applicationNode = an;
                        break;
                    }
                }
                if (applicationNode == null) {
                    Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
                    handleFailedNotification("update", app, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                    throw ex;
                }
            }

            // A null result means the EAR is not present under the domain home for this
            // application's path and file name.
            File earFile = BW6DomainManagementUtil.getLocalEarFile(domainHome, domainName, app.getEarFilePath(), app.getEarFileName());

            if (earFile == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT.format(app.getEarFileName(), domainName));
                }
                Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT, new Object[] { app.getEarFileName(), domainName });
                handleFailedNotification("update", app, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            }

            BWEarFile bwEar = new BWEarFile(earFile.getAbsolutePath());

            // With inline properties, the profile name falls back to the application's current
            // profile rather than the EAR's default.
            String profileNameToBeUsed = null;
            Collection<Property> applicationProperties = null;
            if (substVarProps != null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("configure {} with user supplied profile {}", name, profileName);
                }
                if (profileName == null) {
                    profileNameToBeUsed = app.getProfileName();
                } else {
                    profileNameToBeUsed = profileName;
                }
                // The entry under the "" key supplies the EAR's property list that the inline
                // values are checked against.
                applicationProperties = bwEar.getProperties().get("");
                // Inline values must match the EAR's property list one for one. The counts must be
                // equal, and every EAR property name must appear among the inline ones. Because of
                // the count check, a duplicated inline name always leaves some EAR name unmatched
                // and fails below.
                if (substVarProps.size() != applicationProperties.size()) {
                    Exception ex = new BaseException("Invalid profile properties " + profileLocation);
                    handleFailedNotification("update", app, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                    throw ex;
                }
                // The EAR's own Property objects are changed in place. Names are compared
                // case-sensitively, and the first inline property with a matching name wins.
                for (Property appprop : applicationProperties) {
                    boolean found = false;
                    for (Property rawProp : substVarProps) {
                        if (rawProp.getName().equals(appprop.getName())) {
                            appprop.setValue(rawProp.getValue());
                            appprop.setProfileName(profileNameToBeUsed);
                            appprop.setUpdated(rawProp.isUpdated());
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        Exception ex = new BaseException("Invalid profile properties " + profileLocation);
                        handleFailedNotification("update", app, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                        throw ex;
                    }
                }
            } else {
                // use the given profile, or the EAR's default profile
                profileNameToBeUsed = profileName != null ? profileName : bwEar.getDefaultProfileName();

                // The suffix is added case-insensitively, so "dev" becomes "dev.substvar" while
                // "DEV.SUBSTVAR" is kept as is. The loop below then swaps in the EAR's own
                // spelling, because the properties map is looked up by exact key.
                if (!profileNameToBeUsed.toLowerCase().endsWith(".substvar")) {
                    profileNameToBeUsed += ".substvar";
                }
                for (String pname : bwEar.getProfiles()) {
                    if (pname.equalsIgnoreCase(profileNameToBeUsed)) {
                        profileNameToBeUsed = pname;
                        break;
                    }
                }
                // A null result means the EAR has no profile by that name.
                applicationProperties = bwEar.getProperties().get(profileNameToBeUsed);
                if (applicationProperties == null) {
                    //no profile present 
                    Exception ex = new BaseException("No profile found for " + profileNameToBeUsed);
                    // profileLocation is always null on this path, since no inline properties were
                    // given, so "i" is left out of the notification.
                    handleFailedNotification("update", app, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "appNodeName", appNodeName);
                    throw ex;
                }
            }
            // Builds a log label. For example, category "apps", name "orders" and version "1.0"
            // give "Application [orders:1.0]". Any other category is labelled "Library".
            String loggingID = String.format("%s [%s:%s]", "apps".equals(category) ? "Application" : "Library", app.getName(), app.getVersion());
            try {
                if (logger.isDebugEnabled()) {
                    logger.debug("configuring {}", loggingID);
                }
                // With a node given, only the first instance on that node, matched ignoring case,
                // takes the profile. The application's own profile is left unchanged.
                if (appNodeName != null) {
                    for (AppInstance ai : app.getAppInstances()) {
                        if (ai.getAppNodeName().equalsIgnoreCase(appNodeName)) {
                            ai.setProfileName(profileNameToBeUsed);
                            ai.setProfileContent(applicationProperties);
                            break;
                        }
                    }
                } else {
                    app.setProfileName(profileNameToBeUsed);
                    app.setProfileContent(applicationProperties);
                }
                BW6DeploymentUtil.configureApplication(app, applicationNode);
                if (logger.isDebugEnabled()) {
                    logger.debug(String.format("Configured %s with profile [%s]", loggingID, profileNameToBeUsed));
                }
            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(app.getName(), e.toString()), e);
                }
                Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED, new Object[]{app.getName(), e}, e);
                handleFailedNotification("update", app, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            }

            // Notification arguments are alternating key and value pairs.
            ArrayList<Object> args = new ArrayList<Object>();
            args.add("action");
            args.add("config");
            if (appNodeName != null) {
                args.add("appNodeName");
                args.add(appNodeName);
            }
            // Records profileName only when it differs from the application's profile name,
            // compared null-safely. For a whole-appspace configure, the app's name was already
            // replaced above by profileNameToBeUsed. So a requested "dev" stored as "dev.substvar"
            // is still recorded, and a null request against a stored "x" records profileName as
            // null.
            if ((app.getProfileName() != null && !app.getProfileName().equals(profileName)) || ((profileName != null && !profileName.equals(app.getProfileName())))) {
                args.add("profileName");
                args.add(profileName);
            }
            if (profileLocation != null) {
                args.add("i");
                args.add(profileLocation);
            }
            if (principal != null) {
                args.add("user");
                args.add(principal.getName());
            }
            NotificationHandler.updated(app, adm, args.toArray());
            if (logger.isInfoEnabled()) {
                logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_SUCCESSFULLY.format(app.getName(), app.getVersion()));
            }
            // Skip the repository-based path below, which would otherwise run a second configure.
            return;
        }

        ApplicationNode applicationNode = null;

        // get application from repo
        Application existingApp = null;
        ApplicationQuery aquery = null;
        AppSpace appSpace = null;
        Collection<AppSpaceConfig> appSpaceConfigs = new ArrayList<AppSpaceConfig>();
        // A BaseException from the lookups is rethrown unchanged after notification. Any other
        // failure is reported as application-not-found, carrying its message. existingApp may
        // still be null when notifying.
        try {

            AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                                                      .withDomainName(domainName)
                                                      .withName(appSpaceName).build();
            appSpace = adm.getAppSpace(query);

            if (appSpace == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
                }
                throw new AppspaceNotFoundException(new Object[] {appSpaceName, domainName});
            }

            appSpaceConfigs = appSpace.getAppspaceConfigs();


            aquery = ApplicationQuery.ApplicationQueryBuilder.newQuery()
                                            .withDomainName(appSpace.getDomainName())
                                            .withAppSpaceName(appSpace.getName())
                                            .withName(name)
                                            .withCategory(category)
                                            .withVersion(version)
                                            .build();
            // The application must match domain, appspace, name, category and version. The admin
            // manager is asked for a case-insensitive match.
            existingApp = adm.getApplicationIgnoreCase(aquery);

            if (existingApp == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(name, appSpace.getDomainName(), ""));
                }
                throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[]{name, appSpace.getDomainName(),""});
            }

            if (appNodeName != null) {
                for (ApplicationNode an : appSpace.getAppNodes()) {
                    if (appNodeName.equalsIgnoreCase(an.getName())) {
                        applicationNode = an;
                        break;
                    }
                }
                if (applicationNode == null) {
                    throw new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
                                                       new Object[]{appNodeName, appSpace.getName(),
                                                                    appSpace.getDomainName()});
                }
            }
        } catch (BaseException be) {
            handleFailedNotification("update", existingApp, be, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
            throw be;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(name, domainName, e.getMessage()), e);
            }
            BaseException ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[]{name, domainName, e.getMessage()}, e);
            handleFailedNotification("update", existingApp, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
            throw ex;
        }
        // read ear file from repository. 
        EarFile ear = null;
        // appSpace and existingApp are non-null here because every failure above rethrows.
        EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery()
                                                .withDomainName(appSpace.getDomainName())
                                                .withEarFileName(existingApp.getEarFileName())
                                                .withEarFilePath(existingApp.getEarFilePath())
                                                .build();
        try {
            ear = adm.getEarFileSummary(query);
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_INFR_READ_EAR_FAILED.format(existingApp.getEarFileName()), e);
            }
            Exception ex = new BaseException(BWAdminMessageBundle.BW6_INFR_READ_EAR_FAILED,
                                             new Object[]{existingApp.getEarFileName()}, e);
            handleFailedNotification("update", existingApp, ex, adm, principal, "description", description,
                                                                       "domainName", domainName, "profileName", profileName, "i", profileLocation,
                                                                       "appNodeName", appNodeName);
            throw ex;
        }
        if (ear == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT.format(existingApp.getEarFileName(), domainName));
            }
            Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_NOT_PRESENT, new Object[] { existingApp.getEarFileName(), domainName });
            handleFailedNotification("update", existingApp, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
            throw ex;            
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("Invoking configureapp method on the remote machine..");
        }
        // The remote client is built from the same copied properties, so it carries the member
        // name override.
        BWAdminClient remoteAgent = getRemoteClient(dsProps);

        String profileNameToBeUsed = null;
        Collection<Property> applicationProperties = null;
        // Same one-for-one rule as the local path: equal counts and every EAR property name
        // present. When profileName is null, the application's current profile name is kept.
        if (substVarProps != null) {          
            applicationProperties = ear.getProperties().get("");           
            if (profileName == null) {
               profileNameToBeUsed = existingApp.getProfileName();               
            } else {
               profileNameToBeUsed = profileName;
            }
            if (substVarProps.size() != applicationProperties.size()) {
                Exception ex = new BaseException("Invalid profile properties " + profileLocation);
                handleFailedNotification("update", existingApp, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName,  "i", profileLocation, "appNodeName", appNodeName);
                throw ex;
            }
            for (Property appprop : applicationProperties) {
                boolean found = false;
                for (Property rawProp: substVarProps) {
                    if (rawProp.getName().equals(appprop.getName())) {
                        appprop.setValue(rawProp.getValue());
                        appprop.setProfileName(profileNameToBeUsed);
                        appprop.setUpdated(rawProp.isUpdated());
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    Exception ex = new BaseException("Invalid profile properties " + profileLocation);
                    handleFailedNotification("update", existingApp, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                    throw ex;
                }
            }
        } else {
            // Unlike the local path, no ".substvar" suffix is added here. The requested or default
            // name must equal one of the EAR's profile names, ignoring case. The EAR's spelling is
            // then used for both the lookup and the stored name.
            profileNameToBeUsed = (profileName != null) ? profileName : ear.getDefaultProfileName();
            for (String pname : ear.getProfileNames()) {
                if (profileNameToBeUsed.equalsIgnoreCase(pname)) {
                    profileNameToBeUsed = pname;
                    applicationProperties = ear.getProperties().get(pname);
                    break;
                }
            }
            if (applicationProperties == null) {
                //no profile present 
                Exception ex = new BaseException("No profile found for " + profileNameToBeUsed);
                // profileLocation is always null on this path, since no inline properties were
                // given, so "i" is left out of the notification.
                handleFailedNotification("update", existingApp, ex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "appNodeName", appNodeName);
                throw ex;
            }
        }

        if (appNodeName == null) {
            // all app nodes - configuring entire application in an appspace
            if (logger.isDebugEnabled()) {
                logger.debug("configuring entire application in appspace");
            }
            existingApp.setProfileName(profileNameToBeUsed);
            existingApp.setProfileContent(applicationProperties);
            try {
                adm.updateApplication(existingApp);
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_UPDATE_FAILED.format(existingApp.getName(),
                                                                                         ex.toString()), ex);
                }
                Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_UPDATE_FAILED,
                                                 new Object[] { existingApp.getName(), ex.toString() }, ex);
                handleFailedNotification("update", existingApp, ex1, adm, principal, "description", description,
                                         "domainName", domainName, "profileName", profileName, "i", profileLocation,
                                         "appNodeName", appNodeName);
                throw ex1;
            }
            // The application is already persisted before any agent is asked. The loop stops at
            // the first failing agent. Agents earlier in the list keep the new configuration, and
            // the stored application is not reverted.
            for (AppSpaceConfig appSpaceConfig : appSpaceConfigs) {

                String remoteAgentName = appSpaceConfig.getAgentName();

                Map<String, Object> request = new HashMap<String, Object>();
                request.put("domainName", appSpace.getDomainName());
                request.put("appName", existingApp.getName());
                request.put("appSpaceName", appSpace.getName());
                request.put("appVersion", version);
                request.put("appType", category);
                request.put("agentName", remoteAgentName);
                request.put("profileName", profileNameToBeUsed);

                Map<String, Object> response = null;

                try {
                    // The response must have status exactly "success". A missing status counts as
                    // failure. Its other keys are node names mapped to config states.
                    response = remoteAgent.syncInvokeRemoteMethod("configureapp", request);
                    String status = (String)response.get("status");
                    String message = (String)response.get("message");
                    if (! "success".equals(status)) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(existingApp.getName(), message));
                        }
                        throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED, new Object[] {existingApp.getName(), message});
                    }
                    // Every instance of the application is rewritten once per agent in the
                    // appspace, not only those on that agent's nodes. An instance's config state
                    // changes only when the response has a key equal to its node name. Otherwise
                    // it keeps its previous state.
                    for (AppInstance appinstance: existingApp.getAppInstances()) {
                        String configstatus = (String)response.get(appinstance.getAppNodeName());
                        if (configstatus != null) {
                            appinstance.setConfigState(configstatus);     
                        }                                
                        appinstance.setProfileContent(applicationProperties);
                        appinstance.setProfileName(profileNameToBeUsed);
                        AppInstanceQuery aq = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
                                                                     .withAppNodeName(appinstance.getAppNodeName())
                                                                     .withAppId(existingApp.getId())
                                                                     .build();
                        adm.updateAppInstance(aq, appinstance, existingApp);
                        // appNodeName is always null in this branch, so this updates state for the
                        // whole application rather than one node.
                        updateAppConfigState(domainName, appSpaceName, appNodeName, existingApp.getName(),
                                             existingApp.getVersion(), appinstance.getConfigState(), adm);
                    }  
                }catch (BWAgentUnreachableException aurex) {
                    // The agent lookup only supplies the machine name for the error log. The
                    // original unreachable exception is the one rethrown. Keep this handler ahead
                    // of the general ones so this case is logged with the agent and machine.
                    AgentQuery agentQuery = AgentQuery.newQueryBuilder()
                                                      .withName(remoteAgentName)
                                                      .build();
                    AgentInfo remoteAgentInfo = adm.getAgentInfo(agentQuery);
                    String machineName = remoteAgentInfo.getMachineName();
                    String message = String.format("BW Agent [%s] on Machine [%s] is not running.", remoteAgentName, machineName);
                    logger.error(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(existingApp.getName(), message));
                    handleFailedNotification("update", existingApp, aurex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName,  "i", profileLocation, "appNodeName", appNodeName);
                    throw aurex;                        

                } catch (BaseException be) {
                    handleFailedNotification("update", existingApp, be, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                    throw be;                        
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(existingApp.getName(), ex.getMessage()));
                    }
                    Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED, new Object[] {existingApp.getName(), ex.getMessage()});
                    handleFailedNotification("update", existingApp, ex1, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                    throw ex1;
                }       

            }
        } else {
            // single appNode
            if (logger.isDebugEnabled()) {
                logger.debug("configuring application on AppNode [{}]", appNodeName);
            }
            AppInstance appinstance = null;
            try {
                for (AppInstance ai : existingApp.getAppInstances()) {
                    if (ai.getAppNodeName().equalsIgnoreCase(appNodeName)) {
                        appinstance = ai;
                        break;
                    }
                }
                // An application with no instance on this node gets a new instance holding only
                // the node name and profile. It is then stored through the same query by node name
                // and application id.
                if (appinstance == null) {
                    appinstance = new AppInstance();                                    
                    appinstance.setAppNodeName(appNodeName);
                }
                appinstance.setProfileContent(applicationProperties);
                appinstance.setProfileName(profileNameToBeUsed);
                AppInstanceQuery aq = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
                                                             .withAppNodeName(appNodeName)
                                                             .withAppId(existingApp.getId()).build();
                // The instance is persisted before the agent is called, so a later agent failure
                // leaves the new profile stored.
                adm.updateAppInstance(aq, appinstance, existingApp);
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_UPDATE_FAILED.format(existingApp.getName()));
                }
				Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_UPDATE_FAILED,
						new Object[] { existingApp.getName() }, ex);
                handleFailedNotification("update", existingApp, ex1, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex1;
            }
            // The in-memory state starts as OutOfSync after the instance is persisted. It is
            // replaced only when the agent's response carries an entry keyed by this node's name.
            // Whichever value results is what updateAppConfigState receives.
            appinstance.setConfigState(ApplicationRuntimeState.ApplicationConfigurationStates.OutOfSync.name());                
            Map<String, Object> request = new HashMap<String, Object>();
            request.put("domainName", appSpace.getDomainName());
            request.put("appName", existingApp.getName());
            request.put("appSpaceName", appSpace.getName());
            // applicationNode is non-null here because a non-null appNodeName had to match a node
            // in the lookup above.
            request.put("appNodeName", applicationNode.getName());
            request.put("appVersion", version);
            request.put("appType", category);
            request.put("agentName", applicationNode.getAgentName());
            request.put("profileName", profileNameToBeUsed);
            Map<String, Object> response = null;
            try {
                response = remoteAgent.syncInvokeRemoteMethod("configureapp", request);
                String status = (String)response.get("status");
                String message = (String)response.get("message");
                if (! "success".equals(status)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(existingApp.getName(), message));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED, new Object[] {existingApp.getName(), message});
                }
                // The node's state is read from the response under the node's exact name.
                String configstatus = (String)response.get(applicationNode.getName());
                if (configstatus != null) {
                    appinstance.setConfigState(configstatus);      
                }
                updateAppConfigState(domainName, appSpaceName, appNodeName, existingApp.getName(), existingApp.getVersion(), appinstance.getConfigState(), adm);
            }catch (BWAgentUnreachableException aurex) {
                AgentQuery agentQuery = AgentQuery.newQueryBuilder()
                                                  .withName(applicationNode.getAgentName())
                                                  .build();
                AgentInfo remoteAgentInfo = adm.getAgentInfo(agentQuery);
                String machineName = remoteAgentInfo.getMachineName();
                String message = String.format("BW Agent [%s] on Machine [%s] is not running.", applicationNode.getAgentName(), machineName);
                logger.error(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(existingApp.getName(), message));
                handleFailedNotification("update", existingApp, aurex, adm, principal, "description", description, "domainName", domainName, "profileName", profileName,  "i", profileLocation, "appNodeName", appNodeName);
                throw aurex;                        

            } catch (BaseException be) {
                handleFailedNotification("update", existingApp, be, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw be;                        
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(existingApp.getName(), ex.getMessage()), ex);
                }
                Exception ex1 = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED, new Object[] {existingApp.getName(), ex.getMessage()});
                handleFailedNotification("update", existingApp, ex1, adm, principal, "description", description, "domainName", domainName, "profileName", profileName, "i", profileLocation, "appNodeName", appNodeName);
                throw ex1;
            }
        }
        // Notification arguments are alternating key and value pairs.
        ArrayList<Object> args = new ArrayList<Object>();
        args.add("action");
        args.add("config");
        if (appNodeName != null) {
            args.add("appNodeName");
            args.add(appNodeName);
        }
        // Unlike the local path, the requested profile name is recorded whenever it was given,
        // even if unchanged.
        if (profileName != null) {
            args.add("profileName");
            args.add(profileName);
        }
        if (profileLocation != null) {
            args.add("i");
            args.add(profileLocation);
        }
            if (principal != null) {
                args.add("user");
                args.add(principal.getName());
            }
            NotificationHandler.updated(existingApp, adm, args.toArray());
            if (logger.isInfoEnabled()) {
            logger.info(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_SUCCESSFULLY.format(existingApp.getName(),
                                                                                      existingApp.getVersion()));
        }
    }

	/**
	 * Export the configuration for the Application from an AppNode in the AppSpace.
	 * 
	 * @param memberName
	 * @param appName
	 * @param appSpaceName
	 * @param appNodeName
	 * @param domainName
	 * @param outputDir
	 * @return
	 * @throws Exception
	 */
	public String exportConfiguration(String memberName, String appName, String appVersion, String category, String appSpaceName, 
			String appNodeName, String domainName, String outputDir) throws Exception {

		// Work on a copy so a per-call memberName never leaks into the shared dataStoreProps used
		// by later calls.
		Properties dsProps = (Properties) dataStoreProps.clone();
		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "exportconfig", appName, domainName);

		AppSpace appSpace = null;
		Application application = null;

		try {
			AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);

			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				}

				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND, new Object[] {appSpaceName, domainName});
			}

			// The application name matches case-insensitively, but the version must match exactly.
			for (Iterator<Application> iterator = appSpace.getApplications().iterator(); iterator.hasNext(); ) {
				Application candidate = iterator.next();
				if (candidate.getName().equalsIgnoreCase(appName) && candidate.getVersion().equals(appVersion)) {
					application = candidate;
					break;
				}
			}

		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, e.getMessage()), e);
			}

			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] {appName, domainName, e.getMessage()}, e);
		}

		// appSpace is non-null here because a missing appspace already threw.
		if (application == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, appSpace.getDomainName(), ""));
			}

			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND, new Object[] {appName, appSpace.getDomainName(), ""});
		}

		ApplicationNode applicationNode = null;
		String exportedFileName = null;
		Path profileFilePath = null;
		String originalAppNodeName = null;

		// The node name matches case-insensitively; originalAppNodeName keeps the stored casing
		// for the error message.
		if (appNodeName != null) {
			for (ApplicationNode an : appSpace.getAppNodes()) {	
				if (appNodeName.equalsIgnoreCase(an.getName())) {
					applicationNode = an;
					originalAppNodeName = applicationNode.getName();
					break;
				}
			}
			if (applicationNode == null) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[] {appNodeName, appSpace.getName(), domainName});
			}
		}

		Collection<Property> applicationProperties;

		if (appNodeName != null) {			
			AppInstance appInstance = null;
			for (AppInstance ai : application.getAppInstances()) {
				if (ai.getAppNodeName().equalsIgnoreCase(appNodeName)) {
					appInstance = ai;
					break;
				}
			}

			// An instance profile is used only when the instance on that node has its own profile
			// name; otherwise the application-level profile applies.
			if ((appInstance != null) && (appInstance.getProfileName() != null))
				applicationProperties = appInstance.getProfileContent();
			else {
				applicationProperties = application.getProfileContent();
			}

		} else {
			applicationProperties = application.getProfileContent();
		}

		// For example, app "orders", version "1.0", node "n1" and no profile name give
		// "orders1.0_n1.substvar". With a profile name, ".substvar" is not added here. The suffix
		// depends on the application's profile name even when the properties came from the
		// instance.
		exportedFileName = application.getName() + application.getVersion();

        if (appNodeName != null) 
        	exportedFileName += "_" + appNodeName;
        
        if (application.getProfileName() != null)
        	exportedFileName += "_" + AdminUtil.removeUUID(application.getProfileName());
        else 
        	exportedFileName += ".substvar";
       
        if (outputDir != null) {
        	profileFilePath = Paths.get(outputDir, exportedFileName);
        } else {
        	profileFilePath = Paths.get(exportedFileName);
        }

		try {
			FileUtils.createSvarFile(profileFilePath.toFile(), applicationProperties);
		}
		catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to export the configuration from application instance", ex);
			}

			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_INSTANCE_CONFIG_EXPORT_FAILED, new Object[] {application.getName(), appVersion, originalAppNodeName, appSpaceName, domainName}, ex);			
		}

		if (logger.isInfoEnabled()) {
			logger.info("Configuration exported for Application [{}:{}]", application.getName(), application.getVersion());
		}

		// Returns "name=value" lines with no escaping, or an empty string when there are no
		// properties.
		StringBuilder sb = new StringBuilder();
		if (applicationProperties != null) {
			for (Property prop : applicationProperties) {
				sb.append(String.format("%s=%s", prop.getName(), prop.getValue()));
				sb.append("\n");
			}
		}

		return sb.toString();
	}

	public String exportProfileFromEar(String memberName, String domainName, String earFilePath, String earFileName, String profileName, String outputDir)
			throws Exception {
		
		Properties dsProps = (Properties) dataStoreProps.clone();
		// Read the configured agent before memberName overrides it, so the local EAR lookup uses
		// the configured agent, not the requested member.
		String agentName = dsProps.getProperty("bw.agent.memberName");
		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}
		
		BWAdminDataManager adm = getAdminDataManager(dsProps, "exportprofile", earFileName, domainName);

		String path = null;
		// The query gets "" for a missing path, but the local agent lookup below gets the raw
		// earFilePath, which may be null.
		if (earFilePath == null)
			path = "";
		else
			path = earFilePath;
		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery()
				.withDomainName(domainName)
				.withEarFileName(earFileName)
				.withEarFilePath(path)
				.withContent(true)
				.build();
		EarFile earFile = null;
		File localEarFile = null;
		Path tempFile = null;
		String exportedProfile = null;
		try {
			// The query asks for content, so a data-store hit carries the EAR bytes written to a
			// temp file below.
			earFile = adm.getEarFileSummary(query);
		} catch (Exception e) {
			throw new BaseException("Exception while getting the ear file  [" +
					earFileName + "] from datastore", e);
		}
		try {
			if (earFile == null) {
				// The mode is read from the shared properties, not the per-call copy.
				String mode = dataStoreProps.getProperty("bw.admin.mode");
				if ("enterprise".equals(mode)) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
								.BW6_ADMIN_APP_EAR_NOT_PRESENT.format(earFileName, domainName));
					}
					throw new EarFileNotFoundException(new Object[] { earFileName, domainName });
				}
				else {
					DomainConfig agentOfDomain = null;
					try {
						agentOfDomain = adm.getBWAgentOfADomain(domainName, agentName);
					} catch (Exception e) {
						throw new BaseException("Error in looking up the agent in the domain [" +
								domainName + "]", e);
					}
					
					// A missing agent is only logged; exportedProfile stays null, so the
					// profile-not-present error below is thrown.
					if (agentOfDomain == null) {
						if (logger.isDebugEnabled()) {
							logger.debug(BWAdminMessageBundle
								.BW6_ADMIN_AGENT_NOT_FOUND_IN_DOMAIN.format(agentName, domainName));
						}
					}
					else {
						localEarFile = BW6DomainManagementUtil.getLocalEarFile(agentOfDomain.getHome(), 
								domainName, earFilePath, earFileName);
					
						BWEarFile ear = new BWEarFile(localEarFile.getAbsolutePath().toString());
						if (profileName == null || "".equals(profileName) ) {
							exportedProfile = ear.getDefaultProfileName();
						}
						else {
							// For example, "prod" becomes "prod.substvar", while "PROD.SUBSTVAR"
							// is kept as is. The error below reports this adjusted name.
							if (!profileName.toLowerCase().endsWith(".substvar")) {
								profileName += ".substvar";
							}
							
							// No break, so the last case-insensitive match wins.
							for (String pname : ear.getProfiles()) {
								if (pname.equalsIgnoreCase(profileName))
									exportedProfile = pname;
							}
						}
					}
				}
			}
			else {
				try {
					// The temp file prefix is "<domain>_<earFileName>" with suffix ".ear". It is
					// removed in the finally block.
					tempFile = Files.createTempFile(domainName + "_" + earFileName, ".ear");
					Files.write(tempFile, earFile.getContent());
				} catch (IOException ex) {
					logger.error("Failed to write the ear file contents into the temporary file", ex);
					throw new BaseException("Failed to write the ear file contents into the temporary file", ex);
				}
				localEarFile = tempFile.toFile();
	
				if (profileName == null || "".equals(profileName) ) {
					exportedProfile = earFile.getDefaultProfileName();
				}
				else {
					if (!profileName.toLowerCase().endsWith(".substvar")) {
						profileName += ".substvar";
					}
					
					// No break, so the last case-insensitive match wins.
					for (String pname : earFile.getProfileNames()) {
						if (pname.equalsIgnoreCase(profileName))
							exportedProfile = pname;
					}
				}
			}
			if (exportedProfile == null) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_EAR_PROFILE_NOT_PRESENT, 
						new Object[] { profileName, earFileName });
			}
			try {
				// With outputDir the method returns the profile name; without it, it returns the
				// profile content decoded as UTF-8.
				if (outputDir != null) {
					FileUtils.exportProfile(exportedProfile, localEarFile, outputDir);
				} else {					
					byte[] bytes = FileUtils.getProfileContent(exportedProfile, localEarFile);
					exportedProfile = new String(bytes, Charset.forName("UTF-8"));
				}
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle
							.BW6_ADMIN_APP_EAR_PROFILE_EXPORT_FAILED.format(exportedProfile, earFileName), ex);
				}

				throw new BaseException(BWAdminMessageBundle
						.BW6_ADMIN_APP_EAR_PROFILE_EXPORT_FAILED, new Object[] { exportedProfile, earFileName });
			}
		}
		finally {
			// Only the temp copy is deleted. An EAR found under the agent home leaves tempFile
			// null and is never touched. A failed delete is only logged.
			if (tempFile != null) {
				try {
					Files.deleteIfExists(tempFile);
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
						logger.debug("Failed to delete the temp file : " + tempFile.toFile().getAbsolutePath());
					}
				}
			}
		}
		return exportedProfile;
	}

	/**
	 * Get the Ear file information for the given ear file.
	 * 
	 * @param domainName
	 * @param fqEarFileName
	 * @return
	 * @throws Exception
	 */
	public Map<String, Object> getEarFileInfo(String memberName, String domainName, String fqEarFileName)
			throws Exception {

		Properties dsProps = (Properties) dataStoreProps.clone();
		if (memberName != null) {
			dsProps.put("bw.agent.memberName", memberName);
		}

		BWAdminDataManager adm = getAdminDataManager(dsProps, "getearfileinfo", fqEarFileName, domainName);

		DomainQuery dquery = DomainQueryBuilder.newQuery().withName(domainName).build();
		Domain domain = adm.getDomainIgnoreCase(dquery);
		if (domain == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND,
					new Object[] { domainName });
		}

		String earFilePath = null;
		String earFileName = null;

		// Split on the last "/". For example, "a/b/x.ear" gives path "a/b" and name "x.ear";
		// "x.ear" gives path "".
		if (fqEarFileName.contains("/")) {
			earFilePath = fqEarFileName.substring(0, fqEarFileName.lastIndexOf("/"));
			earFileName = fqEarFileName.substring(fqEarFileName.lastIndexOf("/") + 1);
		} else {
			earFileName = fqEarFileName;
		}

		if (earFilePath == null)
			earFilePath = "";

		// Use the stored domain name, because the domain lookup above ignored case.
		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domain.getName())
				.withEarFileName(earFileName).withEarFilePath(earFilePath).build();
		EarFile earFile = adm.getEarFile(query);

		if (earFile == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle
						.BW6_ADMIN_APP_EAR_NOT_PRESENT.format(earFileName, domain.getName()));
			}
			throw new EarFileNotFoundException(new Object[] { earFileName, domain.getName() });
		}

		Map<String, Object> earFileInfoMap = new HashMap<String, Object>();

		earFileInfoMap.put("profiles", earFile.getProfileNames());
		earFileInfoMap.put("defaultprofile", earFile.getDefaultProfileName());
		earFileInfoMap.put("modules", earFile.getModules());
		earFileInfoMap.put("processes", earFile.getProcesses());
		earFileInfoMap.put("services", earFile.getServices());
		earFileInfoMap.put("components", earFile.getComponents());
		earFileInfoMap.put("references", earFile.getReferences());
		earFileInfoMap.put("applicationName", earFile.getAppName());
		earFileInfoMap.put("applicationVersion", earFile.getAppVersion());
		earFileInfoMap.put("path", earFile.getEarFilePath());
		earFileInfoMap.put("name", earFile.getFileName());
		earFileInfoMap.put("size", earFile.getSize());

		// Optional values
		if (earFile.getDescription() != null)
			earFileInfoMap.put("description", earFile.getDescription());

		// Return the Map object
		return earFileInfoMap;
	}

	/**
	 * Get the Application Execution Metrics
	 * 
	 * @param dataStoreProps
	 * @param appNodeName
	 * @param appSpaceName
	 * @param domainName
	 * @param appName
	 * @param appVersion
	 * @return
	 * @throws BaseException
	 */
	
	public Collection<Map<String, Object>> getApplicationExecutionMetrics(Properties dataStoreProps, String appNodeName, String appSpaceName, 
				String domainName, String appName, String appVersion, String memberName) throws BaseException {
		
		Collection<Map<String, Object>> result = null;
		// This method uses its dataStoreProps parameter, which hides the field of the same name.
		String adminMode = (String) dataStoreProps.get("bw.admin.mode");

		// Any mode other than "local", including null, takes the remote path.
		if (!"local".equalsIgnoreCase(adminMode)) {
			if (memberName != null) {
				// Unlike the other methods, this writes memberName into the caller's Properties
				// directly, so the change remains visible to the caller.
				dataStoreProps.put("bw.agent.memberName", memberName);
			}
			BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
			BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "getmetrics", appNodeName, domainName);

			Collection<ApplicationNode> appNodeList = new ArrayList<ApplicationNode>();
			if (appNodeName != null) {
				ApplicationNode appNode = null;
				try {
					AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
					builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
					appNode = adm.getAppNode(builder.build());
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
							.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName, ex.getMessage()));
					}
					throw new BaseException(BWAdminMessageBundle
							.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] { appNodeName, domainName, ex.getMessage() }, ex);
					
				}
				if (appNode == null) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
								.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
					}
					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
							new Object[] { appNodeName, appSpaceName, domainName });
				}
				appNodeList.add(appNode);

			} else {
				try {
					AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
					builder.withDomainName(domainName).withName(appSpaceName);
					// A null list from the query is reported below as no appnodes in the appspace.
					appNodeList = adm.getAllAppNodes(builder.build());
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
							.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName, ex.getMessage()));
					}
					throw new BaseException(BWAdminMessageBundle
							.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[] { appSpaceName, domainName, ex.getMessage() }, ex);
				}
				if (appNodeList == null) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
								.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
					}
					throw new BaseException(BWAdminMessageBundle
							.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[] { appSpaceName, domainName });
				}
			}

			result = new ArrayList<Map<String, Object>>();

			for (ApplicationNode appNode : appNodeList) {

				String agentName = appNode.getAgentName();

				Map<String, Object> request = new HashMap<String, Object>();
				request.put("domainName", domainName);
				request.put("appSpaceName", appSpaceName);
				request.put("agentName", agentName);
				request.put("serverName", appNode.getName());
				request.put("httpPort", appNode.getHttpPort());
				request.put("appName", appName);
				request.put("appVersion", appVersion);

				// A node with a name is queried at appnode scope.
				request.put("scope", appNode.getName() != null ? "appnode" : "appspace");

				Map<String, Object> response = null;

				try {
					// One remote call per node. The first failure throws and discards results
					// already gathered for earlier nodes.
					response = remoteAgent.syncInvokeRemoteMethod("appmetrics", request);
				} catch (Exception ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
								.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("show metrics", agentName, ex.getMessage()));
					}
					throw new BaseException(BWAdminMessageBundle
							.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[] { "show metrics", agentName, ex.getMessage() }, ex);
				}

				// A failed node still yields a row, with zero counts, so every node appears in the
				// result.
				if (response.containsKey("status") && "failed".equalsIgnoreCase(response.get("status").toString())) {
					result.add(failedResult(request));
					continue;
				}

				// Each response value is cast to String and parsed as JSON; entries that fail to
				// parse are skipped with only a debug log.
				for (String app : response.keySet()) {
					String value = (String) response.get(app);
					Map<String, Object> mapObject = null;
					try {
						mapObject = ConverterUtil.jsonStringToMap(value);
					} catch (Exception mex) {
						if (logger.isDebugEnabled()) {
							logger.debug("Can not deserialize the json application state [" + appName + "] into map",
									mex);
						}
						continue;
					}
					result.add(mapObject);
				}
			}
		}
		else {
			
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			if (domainHome == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
				}
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND,
						new Object[] { domainName });
			}
			
			// Without a node name, the result has one metrics map per node in the appspace, and
			// appName and appVersion are not used.
			if (appNodeName == null) {
				List<ApplicationNode> appNodeList = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName,
						appSpaceName);
				if (appNodeList == null) {
					if (logger.isDebugEnabled()) {
						logger.debug(BWAdminMessageBundle
								.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
					}
					throw new BaseException(BWAdminMessageBundle
							.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[] { appSpaceName, domainName });
				}

				result = new ArrayList<Map<String, Object>>();
				for (ApplicationNode appNode : appNodeList) {
					result.add(BW6DomainManagementUtil.getLocalApplicationMetricsForAppNode(domainHome, domainName,
							appSpaceName, appNode.getName(), appNode.getHttpPort()));
				}
			}
			else {
				// With a node name, metrics come from that node only, filtered by appName and
				// appVersion.
				result = BW6DomainManagementUtil.getLocalApplicationMetricsForAppNodeApplications(domainHome, domainName,
						appSpaceName, appNodeName, appName, appVersion, null);
			}
		}
		return result;
	}
	
	/**
	 * Placeholder row for a node whose agent reported status "failed": identity fields from the
	 * request, all counts 0.
	 */
	private Map<String, Object> failedResult(Map<String, Object> request) {
		Map<String, Object> mapObject = new HashMap<String, Object>();
		mapObject.put("appnode", request.get("serverName"));
		mapObject.put("name", request.get("appName"));
		mapObject.put("version", request.get("appVersion"));
		mapObject.put("created", 0);
		mapObject.put("active", 0);
		mapObject.put("faulted", 0);
		mapObject.put("cancelled", 0);
		mapObject.put("scheduled", 0);
		mapObject.put("pagedout", 0);
		return mapObject;
	}

    public void restoreApplication(final Application app, final AppSpace appSpace, final String agent) throws Exception {
        final BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "restoreapp", app.getName(), app.getDomainName());
        final BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);

        Map<String, Object> request = new HashMap<>();
        request.put("domainName", app.getDomainName());
        request.put("appName", app.getName());
        request.put("appSpaceName", app.getAppSpaceName());
        request.put("appVersion", app.getVersion());
        request.put("appType", app.getCategory());
        request.put("earFileName", app.getEarFileName());
        request.put("earFilePath", app.getEarFilePath());
        // The application is deployed stopped, and nothing in this method starts it.
        request.put("startOnDeploy", false);
        request.put("agentName", agent);
        request.put("version",appSpace.getVersion());
        request.put("profileName", app.getProfileName());

        Map<String, Object> response = null;
        String message = null;
        boolean aggregateDeploymentStatus = true;
        StringBuilder respMessage = new StringBuilder();
        final Collection<String> deploymentStatusDetails = new ArrayList<>();
        AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(app.getDomainName()).withName(app.getAppSpaceName()).withAgentName(agent).build();
        // This is read before the remote call, so a lookup failure propagates before the
        // application's status is updated.
        AppSpaceConfig appSpaceConfig = adm.getAppSpaceConfig(query);
        try {
            response = remoteAgent.syncInvokeRemoteMethod( "deploy",request );
            String status = (String) response.get("status");
            message = (String) response.get("message");
            String appDeploymentStatus = (String) response.get("deploy.status");
            String appInstallStatus = (String) response.get("install.status");

            // A non-success status alone does not fail the restore. Only a "failed" deploy.status
            // or install.status does, but the message is recorded in the details either way.
            if ("success".equalsIgnoreCase(status) == false) {
                respMessage.append(message);
                deploymentStatusDetails.add(message);

                if ("failed".equalsIgnoreCase(appDeploymentStatus)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED.format(app.getName(), app.getVersion(), message));
                    }

                    aggregateDeploymentStatus = false;
                    // Only a deploy failure marks this agent's app space config OutOfSync. An
                    // install failure fails the restore without touching the config.
                    appSpaceConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
                    adm.updateAppSpaceConfig(query, appSpaceConfig);
                }

                if ("failed".equalsIgnoreCase(appInstallStatus)) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED.format(app.getName(), app.getVersion(), message));
                    }

                    aggregateDeploymentStatus = false;
                }
            }
        } catch (BWAgentUnreachableException e) {
            message = String.format("BW Agent [ %s ] on Machine [%s] is not running.", agent, agent);

            respMessage.append(message);
            deploymentStatusDetails.add(message);
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED.format(app.getName(), message));
            }
            aggregateDeploymentStatus = false;
            appSpaceConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
            adm.updateAppSpaceConfig(query, appSpaceConfig);

        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(ex.getMessage(), ex);
            }
            message = ex.getMessage();
            respMessage.append(message);
            deploymentStatusDetails.add(message);
            aggregateDeploymentStatus = false;
            appSpaceConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
            adm.updateAppSpaceConfig(query, appSpaceConfig);
        }

        if (aggregateDeploymentStatus) {
            app.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
            app.setDeploymentStatusDetail(deploymentStatusDetails);
            adm.updateApplication(app);

            // This query has no agent, so it returns the whole app space across all agents, unlike
            // the per-agent query above.
            AppSpaceQuery asq = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(app.getDomainName()).withName(app.getAppSpaceName()).build();
            AppSpace aSpace = adm.getAppSpace(asq);
            Collection<Application> allApps = aSpace.getApplications();
            AppSpaceConfig.AppSpaceConfigStatus appSpaceStatus = AppSpaceConfig.AppSpaceConfigStatus.InSync;
            for (final Application ap : allApps) {
                // Matching is by name only and ignores case, so every version of this application
                // is left out of the check.
                if (ap.getName().equalsIgnoreCase(app.getName())) {
                    continue;
                }

                if (ap.getDeploymentStatus() != Application.ApplicationDeploymentStates.Deployed) {
                    appSpaceStatus = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
                }
            }

            // Only when every other application is Deployed are all OutOfSync configs of the app
            // space, on every agent, set back to InSync. An app space with no other applications
            // counts as in sync.
            if (appSpaceStatus == AppSpaceConfig.AppSpaceConfigStatus.InSync) {
                final Collection<AppSpaceConfig> configs = aSpace.getAppspaceConfigs();
                for (final AppSpaceConfig asc : configs) {
                    if (asc.getStatus() == AppSpaceConfig.AppSpaceConfigStatus.OutOfSync) {
                        asc.setStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);
                        asq = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(app.getDomainName()).withName(asc.getAppSaceName()).withAgentName(asc.getAgentName()).build();
                        adm.updateAppSpaceConfig(asq, asc);
                    }

                }
            }

            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CREATED_SUCCESSFULLY.format(app.getName(), app.getVersion()));
            }

        } else {
            app.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
            app.setDeploymentStatusDetail(deploymentStatusDetails);
            adm.updateApplication(app);
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_DEPLOYMENT_FAILED.format(app.getName(), app.getVersion()));
            }
            // The restore fails with every collected message joined, after the application is
            // saved as DeployFailed.
            throw new DeployFailedException(new Object[] { app.getName(), app.getVersion(), respMessage.toString() });
        }
    }

    public void restoreAppInstanceConfig(final Application app, String agentName) throws Exception {
        final BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "restoreappinstance", app.getName(), app.getDomainName());
        final BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
        final String appSpaceName = app.getAppSpaceName();

        final Collection<AppInstance> appInstances = app.getAppInstances();
        boolean aggregateConfigStatus = true;
        StringBuffer respMessage = new StringBuffer();
        for (final AppInstance appInstance : appInstances) {
            final String appNodeName = appInstance.getAppNodeName();
            final ApplicationNode appNode = adm.getAppNode(AppNodeQuery.AppNodeQueryBuilder.newQuery()
                    .withDomainName(app.getDomainName()).withAppSpaceName(appSpaceName).withName(appNodeName)
                    .build());

            // Only instances whose app node runs on the given agent are restored.
            if (!appNode.getAgentName().equals(agentName)) {
                continue;
            }

            // If we have any property overrides at the application instance
            // level, then lets process the
            // configure app request
            if (appInstance.getProfileName() != null || appInstance.getProfileContent() != null) {

                Map<String, Object> request = new HashMap<>();
                request.put("domainName",app.getDomainName());
                request.put("appName",app.getName());
                request.put("appSpaceName",app.getAppSpaceName());
                request.put("appNodeName",appNode.getName());
                request.put("appVersion",app.getVersion());
                request.put("appType",app.getCategory());
                request.put("agentName",appNode.getAgentName());
                // add the properties profile here

                if ( appInstance.getProfileContent() == null) {

                    // The profile name is sent only when there is no profile content.
                    request.put("profileName",appInstance.getProfileName());
                }

                Map<String, Object> response = null;
                try {
                    response = remoteAgent.syncInvokeRemoteMethod( "configureapp",request );
                    String status = (String) response.get("status");
                    String message = (String) response.get("message");

                    if ("success".equals(status) == false) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(app.getName(), message));
                        }
                        aggregateConfigStatus = false;
                        respMessage.append(message);
                    }
                } catch (BWAgentUnreachableException e) {
                    // Get the Agent details
                    AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
                    builder.withDomainName(app.getDomainName()).withName(app.getAppSpaceName()).withAgentName(appNode.getAgentName());
                    AgentQuery agentQuery = AgentQuery.newQueryBuilder().withName(appNode.getAgentName()).build();
                    // The machine name is looked up from the stored agent info only to build the
                    // error message.
                    AgentInfo remoteAgentInfo = adm.getAgentInfo(agentQuery);
                    String machineName = remoteAgentInfo.getMachineName();
                    String message = String.format("BW Agent [ %s ] on Machine [%s] is not running.", appNode.getAgentName(), machineName);
                    System.out.println(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(app.getName(),message));
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(app.getName(),
                                message));
                    }
                    aggregateConfigStatus = false;
                    respMessage.append(message);
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED.format(app.getName(), ex.getMessage()));
                    }

                    aggregateConfigStatus = false;
                    respMessage.append(ex.getMessage());
                }

                // This throws on the first failing instance, so the instances after it are not
                // configured.
                if (aggregateConfigStatus == false) {
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_CONFIG_FAILED, new Object[] { app.getName(), respMessage.toString() });
                }

            }
        }

    }

    public void exportApplication(final Application app, final Path destFolder, final StringBuilder output, final boolean relative) throws Exception {

        // Output is appended, so one builder can collect the script for many applications. Each
        // application ends with a blank line.
        output.append("\n# Application ").append(app.getName()).append(":").append(app.getVersion()).append("\n#")
                .append("\n");

        // output the app profile content and cmd

        String profileContentFileStr = null;
        Path destination = destFolder.resolve("profiles").resolve(app.getDomainName())
                .resolve(app.getAppSpaceName());

        try {
            Files.createDirectories(destination);
        } catch (FileAlreadyExistsException fe) {
            // the path already exists, ignore the error
        }

        // The name has no separator between app name and version. For example, "orders" version
        // "1.0" gives "profile_orders1.0.substvar".
        Path profileContentFile = destination.resolve(new StringBuilder("profile_").append(app.getName())
                .append(app.getVersion()).append(".substvar").toString());
        try {
            FileUtils.createSvarFile(profileContentFile.toFile(), app.getProfileContent());
        } catch (Exception e) {
            throw new BaseException(
                    new StringBuilder("Failed to write application profile ").append(profileContentFile).toString(), e);
        }

        if (relative) {
            profileContentFileStr = Paths
                    .get("profiles", app.getDomainName(), app.getAppSpaceName(),
                            profileContentFile.getFileName().toString())
                    .toString().replace("\\", "/");
        } else {
            // Backslashes become '/', so the generated commands have the same paths on every
            // platform.
            profileContentFileStr = destination.resolve(profileContentFile.getFileName().toString()).toString()
                    .replace("\\", "/");
        }

        // create app deploy command
        output.append("# Deploy with profile content in file ").append(profileContentFileStr).append("\n");
        // A null EAR path is passed through as null rather than as a string.
        String earfilepath = app.getEarFilePath()!=null?app.getEarFilePath().replace("\\", "/"):null;
        String cmd = DeployCommandBuilder.newCmd().earFileName(app.getEarFileName()).domain(app.getDomainName())
                .appspace(app.getAppSpaceName()).profile(app.getProfileName())
                .profileFile(profileContentFileStr).earFilePath(earfilepath).autoStart(app.isEnabled()).build();
        output.append(cmd).append("\n");

        // create appnode propsfile and cmd if needed
        Collection<AppInstance> appinstances = app.getAppInstances();
        if (appinstances != null && !appinstances.isEmpty()) {
            for (AppInstance ai : appinstances) {
                // A per-node profile file and config command are written only when the instance
                // names a profile that differs from the app's or has updated properties. Instances
                // with no profile name are skipped.
                if ((ai.getProfileName() != null
                        && (!ai.getProfileName().equals(app.getProfileName()) || ai.isPropertiesUpdated()))) {
                    // The node name is appended, e.g. "profile_orders1.0_node1.substvar", so each
                    // node gets its own file next to the app's profile.
                    profileContentFile = destination.resolve(new StringBuilder("profile_").append(app.getName())
                            .append(app.getVersion()).append("_").append(ai.getAppNodeName()).append(".substvar")
                            .toString());
                    try {
                        FileUtils.createSvarFile(profileContentFile.toFile(), ai.getProfileContent());
                    } catch (Exception e) {
                        throw new BaseException(new StringBuilder("Failed to write application profile ")
                                .append(profileContentFile).toString(), e);
                    }
                    if (relative) {
                        profileContentFileStr = Paths
                                .get("profiles", app.getDomainName(), app.getAppSpaceName(),
                                        new StringBuilder("profile_").append(app.getName()).append(app.getVersion())
                                                .append("_").append(ai.getAppNodeName()).append(".substvar")
                                                .toString())
                                .toString().replace("\\", "/");
                    } else {
                        profileContentFileStr = profileContentFile.toString().replace("\\", "/");
                    }

                    output.append("#  Configure with AppNode profile content in file \"")
                            .append(profileContentFileStr).append("\"\n");
                    cmd = ConfigCommandBuilder.newCmd().domain(app.getDomainName()).appspace(app.getAppSpaceName())
                            .appnode(ai.getAppNodeName()).entity("application").name(app.getName())
                            .version(app.getVersion()).profileFile(profileContentFileStr).build();
                    output.append(cmd).append("\n");
                }
            }
        }

        output.append("\n");
    }

    // Helper methods

    private BWAdminDataManager getAdminDataManager(Properties dataStoreProps, final String operation, String entity, String domainName) throws BaseException {
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            logger.error(
                    BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR.format(operation, entity, domainName, ex.getMessage()),
                    ex);
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DATAMANAGER_INIT_ERROR_GENERAL_UI, ex);
        }

        return adm;
    }

    /**
     * Unlike the data manager helper, this logs the failure only at debug level before wrapping
     * it.
     */
    private BWAdminClient getRemoteClient(Properties dsProps) throws BaseException {

        BWAdminClient remoteAgent = null;
        try {
            remoteAgent = BWAdminClientFactory.getInstance(dsProps);
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR.format(ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_TRANSPORT_INIT_ERROR,
                    new Object[] { ex.getMessage() }, ex);
        }

        return remoteAgent;
    }

    /**
     * Formats a property as "[name value]", e.g. "[port 8080]".
     */
    private String getPropertyAsString(final Property substVarProp) {
        StringBuilder strBuffer = new StringBuilder();

        strBuffer.append("[");
        strBuffer.append(substVarProp.getName());
        strBuffer.append(" ");
        strBuffer.append(substVarProp.getValue());
        strBuffer.append("]");

        return strBuffer.toString();
    }

    /**
     * Synchronized because collectEnv writes into the shared dataStoreProps, and the token map is
     * then built from those properties.
     */
    public synchronized void publishEndpoint(String domainName,String appSpaceName, String appName, String appVersion, String categoryApp,String appEndpoint,String appMethod,String type) throws Exception {
		final Map<String, String> tokenMap = new HashMap<String, String>();
		
		collectEnv(type,appMethod,appName,tokenMap);
		loginMashery(tokenMap);
	
		final ArrayList<String> endpointArray = new ArrayList<String>();
		endpointArray.add(appEndpoint);
		
		// A false result is reported as the service already existing, and nothing is added.
		if (!checkDuplicateServices(endpointArray,tokenMap)) {
			throw new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APP_MASHERY_ERROR,
					new Object[] { "The service has already existed in the mashery services: "
							+ appName });
		}
		
		addEndpoints(endpointArray,tokenMap);
	}

	private void collectEnv(final String type,final String appMethod, final String appName,
			final Map<String, String> tokenMap) throws BaseException {

		String output = "";
		try {
			String configFile = (String) dataStoreProps
					.get("bw.mashery.config.file");
			String s = SetupUtils.getBinFolder(SetupUtils.getBW6Home())
					.resolve(configFile).toString();
			Path masheryConfig = Paths.get(s);
			byte[] buf = Files.readAllBytes(masheryConfig);
			output = new String(buf, StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APP_MASHERY_CONFIGFILE_DOES_NOT_EXIST,
					e);

		}

		// each "key=value" line of the config file is copied into the data store properties
		final String[] line = output.split("\\n");
		for (String aa : line) {
			String[] bb = aa.split("=");
			// Each line is split on every '=' and the parts are taken as key/value pairs, so "a =
			// 1" stores a→1, "x=1=y=2" stores x→1 and y→2, an odd trailing part is dropped, and a
			// line with no '=' stores nothing. trim() also removes a trailing '\r' left by the
			// split on '\n'.
			for (int k = 0; k < bb.length - 1; k = k + 2) {
				// This writes into the shared dataStoreProps, so file entries replace any earlier
				// values for the same keys and remain for later calls on this instance.
				dataStoreProps.put(bb[k].trim(), bb[k + 1].trim());
			}
		}

		// tm api access
		tokenMap.put("masheryservice", appName);

		// Credential keys are prefixed with the app name, so the map read by the later calls holds
		// one service's credentials, keyed under "masheryservice".
		tokenMap.put(appName + ".credentials.clientid", (String) dataStoreProps
				.get("bw.mashery.clientId"));
		tokenMap.put(appName + ".credentials.clientsecret",
				(String) dataStoreProps.get("bw.mashery.clientSecret"));
		tokenMap.put(appName + ".credentials.areauuid", (String) dataStoreProps
				.get("bw.mashery.areaUuid"));
		tokenMap.put(appName + ".credentials.password", (String) dataStoreProps
				.get("bw.mashery.password"));
		tokenMap.put(appName + ".credentials.username", (String) dataStoreProps
				.get("bw.mashery.username"));
		tokenMap.put(appName + ".credentials.trafficmanagerdomain",
				(String) dataStoreProps
						.get("bw.mashery.trafficManagerDomain"));
		tokenMap.put(appName + ".credentials.serviceid",
				(String) dataStoreProps.get("bw.mashery.serviceId"));
		tokenMap.put(appName + ".credentials.apihost",
				(String) dataStoreProps.get(SetupUtils.MASHERY_API_HOST));

		// service model
		tokenMap.put("application_name", appName);

		// A null or empty method is sent as an empty string, so the key is always present.
		if (appMethod != null && !appMethod.isEmpty()) {
			tokenMap.put("HTTPMethods", appMethod);
		} else {
			tokenMap.put("HTTPMethods", "");
		}
		if (type != null && !type.isEmpty()) {
			// The type is lowercased, so "REST" becomes "rest". A missing type defaults to "rest".
			tokenMap.put("endpoint_type", type.toLowerCase());
		} else {
			tokenMap.put("endpoint_type", "rest");
		}

	}

	private void loginMashery(Map<String, String> tokenMap) throws Exception {
		if (logger.isInfoEnabled()) {
			logger.info("Received a new endpoint request to publish to TIBCO Mashery Control Center");
			logger.info("Start login to TIBCO Mashery Control Center");
		}
		String serviceName = tokenMap.get("masheryservice");
		String client_id = tokenMap.get(serviceName
				+ ".credentials.clientid");
		String client_secret = tokenMap.get(serviceName
				+ ".credentials.clientsecret");
		String apiHost = tokenMap.get(serviceName
				+ ".credentials.apihost");
		// These checks must come before the URLEncoder calls below, since all seven values are
		// read from tokenMap.
		validateProperties(tokenMap, "masheryservice");
		validateProperties(tokenMap, serviceName + ".credentials.clientid");
		validateProperties(tokenMap, serviceName + ".credentials.clientsecret");
		validateProperties(tokenMap, serviceName + ".credentials.username");
		validateProperties(tokenMap, serviceName + ".credentials.password");
		validateProperties(tokenMap, serviceName + ".credentials.areauuid");
		validateProperties(tokenMap, serviceName + ".credentials.apihost");
		boolean flag = false;
		// retry the login while the server answers 403
		while (!flag) {
			flag = true;
			URL masheryURL = new URL(apiHost
					+ SetupUtils.MASHERY_ENDPOINTS.get("TOKEN"));
			HttpURLConnection connection = (HttpURLConnection) masheryURL
					.openConnection();
			connection.setReadTimeout(30000);
			connection.setConnectTimeout(30000);
			connection.setRequestMethod("POST");
			// Basic auth is client id and secret joined by a colon, then Base64-encoded.
			String authString = client_id + ":" + client_secret;

			String authEncodedString = DatatypeConverter
					.printBase64Binary(authString.getBytes());
			connection.setRequestProperty("Authorization", "Basic "
					+ authEncodedString);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			connection.setDoOutput(true);
			String urlParameters = "grant_type=password&username="
					+ URLEncoder.encode(tokenMap.get(serviceName
							+ ".credentials.username"), "UTF-8")
					+ "&password="
					+ URLEncoder.encode(tokenMap.get(serviceName
							+ ".credentials.password"), "UTF-8")
					+ "&scope="
					+ URLEncoder.encode(tokenMap.get(serviceName
							+ ".credentials.areauuid"), "UTF-8");
			// The form body must be written and closed before getResponseCode, which sends the
			// request.
			OutputStream output = connection.getOutputStream();
			output.write(urlParameters.getBytes("UTF-8"));
			output.flush();
			output.close();
			StringBuilder result = new StringBuilder();
			if (connection.getResponseCode() == 403) {
				TimeUnit.SECONDS.sleep(1);
				flag = false;
				connection.disconnect();
				continue;
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					result.append(line);
				}
			} finally {
				in.close();
				connection.disconnect();
			}
			// The reply must be JSON with access_token and token_type; getString throws if either
			// is missing.
			JSONObject accessTokenConfig = new JSONObject(result.toString());
			String accessToken = accessTokenConfig.getString("access_token");
			String tokenType = accessTokenConfig.getString("token_type");

			if (logger.isDebugEnabled()) {
				logger.debug("Token type: " + tokenType);
				logger.debug("The authentication token was received from TIBCO Mashery Control Center");
			}
			// Later calls read the bearer token from this key.
			tokenMap.put("authenticationtoken", accessToken);
		}
	}

	/**
	 * Rejects a key that is absent or maps to null; an empty string passes.
	 */
	private void validateProperties(final Map<String,String> tokenMap, String key)
			throws BaseException {
		if (!tokenMap.containsKey(key) || tokenMap.get(key) == null) {

			if (logger.isErrorEnabled()) {
				logger.error(key + " is not set. Please set it.");
			}
			throw new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APP_MASHERY_INVALID_PROPERTY,
					new Object[] { key });
		}

	}

	private void addEndpoints(final ArrayList<String> endpoints,  final Map<String,String> tokenMap)
			throws Exception {
		String masheryName = tokenMap.get("masheryservice");
		String serviceId = tokenMap.get(masheryName
				+ ".credentials.serviceid");
		String apiHost = tokenMap.get(masheryName
				+ ".credentials.apihost");
		String trafficManagerDomain = tokenMap.get(masheryName
				+ ".credentials.trafficmanagerdomain");
		String appName = tokenMap.get("application_name");
		// Needs loginMashery to have run first, since it stores the token under this key.
		String authString = tokenMap.get("authenticationtoken");
		String charset = "UTF-8";
		String methods = tokenMap.get("HTTPMethods");
		String endPointType = tokenMap.get("endpoint_type");
		// Any endpoint type other than "soap" or "rest", including null, is sent as "other".
		if(!"soap".equals(endPointType) && !"rest".equals(endPointType))
			endPointType = "other";
		// Only these two keys are checked; the remaining credentials are read as given and may be
		// null.
		validateProperties(tokenMap, masheryName
				+ ".credentials.trafficmanagerdomain");
		validateProperties(tokenMap, masheryName+ ".credentials.apihost");
		boolean flag = false;
		
		// create a new service for the user
		while (!flag) {
			flag = true;
			// A null or "0" service id means no service with the application's name exists yet;
			// checkDuplicateServices writes "0" when it finds no match.
			if (serviceId == null || "0".equals(serviceId)) {
				if (logger.isInfoEnabled()) {
					logger.info("The user has selected to create a new TIBCO Mashery Service");
				}
				URL masheryURL = new URL(apiHost
						+ SetupUtils.MASHERY_ENDPOINTS.get("SERVICES"));
				HttpURLConnection connection = (HttpURLConnection) masheryURL
						.openConnection();
				connection.setReadTimeout(30000);
				connection.setConnectTimeout(30000);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Authorization", "Bearer "
						+ authString);
				connection.setRequestProperty("Content-Type",
						"application/json;charset=" + charset);
				connection.setRequestProperty("Accept", "application/json");
				JSONObject payload = new JSONObject();
				JSONObject oath = new JSONObject();
				JSONObject oauth = new JSONObject();
				oath.put("accessTokenTtlEnabled", false);
				oath.put("accessTokenTtl", 3600);
				oath.put("allowMultipleToken", false);
				oath.put("authorizationCodeTtl", 3600);
				oath.put("masheryTokenApiEnabled", false);
				oath.put("refreshTokenEnabled", false);
				oath.put("enableRefreshTokenTtl", true);
				oath.put("tokenBasedRateLimitsEnabled", false);
				oath.put("forceOauthRedirectUrl", false);
				oath.put("forceSslRedirectUrlEnabled", false);
				oath.put("qpsLimitCeiling", 0);
				oath.put("rateLimitCeiling", 0);
				oath.put("refreshTokenTtl", 3600);
				oath.put("secureTokensEnabled", false);
				oauth.put("oauth", oath);
				// The service is named after the application, which is the name
				// checkDuplicateServices later matches on.
				payload.put("name", appName);
				payload.put("robotsPolicy", "");
				payload.put("crossdomainPolicy", "");
				payload.put("description", "");
				payload.put("qpsLimitOverall", 0);
				payload.put("rfc3986Encode", false);
				payload.put("securityProfile", oauth);
				payload.put("version", "1.0");
				connection.setDoOutput(true);
				try {
					OutputStream output = connection.getOutputStream();
					output.write(payload.toString().getBytes(charset));
					output.flush();
					output.close();
					StringBuilder result = new StringBuilder();
					// A 403 sleeps one second and restarts the loop; continue still passes through
					// the finally block, which disconnects.
					if (connection.getResponseCode() == 403) {
						TimeUnit.SECONDS.sleep(1);
						flag = false;
						connection.disconnect();
						continue;
					}
					if (connection.getResponseCode() == 200
							|| connection.getResponseCode() == 403) {
						BufferedReader in = new BufferedReader(
								new InputStreamReader(
										connection.getInputStream(), charset));
						try {
							String line;
							while ((line = in.readLine()) != null) {
								result.append(line);
							}
						} finally {
							in.close();
						}
						serviceId = new JSONObject(result.toString()).get("id")
								.toString();
						if (logger.isDebugEnabled()) {
							logger.debug("serviceId=" + serviceId);
						}

					} else {
						throw new BaseException(
								BWAdminMessageBundle.BW6_ADMIN_APP_MASHERY_ERROR,
								new Object[] { connection.getResponseMessage() });
					}
				} catch (BaseException e) {
					throw e;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					connection.disconnect();

				}
			}
		}
		for (int i = 0; i < endpoints.size(); i++) {

			URL masheryURL = new URL(apiHost
					+ SetupUtils.MASHERY_ENDPOINTS.get("SERVICES")
					+ "/" + serviceId + "/endpoints?");
			HttpURLConnection connection = (HttpURLConnection) masheryURL
					.openConnection();
			try {
				connection.setReadTimeout(30000);
				connection.setConnectTimeout(30000);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Authorization", "Bearer "
						+ authString);
				connection.setRequestProperty("Content-Type",
						"application/json;charset=" + charset);
				connection.setRequestProperty("Accept", "application/json");
				String epoint = endpoints.get(i);
				URL epointURL = new URL(epoint);
				String requsetProtocol = epointURL.getProtocol();
				// Strips the leading slash, so "/orders/{id}" gives path "orders/{id}" and
				// realPath "ordersid", which becomes the endpoint name.
				String path = epointURL.getPath().replaceFirst("/", "");
				String newPath = path.replace("{", "{").replace("}", "}");
				String realPath = path.replaceAll("[^a-zA-Z0-9]", "");

				if (path.contains("{")) {
					path.substring(path.indexOf("{") + 1,
							path.indexOf("}"));
				}
				JSONObject payload = new JSONObject();
				JSONObject cache = new JSONObject();
				JSONObject processor = new JSONObject();
				JSONObject publicDomains = new JSONObject();
				JSONObject systemDomains = new JSONObject();
				JSONArray methodsArr = new JSONArray();
				JSONArray publicDomainsArr = new JSONArray();
				JSONArray systemDomainsArr = new JSONArray();

				// Methods must be non-null here; "GET,POST" becomes ["GET","POST"].
				for(String val : methods.split(",")){
					methodsArr.put(val);
				}
				cache.put("cacheTtlOverride", 0);
				cache.put("contentCacheKeyHeaders", new JSONArray());
				cache.put("clientSurrogateControlEnabled", false);
				cache.put("includeApiKeyInContentCacheKey", false);
				cache.put("respondFromStaleCacheEnabled", false);
				cache.put("responseCacheControlEnabled", false);
				cache.put("varyHeaderEnabled", false);
				processor.put("adapter", "");
				processor.put("postInputs", new JSONObject());
				processor.put("postProcessEnabled", false);
				processor.put("preInputs", new JSONObject());
				processor.put("preProcessEnabled", false);
				publicDomains.put("address", trafficManagerDomain);
				if(!tokenMap.containsKey("uris")){
					// Only the first endpoint sets "uris", so every later endpoint reuses that
					// host as its system domain. Port -1 means the URL had none, e.g.
					// "svc.local:8080" or just "svc.local".
					tokenMap.put("uris", epointURL.getHost() + ((epointURL.getPort() == -1)?"":(":"+ epointURL.getPort())));
				}

				systemDomains.put("address", tokenMap.get("uris"));
				publicDomainsArr.put(publicDomains);
				systemDomainsArr.put(systemDomains);
				
				// An empty methods string leaves out supportedHttpMethods entirely.
				if(methodsArr != null && !"".equals(methods))
				{
					payload.put("supportedHttpMethods", methodsArr);
				}
				payload.put("allowMissingApiKey", true);
				payload.put("apiKeyValueLocationKey", "api_key");
				payload.put("apiMethodDetectionKey", "");
				payload.put("cache", cache);
				payload.put("connectionTimeoutForSystemDomainRequest", 2);
				payload.put("connectionTimeoutForSystemDomainResponse", 2);
				payload.put("cookiesDuringHttpRedirectsEnabled", false);
				payload.put("dropApiKeyFromIncomingCall", false);
				payload.put("forceGzipOfBackendCall", false);
				payload.put("gzipPassthroughSupportEnabled", false);
				payload.put("highSecurity", false);
				payload.put("hostPassthroughIncludedInBackendCallHeader",
						false);
				payload.put("inboundSslRequired", false);
				payload.put("jsonpCallbackParameter", "");
				payload.put("jsonpCallbackParameterValue", "");
				// A root path leaves realPath empty, so the application name is used as the
				// endpoint name instead.
				if(realPath == null || "".equals(realPath)){
					realPath = appName;
				}
				payload.put("name",realPath);
				payload.put("numberOfHttpRedirectsToFollow", 0);
				payload.put("outboundRequestTargetPath", "/" + newPath);
				payload.put("outboundRequestTargetQueryParameters", "");
				payload.put("processor", processor);
				payload.put("requestAuthenticationType", "apiKeyAndSecret_MD5");

				// A fresh random UUID prefixes each alias, e.g. "/<uuid>/orders/{id}", so
				// publishing the same path twice gives distinct aliases.
				String uuid = UUID.randomUUID().toString();
				payload.put("requestPathAlias", "/" + uuid + "/" + newPath);
				payload.put("requestProtocol", endPointType);
				payload.put("stringsToTrimFromApiKey", "");
				payload.put("trafficManagerDomain", trafficManagerDomain);
				payload.put("useSystemDomainCredentials", false);
				payload.put("systemDomainCredentialKey", "");
				payload.put("systemDomainCredentialSecret", "");
				payload.put("publicDomains", publicDomainsArr);
				payload.put("systemDomains", systemDomainsArr);
				// The backend protocol is the endpoint URL's own scheme, such as "http" or
				// "https".
				payload.put("outboundTransportProtocol", requsetProtocol);
				connection.setDoOutput(true);
				try {
					OutputStream output = connection.getOutputStream();
					output.write(payload.toString().getBytes(charset));
					output.flush();
					output.close();
					if (logger.isInfoEnabled()) {
						logger.info(path + " " + connection.getResponseCode()
								+ " " + connection.getResponseMessage());
					}
					if (connection.getResponseCode() == 403) {

						// retry the same endpoint
						i--;
						TimeUnit.SECONDS.sleep(1);
						continue;
					} else if (connection.getResponseCode() == 200
							|| connection.getResponseCode() == 403) {
					} else {
						throw new BaseException(
								BWAdminMessageBundle.BW6_ADMIN_APP_MASHERY_ERROR,
								new Object[] { connection.getResponseMessage() });
					}
				} catch (BaseException be) {
					throw be;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} finally {
				connection.disconnect();

			}

		}
	}
	
	/**
	 * Looks up an existing service whose name equals application_name and records its id, or "0"
	 * if none matches. Always returns true.
	 */
	private boolean checkDuplicateServices(ArrayList<String> array, final Map<String,String> tokenMap) throws Exception {
		String authString = tokenMap.get("authenticationtoken");
		String charset = "UTF-8";
		String masheryName = tokenMap.get("masheryservice");
		String apiHost = tokenMap.get(masheryName
				+ ".credentials.apihost");
		validateProperties(tokenMap, masheryName+ ".credentials.apihost");
		URL masheryURL = new URL(apiHost 
				+ SetupUtils.MASHERY_ENDPOINTS.get("SERVICES"));
		HttpURLConnection connection = (HttpURLConnection) masheryURL
				.openConnection();
		connection.setReadTimeout(30000);
		connection.setConnectTimeout(30000);
		connection.setRequestMethod("GET");
		connection.setRequestProperty("Authorization", "Bearer " + authString);
		connection.setRequestProperty("Content-Type", "application/json;charset="
				+ charset);
		connection.setRequestProperty("Accept", "application/json");

		int responseCode = connection.getResponseCode();
		InputStream is;
		// Error responses are read from the error stream, so the body is still parsed below and
		// must be a JSON array.
		if (responseCode >= 400) {
			is = connection.getErrorStream();
		} else {
			is = connection.getInputStream();
		}

		if (is != null) {
			// No charset is given here, so the platform default decodes the reply.
			BufferedReader in = new BufferedReader(new InputStreamReader(is));
			StringBuffer response = new StringBuffer();

			String inputLine;

			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);

			}
			in.close();
			JSONArray service_Array = new JSONArray(response.toString());
			for (int i = 0; i < service_Array.length(); i++) {
				JSONObject serviceObj = service_Array.getJSONObject(i);
				String serviceId = serviceObj.getString("id");
				String serviceName = serviceObj.getString("name");
				String appName = tokenMap.get("application_name");
				// The first match breaks the loop and overwrites any "0" written for earlier
				// entries. An empty array leaves the service id key unchanged.
				if (serviceName.equals(appName)) {
					tokenMap.put(masheryName
							+ ".credentials.serviceid", serviceId);
					break;
				}else
				{
					tokenMap.put(masheryName
							+ ".credentials.serviceid", "0");
				}

			}

		}
		connection.disconnect();
		return true;
	}


    /**
     * Returns activity statistics for one named node, or for every node of the app space when
     * appNodeName is null. A missing domain, node or app space, a failed lookup, or a failed agent
     * call raises a BaseException.
     */
    public Collection<Map<String, Object>> getActivityInstrumentationStatistics(Properties dataStoreProps, String domainName, String appSpaceName, String appNodeName, String appName, String appVersion, String processName, String memberName) throws BaseException {

        Collection<Map<String, Object>> result = null;
        String adminMode = (String) dataStoreProps.get("bw.admin.mode");
        // Any mode other than "local" (case-insensitive), including a missing bw.admin.mode, goes
        // through the remote agent.
        if (!"local".equalsIgnoreCase(adminMode)) {

            // This writes into the caller's Properties, not a copy. The entry must be in place
            // before getRemoteClient reads dataStoreProps, and a null member name leaves any
            // earlier value untouched.
            if (memberName != null) {
                dataStoreProps.put("bw.agent.memberName", memberName);
            }

            BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
            BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "activitystat", appNodeName, domainName);
            Collection<ApplicationNode> appNodeList = new ArrayList<>();
            // Only null selects the whole app space. An empty name is still looked up as a single
            // node.
            if (appNodeName != null) {
                ApplicationNode appNode = null;
                try {
                    AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
                    builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
                    appNode = adm.getAppNode(builder.build());
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName, ex.getMessage()));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[]{appNodeName, domainName, ex.getMessage()}, ex);
                }
                // The lookup can succeed and still find nothing, and that case gets its own
                // message.
                if (appNode == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[]{appNodeName, appSpaceName, domainName});
                }

                appNodeList.add(appNode);
            } else {

                try {
                    AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
                    builder.withDomainName(domainName).withName(appSpaceName);
                    appNodeList = adm.getAllAppNodes(builder.build());
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName, ex.getMessage()));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[]{appSpaceName, domainName, ex.getMessage()}, ex);
                }
                // Only null is an error. An empty app space gives an empty result with no remote
                // calls.
                if (appNodeList == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[]{appSpaceName, domainName});
                }

            }

            // Results from all nodes are flattened into one collection in node order, with no
            // marker of which node each came from.
            result = new ArrayList<>();
            for (ApplicationNode appNode : appNodeList) {
                Map<String, Object> request = new HashMap<String, Object>();
                String agentName = appNode.getAgentName();
                request.put("agentName", agentName);
                request.put("domainName", domainName);
                request.put("appSpaceName", appSpaceName);
                request.put("appNodeName", appNode.getName());
                request.put("httpPort", appNode.getHttpPort());
                request.put("appName", appName);
                request.put("appVersion", appVersion);
                request.put("processName", processName);
                // The scope follows the node's own name, not whether the caller named a node.
                // Nodes listed from an app space still get "appnode" when they have a name.
                request.put("scope", (appNode.getName() != null ? "appnode" : "appspace"));
                request.put("logbackAppenderFlag", logbackAppenderFlag);
                Map<String, Object> response = null;
                try {
                    // Any failure on one node aborts the whole request with a BaseException.
                    // Results already gathered from earlier nodes are dropped.
                    response = remoteAgent.syncInvokeRemoteMethod("activitystat", request);
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("get activity stats", agentName, ex.getMessage()));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[]{"get activity stats", agentName, ex.getMessage()}, ex);
                }

                // Each value of the response is a JSON string. It adds one result entry, so one
                // node can add several entries, or none.
                for (String app : response.keySet()) {
                    String value = (String) response.get(app);
                    Map<String, Object> mapObject = null;
                    try {
                        mapObject = ConverterUtil.jsonStringToMap(value);
                    } catch (Exception mex) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(new StringBuilder("Cannot deserialize the json application state [").append(appName).append("] into map").toString(), mex);
                        }
                        // A value that is not valid JSON is skipped rather than failing the call.
                        // The log names the requested appName, not the response key.
                        continue;
                    }
                    result.add(mapObject);
                }
            }

            return result;
        } else {
            // A domain unknown to the local installation fails before any app space or node is
            // looked up.
            String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
            if (domainHome == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
            }
            // With no node name, the app space is walked and each node contributes exactly one
            // result entry.
            if (appNodeName == null) {

                List<ApplicationNode> appNodeList = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);

            	if (appNodeList == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[]{appSpaceName, domainName});
                }

            	result = new ArrayList<>();
            	for (ApplicationNode appNode : appNodeList) {
                    result.add(BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNode(domainHome, domainName, appSpaceName, appNode.getName(), appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag));
            	}

            	return result;
            }
            // A single named node in local mode is one call, with null in the port position. The
            // node's port is only passed when iterating an app space.
            result = BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNodeApplications(domainHome, domainName, appSpaceName, appNodeName, appName, appVersion, processName, null, logbackAppenderFlag);
            return result;
        }
    }

    /**
     * Returns process detail statistics for the app space, optionally narrowed to one node in
     * remote mode. Agent failures are tolerated, but lookup failures and unknown names throw.
     */
    public Collection<Map<String, Object>> getProcessDetailsStatistics(Properties dataStoreProps, String domainName, String appSpaceName, String appNodeName, String appName, String appVersion, String processName, String processState, String memberName) throws BaseException {

        Collection<Map<String, Object>> result = null;
        String adminMode = (String) dataStoreProps.get("bw.admin.mode");

        // In local mode appNodeName is never used. Statistics are always gathered for every node
        // of the app space, one result entry per node.
        if ("local".equalsIgnoreCase(adminMode)) {
            String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
            if (domainHome == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
            }

            List<ApplicationNode> appNodeList = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);

            if (appNodeList == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[]{appSpaceName, domainName});
            }

            result = new ArrayList<>();
            for (ApplicationNode appNode : appNodeList) {
                result.add(BW6DomainManagementUtil.getProcessDetailsStatsForAppNodeApplications(domainHome, domainName, appSpaceName, appNode.getName(), appName, appVersion, processName, null, appNode.getHttpPort(),logbackAppenderFlag));
            }
            return result;
        }

        // remote mode
        if (memberName != null) {
            dataStoreProps.put("bw.agent.memberName", memberName);
        }

        BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
        BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "processdetailsstat", appNodeName, domainName);
        Collection<ApplicationNode> appNodeList = new ArrayList<>();
        	
        try {
            AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
            builder.withDomainName(domainName).withName(appSpaceName);
            appNodeList = adm.getAllAppNodes(builder.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName, ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[]{appSpaceName, domainName, ex.getMessage()}, ex);
        }
        // Only null fails here. An empty node list returns an empty collection.
        if (appNodeList == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[]{appSpaceName, domainName});
        }

        // filter out the appnode based on appnode name is specified
        Collection<ApplicationNode> temp = new ArrayList<>();
        // Both null and empty mean "no filter", so every node of the app space is queried.
        // Otherwise only the first node whose name matches exactly is kept, and no match is an
        // error.
        if (appNodeName != null && !appNodeName.isEmpty()) {
            for (ApplicationNode appNode : appNodeList) {
                if (appNode.getName().equals(appNodeName)) {
                    temp.add(appNode);
                    break;
                }
            }
            if (temp.isEmpty()) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[]{appNodeName, appSpaceName, domainName});
            } else {
                appNodeList = temp;
            }
        }

        result = new ArrayList<>();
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
            request.put("processName", processName);
            request.put("processState", processState);
            request.put("scope", (appNode.getName() != null ? "appnode" : "appspace"));
            request.put("logbackAppenderFlag", logbackAppenderFlag);
            Map<String, Object> response = null;
            // Unlike the two instrumentation methods, a failing agent here is only logged. That
            // node then adds nothing, the loop goes on, and the caller gets partial results
            // instead of an exception.
            try {
                response = remoteAgent.syncInvokeRemoteMethod("processdetailsstat", request);
            } catch (Exception ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("get process details stats", agentName, ex.getMessage()));
                }
            }
            // A null response (from a logged failure) or an empty one adds nothing for this node.
            if (response != null && !response.isEmpty()) {
                for (String app : response.keySet()) {
                    String value = (String) response.get(app);
                    Map<String, Object> mapObject = null;
                    try {
                        mapObject = ConverterUtil.jsonStringToMap(value);
                    } catch (Exception mex) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(new StringBuilder("Cannot deserialize the json application state [").append(appName).append("] into map").toString(), mex);
                        }
                        continue;
                    }
                    result.add(mapObject);
                }
            }

        }
        return result;
    }




    /**
     * Same flow as getActivityInstrumentationStatistics, but it asks each agent for "processstat"
     * and reads process statistics locally.
     */
    public Collection<Map<String, Object>> getProcessInstrumentationStatistics(Properties dataStoreProps, String domainName, String appSpaceName, String appNodeName, String appName, String appVersion, String processName, String memberName) throws BaseException {

        Collection<Map<String, Object>> result = null;
        String adminMode = (String) dataStoreProps.get("bw.admin.mode");
        // Any value other than "local" (case-insensitive), including a missing mode, takes the
        // remote path.
        if (!"local".equalsIgnoreCase(adminMode)) {

            // This writes into the caller's Properties before getRemoteClient reads them, and the
            // value outlives this call. A null member name keeps whatever value was already there.
            if (memberName != null) {
                dataStoreProps.put("bw.agent.memberName", memberName);
            }

            BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
            // The data manager is opened with "activitystat" although the remote method invoked
            // below is "processstat".
            BWAdminDataManager adm = getAdminDataManager(dataStoreProps, "activitystat", appNodeName, domainName);
            Collection<ApplicationNode> appNodeList = new ArrayList<>();
            // Only null selects the whole app space. An empty string is looked up as a node name.
            if (appNodeName != null) {
                ApplicationNode appNode = null;
                try {
                    AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
                    builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
                    appNode = adm.getAppNode(builder.build());
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appNodeName, domainName, ex.getMessage()));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[]{appNodeName, domainName, ex.getMessage()}, ex);
                }
                if (appNode == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND, new Object[]{appNodeName, appSpaceName, domainName});
                }

                appNodeList.add(appNode);
            } else {

                try {
                    AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
                    builder.withDomainName(domainName).withName(appSpaceName);
                    appNodeList = adm.getAllAppNodes(builder.build());
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName, ex.getMessage()));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY, new Object[]{appSpaceName, domainName, ex.getMessage()}, ex);
                }
                if (appNodeList == null) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[]{appSpaceName, domainName});
                }

            }

            result = new ArrayList<>();
            for (ApplicationNode appNode : appNodeList) {
                Map<String, Object> request = new HashMap<String, Object>();
                String agentName = appNode.getAgentName();
                request.put("agentName", agentName);
                request.put("domainName", domainName);
                request.put("appSpaceName", appSpaceName);
                request.put("appNodeName", appNode.getName());
                request.put("httpPort", appNode.getHttpPort());
                request.put("appName", appName);
                request.put("appVersion", appVersion);
                request.put("processName", processName);
                request.put("scope", (appNode.getName() != null ? "appnode" : "appspace"));
                request.put("logbackAppenderFlag", logbackAppenderFlag);
                Map<String, Object> response = null;
                try {
                    // Any failure on one node throws, so results already gathered from earlier
                    // nodes are discarded.
                    response = remoteAgent.syncInvokeRemoteMethod("processstat", request);
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR.format("get process stats", agentName, ex.getMessage()));
                    }
                    throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_REMOTE_METHOD_INVOCATION_ERROR, new Object[]{"get process stats", agentName, ex.getMessage()}, ex);
                }

                for (String app : response.keySet()) {
                    String value = (String) response.get(app);
                    Map<String, Object> mapObject = null;
                    try {
                        mapObject = ConverterUtil.jsonStringToMap(value);
                    } catch (Exception mex) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(new StringBuilder("Cannot deserialize the json application state [").append(appName).append("] into map").toString(), mex);
                        }
                        continue;
                    }
                    result.add(mapObject);
                }
            }

            return result;
        } else {
            String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
            if (domainHome == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND.format(domainName));
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
            }
            // Null means the whole app space, with one result entry per node. A null node list is
            // an error, while an empty one returns an empty collection.
            if (appNodeName == null) {

            	List<ApplicationNode> appNodeList = BW6DomainManagementUtil.getAppNodesOfAppSpace(domainHome, domainName, appSpaceName);

            	if (appNodeList == null) {
            		if (logger.isDebugEnabled()) {
            			logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
            		}
            		throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND, new Object[]{appSpaceName, domainName});
            	}

            	result = new ArrayList<>();
            	for (ApplicationNode appNode : appNodeList) {
                    result.add(BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNode(domainHome, domainName, appSpaceName, appNode.getName(), appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag));
            	}

            	return result;
            }

            // For a single named node the port argument is null. It is only known when iterating
            // the nodes of an app space.
            result = BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNodeApplications(domainHome, domainName, appSpaceName, appNodeName, appName, appVersion, processName, null, logbackAppenderFlag);
            return result;
        }
    }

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

    /**
     * Recursively copies the archive files found under the specified relative path to the destination.
     *
     * @param adm BWAdminDataManager
     * @param domainName Domain name
     * @param archiveName Name of the archive
     * @param relativePath Relative path of the folder
     * @param dest path to which the files needs to be downloaded to
     * @throws ArchiveDownloadFailedException
     */
    private void getEarFileRecursively(final BWAdminDataManager adm, final String domainName, final String archiveName,
            final String relativePath, final Path dest) throws ArchiveDownloadFailedException {
        // A null or empty relativePath maps to "root"; any other value is nested under it, so
        // "apps/x" becomes the parent "root/apps/x".
        String parent =
                ("".equals(relativePath) || relativePath == null) ? "root" : "root/" + relativePath;
        EarFileQuery earquery = null;
        // Only the top level is filtered by archive name. Deeper levels list every entry under the
        // parent, since they all belong to the folder being copied.
        if ("root".equals(parent)) {
            earquery = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withParent(parent)
                    .withEarFileName(archiveName).withContent(true).build();
        } else {
            earquery = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withParent(parent)
                    .withContent(true).build();
        }
        try {
            Collection<EarFile> earFileList = adm.getEarFiles(earquery);
            // An empty listing at any depth fails the whole download, including an empty subfolder
            // reached by recursion.
            if (earFileList.isEmpty()) {
                throw new ArchiveDownloadFailedException(
                        BWAdminMessageBundle.BW6_ADMIN_ARCHIVE_DOWNLOAD_INVALID_RELATIVE_PATH.format());
            }
            for (EarFile earFile : earFileList) {
                // Any entry whose type is not File is treated as a folder. Its earFilePath becomes
                // the next relativePath, so that path must be relative to "root".
                if (!EarFile.EarFileEntryType.File.toString().equals(earFile.getEntryType())) {
                    getEarFileRecursively(adm, domainName, archiveName, earFile.getEarFilePath(), dest);
                } else {
                    BW6DomainManagementUtil.copyEarFileToFolder(dest, earFile);
                }
            }
        } catch (ArchiveDownloadFailedException ex) {
            // Rethrown here so that the generic catch below does not swallow download failures.
            throw ex;
        } catch (Exception ex) {
            // Other errors are only logged. The method then returns normally, and files copied
            // before the error stay in dest.
            logger.error(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()), ex);
        }
    }

    /**
     * Downloads a file matching the specified application name, type, domain name to the specified directory.
     *
     * @param appArchiveName
     * @param appArchiveType
     * @param domainName
     * @param relativePath
     * @param dest
     * @throws ArchiveDownloadFailedException
     */
    private void writeAppArchivetoFile(final String appArchiveName, final String appArchiveType,
            final String domainName, final String relativePath, final Path dest) throws ArchiveDownloadFailedException {
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            logger.error(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()), ex);
        }
        // A Folder archive is copied entry by entry. Any other type is fetched as one EAR file by
        // name.
        if (EarFile.EarFileEntryType.Folder.toString().equals(appArchiveType)) {
            // An empty relativePath keeps the path empty, so the top-level query filters by the
            // archive name. Otherwise the folder is addressed by its full path: "apps" and
            // "orders" give "apps/orders", queried as parent "root/apps/orders".
            String path = "".equalsIgnoreCase(relativePath) ? relativePath : relativePath + "/" + appArchiveName;
            getEarFileRecursively(adm, domainName, appArchiveName, path, dest);
        } else {
            EarFileQuery earquery = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName)
                    .withEarFileName(appArchiveName).withContent(true).build();
            EarFile earFile;
            try {
                earFile = adm.getEarFile(earquery);
                // A missing EAR is reported as a download failure rather than a silent no-op.
                if (earFile == null) {
                    throw new ArchiveDownloadFailedException(
                            appArchiveName + ", " + "Not available in Datastore for download");
                }
                BW6DomainManagementUtil.copyEarFileToFolder(dest, earFile);
            } catch (ArchiveDownloadFailedException ex) {
                throw ex;
            } catch (Exception ex) {
                logger.error(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()), ex);
            }
        }
    }

    /**
     * Downloads the EAR of a member  to the specified location.
     *
     * @param memberName Name of the member
     * @param appArchiveTypeMap Map containing name and type of the archives
     * @param domainName Name of the domain
     * @param relativePath Relative path of the folder
     * @param destFolder to which the EAR file needs to be downloaded to
     * @throws ArchiveDownloadFailedException
     */
    public void downloadEar(final String memberName, final Map<String, String> appArchiveTypeMap,
            final String domainName, final String relativePath, final Path destFolder)
            throws ArchiveDownloadFailedException {
        var dsProps = (java.util.Properties) dataStoreProps.clone();
        if (memberName != null) {
            dsProps.put("bw.agent.memberName", memberName);
        }
        java.util.Map.Entry<String, String> archiveEntry;
        // Each entry maps an archive name to its type and is processed in the map's iteration
        // order. The first ArchiveDownloadFailedException stops the loop, and archives already
        // written stay in destFolder.
        for (var archEntry : appArchiveTypeMap.entrySet()) {
            archiveEntry = archEntry;
            writeAppArchivetoFile(archiveEntry.getKey(), archiveEntry.getValue(), domainName, relativePath, destFolder);
        }

    }

    /**
     * Sends a failure notification, adding the caller's identity when one is known.
     */
    private void handleFailedNotification(final String operation, final com.tibco.bw.thor.management.model.domain.Application app,
            final Throwable ex, final BWAdminDataManager adm, final Principal principal, final Object... args) {
        if (principal != null) {
            // The "user" pair goes first. For example, four args become six, with "user" and the
            // principal name at indexes 0 and 1.
            var notificationArgs = new Object[args.length + 2];
            notificationArgs[0] = "user";
            notificationArgs[1] = principal.getName();
            System.arraycopy(args, 0, notificationArgs, 2, args.length);
            NotificationHandler.failed(operation, app, ex, adm, notificationArgs);
        } else {
            NotificationHandler.failed(operation, app, ex, adm, args);
        }

    }


    /**
     * Gets information about all files and folders under the specified location.
     *
     * @param query EarFileQuery
     * @return Map containing key value pair of all files and folders under the location
     * @throws Exception
     */
    public Map<String, String> getAllEarFileAndFoldersByParentDirectory(EarFileQuery query) throws Exception {
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance(dataStoreProps);
        } catch (Exception ex) {
            logger.error(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR_GENERAL.format(ex.getMessage()), ex);
        }
        return adm.getAllEarFileAndFoldersByParentDirectory(query);
    }


    /**
     * Enables replayable statistics collection on all running app nodes of an application space.
     *
     * @param dataStoreProps Data store properties
     * @param domainName Domain name
     * @param appSpaceName Application space name
     * @param appName Application name
     * @param appVersion Application version
     * @param statType Statistics type
     * @param memberName Name of the member
     * @throws BaseException
     */
    public void enableApplicationReplayableStatsCollection(final Properties dataStoreProps, final String domainName, final String appSpaceName,
            final String appName, final String appVersion, final String statType, final String memberName,
            final Principal principal) throws BaseException {
        // memberName is written into the caller's Properties object, so it stays set there after
        // this call returns.
        if (memberName != null) {
            dataStoreProps.put("bw.agent.memberName", memberName);
        }
        com.tibco.bw.thor.management.model.domain.Application
                application = null;
        // Collects messages from failing nodes after the "CausedBy:" prefix. Because the loop
        // throws on the first failing node, it holds at most one message.
        StringBuilder errorMsg = new StringBuilder();
        errorMsg.append("CausedBy:");
        BWAdminDataManager adm =
                getAdminDataManager(dataStoreProps, "enableappreplaystats", null, domainName);
        BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
        Collection<ApplicationNode> appNodeList = new ArrayList<>();
        // Any lookup error is wrapped in a BaseException that names the app space and domain.
        try {
            AppSpaceQuery.AppSpaceQueryBuilder appSpaceQueryBuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
            appSpaceQueryBuilder.withDomainName(domainName).withName(appSpaceName);
            appNodeList = adm.getAllAppNodes(appSpaceQueryBuilder.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName,
                        ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
                    new Object[] { appSpaceName, domainName, ex.getMessage() }, ex);
        }
        // The application is looked up only when both name and version are given. Otherwise it
        // stays null, and the application-level notifications below receive null.
        if (appName != null && appVersion != null) {
            ApplicationQuery.ApplicationQueryBuilder applicationQueryBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
            applicationQueryBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName)
                    .withVersion(appVersion);
            application =
                    adm.getApplicationIgnoreCase(applicationQueryBuilder.build());
            if (application == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
                }
                var ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
                        new Object[] { appName, domainName, "" });
                handleFailedNotification("delete", application, ex, adm, principal, "appName", appName,
                        "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "statType",
                        statType);
                throw ex;
            }
        }
        // A null node list is an error. An empty list skips the loop and ends in a failed
        // notification without throwing.
        if (appNodeList != null) {
            boolean applicationReplayEnableStats = false;
            for (ApplicationNode appNode : appNodeList) {
                boolean aggregateResult = true;
                // Only nodes in the Running state are contacted. Others are skipped without
                // counting as success or failure.
                if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString()
                        .equals(appNode.getRuntimeStatus().getState())) {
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
                    Map<String, Object> response = null;
                    try {
                        response = remoteAgent.syncInvokeRemoteMethod("enableappreplaystats", request);
                    } catch (Exception ex) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(ex.getMessage());
                        }
                        response = new HashMap<>();
                        response.put("status", "failed");
                        response.put("message", ex.getMessage());
                    }
                    String status = (String) response.get("status");
                    String message = (String) response.get("message");
                    // The status is compared without regard to case. A missing status counts as
                    // failure.
                    if (!"success".equalsIgnoreCase(status)) {
                        errorMsg.append(message).append('\n');
                        if (logger.isDebugEnabled()) {
                            logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_REPLAY_STATS_FAILED
                                    .format(appNode.getName(), message));
                        }
                        aggregateResult = false;
                    }
                    // Each successful node gets its own update notification before the next node
                    // is tried.
                    if (aggregateResult) {
                        applicationReplayEnableStats = true;
                        NotificationHandler.updated(appNode, adm, "action", "enableReplaystats", "appNodeName",
                                appNode.getName(), "statType", statType);
                    } else {
                        if (logger.isInfoEnabled()) {
                            logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED
                                    .format(appNode.getName(), errorMsg));
                        }
                        var be = new BaseException(
                                BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLE_STATS_FAILED,
                                new Object[] { appNode.getName(), errorMsg });
                        NotificationHandler.failed("start", appNode, be, adm, "appSpaceName", appSpaceName,
                                "domainName", domainName, "action", "enableReplaystats", "appNodeName",
                                appNode.getName(), "statType", statType);
                        // The first failing node aborts the operation. Nodes already enabled stay
                        // enabled and have already been notified.
                        throw be;
                    }
                }
            }
            // The application-level update needs at least one Running node to succeed. If no node
            // was Running, a failed notification is sent but the method returns normally.
            if (applicationReplayEnableStats) {
                NotificationHandler.updated(application, adm, "action", "enableReplaystats", "statType", statType, "user",
                        (principal != null ? principal.getName() : null));
            } else {
                handleFailedNotification("update", application,
                        new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_REPLAY_STATS_ENABLE_FAILED), adm,
                        principal);
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND,
                    new Object[] { appSpaceName, domainName });
        }
    }

    /**
     * Disables replayable statistics collection on all running app nodes of an application space.
     *
     * @param dataStoreProps Data store properties
     * @param domainName Domain name
     * @param appSpaceName Application space name
     * @param appName Application name
     * @param appVersion Application version
     * @param statType Statistics type
     * @param memberName Name of the member
     * @throws BaseException
     */
    public void disableApplicationReplayableStatsCollection(final Properties dataStoreProps, final String domainName,
            final String appSpaceName, final String appName, final String appVersion, final String statType,
            final String memberName, final Principal principal) throws BaseException {
        // As in the enable method, memberName is stored in the caller's Properties and stays set
        // after the call.
        if (memberName != null) {
            dataStoreProps.put("bw.agent.memberName", memberName);
        }
        com.tibco.bw.thor.management.model.domain.Application application = null;
        // Holds the "CausedBy:" prefix plus the message of the failing node. The loop throws on
        // the first failure, so there is at most one message.
        StringBuilder errorMsg = new StringBuilder();
        errorMsg.append("CausedBy:");
        BWAdminDataManager adm =
                getAdminDataManager(dataStoreProps, "disableappreplaystats", null, domainName);
        BWAdminClient remoteAgent = getRemoteClient(dataStoreProps);
        Collection<ApplicationNode> appNodeList = new ArrayList<>();
        try {
            AppSpaceQuery.AppSpaceQueryBuilder appSpaceQueryBuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
            appSpaceQueryBuilder.withDomainName(domainName).withName(appSpaceName);
            appNodeList = adm.getAllAppNodes(appSpaceQueryBuilder.build());
        } catch (Exception ex) {
            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY.format(appSpaceName, domainName,
                        ex.getMessage()));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_ERROR_VERIFYING_ENTITY,
                    new Object[] { appSpaceName, domainName, ex.getMessage() }, ex);
        }
        // As in the enable method, the application is resolved only when both name and version are
        // given; otherwise it stays null.
        if (appName != null && appVersion != null) {
            ApplicationQuery.ApplicationQueryBuilder applicationQueryBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
            applicationQueryBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName)
                    .withVersion(appVersion);
            application = adm.getApplicationIgnoreCase(applicationQueryBuilder.build());
            if (application == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName, domainName, ""));
                }
                var ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,
                        new Object[] { appName, domainName, "" });
                handleFailedNotification("delete", application, ex, adm, principal, "appName", appName,
                        "appVersion", appVersion, "appSpaceName", appSpaceName, "domainName", domainName, "statType",
                        statType);
                throw ex;
            }

        }

        // A null list fails before any node is contacted. An empty list reaches the failed
        // notification at the end without throwing.
        if (appNodeList == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND.format(appSpaceName, domainName));
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_APPNODES_NOTFOUND,
                    new Object[] { appSpaceName, domainName });
        }
        boolean applicationReplayDisableStats = false;
        for (ApplicationNode appNode : appNodeList) {
            boolean aggregateResult = true;
            // Only Running nodes receive the disable request.
            if (ApplicationRuntimeState.ApplicationRuntimeStates.Running.toString()
                    .equals(appNode.getRuntimeStatus().getState())) {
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
                Map<String, Object> response = null;
                try {
                    response = remoteAgent.syncInvokeRemoteMethod("disableappreplaystats", request);
                } catch (Exception ex) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(ex.getMessage());
                    }
                    response = new HashMap<>();
                    response.put("status", "failed");
                    response.put("message", ex.getMessage());
                }
                String status = (String) response.get("status");
                final String message = (String) response.get("message");
                // A missing or non-"success" status, compared without regard to case, counts as
                // failure.
                if (!"success".equalsIgnoreCase(status)) {
                    errorMsg.append(message).append('\n');
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_REPLAY_STATS_FAILED
                                .format(appNode.getName(), message));
                    }
                    aggregateResult = false;
                }
                if (aggregateResult) {
                    applicationReplayDisableStats = true;
                    NotificationHandler.updated(appNode, adm, "action", "disableReplaystats", "appNodeName",
                            appNode.getName(), "statType", statType);
                } else {
                    if (logger.isInfoEnabled()) {
                        logger.info(BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_REPLAY_STATS_FAILED
                                .format(appNode.getName(), errorMsg));
                    }
                    var be = new BaseException(
                            BWAdminMessageBundle.BW6_ADMIN_APPNODE_DISABLE_REPLAY_STATS_FAILED,
                            new Object[] { appNode.getName(), errorMsg });
                    NotificationHandler.failed("start", appNode, be, adm, "appSpaceName", appSpaceName,
                            "domainName", domainName, "action", "disableReplaystats", "appNodeName",
                            appNode.getName(), "statType", statType);
                    // Stops at the first failing node. Nodes disabled earlier in the loop are not
                    // re-enabled.
                    throw be;
                }
            }
        }
        // The application-level update needs at least one Running node to succeed. Otherwise a
        // failed notification is sent and the method returns normally.
        if (applicationReplayDisableStats) {
            NotificationHandler.updated(application, adm, "action", "disableReplaystats", "statType", statType, "user",
                    (principal != null ? principal.getName() : null));
        } else {
            handleFailedNotification("update", application,
                    new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_REPLAY_STATS_DISABLE_FAILED), adm,
                    principal);
        }
    }


}
