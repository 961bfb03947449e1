package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.AppinstanceRuntimeStateQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException;
import com.tibco.bw.thor.management.domain.exceptions.DeployFailedException;
import com.tibco.bw.thor.management.domain.exceptions.DuplicateDeploymentException;
import com.tibco.bw.thor.management.domain.exceptions.StartAppFailedException;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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
 * Runs application deployment against the admin data store and pushes the result to the agents of
 * each application space.
 */
public class ApplicationLifecycleCommand {

	/**
	 * Logger Instance
	 */
	private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());

	/**
	 * properties used to get the data store /engine specific properties.
	 */
	private final Properties dataStoreProps;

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

}
