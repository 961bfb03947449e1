package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.spi.ApplicationNotFoundException;
import com.tibco.neo.exception.ContainingException;
import java.io.File;
import java.util.Collection;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that run BW6 deploy and undeploy requests. Each takes a request map keyed by
 * "domainName", "appSpaceName", "appType", "appName", "appVersion" and "agentName". Each returns a
 * new map that always holds "status" ("success" or "failed") and "message". Deploy also sets
 * "deploy.status", "install.status" or "startup.status" for the stage it reached.
 */
public class BW6AgentUtil {

	private static final Logger logger = LoggerFactory.getLogger(BW6AgentUtil.class.getName());

	/**
	 * Runs the stages in a fixed order: data manager, domain home, application record, ear file,
	 * app nodes, deploy, configure, instance records, install, optional start. The first failing
	 * stage returns the map at once. "status" is set to "success" only after every stage has
	 * passed.
	 */
	public static HashMap<String, Object> deployApplication(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> returnMap = new HashMap<>();
		String domainName = (String) requestMessage.get("domainName");
		String AppSpaceName = (String) requestMessage.get("appSpaceName");
		String category = (String) requestMessage.get("appType");
		String appName = (String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");
		String earFileName = (String) requestMessage.get("earFileName");
		String earFilePath = (String) requestMessage.get("earFilePath");
		String earVersion = (String) requestMessage.get("earVersion");
		// A missing "startOnDeploy" means no start. A present value must be a Boolean, or the cast
		// throws.
		boolean autoStart = false;
		if (requestMessage.get("startOnDeploy") != null) {
			autoStart = (boolean) ((Boolean) requestMessage.get("startOnDeploy")).booleanValue();
		}
		String agentName = (String) requestMessage.get("agentName");

		if (logger.isDebugEnabled()) {
			logger.debug("DeployApp  AppSpace:" + AppSpaceName + " Domain:" + domainName
					+ " Application:" + appName + " Category :" + category);
		}

		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			returnMap.put("status", "failed");
			returnMap.put("message", "Error while getting DataManager " + e1.getMessage());
			return returnMap;
		}
		String domainHome = null;
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
		}

		// Covers both a failed agent lookup and an agent that has no home.
		if (domainHome == null) {
			returnMap.put("status", "failed");
			returnMap.put("message",
					"The machine  in the domain [" + domainName + "] is not present.");
			return returnMap;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder builder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
		ApplicationQuery applicationQuery = builder.withDomainName(domainName).withAppSpaceName(AppSpaceName)
				.withName(appName).withCategory(category).withVersion(appVersion).build();

		try {
			application = adm.getApplication(applicationQuery);
			// A missing record is thrown here so it gets the same failed response as a datastore
			// error.
			if (application == null) {
				Exception e = new Exception("Application not found");
				throw e;
			}
		} catch (Exception ex) {
			returnMap.put("status", "failed");
			returnMap.put("message",
					"Cound not read Application from datastore, " + ex.getMessage());
			return returnMap;
		}

		// Use the local ear file if it is present; otherwise read its content from
		// the datastore and copy it into the domain.

		File localEarFile = BW6DomainManagementUtil.getLocalEarFile(domainHome, domainName, earFilePath, earFileName);

		EarFile earFile = null;

		EarFileQuery.EarFileQueryBuilder builder1 = EarFileQuery.EarFileQueryBuilder.newQuery();
		EarFileQuery query = builder1.withDomainName(domainName).withEarFileName(earFileName)
				.withEarFilePath(earFilePath).build();

		// Content is fetched only when no local ear file exists, because only then must it be
		// copied into the domain. Otherwise the summary is enough.
		if (localEarFile == null) {
			query.setContent(true);
		}

		try {
			earFile = adm.getEarFileSummary(query);
		} catch (Exception e) {
			returnMap.put("status", "failed");
			returnMap.put("message",
					"Exception while getting the ear file for [" + appName + "][" + earVersion
							+ "] from datastore :" + e.getMessage());
			return returnMap;
		}
		if ((earFile == null) && (logger.isDebugEnabled())) {
			logger.debug("The ear file for [" + appName + "][" + earVersion
					+ "] is not present in the domain [" + domainName + "]");
		}
		// A null ear file from the datastore is only logged above and is passed on to the copy as
		// it is.
		if (localEarFile == null) {
			localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
		}		
		// App nodes are read before anything is deployed, so a failure here leaves the file system
		// untouched.
		Collection<ApplicationNode> appNodes = null;
		try {
			appNodes = adm.getAllAppNodes(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(AppSpaceName).withAgentName(agentName).build());
		} catch (Exception e1) {
			returnMap.put("status", "failed");
			returnMap.put("deploy.status", "failed");
			returnMap.put("message",
					"Failed to deploy application on agent [" + agentName + "], <CausedBy> " + e1.getMessage());
			logger.error("Failed to deploy application [" + appName + "] in AppSpace ["
					+ AppSpaceName + "] in Domain [" + domainName + "]", e1);
			return returnMap;
		}
		try {			
			BW6DeploymentUtil.deployApplication(domainName, AppSpaceName, appName, appVersion, category, localEarFile);
			returnMap.put("deploy.status", "success");
		} catch (Exception e) {
			returnMap.put("status", "failed");
			returnMap.put("deploy.status", "failed");
			returnMap.put("message",
					"Failed to deploy application on agent [" + agentName + "], <CausedBy> " + e.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to deploy application " + appName + " AppSpace:" + AppSpaceName
						+ " Domain:" + domainName, e);
			}
			// Reverts the file-system deployment. If the revert fails it is only logged, and the
			// map still reports the deploy failure.
			try {
				BW6DeploymentUtil.undeployApplication(domainName, AppSpaceName, appName, appVersion, category);
			}
			catch (Exception ex) {
				logger.error("Error in reverting deployment from file system.", ex);
			}
			return returnMap;
		}
		try {
			BW6DeploymentUtil.configureApplication(application);
			// Overwrites "deploy.status" with the same value; the key is already "success" after
			// deploy.
			returnMap.put("deploy.status", "success");
		} catch (Exception e) {
			returnMap.put("status", "failed");
			returnMap.put("deploy.status", "failed");
			returnMap.put("message",
					"Failed to configure application on agent [" + agentName + "], <CausedBy> " + e.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to deploy configure " + appName + " AppSpace:" + AppSpaceName
						+ " Domain:" + domainName, e);
			}
			try {
				BW6DeploymentUtil.undeployApplication(domainName, AppSpaceName, appName, appVersion, category);
			}
			catch (Exception ex) {
				logger.error("Error in reverting deployment from file system.", ex);
			}
			return returnMap;
		}
		// Marks every app node's instance as Deployed before install. Install failures below then
		// overwrite this with DeployFailed. An update failure is only debug-logged. A create
		// failure aborts the call, and the deployed and configured application is not reverted.
		for (ApplicationNode appNode : appNodes) {
			AppInstance appInstance = null;
			AppInstanceQuery iquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
					.withAppNodeName(appNode.getName()).withAppId(application.getId()).build();
			try {
				appInstance = adm.getAppInstance(iquery);
			} catch (Exception e1) {
				if (logger.isDebugEnabled()) {
					logger.debug("Error in getting the AppInstance ", e1);
				}
			}
			if (appInstance != null) {
				appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
				try {
					adm.updateAppInstance(iquery, appInstance, application);
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
						logger.debug("Error in updating the AppInstance ", e);
					}
				}

			} else {
				appInstance = new AppInstance();
				appInstance.setAppNodeName(appNode.getName());
				appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
				try {
					adm.createAppInstance(application, appInstance);
				} catch (Exception e) {
					returnMap.put("status", "failed");
					returnMap.put("deploy.status", "failed");
					returnMap.put("message",
							"Failed to create  Application Instances for Application " + appName + " AppSpace:" + AppSpaceName
									+ " Domain:" + domainName + " " + e.getMessage());
					if (logger.isErrorEnabled()) {
						logger.error("Failed to create  Application Instances for Application " + appName
								+ " AppSpace:" + AppSpaceName + " Domain:" + domainName, e);
					}
					return returnMap;
				}
			}
		}
		try {
			BW6DeploymentUtil.installApplication(domainName, domainHome, AppSpaceName, null, appName, appVersion, category);
		} catch (ContainingException cex) {
			returnMap.put("status", "failed");
			returnMap.put("install.status", "failed");
			returnMap.put("message",
					"Failed to install on one or multiple AppNodes : " + cex.getMessage());
			for (Throwable t : cex.getChildren()) {
				ApplicationNode failedAppNode = null;
				for (ApplicationNode appNode : appNodes) {
					if (t.getMessage().contains(appNode.getName())) {
						failedAppNode = appNode;
						if (logger.isDebugEnabled()) {
							logger.debug(
									"Failed to install application " + appName + " AppNode " + failedAppNode.getName()
											+ " AppSpace:" + AppSpaceName + " Domain:" + domainName,
									cex);
						}
					}
				}
				// Only the matched node is marked DeployFailed; the other nodes keep Deployed.
				AppInstanceQuery aiquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
						.withAppNodeName(failedAppNode.getName()).withAppId(application.getId()).build();
				try {
					AppInstance appInstance = adm.getAppInstance(aiquery);
					appInstance
							.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.DeployFailed.toString());
					appInstance.setDeploymentStatusDetail(
							"Failed to install application on AppNode [" + failedAppNode.getName() + "], <CausedBy> " + cex.getMessage());
					adm.updateAppInstance(aiquery, appInstance, application);
				} catch (Exception e) {
					if (logger.isErrorEnabled()) {
						logger.error("Failed to update  Application Instances for Application " + appName
								+ " AppSpace:" + AppSpaceName + " Domain:" + domainName,
								cex);
					}
				}
			}
			return returnMap;

		} catch (Exception e) {
			returnMap.put("status", "failed");
			returnMap.put("install.status", "failed");
			returnMap.put("message",
					"Failed to install application " + appName + " AppSpace:" + AppSpaceName
							+ " Domain:" + domainName + " " + e.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to install application " + appName + " AppSpace:" + AppSpaceName
						+ " Domain:" + domainName, e);
			}

			// Now update the Appinstances
			for (ApplicationNode appNode : appNodes) {
				AppInstanceQuery aiquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
						.withAppNodeName(appNode.getName()).withAppId(application.getId()).build();
				try {
					AppInstance appInstance = adm.getAppInstance(aiquery);
					appInstance
							.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.DeployFailed.toString());
					appInstance.setDeploymentStatusDetail(
							"Failed to install application on AppNode [" + appNode.getName() + "], <CausedBy> " + e.getMessage());
					adm.updateAppInstance(aiquery, appInstance, application);
				} catch (Exception e1) {
					// Logs the install exception, not the one raised by the update.
					if (logger.isErrorEnabled()) {
						logger.error("Failed to update  Application Instances for Application " + appName
								+ " AppSpace:" + AppSpaceName + " Domain:" + domainName,
								e);
					}
				}
			}
			return returnMap;
		}

		// Start runs only after a successful install. A start failure reports the raw exception
		// message and leaves the application installed.
		if (autoStart) {
			try {
				BW6DeploymentUtil.startApplication(domainName, domainHome, AppSpaceName, null, appName, appVersion, category, 60000);
				returnMap.put("startup.status", "success");
			} catch (Exception e) {
				returnMap.put("status", "failed");
				returnMap.put("startup.status", "failed");
				returnMap.put("message", e.getMessage());
				if (logger.isErrorEnabled()) {
					logger.error("Failed to start the application " + appName + " AppSpace:" + AppSpaceName
							+ " Domain:" + domainName, e);
				}
				return returnMap;
			}
		}

		returnMap.put("message", "Deployed the application successfully");
		returnMap.put("status", "success");
		if (logger.isDebugEnabled()) {
			logger.debug("Deployed the application " + appName + " AppSpace:" + AppSpaceName
					+ " Domain:" + domainName + " successfully");
		}
		return returnMap;
	}

	/**
	 * Uninstalls from the app nodes before undeploying the files. An ApplicationNotFoundException
	 * counts as already removed, and the datastore cleanup still runs. Any other failure returns
	 * "failed" before the datastore is touched.
	 */
	public static HashMap<String, Object> undeployApplication(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> returnMap = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String AppSpaceName = (String) requestMessage.get("appSpaceName");
		String category = (String) requestMessage.get("appType");
		String appName = (String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");

		if (logger.isDebugEnabled()) {
			logger.debug(("UndeployApp  AppSpace:" + AppSpaceName + " Domain:" + domainName
					+ " Application:" + appName + " Category :" + category));
		}

		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager", e1);
			}
			returnMap.put("status", "failed");
			returnMap.put("message", "Error while getting DataManager " + e1.getMessage());
			return returnMap;
		}
		String domainHome = null;
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
		}

		if (domainHome == null) {
			returnMap.put("status", "failed");
			returnMap.put("message",
					"The machine  in the domain [" + domainName + "] is not present.");
			return returnMap;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		
		try {
			BW6DeploymentUtil.uninstallApplication(domainName, domainHome, AppSpaceName, null, appName, appVersion, category);
			if (logger.isDebugEnabled()) {
				// The single placeholder receives the whole concatenated string.
				logger.debug("Uninstalled application [{}]", appName + " Will try to undeploy now.");
			}
			BW6DeploymentUtil.undeployApplication(domainName, AppSpaceName, appName, appVersion, category);
			
		} catch (ApplicationNotFoundException anfex) {
			if (logger.isDebugEnabled()) {
				logger.debug("Application : " + appName + " is not present in AppSpace : " + AppSpaceName
						+ " in Domain : " + domainName, anfex);
			}

		} catch (Exception e) {
			returnMap.put("status", "failed");
			returnMap.put("message", e.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to undeploy application " + appName + " AppSpace:" + AppSpaceName
						+ " Domain:" + domainName, e);
			}
			return returnMap;
		}
		// A lookup failure is only logged. A null application skips instance cleanup, and the call
		// still reports success.
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
		builder2.withDomainName(domainName).withAppSpaceName(AppSpaceName).withName(appName)
				.withCategory(category).withVersion(appVersion);
		try {
			application = adm.getApplication(builder2.build());
		} catch (Exception e) {
			logger.error("Error in getting the application  [ " + appName + "] from datastore", e);
		}
		if (application != null) {
			AppSpaceQuery.AppSpaceQueryBuilder builder1 = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder1.withDomainName(domainName).withName(AppSpaceName).withAgentName(agentName);
			Collection<ApplicationNode> appNodes = null;
			try {
				appNodes = adm.getAllAppNodes(builder1.build());
			} catch (Exception e) {
				returnMap.put("status", "failed");
				returnMap.put("message", "Error while getting all the appnodes " + e.getMessage());
				return returnMap;
			}
			// Deletes an instance only if it exists. A per-node failure is logged and the loop
			// goes on to the next node, so a partial cleanup still reports success.
			for (ApplicationNode appNode : appNodes) {
				AppInstance appInstance = null;
				try {
					AppInstanceQuery aiquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
							.withAppNodeName(appNode.getName()).withAppId(application.getId()).build();

					appInstance = adm.getAppInstance(aiquery);
					if (appInstance != null) {
						// Deletes by application id and node name, not by the query used for the
						// lookup.
						adm.deleteAppInstance(application.getId(), appNode.getName());
					}

				} catch (Exception ex) {

					logger.error("Can not delete the ApplictionInstance of [ " + appName + "] + on AppNode ["
							+ appNode.getName() + "] from datastore", ex);
				}
			}
		}

		returnMap.put("status", "success");
		returnMap.put("message", "Undeployed the application " + appName + " AppSpace:" + AppSpaceName
				+ " Domain:" + domainName + " successfully");

		if (logger.isDebugEnabled()) {
			logger.debug("Undeployed the application " + appName + " AppSpace:" + AppSpaceName
					+ " Domain:" + domainName + " successfully");
		}
		return returnMap;
	}

}
