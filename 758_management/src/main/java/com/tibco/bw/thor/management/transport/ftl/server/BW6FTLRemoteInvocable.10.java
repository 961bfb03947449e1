package com.tibco.bw.thor.management.transport.ftl.server;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.bw.thor.management.transport.TEAAgentRegistrator;
import com.tibco.bw.thor.management.transport.TEAAgentRegistratorFactory;
import com.tibco.ftl.SubscriberListener;
import com.tibco.neo.exception.BaseException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6FTLRemoteInvocable implements SubscriberListener {

	private final Logger logger = LoggerFactory
			.getLogger(BW6FTLRemoteInvocable.class.getName());

	private HashMap<String, Object> deleteEAR(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String earFileName = (String) requestMessage.get("earFileName");
		String earFilePath = (String) requestMessage.get("earFilePath");
		String agentName = (String) requestMessage.get("agentName");
		String domainHome = null;
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e);
			}
			hmap.put("status", "failed");
			hmap.put("message", "Error while getting DataManager "
					+ e.getMessage());
			return hmap;
		}
		DomainConfig obj;
		try {
			obj = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = obj.getHome();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]", e1);
			}

		}
		if (domainHome == null) {
			hmap.put("status", "failed");
			hmap.put("message", "The agent [" + agentName
					+ "] in the domain [" + domainName + "] is not present.");
			return hmap;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}
		try {
			BW6DomainManagementUtil.deleteEarFileFromDomain(domainHome,
					domainName, earFilePath, earFileName);
		} catch (Exception e) {
			hmap.put("status", "failed");
			hmap.put("message", "Could not delete the ear file [" + earFileName
					+ "] from the domain :" + domainName);
			return hmap;
		}
		hmap.put("status", "success");
		hmap.put("message", "Deleted the ear file [" + earFileName
				+ "] from the domain :" + domainName + "on the agent ["
				+ agentName + "]");
		return hmap;

	}

	private HashMap<String, Object> getAgentInfo(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<String, Object>();
		String agentName = (String) requestMessage.get("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug("Agent info of " + agentName);
		}
		AgentInfo agentInfoObj = BW6DomainManagementUtil.getAgentInfo();
		if (agentInfoObj == null) {
			hmap.put("result", "Failed");
		} else {
			hmap.put("bw.admin.mode", agentInfoObj.getAdminMode());

			if (agentInfoObj.getDescription() != null)
				hmap.put("description", agentInfoObj.getDescription());
			hmap.put("httpHost", agentInfoObj.getHttpHost());
			hmap.put("httpPort", agentInfoObj.getHttpPort());
			hmap.put("internalPort", agentInfoObj.getInternalPort());
			hmap.put("machineName", agentInfoObj.getMachineName());
			hmap.put("agentName", agentInfoObj.getName());
			hmap.put("agentVersion", agentInfoObj.getVersion());
			hmap.put("pid", agentInfoObj.getPid());
			hmap.put("state", AgentInfo.AgentStates.Running.toString());
			hmap.put("configState", agentInfoObj.getConfigState());
			hmap.put("uptime", agentInfoObj.getUptime());
			try {
				hmap.put("configjson",
						ConverterUtil.mapToJSONString(agentInfoObj
								.getConfigMap()));
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug(
							"Failed to convert the agent configuration properties to json string",
							e);
				}
			}
		}
		return hmap;

	}

	private HashMap<String, Object> enableConsole(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String host = (String) requestMessage.get("host");
		int port = (int) requestMessage.get("port");

		if (logger.isDebugEnabled()) {
			logger.debug("Enable console in Domain:" + domainName + " AppNode:"
					+ name);
		}
		String domainHome = null;
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			hmap.put("status", "failed");
			hmap.put("message", "Error while getting DataManager "
					+ e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return hmap;
		}
		DomainConfig obj;
		try {
			obj = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = obj.getHome();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]", e1);
			}
		}
		if (domainHome == null) {
			hmap.put("status", "Failed");
			hmap.put("message", "The machine  in the domain [" + domainName
					+ "] is not present.");
			return hmap;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}
		try {
			BW6DomainManagementUtil.enableAppNodeConsole(domainHome,
					domainName, appSpaceName, name, host, port);
			hmap.put("status", "success");
			hmap.put("message", "console enabled");
			if (logger.isDebugEnabled()) {
				logger.debug("Enabled console configuration on AppNode "
						+ name);
			}
		} catch (Exception e) {
			hmap.put("message", e.getMessage());
			hmap.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to enable console configuration on AppNode "
						+ name, e);
			}
		}
		return hmap;
	}

	private HashMap<String, Object> disableConsole(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");

		if (logger.isDebugEnabled()) {
			logger.debug("Disable console in Domain:" + domainName + " AppNode:"
					+ name);
		}
		String domainHome = null;
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			hmap.put("status", "Failed");
			hmap.put("message", "Error while getting DataManager "
					+ e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return hmap;
		}
		DomainConfig obj;
		try {
			obj = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = obj.getHome();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]", e1);
			}
		}
		if (domainHome == null) {
			hmap.put("status", "Failed");
			hmap.put("message", "The machine  in the domain [" + domainName
					+ "] is not present.");
			return hmap;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}
		try {
			BW6DomainManagementUtil.disableAppNodeConsole(domainHome,
					domainName, appSpaceName, name);
			hmap.put("status", "success");
			hmap.put("message", "console disabled");
			if (logger.isDebugEnabled()) {
				logger.debug("Disabled console configuration on AppNode "
						+ name);
			}
		} catch (Exception e) {
			hmap.put("message", e.getMessage());
			hmap.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to disable console configuration on AppNode "
						+ name, e);
			}
		}
		return hmap;
	}

	private HashMap<String, Object> getAppConfig(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String category = (String) requestMessage.get("appType");
		String appName = (String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		boolean preserveDerivedType = false;
		if (requestMessage.get("preserveDerivedType") != null) {
			preserveDerivedType = (boolean) requestMessage
					.get("preserveDerivedType");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("GetAppConfiguration  AppSpace:" + appSpaceName
					+ " Domain:" + domainName + " Application:" + appName
					+ " Category :" + category);
		}
		String domainHome = null;
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			hmap.put("status", "failed");
			hmap.put("message", "Error while getting DataManager "
					+ e1.getMessage());
			return hmap;
		}
		DomainConfig obj;
		try {
			obj = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = obj.getHome();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]", e1);
			}
		}
		if (domainHome == null) {
			hmap.put("status", "failed");
			hmap.put("message", "The agent [" + agentName
					+ "] in the domain [" + domainName + "] is not present.");
			return hmap;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}

		RepositoryHandler handler = null;
		try {
			handler = BW6DeploymentUtil.getRepoHandler(domainName, appSpaceName);
		} catch (BaseException e) {
			hmap.put("status", "failed");
			hmap.put("message",
					"Failed to get the repository handler for the AppSpace ["
							+ appSpaceName + "] in Domain [" + domainName
							+ "] " + e.getMessage());
			return hmap;

		}

		Path appfolder = Paths.get(handler.getLocation(), category, appName,
				appVersion);
		File cfgFile = null;
		if (appNodeName == null) {
			cfgFile = appfolder.resolve(
					appName + "_" + appVersion + "_" + ".config").toFile();

		} else {
			cfgFile = appfolder.resolve(
					appName + "_" + appVersion + "_" + appNodeName + ".config")
					.toFile();
		}

		if (!isInsideFolder(Paths.get(handler.getLocation()), cfgFile)) {
			hmap.put("status", "failed");
			hmap.put("message",
					"The application configuration file for [" + appName
							+ "] is not located in the repository of the AppSpace ["
							+ appSpaceName + "]");
			return hmap;
		}

		Map<String, Dictionary<String, Object>> configProperties = null;

		try {
			configProperties = FileUtils.readConfigurations(cfgFile);
		} catch (IOException e) {
			hmap.put("status", "failed");
			hmap.put("message",
					"Failed to read the application configuration file  ["
							+ cfgFile.getAbsolutePath().toString() + "] "
							+ e.getMessage());
			return hmap;

		}

		String profileName = null;
		String pid = null;
		pid = "bw.application." + appName + "_" + appVersion;

		Dictionary<String, Object> properties = configProperties.get(pid);
		if (null != properties.get(".profile.name")) {
			profileName = (String) properties.get(".profile.name");
		}
		Collection<Map<String, Object>> subVars = BW6DeploymentUtil
				.getSubVarPropertiesMap(properties, preserveDerivedType);

		String jsonConfig = null;

		try {
			jsonConfig = ConverterUtil.mapsToJSONString(subVars);
		} catch (Exception e) {
			hmap.put("status", "failed");
			hmap.put("message",
					"Failed to convert the application configuration into json  ["
							+ appName + "] " + e.getMessage());
			return hmap;
		}

		hmap.put("status", "success");
		hmap.put("configuration", jsonConfig);
		hmap.put("profileName", profileName);

		return hmap;
	}

	private static boolean isInsideFolder(Path baseFolder, File file) {
		Path base = baseFolder.toAbsolutePath().normalize();
		Path target = file.toPath().toAbsolutePath().normalize();
		return target.startsWith(base) && !target.equals(base);
	}

	private HashMap<String, Object> getAppNodeThreadDump(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");

		if (logger.isDebugEnabled()) {
			logger.debug("StartAppNode  Domain:" + domainName + " AppNode:"
					+ name);
		}
		String domainHome = null;
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			hmap.put("status", "Failed");
			hmap.put("message", "Error while getting DataManager "
					+ e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return hmap;
		}
		DomainConfig obj;
		try {
			obj = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = obj.getHome();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]", e1);
			}
		}
		if (domainHome == null) {
			hmap.put("status", "Failed");
			hmap.put("message", "The machine  in the domain [" + domainName
					+ "] is not present.");
			return hmap;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}
		try {
			String threadDump = BW6DomainManagementUtil
					.getLocalAppNodeThreadDump(domainHome, domainName,
							appSpaceName, name);
			hmap.put("threadDump", threadDump);
			hmap.put("status", "success");
			if (logger.isDebugEnabled()) {
				logger.debug("Obtained the thread dump of the AppNode successfully");
			}

		} catch (Exception e) {
			hmap.put("message", e.getLocalizedMessage());
			hmap.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug("Could not obtain the thread dump of the AppNode",
						e);
			}
		}
		return hmap;
	}

	private HashMap<String, Object> registerTeaAgent(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();
		String agentName = (String) requestMessage.get("agentName");
		String serverUrl = (String) requestMessage.get("serverUrl");
		requestMessage.get("teaUserName");

		if (logger.isDebugEnabled()) {
			logger.debug("Register TEA Agent [" + agentName
					+ "] with TEA server [" + serverUrl + "]");
		}

		try {
			TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory
					.getInstance().createTEAAgentRegistrator();
			teaAgentRegistrator.registerTEAAgent(agentName, serverUrl, null,
					null);
		} catch (Exception e) {
			hmap.put("status", "failed");
			hmap.put("message",
					"TEA Agent registration failed, " + e.getMessage());
			logger.error("TEA Agent registration failed ", e);
			return hmap;

		}
		hmap.put("status", "success");
		hmap.put("message", "Registered TEA Agent with TEA server successfully");
		return hmap;
	}

	private HashMap<String, Object> unregisterTeaAgent(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();
		String agentName = (String) requestMessage.get("agentName");
		String serverUrl = (String) requestMessage.get("serverUrl");

		if (logger.isDebugEnabled()) {
			logger.debug("Unregister TEA Agent [" + agentName
					+ "] with TEA server [" + serverUrl + "]");
		}

		try {
			TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory
					.getInstance().createTEAAgentRegistrator();
			teaAgentRegistrator.unregisterTEAAgent(agentName, serverUrl);
		} catch (Exception e) {
			hmap.put("status", "failed");
			hmap.put("message",
					"TEA Agent unregistration failed, " + e.getMessage());
			logger.error("TEA Agent unregistration failed ", e);
			return hmap;

		}
		hmap.put("status", "success");
		hmap.put("message",
				"Unregistered TEA Agent with TEA server successfully");
		return hmap;
	}

	private HashMap<String, Object> enableAutoRegistration(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();

		try {
			TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory
					.getInstance().createTEAAgentRegistrator();
			teaAgentRegistrator.enableAutoRegistration(true);
		} catch (Exception e) {
			hmap.put("status", "failed");
			hmap.put("message","Enable TEA Agent auto registration failed, "
							+ e.getMessage());
			logger.error("Enable TEA Agent auto registration failed ", e);
			return hmap;

		}
		hmap.put("status", "success");
		hmap.put("message",
				"Enabled TEA Agent auto registration successfully");
		return hmap;
	}
	
	private HashMap<String, Object> disableAutoRegistration(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();

		try {
			TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory
					.getInstance().createTEAAgentRegistrator();
			teaAgentRegistrator.enableAutoRegistration(false);
		} catch (Exception e) {
			hmap.put("status", "failed");
			hmap.put("message",
					"Disable TEA Agent auto registration failed, "
							+ e.getMessage());
			logger.error("Disable TEA Agent auto registration failed ", e);
			return hmap;

		}
		hmap.put("status", "success");
		hmap.put("message",
				"Disabled TEA Agent auto registration successfully");
		return hmap;
	}


}
