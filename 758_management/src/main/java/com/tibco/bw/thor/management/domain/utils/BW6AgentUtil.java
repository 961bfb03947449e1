package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6AgentUtil {

	private static final Logger logger = LoggerFactory.getLogger(BW6AgentUtil.class.getName());
	private static final Object gate = new Object();
	private static final String SEPARATOR_CHAR = ";";

	public static HashMap<String, Object> executeCommand(String cmdName, HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		if (cmdName.equals("joinmachine")) {
			replyProperties = joinMachine(requestMessage);
		} else if (cmdName.equals("removemachine")) {
			replyProperties = removeMachine(requestMessage);
		} else if (cmdName.equals("machinestatus")) {
			replyProperties = getMachineStatus(requestMessage);
		} else if (cmdName.equals("removeappspace")) {
			replyProperties = removeAppSpace(requestMessage);
		} else if (cmdName.equals("addappspace")) {
			replyProperties = addAppSpace(requestMessage);
		} else if (cmdName.equals("configureappspace")) {
			replyProperties = configureAppSpace(requestMessage);
		} else if (cmdName.equals("createappnode")) {
			replyProperties = createAppNode(requestMessage);
		} else if (cmdName.equals("configureappnode")) {
			replyProperties = configureAppNode(requestMessage);
		} else if (cmdName.equals("appnodeconfig")) {
			replyProperties = appNodeConfig(requestMessage);
		} else if (cmdName.equals("deleteappnode")) {
			replyProperties = deleteAppNode(requestMessage);
		} else if (cmdName.equals("startappnode") || cmdName.equals("stopappnode")) {
			replyProperties = startStopAppNode(requestMessage);
		} else if (cmdName.equals("appnodestatus")) {
			replyProperties = getAppNodeStatus(requestMessage);
		} else if (cmdName.equals("deploy")) {
			replyProperties = deployApplication(requestMessage);
		} else if (cmdName.equals("undeploy")) {
			replyProperties = undeployApplication(requestMessage);
		} else if (cmdName.equals("startapp") || cmdName.equals("stopapp")) {
			replyProperties = startStopApplication(requestMessage);
		} else if (cmdName.equals("configureapp")) {
			replyProperties = configureApplication(requestMessage);
		} else if (cmdName.equals("appstatus")) {
			replyProperties = getApplicationStatus(requestMessage);
		} else if (cmdName.equals("uploadear")) {
			replyProperties = uploadEAR(requestMessage);
		} else if (cmdName.equals("deleteear")) {
			replyProperties = deleteEAR(requestMessage);
		} else if (cmdName.equals("agentinfo")) {
			replyProperties = getAgentInfo(requestMessage);
		} else if (cmdName.equals("enableconsole")) {
			replyProperties = enableConsole(requestMessage);
		} else if (cmdName.equals("disableconsole")) {
			replyProperties = disableConsole(requestMessage);
		} else if (cmdName.equals("getappconfig")) {
			replyProperties = getAppConfig(requestMessage);
		} else if (cmdName.equals("getappnodethreaddump")) {
			replyProperties = getAppNodeThreadDump(requestMessage);
		} else if (cmdName.equals("registerteaagent")) {
			replyProperties = registerTeaAgent(requestMessage);
		} else if (cmdName.equals("unregisterteaagent")) {
			replyProperties = unregisterTeaAgent(requestMessage);
		} else if (cmdName.equals("enableautoregistration")) {
			replyProperties = enableAutoRegistration(requestMessage);
		} else if (cmdName.equals("disableautoregistration")) {
			replyProperties = disableAutoRegistration(requestMessage);
		} else if (cmdName.equals("pauseapp") || cmdName.equals("resumeapp")) {
			replyProperties = pauseResumeApp(requestMessage);
		} else if (cmdName.equals("startprocessstarters") || cmdName.equals("stopprocessstarters")) {
			replyProperties = startStopProcessStarters(requestMessage);
		} else if (cmdName.equals("appmetrics")) {
			replyProperties = appMetrics(requestMessage);
		} else if (cmdName.equals("getappnodelogfile")) {
			replyProperties = getAppNodeLogFile(requestMessage);
		} else if (cmdName.equals("getappnodetrafile")) {
			replyProperties = getAppNodeTRAFile(requestMessage);
		} else if (cmdName.equals("getappspacetrafile")) {
			replyProperties = getAppSpaceTRAFile(requestMessage);
		} else if (cmdName.equals("getagentlogfile")) {
			replyProperties = getAgentLogFile(requestMessage);
		} else if (cmdName.equals("pingagent")) {
			replyProperties = pingAgent(requestMessage);
		} else if (cmdName.equals("updateappnodeports")) {
			replyProperties = updateAppNodePorts(requestMessage);
		} else if (cmdName.equals("agentprocessinfo")) {
			replyProperties = getAgentProcessInfo(requestMessage);
		} else if (cmdName.equals("enabledebugport")) {
			replyProperties = enableDebugPort(requestMessage);
		} else if (cmdName.equals("disabledebugport")) {
			replyProperties = disableDebugPort(requestMessage);
		} else if (cmdName.equals("engineinfo")) {
			replyProperties = getBWEngineInfo(requestMessage);
		} else if (cmdName.equals("enableappstats") || cmdName.equals("disableappstats")) {
			replyProperties = enableDisableApplicationStats(requestMessage);
		} else if (cmdName.equals("startcomponent")) {
			replyProperties = startComponent(requestMessage);
		} else if (cmdName.equals("stopcomponent")) {
			replyProperties = stopComponent(requestMessage);
		} else if (cmdName.equals("getcomponents")) {
			replyProperties = getComponents(requestMessage);
		} else if (cmdName.equals("getcomponentDetail")) {
			replyProperties = getComponentDetail(requestMessage);
		}
		return replyProperties;
	}

	public static HashMap<String, Object> enableDisableApplicationStats(HashMap<String, Object> context) {
		String domainName = (String) context.get("domainName");
		String appSpaceName = (String) context.get("appSpaceName");
		String appName = (String) context.get("appName");
		String appNodeName = (String) context.get("appNodeName");
		String appVersion = (String) context.get("appVersion");
		String agentName = (String) context.get("agentName");
		String action = (String) context.get("action");
		String statType = (String) context.get("statType");
		String processName = (String) context.get("processName");
		String activityName = (String) context.get("activityName");
		boolean logbackAppenderFlag = (Boolean) context.get("logbackAppenderFlag");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("EnableDisableAppStats  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" Application:").append(appName).append(" Version:").append(appVersion).append(" Type:").append(statType).append(" Action:").append(action).toString());
		}
		HashMap<String, Object> result = new HashMap<String, Object>();
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			result.put("status", "failed");
			result.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
			return result;
		}
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
			}
		}
		if (domainHome == null) {
			result.put("status", "failed");
			result.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
			return result;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
		try {
			if ("enable".equals(action)) {
				BW6DeploymentUtil.enableApplicationStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType, processName, activityName, logbackAppenderFlag);
			} else {
				BW6DeploymentUtil.disableApplicationStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType, processName, activityName, logbackAppenderFlag);
			}
		} catch (Throwable e) {
			if (logger.isDebugEnabled()) {
				logger.debug(e.getMessage(), e);
			}
			result.put("status", "failed");
			result.put("message", e.getMessage());
			return result;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Application [ ").append(appName).append("] in AppSpace [").append(appSpaceName).append("] ").append(action).append("ed the application successfully").toString());
		}
		result.put("message", new StringBuilder("The application statistics collection is successfully ").append(action).append("ed.").toString());
		result.put("status", "success");
		return result;
	}

	public static HashMap<String, Object> joinMachine(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String domainHome = (String) requestMessage.get("domainHome");
		String action = (String) requestMessage.get("action");
		if (action == null) {
			action = "create";
		}

		if (logger.isDebugEnabled()) {
			if ("restore".equals(action)) {
				logger.debug(new StringBuilder("Restoring domain [").append(domainName).append("} in domainHome [").append(domainHome).append("]").toString());
			} else {
				logger.debug(new StringBuilder("Creating domain [").append(domainName).append("] in domainHome [").append(domainHome).append("]").toString());
			}
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		if ("".equals(domainHome) || domainHome == null) {
			domainHome = SetupUtils.getDomainsHome().toString();
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("domainHome is not supplied for the domain ").append(domainName).append(", using the default domainHome ").append(domainHome).toString());
			}
		}
		try {
			File domainHomeFolder = new File(domainHome);
			if (!domainHomeFolder.exists()) {
				domainHomeFolder.mkdir();
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("domainHome folder ").append(domainName).append(" is not present, creating a new folder").toString());
				}
			}
			File domainFolder = new File(domainHomeFolder, domainName);
			if (!isInsideFolder(domainHomeFolder, domainFolder)) {
				throw new IllegalArgumentException(new StringBuilder("Invalid domain name [").append(domainName).append("]").toString());
			}
			if (!"restore".equals(action) && domainFolder.exists()) {
				String localDomainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
				String domainType = BW6DomainManagementUtil.getDomainType(domainName);
				if ((localDomainHome != null) && ("enterprise".equalsIgnoreCase(domainType))) {
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("Domain [").append(domainName).append("] is already present, re-creating the folder").toString());
					}
				}
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Creating folder ").append(domainFolder.getAbsolutePath()).toString());
			}
			domainFolder.mkdir();
			File serversFolder = new File(domainFolder, "appnodes");
			serversFolder.mkdir();
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Created AppNodes root folder for the domain ").append(domainName).toString());
			}
			File runspacesFolder = new File(domainFolder, "appspaces");
			runspacesFolder.mkdir();
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Created AppSpaces root folder for the domain ").append(domainName).toString());
			}
			File earFilesFolder = new File(domainFolder, "archives");
			earFilesFolder.mkdir();
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Created EarFiles root folder for the domain ").append(domainName).toString());
			}
			EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withContent(true).build();
			Collection<EarFile> earFiles = null;
			try {
				earFiles = adm.getEarFiles(query);
			} catch (Exception e) {
				if (logger.isDebugEnabled())
					logger.debug(new StringBuilder("Could not get the list of  EarFiles present in the domain ").append(domainName).append(" from datastore").toString());
			}
			if (earFiles != null) {
				for (EarFile earFile : earFiles) {
					File localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
					if ((localEarFile == null) && (logger.isDebugEnabled())) {
						logger.debug(new StringBuilder("Could not copy the earFile ").append(earFile.getFileName()).append(" from datastore into the the domain ").append(domainName).toString());
					}
				}
			}
			BW6DomainManagementUtil.setLocalDomainHome(domainName, domainHome, "enterprise");
			replyProperties.put("status", "success");
			replyProperties.put("message", "Joined the agent to the domain successfully");
			replyProperties.put("domainHome", domainHome);
		} catch (Exception ex) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Failed to setup the root folders for AppSpace and AppNode for the domain ").append(domainName).toString(), ex);
			}
		}
		logger.info(new StringBuilder("Joined the agent to the domain :").append(domainName).append(" successfully").toString());
		return replyProperties;
	}

	private static boolean isInsideFolder(File baseFolder, File file) throws IOException {
		String basePath = baseFolder.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix) && filePath.length() > prefix.length();
	}

	public static HashMap<String, Object> uploadEAR(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appName = (String) requestMessage.get("appName");
		requestMessage.get("appVersion");
		String earFileName = (String) requestMessage.get("earFileName");
		String earFilePath = (String) requestMessage.get("earFilePath");
		String earFileVersion = (String) requestMessage.get("earVersion");
		String agentName = (String) requestMessage.get("agentName");
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
			return replyProperties;
		}
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
		if (earFilePath == null) {
			earFilePath = "";
		}
		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath).withContent(true).build();
		EarFile earFile = null;
		try {
			earFile = adm.getEarFileSummary(query);
		} catch (Exception e) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Exception while getting the ear file for [").append(appName).append("][").append(earFileVersion).append("] from datastore :").append(e.getMessage()).toString());
			return replyProperties;
		}
		if (earFile == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("The ear file for [").append(appName).append("][").append(earFileVersion).append("] is not present in the domain [").append(domainName).append("]").toString());
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Ear file could not be downloaded to the local machine : [").append(appName).append("][").append(earFileVersion).append("] from datastore.").toString());
			return replyProperties;
		}
		File localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
		if (localEarFile == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Could not copy the ear file for [").append(appName).append("][").append(earFileVersion).append("] into the domain :").append(domainName).toString());
			return replyProperties;
		}
		replyProperties.put("status", "success");
		replyProperties.put("message", new StringBuilder("Copied the ear file for [").append(appName).append("][").append(earFileVersion).append("] into the domain :").append(domainName).append("on the agent [").append(agentName).append("]").toString());
		return replyProperties;
	}
}
