package com.tibco.bw.thor.management.transport.ems.server;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.io.File;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each public method takes a request map and returns a reply map. Every reply built here carries
 * "status" and "message", except successful statistics queries, which carry the enablement entries
 * instead.
 */
public class BW6EMSRemoteInvocable implements MessageListener {

	private final Logger logger = LoggerFactory.getLogger(getClass().getName());

	/**
	 * Turns replay statistics collection on or off for one application on an AppNode. The reply
	 * always holds "status" and "message".
	 */
	public HashMap<String, Object> enableDisableApplicationReplayStats(HashMap<String, Object> map) {

		String domainName = (String) map.get("domainName");
		String appSpaceName = (String) map.get("appSpaceName");
		String appName = (String) map.get("appName");
		String appNodeName = (String) map.get("appNodeName");
		String appVersion = (String) map.get("appVersion");
		String agentName = (String) map.get("agentName");

		String action = (String) map.get("action");
		String statType = (String) map.get("statType");

		if (logger.isDebugEnabled()) {
			logger.debug("EnableDisableAppReplayStats  AppSpace:" + appSpaceName + " Domain:" + domainName
			        + " Application:" + appName + " Version:" + appVersion + " Type:" + statType + " Action:"
			        + action);
		}
		HashMap<String, Object> reply = new HashMap<String, Object>();
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e);
			}
			reply.put("status", "failed");
			reply.put("message", "Error while getting DataManager " + e.getMessage());
			return reply;
		}
		try {
			// A lookup exception, including a missing agent entry, is only logged. It ends in the
			// same "not present" reply as a null home.
			DomainConfig com = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = com.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
		}
		if (domainHome == null) {
			reply.put("status", "failed");
			reply.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return reply;

		} else if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);

		}

		try {
			// Only the exact value "enable" enables. Any other action, null included, disables.
			if ("enable".equals(action)) {
				BW6DeploymentUtil.enableApplicationReplayStats(domainName, domainHome, appSpaceName, appNodeName,
				        appName, appVersion, statType);
			} else {
				BW6DeploymentUtil.disableApplicationReplayStats(domainName, domainHome, appSpaceName, appNodeName,
				        appName, appVersion, statType);
			}
		} catch (Throwable e) {
			if (logger.isDebugEnabled()) {
				logger.debug(e.getMessage(), e);

			}
			reply.put("status", "failed");
			reply.put("message", e.getMessage());
			return reply;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Application [ " + appName + "] in AppSpace [" + appSpaceName + "] " + action
			        + "ed the application successfully");
		}
		// The action is used as a verb stem, so "enable" gives "enabled" and "disable" gives
		// "disabled".
		reply.put("message", "The application replay statistics collection is successfully " + action + "ed.");
		reply.put("status", "success");
		return reply;
	}

	/**
	 * Gathers statistics-enablement data as JSON strings, keyed by AppNode or by application and
	 * version, depending on which filters are given.
	 */
	public HashMap<String, Object> getStatsCollectionEnablements(HashMap<String, Object> map) {
		HashMap<String, Object> reply = new HashMap<String, Object>();
		String agentName = (String) map.get("agentName");
		String domainName = (String) map.get("domainName");
		String appSpaceName = (String) map.get("appSpaceName");
		String appNodeName = (String) map.get("appNodeName");
		String appName = (String) map.get("appName");
		String appVersion = (String) map.get("appVersion");
		String scope = (String) map.get("scope");
		// The request must carry a Boolean under this key, because a missing value cannot be
		// unboxed and fails before any reply is built.
		boolean logbackAppenderFlag = (Boolean) map.get("logbackAppenderFlag");

		if (logger.isDebugEnabled()) {
			logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:" + domainName + " AppNode:" + appNodeName);
		}
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			reply.put("status", "failed");
			reply.put("message", "Error while getting DataManager " + e.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager " + e.getMessage());
			}
			return reply;
		}

		try {
			DomainConfig com = adm.getBWAgentOfADomain(domainName, agentName);

			domainHome = com.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]" + e.getMessage());
			}
		}
		if (domainHome == null) {

			reply.put("status", "failed");
			reply.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return reply;

		} else if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);

		ApplicationNode appNode = null;
		try {
			appNode = adm.getAppNode(builder.build());
		} catch (Exception exception) {

			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the AppNode " + appNodeName + " in AppSpace " + appSpaceName
				        + " in Domain " + domainName + " from the datastore, Exception:" + exception.getMessage());
			}
		}
		// The node record is needed for its HTTP port, so a failed lookup and an absent node both
		// end here.
		if (appNode == null) {
			reply.put("status", "failed");
			reply.put("message", "The AppNode " + appNodeName + "  in the domain is not present.");
			if (logger.isDebugEnabled()) {
				logger.debug("AppNode " + appNodeName + " in AppSpace " + appSpaceName + " in Domain " + domainName
				        + " is not found in the the datastore.");
			}
			return reply;
		}
		try {

			// Node-level data is returned only when both appName and appVersion are absent. If
			// just one is given, the per-application branches run instead.
			if (appName == null && appVersion == null) {
				Map<String, Object> appEnablement = BW6DomainManagementUtil.getStatsEnablementsForAppNode(domainHome,
				        domainName, appSpaceName, appNodeName, appNode.getHttpPort(), logbackAppenderFlag);

				if (appEnablement != null) {
					String appEnablementString = null;
					try {
						appEnablementString = ConverterUtil.mapToJSONString(appEnablement);
					} catch (Exception exception) {
						if (logger.isDebugEnabled()) {
							logger.debug("Cannot serialize the data into json");
						}
					}
					if (appEnablementString != null) {
						// The node-level entry is keyed by the map's own "appnode" value.
						reply.put((String) appEnablement.get("appnode"), appEnablementString);
					}
				}

			} else {

				// A null or "appnode" scope returns every matching application. Any other scope
				// asks for one application on this node.
				if (scope == null || scope.equals("appnode")) {
					Collection<Map<String, Object>> appEnablements = BW6DomainManagementUtil
					        .getStatsEnablementsForApplications(domainHome, domainName, appSpaceName, appNodeName,
					                appName, appVersion, appNode.getHttpPort(), logbackAppenderFlag);
					String appEnablementString = null;
					for (Map<String, Object> tEnablement : appEnablements) {
						try {
							appEnablementString = ConverterUtil.mapToJSONString(tEnablement);
						} catch (Exception exception) {
							if (logger.isDebugEnabled()) {
								logger.debug("Cannot serialize the data into json");
							}
						}
						if (appEnablementString != null) {
							// Per-application entries are keyed "appname;appversion", for example
							// "orders;1.0".
							reply.put(tEnablement.get("appname") + ";" + tEnablement.get("appversion"), appEnablementString);
						}
					}
				} else {
					Map<String, Object> appEnablement = BW6DomainManagementUtil
					        .getStatsEnablementsForNodeApplication(domainHome, domainName, appSpaceName, appNodeName,
					                appName, appVersion, appNode.getHttpPort(), logbackAppenderFlag);

					if (appEnablement != null) {
						String appEnablementString = null;
						try {
							appEnablementString = ConverterUtil.mapToJSONString(appEnablement);
						} catch (Exception exception) {
							if (logger.isDebugEnabled()) {
								logger.debug("Cannot serialize the data into json");
							}
						}
						if (appEnablementString != null) {
							reply.put(appEnablement.get("appname") + ";" + appEnablement.get("appversion"), appEnablementString);
						}
					}
				}
			}

		} catch (Exception exception) {
			if (logger.isDebugEnabled()) {
				logger.debug("Can not get the metrics for applications from the AppNode " + appNodeName
				        + " in AppSpace " + appSpaceName + " in Domain " + domainName + ", Exception:"
				        + exception.getMessage());

			}
			reply.put("status", "failed");
			reply.put("message", exception.getMessage());
		}
		return reply;
	}

	/**
	 * Creates or restores the local folder layout for a domain: appnodes, appspaces and archives.
	 * It also copies the domain's EAR files from the datastore and replies with the home that was
	 * used.
	 */
	public HashMap<String, Object> joinMachine(HashMap<String, Object> map) {
		HashMap<String, Object> reply = new HashMap<String, Object>();
		String domainName = (String) map.get("domainName");
		String domainHome = (String) map.get("domainHome");
		String action = (String) map.get("action");
		// A missing action counts as "create". Only "restore" behaves differently, by skipping the
		// existing-folder check below.
		if (action == null) {
			action = "create";
		}
		if (logger.isDebugEnabled()) {
			if ("restore".equals(action)) {
				logger.debug("Restoring domain [" + domainName + "} in domainHome [" + domainHome + "]");

			} else {
				logger.debug("Creating domain [" + domainName + "] in domainHome [" + domainHome + "]");
			}
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			reply.put("status", "failed");
			reply.put("message", "Error while getting DataManager " + e.getMessage());
			if (logger.isErrorEnabled()) {

				logger.error("Failed to get the DataManager ", e);
			}
			return reply;
		}
		// A null or empty home first falls back to the home already recorded for this domain, and
		// then to the default domains home.
		if ("".equals(domainHome) || domainHome == null) {
			domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			if (domainHome == null) {
				domainHome = SetupUtils.getDomainsHome().toString();
				if (logger.isDebugEnabled()) {
					logger.debug("domainHome is not supplied for the domain " + domainName
					        + ", using the default domainHome " + domainHome);
				}
			}

		}

		try {

			// The home must fit the running OS before any folder is created, so a rejected path
			// leaves the disk untouched.
			String operatingSystem = System.getProperty("os.name").toLowerCase();
			if (!checkValidPath(operatingSystem, domainHome)) {
				throw new FileSystemException(
				        "Inavlid Domain Path [ " + domainHome + " ] for OS :" + operatingSystem);
			}

			// Both paths are normalized so that a domainName such as "../x" cannot leave
			// domainHome. For example, home "/opt/d" with name "../etc" resolves to "/opt/etc",
			// which is outside "/opt/d" and rejected. A name of "." or "" resolves to the home
			// itself and is rejected too.
			Path domainHomeRoot = Paths.get(domainHome).toAbsolutePath().normalize();
			Path domainFolderTarget = Paths.get(domainHome + "/" + domainName).toAbsolutePath().normalize();
			if (!domainFolderTarget.startsWith(domainHomeRoot) || domainFolderTarget.equals(domainHomeRoot)) {
				throw new FileSystemException(
				        "Invalid Domain Name [ " + domainName + " ] for Domain Path [ " + domainHome + " ]");
			}

			Path domainHomePath = Paths.get(domainHome);
			if (!Files.exists(domainHomePath)) {
				Files.createDirectories(domainHomePath);
				if (logger.isDebugEnabled()) {
					logger.debug(
					        "domainHome folder " + domainName + " is not present, creating a new folder");
				}
			}

			Path domainFolderPath = Paths.get(domainHome + "/" + domainName);

			if (!"restore".equals(action) && Files.exists(domainFolderPath)) {
				String localDomainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
				String domainType = BW6DomainManagementUtil.getDomainType(domainName);

				if (localDomainHome != null && ("enterprise".equalsIgnoreCase(domainType))) {
					if (logger.isDebugEnabled()) {
						logger.debug("Domain [" + domainName
						        + "] is already present, re-creating the folder");
					}

				}
			
			}

			if (logger.isDebugEnabled()) {
				logger.debug("Creating folder " + domainHome + "/" + domainName);
			}
			// createDirectories returns quietly when the folder already exists, so a re-join or
			// restore reuses the existing domain folder.
			Files.createDirectories(domainFolderPath);

			Path appNodePath = Paths
			        .get(domainHome + "/" + domainName + "/" + "appnodes");

			if (!Files.exists(appNodePath)) {
				Files.createDirectories(appNodePath);
				if (logger.isDebugEnabled()) {
					logger.debug("Created AppNodes root folder for the domain " + domainName);
				}
			}

			Path appSpacePath = Paths.get(
			        domainHome + "/" + domainName + "/" + "appspaces");

			if (!Files.exists(appSpacePath)) {
				Files.createDirectories(appSpacePath);

				if (logger.isDebugEnabled()) {
					logger.debug("Created AppSpaces root folder for the domain " + domainName);
				}
			}

			Path earFilePath = Paths.get(
			        domainHome + "/" + domainName + "/" + "archives");
			if (!Files.exists(earFilePath)) {
				Files.createDirectories(earFilePath);
				if (logger.isDebugEnabled()) {
					logger.debug("Created EarFiles root folder for the domain " + domainName);
				}
			}

			EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withContent(true).build();
			Collection<EarFile> earFiles = null;

			// A datastore failure leaves earFiles null. The join still goes on without copying
			// archives.
			try {
				earFiles = adm.getEarFiles(query);
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Could not get the list of  EarFiles present in the domain " + domainName
					        + " from datastore");
				}
			}

			if (earFiles != null) {
				// A failed copy is only logged. One missing archive does not fail the join.
				for (EarFile earFile : earFiles) {
					File localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
					if (localEarFile == null) {
						if (logger.isDebugEnabled()) {
							logger.debug("Could not copy the earFile " + earFile.getFileName()
							        + " from datastore into the the domain " + domainName);
						}
					}

				}
			}
			// The home is recorded as "enterprise" only after every folder step has succeeded, so
			// a failed join records nothing.
			BW6DomainManagementUtil.setLocalDomainHome(domainName, domainHome,
			        "enterprise");
			reply.put("status", "success");
			reply.put("message", "Joined the agent to the domain successfully");
			reply.put("domainHome", domainHome);

		} catch (FileSystemException fse) {
			// Every FileSystemException lands here, both the path checks above and file-system
			// refusals from createDirectories, and all of them report "forbidden_access" with the
			// same message.
			reply.put("status", "forbidden_access");
			reply.put("message", "Unable to Create root folder");
			if (logger.isDebugEnabled()) {
				logger.debug(
				        "FileSystemException : Failed to setup the root folders for AppSpace and AppNode for the domain "
				                + domainName,
				        fse);
			}
		} catch (Exception ex) {
			reply.put("status", "failed");
			reply.put("message", ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to setup the root folders for AppSpace and AppNode for the domain " + domainName,
				        ex);
			}

		}

		return reply;
	}

	// Windows paths must carry a drive letter; other systems need an absolute path without one.
	private boolean checkValidPath(String operatingSystem, String domainPath) {

		// Windows is detected from the lowercased os.name, and only a drive-letter separator is
		// checked. "C:/tibco" passes and "/tibco" fails.
		if (operatingSystem.contains("win")) {
			if (domainPath.contains(":/") || domainPath.contains(":\\")) {

				return true;
			}
			logger.debug(
			        "Invalid path [ " + domainPath + " ] for OS " + operatingSystem);

			return false;
		} else {
			if (domainPath.contains(":/") || domainPath.contains(":\\")) {
				logger.debug(
				        "Invalid path [ " + domainPath + " ] for OS :  " + operatingSystem);
				return false;
			}
			// Only an absolute path passes here. "/opt/domains" is accepted, while "opt/domains"
			// and "C:/domains" are not. The path must be non-empty, and joinMachine replaces a
			// null or empty home before calling.
			if (!domainPath.substring(0, 1).equals("/")) {

				return false;
			}
		}
		return true;
	}

	public HashMap<String, Object> uploadEAR(HashMap<String, Object> map) {

		HashMap<String, Object> reply = new HashMap<String, Object>();
		String domainName = (String) map.get("domainName");
		String appName = (String) map.get("appName");
		String earFileName = (String) map.get("earFileName");
		String earFilePath = (String) map.get("earFilePath");
		String earFileVersion = (String) map.get("earVersion");
		String agentName = (String) map.get("agentName");
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {

				logger.error("Failed to get the DataManager ", e);
			}
			reply.put("status", "failed");
			reply.put("message", "Error while getting DataManager " + e.getMessage());
			return reply;
		}
		try {
			DomainConfig com = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = com.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
		}
		if (domainHome == null) {
			reply.put("status", "failed");
			reply.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return reply;

		} else if (logger.isDebugEnabled()) {

			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		// A missing path is turned into an empty string so the query always receives a path
		// filter.
		if (earFilePath == null) {
			earFilePath = "";
		}

		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFileName(earFileName)
		        .withEarFilePath(earFilePath).withContent(true).build();
		EarFile earFile = null;
		try {
			// Datastore errors and a missing record give different messages, which keeps "lookup
			// failed" apart from "not found".
			earFile = adm.getEarFileSummary(query);
		} catch (Exception e) {
			reply.put("status", "failed");
			reply.put("message",
			        "Exception while getting the ear file for [" + appName + "][" + earFileVersion + "] from datastore "
			                + ":" + e.getMessage());
			return reply;
		}
		if (earFile == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("The ear file for [" + appName + "][" + earFileVersion
				        + "] is not present in the domain [" + domainName + "]");

			}
			reply.put("status", "failed");
			reply.put("message",
			        "Ear file could not be downloaded to the local machine : [" + appName + "][" + earFileVersion + "] "
			                + "from datastore.");
			return reply;
		} else {
			// A null result means the copy failed, and the reply reports that instead of success.
			File localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
			if (localEarFile == null) {
				reply.put("status", "failed");
				reply.put("message",
				        "Could not copy the ear file for [" + appName + "][" + earFileVersion + "] "
				                + "into the domain :" + domainName);
				return reply;
			} else {
				reply.put("status", "success");
				reply.put("message",
				        "Copied the ear file for [" + appName + "][" + earFileVersion + "] "
				                + "into the domain :" + domainName + "on the agent [" + agentName + "]");
				return reply;
			}
		}

	}

}
