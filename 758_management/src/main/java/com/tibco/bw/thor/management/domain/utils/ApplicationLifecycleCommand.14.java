package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.common.ConfigCommandBuilder;
import com.tibco.bw.thor.management.common.DeployCommandBuilder;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException;
import com.tibco.bw.thor.management.domain.exceptions.DeployFailedException;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.neo.exception.BaseException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Restores applications and their per-node configuration on an agent from the stored model,
 * exports the matching deploy and config commands as a script, and publishes an endpoint.
 */
public class ApplicationLifecycleCommand {

    private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());
    /**
     * Used to create both the data manager and the remote client, and extended at run time by
     * collectEnv.
     */
    private final Properties dataStoreProps;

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


}
