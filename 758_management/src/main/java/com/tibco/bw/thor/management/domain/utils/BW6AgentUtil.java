/*
 * Carries out the commands that an agent receives for the domains it serves on this machine:
 * joining and leaving a domain, AppSpace and AppNode lifecycle, EAR archive copies, application
 * deploy, configure, start and stop, and diagnostics. executeCommand maps a command name to one
 * static handler. Most handlers follow the same path. They read string arguments from the request
 * map and obtain the shared BWAdminDataManager. They resolve the domain home from this agent's
 * record for the domain, then change the local file system through BW6DomainManagementUtil or
 * BW6DeploymentUtil and write the outcome back to the datastore. Results go back in a new HashMap,
 * mostly under "status" and "message", rather than as exceptions. Handlers that create or
 * reconfigure AppSpaces and AppNodes take one shared lock so that these changes do not interleave.
 */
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
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;
import com.tibco.bw.thor.management.spi.ApplicationNotFoundException;
import com.tibco.neo.exception.ContainingException;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;
import java.util.List;
import java.util.Map;
import com.tibco.bw.thor.management.common.SigarUtil;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.bw.thor.management.transport.TEAAgentRegistrator;
import com.tibco.bw.thor.management.transport.TEAAgentRegistratorFactory;
import com.tibco.neo.exception.BaseException;
import java.nio.file.Paths;
import java.util.Dictionary;

/**
 * Holds no state of its own apart from the logger and the lock object. Every handler is static and
 * builds a fresh reply map, so concurrent calls share only the gate monitor, the data manager
 * singleton and the local domain folders.
 */
public class BW6AgentUtil {

	/**
	 * Most debug messages below are built only inside isDebugEnabled checks, so their string
	 * concatenation is skipped when debug logging is off.
	 */
	private static final Logger logger = LoggerFactory.getLogger(BW6AgentUtil.class.getName());
	/**
	 * Monitor held by addAppSpace, configureAppSpace, createAppNode, configureAppNode,
	 * removeAppSpace and updateAppNodePorts, so only one of these six runs at a time against the
	 * AppSpace and AppNode folders and records. Other handlers, including deleteAppNode and the
	 * deploy, undeploy and start handlers, do not take it and can run alongside them.
	 */
	private static final Object gate = new Object();
	private static final String SEPARATOR_CHAR = ";";

	/**
	 * Compares cmdName by exact, case-sensitive equals against fixed command strings and returns
	 * the reply of the first match. An unknown name yields an empty map with no "status" key. A
	 * null cmdName throws NullPointerException on the first comparison. Paired commands such as
	 * startappnode and stopappnode share one handler, and that handler decides the direction from
	 * the request itself ("commandName" or "action"), not from cmdName. The caller must therefore
	 * put the matching value into the request as well.
	 */
	public static HashMap<String, Object> executeCommand(String cmdName, HashMap<String, Object> requestMessage) {
		// Stays empty when no branch matches, which is the only case where this method returns a
		// map without any handler having run.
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

	/**
	 * Turns statistics collection on or off for one application deployed to one AppNode. It
	 * resolves the domain home and forwards every request field to BW6DeploymentUtil unchanged.
	 * processName and activityName may be null and are passed on as they are. It touches only the
	 * local deployment and writes nothing to the datastore.
	 */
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
		// The Boolean is unboxed at once, so "logbackAppenderFlag" must be present: a missing
		// entry throws NullPointerException before any reply is built.
		boolean logbackAppenderFlag = (Boolean) context.get("logbackAppenderFlag");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("EnableDisableAppStats  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" Application:").append(appName).append(" Version:").append(appVersion).append(" Type:").append(statType).append(" Action:").append(action).toString());
		}
		HashMap<String, Object> result = new HashMap<String, Object>();
		BWAdminDataManager adm = null;
		String domainHome = null;
		// Without the data manager the agent record cannot be read, so the request stops here with
		// the factory's message.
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
			// The domain home comes from this agent's record for the domain. If the record is
			// null, getHome throws NullPointerException. That error, like any lookup error, is
			// only logged and leaves domainHome null, which the next check turns into a failed
			// reply.
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
			}
		}
		// A null home means this agent has no record in the domain; the same test guards every
		// handler below before any file is touched.
		if (domainHome == null) {
			result.put("status", "failed");
			result.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
			return result;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
		try {
			// Only the exact string "enable" takes this branch; any other action, null included,
			// disables collection.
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
		// The message appends "ed" to the action as given, e.g. action "enable" gives "The
		// application statistics collection is successfully enabled."
		result.put("message", new StringBuilder("The application statistics collection is successfully ").append(action).append("ed.").toString());
		result.put("status", "success");
		return result;
	}

	/**
	 * Prepares this machine's folder tree for a domain and records where it lives. The target home
	 * is the request's domainHome or, when that is empty or null, the default domains folder from
	 * SetupUtils. The domain folder below it gets appnodes, appspaces and archives subfolders.
	 * Then each EAR file the datastore holds for the domain is copied in. The reply returns
	 * "domainHome" so the caller learns which home was actually used. "restore" differs from a
	 * create only in logging and in skipping the existing-folder check.
	 */
	public static HashMap<String, Object> joinMachine(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String domainHome = (String) requestMessage.get("domainHome");
		String action = (String) requestMessage.get("action");
		// An absent action is treated as a create.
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
		// Both an empty and a null domainHome fall back to the installation's default domains
		// folder; the default is what the reply then reports.
		if ("".equals(domainHome) || domainHome == null) {
			domainHome = SetupUtils.getDomainsHome().toString();
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("domainHome is not supplied for the domain ").append(domainName).append(", using the default domainHome ").append(domainHome).toString());
			}
		}
		try {
			// The whole setup sits in one try. Any exception, including the IOException and
			// IllegalArgumentException thrown inside it, becomes a "failed" reply with that
			// exception's message.
			File domainHomeFolder = new File(domainHome);
			if (!domainHomeFolder.exists()) {
				// mkdirs returns false when another process created the folder first. The
				// isDirectory recheck treats that case as success, so only a real failure to
				// create the folder throws.
				if (!domainHomeFolder.mkdirs() && !domainHomeFolder.isDirectory()) {
					throw new IOException(new StringBuilder("Could not create domainHome folder ").append(domainHome).toString());
				}
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("domainHome folder ").append(domainName).append(" is not present, creating a new folder").toString());
				}
			}
			// domainName comes straight from the request, so the resolved folder must lie strictly
			// inside the domain home before anything is created. A name of ".." or an empty name
			// fails this check and stops the join with "Invalid domain name".
			File domainFolder = new File(domainHomeFolder, domainName);
			if (!isInsideFolder(domainHomeFolder, domainFolder)) {
				throw new IllegalArgumentException(new StringBuilder("Invalid domain name [").append(domainName).append("]").toString());
			}
			// When a create finds the domain folder already present, it reads the local
			// domain-home mapping and the domain type. An existing enterprise mapping only
			// produces a debug message, and setup then continues over the existing folder.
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
			// The mkdir results are not checked: on folders that already exist they return false,
			// and the existing tree is reused as it is.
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
			// withContent(true) asks the datastore for the archive bytes, which
			// copyEarFileToDomain needs in order to write the local files.
			EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withContent(true).build();
			Collection<EarFile> earFiles = null;
			// A failed lookup is tolerated: earFiles stays null and the domain is joined without
			// any archives.
			try {
				earFiles = adm.getEarFiles(query);
			} catch (Exception e) {
				if (logger.isDebugEnabled())
					logger.debug(new StringBuilder("Could not get the list of  EarFiles present in the domain ").append(domainName).append(" from datastore").toString());
			}
			if (earFiles != null) {
				for (EarFile earFile : earFiles) {
					// copyEarFileToDomain reports a failed copy by returning null. Here that is
					// only logged, so one archive that cannot be copied does not fail the join.
					File localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
					if ((localEarFile == null) && (logger.isDebugEnabled())) {
						logger.debug(new StringBuilder("Could not copy the earFile ").append(earFile.getFileName()).append(" from datastore into the the domain ").append(domainName).toString());
					}
				}
			}
			// Written last, after the folders exist, so the local mapping of domain name to home,
			// with type "enterprise", is recorded only when the setup above completed without an
			// exception.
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

	/**
	 * Canonicalizes both paths, resolving "." and ".." and, where the platform supports it,
	 * symbolic links. It accepts the file only when its path starts with the base path plus a
	 * separator and is strictly longer than that prefix. For base /d: /d/x has prefix "/d/", and
	 * its length 4 exceeds 3, so the result is true. /d/.. resolves to / and fails, and /dx does
	 * not start with "/d/". The base itself also fails. Canonicalization can throw IOException,
	 * which joinMachine's catch turns into a failed reply.
	 */
	private static boolean isInsideFolder(File baseFolder, File file) throws IOException {
		String basePath = baseFolder.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// A base that already ends in a separator, such as a filesystem root, is not given a
		// second one, so the prefix test still works for it.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix) && filePath.length() > prefix.length();
	}

	/**
	 * Copies one EAR archive from the datastore into this agent's domain archives folder, so that
	 * later deploys can use a local file. The archive is found by domain, file name and path, with
	 * its content included. A lookup error, a missing record or a failed copy each return
	 * "failed". A success only means the local copy now exists. appName, earVersion and agentName
	 * appear only in the messages.
	 */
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
		// The query is always built with a non-null path; a request without "earFilePath" is
		// looked up with an empty path.
		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath).withContent(true).build();
		EarFile earFile = null;
		try {
			// Unlike joinMachine, a lookup error here fails the request instead of being skipped.
			earFile = adm.getEarFileSummary(query);
		} catch (Exception e) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Exception while getting the ear file for [").append(appName).append("][").append(earFileVersion).append("] from datastore :").append(e.getMessage()).toString());
			return replyProperties;
		}
		// A null summary means the datastore has no archive under that name and path, so there is
		// nothing to copy.
		if (earFile == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("The ear file for [").append(appName).append("][").append(earFileVersion).append("] is not present in the domain [").append(domainName).append("]").toString());
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Ear file could not be downloaded to the local machine : [").append(appName).append("][").append(earFileVersion).append("] from datastore.").toString());
			return replyProperties;
		}
		// The copy writes the fetched bytes below domainHome; a null result is the only failure
		// signal, because the call does not throw.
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
	
	/**
	 * Registers this agent with an AppSpace, or rebuilds its local copy, while holding the gate
	 * lock. The method first creates the AppSpace folder and applies any supplied configuration.
	 * For an action other than "create" it recreates the AppNodes that the datastore lists for
	 * this agent. For "create" it adds the AppSpace and this agent's config to the datastore when
	 * they are absent. It then redeploys each application the datastore lists for the AppSpace and
	 * stores InSync or OutOfSync as this agent's config status. Failures of individual
	 * applications are recorded on those applications and do not fail the reply.
	 */
	public static HashMap<String, Object> addAppSpace(HashMap<String, Object> requestMessage) {
		// The lock is held for the whole registration, including every deploy, so the other gate
		// handlers wait until it returns.
		synchronized (gate) {
			String appSpaceName = (String) requestMessage.get("appSpaceName");
	    	String domainName = (String) requestMessage.get("domainName");
	    	String agentName = (String) requestMessage.get("agentName");
	    	String bwVersion = (String) requestMessage.get("version");
	    	byte[] configuration = (byte[]) requestMessage.get("configuration");
	    	
	    	
	    	HashMap<String, Object> replyProperties = new HashMap<String, Object>();
	    	
	    	// The default "create" applies only when the key is absent. A key present with a null
	    	// value leaves action null, and that follows the non-create path below.
	    	final String action = (String) (requestMessage.containsKey("action") ? requestMessage.get("action") : "create");
	    	int nodes = 0;
	    	String description = null;
	    	boolean elastic = true;
	    	String createdby = null;
	    	
	    	// minNodes, description, elastic and createdby matter only when a new AppSpace record
	    	// is created. elastic defaults to true and minNodes to 0.
	    	if ("create".equals(action)) {
	    		if(requestMessage.get("minNodes") != null){
		    		// Cast to Integer and unboxed. A value of another type throws
		    		// ClassCastException out of the method, because no catch surrounds this line.
		    		nodes = (Integer)requestMessage.get("minNodes");
		    	}
		    	description = (String) requestMessage.get("description");
		    	if(requestMessage.get("elastic") != null){
		    		elastic = (Boolean)requestMessage.get("elastic");
		    	}
		    	createdby = (String) requestMessage.get("createdby");
	    	}
	    	
	    	if (logger.isDebugEnabled()) {
	    		if ("create".equals(action)) {
	    			logger.debug(new StringBuilder().append("Adding AppSpace [").append(appSpaceName)
	    					.append("] in Domain [").append(domainName).append("] MinNodes [").append(nodes)
	    					.append("] to local agent").toString());
	    		} else
	    			logger.debug(new StringBuilder().append("Restoring AppSpace [").append(appSpaceName)
	    					.append("] in Domain [").append(domainName).append("]").toString());
	    	}
	    	
	    	BWAdminDataManager adm = null;
	    	try {
	    		adm = BWAdminDataManagerFactory.getInstance();
	    	} catch (Exception e1) {
	    		replyProperties.put("status", "failed");
	    		replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
	    		if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
	    		return replyProperties;
			}
	    	
			DomainConfig agent = null;
			String domainHome = null;

			try {
				// The home recorded for this agent and domain is where the AppSpace folder is
				// created; any lookup error is logged and leads to the "does not exist" reply
				// below.
				agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
					.append(domainName).append("]").toString(), e);
				}
			}
			
			// Nothing has been written at this point, so stopping here leaves no partial state.
			if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", new StringBuilder().append("The domain [").append(domainName)
						.append("] does not exist with the agent [").append(agentName).append("]").toString());
				return replyProperties;
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] ")
						.append(domainHome).toString());
			}
			
	    	try {
				// The restore flag is true only for exactly "restore". Any other non-create action
				// builds the folder as a create would, but still runs the node-restore loop below.
				// Product home is passed as null.
				BW6DomainManagementUtil.createAppSpace(appSpaceName, domainHome, domainName, agentName, null,
						"restore".equals(action), "enterprise");
			} catch (Exception e1) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in creating the AppSpace ").append(appSpaceName)
							.append(" on the local file system ").toString(), e1);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("Error in creating the AppSpace [").append(appSpaceName)
								.append("] in the local file system, <CausedBy> ").append(e1.getMessage()).toString());
				return replyProperties;
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug(
						new StringBuilder().append("restore".equals(action) ? "Restored" : "Created")
								.append(" AppSpace [").append(appSpaceName).append("] in the domain [")
								.append(domainName).append("] in the file system.").toString());
			}


	    	// configureLocalAppSpace takes a file path, so the bytes go through a temporary .ini
	    	// file. The finally block deletes that file whether or not configuring worked, and a
	    	// failed delete is only logged. A configuration failure returns "failed" and leaves
	    	// the new folder in place.
	    	if (configuration != null) {
				Path tempFile = null;
				try {
					// String.valueOf keeps a null domainName from making the StringBuilder
					// constructor throw; the prefix only names the temp file.
					tempFile = Files.createTempFile(new StringBuilder(String.valueOf(domainName)).append("_").append(appSpaceName)
							.append("_config").toString(), ".ini");
					// The bytes are written verbatim; their format is whatever
					// configureLocalAppSpace expects of an .ini file.
					Files.write(tempFile, configuration);
					BW6DomainManagementUtil.configureLocalAppSpace(domainName, domainHome, appSpaceName,
							tempFile.toAbsolutePath().toString());
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder().append("configured AppSpace [").append(appSpaceName)
								.append("] in the domain [").append(domainName).append("] in the file system.")
								.toString());
					}

				} catch (Exception e) {
					logger.error(new StringBuilder().append("Failed in configuring the AppSpace [").append(appSpaceName)
							.append("] in the local file system ").toString(), e);
					replyProperties.put("status", "failed");
					replyProperties.put("message", new StringBuilder().append("Failed in configuring the AppSpace [")
							.append(appSpaceName).append("] in the local file system, <CausedBy> ")
							.append(e.getMessage()).toString());
					return replyProperties;
				} finally {
					if (tempFile != null) {
						try {
							Files.deleteIfExists(tempFile);
						} catch (IOException ioe) {
							logger.error(new StringBuilder().append("Error deleting temp file ").append(tempFile)
									.toString(), ioe);
						}
					}
				}
			}
			
		
			
			// get all appnodes once
			Collection<ApplicationNode> appNodes;
			 // AppNodes are read once, for this agent only, and reused by the restore loop; on a
			 // create the result is not used further.
			 AppSpaceQuery asq = com.tibco.bw.thor.management.data.query.AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build();
			try {
				appNodes = adm.getAllAppNodes(asq);
			} catch (Exception e) {
				logger.error(new StringBuilder().append("Failed to obtain AppNodes for AppSpace ").append(appSpaceName).toString(), e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}
			if(!"create".equals(action)){ // in the restore phase, so need to create all the app nodes
				if (logger.isDebugEnabled()) {
        			logger.debug("Restoring the AppNodes again");
				}
				// Each node is recreated on disk from its datastore record (name, ports and login)
				// with a null product home. It then gets its stored configuration through a temp
				// .ini file that is deleted in finally. The first node that fails ends the whole
				// request with "failed". Nodes recreated before it stay on disk, and the
				// application redeploy below is skipped.
				for (ApplicationNode appNode : appNodes) {
                     try {
						BW6DomainManagementUtil.createAppNode(domainHome, domainName, appNode.getName(), null, appNode.getHttpPort(),
																appNode.getOsgiPort(), bwVersion, appSpaceName, appNode.getLogin());
						byte[] configData = appNode.getConfig();
						if (configData != null) {
							 // createTempFile sits outside the inner try, so if it throws, no
							 // delete is attempted; the outer catch reports the failure for this
							 // node.
							 Path tempFile = Files.createTempFile(
									new StringBuilder(String.valueOf(domainName)).append("_").append(appSpaceName).append("_")
											.append(appNode.getName()).append("_config").toString(),
									".ini");
							try {
								Files.write(tempFile, configData);

								BW6DomainManagementUtil.configureLocalAppNode(domainName, domainHome, appSpaceName,
										appNode.getName(), tempFile.toAbsolutePath().toString());
							} finally {
								try {
									Files.deleteIfExists(tempFile);
								} catch (IOException ioe) {
									logger.error(new StringBuilder().append("Error deleting temp file ").append(tempFile)
											.toString(), ioe);
								}
							}
						}

                     } catch (Exception e) {
							replyProperties.put("status", "failed");
							replyProperties.put("message", new StringBuilder().append("Error in creating and configuring the AppNode ").append(appNode.getName())
									.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
									.append(" in the local file system, <CausedBy> ").append(e.getMessage()).toString());
							if (logger.isErrorEnabled()) {
								logger.error(new StringBuilder().append("Error in creating and configuring the AppNode ").append(appNode.getName())
										.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
										.append(" in the local file system").toString(), e);
							}
							return replyProperties;
                     }
				} // end of for loop
			} else { // create action
				// Only the create path writes AppSpace records; a restore relies on records that
				// are already in the datastore.
				AppSpace newAppSpace = null;
				AppSpaceConfig config = null;
				try {
				 // The datastore record is created only when this agent has no config for the
				 // AppSpace yet. Repeating a create for an agent that is already registered
				 // therefore leaves the datastore unchanged and still redeploys the applications.
				 config = adm.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());
				if(config == null){
					newAppSpace = new AppSpace();
					newAppSpace.setName(appSpaceName);
					newAppSpace.setElastic(elastic);
					newAppSpace.setMinNodes(nodes);
					newAppSpace.setDescription(description);
					newAppSpace.setVersion(bwVersion);
					newAppSpace.setOwner(createdby);
					newAppSpace.setDomainName(domainName);
					newAppSpace.setConfiguration(configuration);
				
					 config = new AppSpaceConfig();
					config.setAgentName(agentName);
					// A new agent config starts with status OutOfSync and configStatus InSync. The
					// status is recomputed from the deploy results and overwritten near the end of
					// this method.
					config.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
					config.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);
					// The AppSpace and this agent's config are added together, with the request's
					// configuration bytes stored on the AppSpace.
					adm.addAppSpaceConfig(domainName, newAppSpace, config);
				}
				} catch (Exception e1) {
					// A datastore failure is rolled back by deleting the AppSpace folder created
					// above. If that rollback fails it is only logged at debug level, and the
					// reply carries the datastore error.
					if (logger.isErrorEnabled()) {
						logger.error("Error in updating the datastore, rollback the changes to the file system ", e1);
					}
					try {
						BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
						if (logger.isDebugEnabled()) {
		        			logger.debug("Rolled back the changes to file system successfully.");
						}
					} catch(Exception e) {
						if (logger.isDebugEnabled()) {
		        			logger.debug(new StringBuilder().append("Could not roll back the changes to file system for AppSpace :").append(appSpaceName).append(" in Domain :").append(domainName).append(" Exception :").toString(),e);
						}
						
					}
					replyProperties.put("status", "failed");
					replyProperties.put("message", e1.getMessage());
					return replyProperties;
				}
			}
			
			// get the applications from the datastore; an ear file missing on the local file system is copied from the datastore
			Collection<Application> applications = null;
			// Applications are read for the AppSpace without an agent filter. A read failure fails
			// the request after the folder and the datastore config were already created.
			try {
				AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
				builder.withDomainName(domainName).withName(appSpaceName);
				applications = adm.getAllApplications(builder.build());
			} catch (Exception e1) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting applications of AppSpace: ").append(appSpaceName).append(" from  the datastore ").toString(), e1);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", new StringBuilder().append("Error in getting applications of AppSpace [").append(appSpaceName).append("] from the datastore, <CausedBy> ").append(e1.getMessage()).toString());
				return replyProperties;	
			}
			
			// Starts InSync and becomes OutOfSync once any application's archive cannot be found
			// or its deploy throws. It is written to this agent's config at the end, whatever the
			// reply says.
			AppSpaceConfig.AppSpaceConfigStatus appSpaceConfigStatus = AppSpaceConfig.AppSpaceConfigStatus.InSync;
			for (Object app :applications.toArray()) {
				Application application = (Application) app;
				String appName=application.getName();
				String category=application.getCategory();
				String appVersion=application.getVersion();
				String earFileName = application.getEarFileName();
				String earFilePath = application.getEarFilePath();
				
				// getLocalEarFile returns null when the archive is not in the domain's archives
				// folder, and that null decides whether the datastore query also fetches the
				// bytes.
				File localEarFile = BW6DomainManagementUtil.getLocalEarFile(domainHome, domainName, earFilePath, earFileName);
		
				
				EarFile earFile = null;
				EarFileQuery query = com.tibco.bw.thor.management.data.query.EarFileQuery.EarFileQueryBuilder.newQuery()
						.withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath).build();
		
				// The content is requested only when the local copy is absent, so an archive
				// already on disk costs only a summary lookup.
				if (localEarFile == null) { // if the earfile does not exist in the file system
					query = com.tibco.bw.thor.management.data.query.EarFileQuery.EarFileQueryBuilder.newQuery()
							.withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath)
							.withContent(true).build();
				}
		
				// A lookup error is only logged and leaves earFile null. That is then handled
				// exactly like an archive absent from the datastore.
				try {
					earFile = adm.getEarFileSummary(query);
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
				    	logger.debug(new StringBuilder().append("Exception while getting the ear file for [").append(appName).append("] from datastore :").append(e.getMessage()).toString());
					}
				}
				
				// Without a datastore record the application is marked DeployFailed, even if a
				// local copy exists. Its detail list holds one line naming this agent and the
				// path/name, the record is saved back, and the AppSpace status turns OutOfSync.
				// The loop then goes on with the next application.
				if (earFile == null) {
		    		if (logger.isErrorEnabled()) {
						logger.error(new StringBuilder().append("The ear file for [").append(appName).append("] is not present in the domain [").append(domainName).append("]").toString());
					}

					appSpaceConfigStatus = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
		    		application.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
					ArrayList<String> details = new ArrayList<String>();
		    		details.add(
			      			new StringBuilder().append("Failed to deploy on [").append(agentName).append("] <CausedBy> ").append("Can not find the ear [")
			      					.append(earFilePath).append("/").append(earFileName).append("] in the datastore or on the local file system").toString());
		    	    application.setDeploymentStatusDetail(details);
		    	    // The application record is matched by domain, AppSpace, name, category and
		    	    // version, so a failed update affects only this one version.
		    	    ApplicationQuery.ApplicationQueryBuilder appQueryBuilder = com.tibco.bw.thor.management.data.query.ApplicationQuery.ApplicationQueryBuilder.newQuery();
		    	    appQueryBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(application.getName()).withCategory(category).withVersion(application.getVersion());
		    	    try {
				    	adm.updateApplication(appQueryBuilder.build(), application);
				    } catch (Exception e1) {
				    	logger.error(new StringBuilder().append("Failed to update the status of application ")
								.append(appName).append(" AppSpace:") .append(appSpaceName).append(" Domain:")
								.append(domainName).toString(), e1);
		    	    }
				} else {
					// An archive missing locally is written from the bytes fetched above; a local
					// copy that is present is used as it is.
					if (localEarFile == null) {
						localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
					}
					try {
						// Deploy and configure run in that order. An exception from either, or
						// from the datastore checks that follow, lands in the catch below. That
						// catch marks the application DeployFailed, turns the AppSpace status
						// OutOfSync and undeploys the application locally.
						BW6DeploymentUtil.deployApplication(domainName, appSpaceName, appName, appVersion, category, localEarFile);
						BW6DeploymentUtil.configureApplication(application);
                     
						// This runs when deploy and configure returned normally but
						// configureApplication left the status at DeployFailed. The application is
						// switched back to Deployed unless another agent's config is OutOfSync and
						// one of the AppNodes returned for this AppSpace and that agent has no
						// AppInstance of this application.
						if (application.getDeploymentStatus() == Application.ApplicationDeploymentStates.DeployFailed) {
							// just configuration failed, check if other AppSpaceConfigs contain an appnode, if any they don't contain OutOfSync status
							AppSpace currentAppSpace = adm.getAppSpace(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).deepCopy(false).build());
							// Assumed true until some other agent's OutOfSync config has a node
							// without an AppInstance of this application. If the AppSpace itself
							// is not found, the status is reset to Deployed.
							boolean otherAppSpaceConfigStatusInSync = true;
							if (currentAppSpace != null) {
								for (AppSpaceConfig asConfig : currentAppSpace.getAppspaceConfigs()) {
									// if any other config is OutOfSync refer to the AppInstance table for the nodes
									if (!asConfig.getAgentName().equalsIgnoreCase(agentName) && 
															asConfig.getStatus() == AppSpaceConfig.AppSpaceConfigStatus.OutOfSync) {
										// lets see if we have any node that was successfully deployed for this application
										Collection<ApplicationNode> appNodesOnThisAppSpaceConfig = adm.getAllAppNodes(
												AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName)
												.withAgentName(asConfig.getAgentName()).build());
										for (ApplicationNode node : appNodesOnThisAppSpaceConfig) {
											AppInstance ai  = adm.getAppInstance(AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppId(application.getId()).withAppNodeName(node.getName()).build());
											if (ai == null) {
												// this was a failed node, therefore the OutOfSync status is okay
												otherAppSpaceConfigStatusInSync = false;
											}
										}
									}
								}
							}
							if (otherAppSpaceConfigStatusInSync) {
								application.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
								ArrayList<String> details = new ArrayList<String>();
								// An empty detail list replaces the earlier failure text now that
								// the status is Deployed again.
								application.setDeploymentStatusDetail(details);
								try {
									adm.updateApplication(
											ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName)
													.withName(application.getName()).withCategory(category).withVersion(application.getVersion()).build(),
											application);
								} catch (Exception e1) {
									logger.error(new StringBuilder().append("Failed to update the status of application ")
											.append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:")
											.append(domainName).toString(), e1);
								}

							}
						}

                     } catch (Exception e) {
                     	// The application's status details are replaced by a single line carrying
                     	// this agent's name and the exception message.
                     	application.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
    					ArrayList<String> details = new ArrayList<String>();
                     	details.add(
                      			new StringBuilder().append("Failed to deploy on [").append(agentName)
                      			.append("] <CausedBy> ").append(e.getMessage()).toString());
                     	application.setDeploymentStatusDetail(details);
    					ApplicationQuery.ApplicationQueryBuilder appQueryBuilder = com.tibco.bw.thor.management.data.query.ApplicationQuery.ApplicationQueryBuilder.newQuery();
    					appQueryBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(application.getName()).withCategory(category).withVersion(application.getVersion());
                     	try {
    						adm.updateApplication(appQueryBuilder.build(), application);
    					} catch (Exception e1) {
    						logger.error(new StringBuilder().append("Failed to update the status of application ")
    								.append(appName).append(" AppSpace:") .append(appSpaceName).append(" Domain:")
    								.append(domainName).toString(), e1);
    					}
    					appSpaceConfigStatus = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
                		logger.error(new StringBuilder().append("Failed to deploy application ")
								.append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:")
								.append(domainName).toString(), e);
                		// The local deployment is removed so that a half-deployed application does
                		// not remain on disk; a failed removal is only logged.
                		try {
                			BW6DeploymentUtil.undeployApplication(domainName, appSpaceName, appName, appVersion, category);
						} catch(Exception e1){
							logger.error("Could not revert deployment from file system.", e1); // can't do much about this
						}
                     }
				}
			}
			
			try {
				// If no config is found, config is null and setStatus throws. Like any other error
				// here, that is only logged, and the reply below is still success.
				AppSpaceConfig config = adm.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());
				config.setStatus(appSpaceConfigStatus);
				adm.updateAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build(), config);
			} catch (Exception e) {
				logger.error("Error in updating the AppSpaceConfig ", e);
			}
			// Success here means the AppSpace is set up on this agent. Failures of individual
			// applications show only in their datastore records and in the stored OutOfSync
			// status.
			replyProperties.put("status", "success");
			replyProperties.put("message", new StringBuilder().append("Registered agent to  the AppSpace [")
									.append(appSpaceName).append("] successfully").toString());
			logger.info(new StringBuilder().append("Registered agent to  the AppSpace [")
									.append(appSpaceName).append("] successfully").toString());
			return replyProperties;
    	}
		
		
	}

	/**
	 * Configure an AppSpace on the local file system.
	 */
	public static HashMap<String, Object> configureAppSpace(HashMap<String, Object> requestMessage) {
		// Applies the configuration stored on the AppSpace's datastore record to its local folder;
		// the request supplies only the names. The bytes are written to a temporary .ini file,
		// passed to configureLocalAppSpace, and the file is deleted afterwards. A missing AppSpace
		// record, an AppSpace with no stored configuration, a write failure and a configuration
		// failure each return "failed".
		HashMap<String, Object> replyProperties = new HashMap<>();
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String) requestMessage.get("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug("Configuring  AppSpace  AppSpace:" + appSpaceName + " Domain:" + domainName);
		}

		// The request fields are read before the lock is taken; only the datastore reads and the
		// file work run while the other gate handlers are held off.
		synchronized (gate) {
			BWAdminDataManager adm = null;
			String domainHome = null;

			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						"Error while getting DataManager " + e1.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Failed to get the DataManager ", e1);
				return replyProperties;
			}
			try {
				DomainConfig agent= adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			}
			catch (Exception e) {
				if (logger.isErrorEnabled())
					logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
			if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", 
						"The machine  in the domain [" + domainName + "] is not present.");
				return replyProperties;
			}

			if (logger.isDebugEnabled())
				logger.debug("domainHome for the domain [ " + domainName + "] :" +
						domainHome);

			
			// The AppSpace is looked up without an agent filter, because the stored configuration
			// belongs to the AppSpace, not to one agent.
			AppSpaceQuery.AppSpaceQueryBuilder query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			AppSpaceQuery asQuery = query.withDomainName(domainName).withName(appSpaceName).build();

			AppSpace appSpace = null;

			try {
				appSpace = adm.getAppSpace(asQuery);
			} catch (Exception e1) {
				if (logger.isDebugEnabled())
					logger.debug(e1.getMessage(), e1);
			}
			
			// A lookup error was logged at debug level and left appSpace null, so both cases get
			// the same not-found reply from the message bundle.
			if(appSpace == null)
			{
				logger.error(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName,domainName));
				replyProperties.put("status", "failed");
				replyProperties.put("message", 
					BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName,domainName));
				return replyProperties;
			}

			// Without stored configuration there is nothing to apply, so the request fails before
			// any temp file is created.
			byte[] configData = appSpace.getConfiguration();
			if (configData == null) {
				logger.error("Configuration file content is not supplied");
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Configuration file content is not supplied");
				return replyProperties;
			}

			Path tempFile = null;

			try {
				// configureLocalAppSpace takes a file path rather than bytes, hence the temporary
				// file.
				tempFile = Files.createTempFile(domainName +"_" + appSpaceName+"_config",".ini");
				Files.write(tempFile, configData);
			} catch (IOException ex) {
				if (logger.isErrorEnabled())
					logger.error("Failed to write the config file contents into the temporary file", ex);
				replyProperties.put("status", "failed");
				replyProperties.put("message", 
						"Failed to write the config file contents into the temporary file" + ex.getMessage());
				return replyProperties;
			}
			try {
				// The absolute path is passed so that the result does not depend on the process's
				// working directory.
				BW6DomainManagementUtil.configureLocalAppSpace(domainName, domainHome, appSpaceName,
						tempFile.toAbsolutePath().toString());
			} catch (Exception e) {
				logger.error("Failed in configuring the AppSpace "+ appSpaceName +" on the local file system ",e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			} finally {
				// The temp file is removed whether or not configuring succeeded. A failed delete
				// is logged and does not change the reply.
				if (tempFile != null) {
					try {
						Files.deleteIfExists(tempFile);
					} catch (IOException e) {
						logger.error("Error deleting temp file "+ tempFile, e);
					}
				}
			}
			if (logger.isDebugEnabled())
			    logger.debug("Successfully configured AppSpace :" +appSpaceName + " in the  domain [ "
					+ domainName + "] on the file system.");
			replyProperties.put("status", "success");
			replyProperties.put("message", "Configured the AppSpace ["+appSpaceName+"] successfully");
			return replyProperties;
		}
	}

	/**
	 * Create an AppNode on the agent node.
	 */
	public static HashMap<String, Object> createAppNode(HashMap<String, Object> requestMessage) {
		// Creates an AppNode folder for this agent and then its datastore records, in that order,
		// while holding the gate lock. It checks that the requested product version is installed
		// on this host and checks the ports unless restoring. It then creates the node on disk,
		// stores an ApplicationNode record and the node's local configuration, and generates
		// node-specific configuration for the AppSpace's applications. Finally it records a
		// Deployed AppInstance of each application on the new node. A datastore failure removes
		// the new folder again, except on a restore.
		HashMap<String, Object> replyProperties = new HashMap<>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String agentName = (String) requestMessage.get("agentName");
		String bwVersion = (String) requestMessage.get("version");
		String httpPort = (String) requestMessage.get("httpPort");
		String osgiPort = (String) requestMessage.get("osgiPort");
		String login = (String) requestMessage.get("login");
		String description = (String) requestMessage.get("description");

		// A missing "action" key means create; only the exact value "restore" changes the
		// behaviour below.
		String action = requestMessage.containsKey("action")
				? (String) requestMessage.get("action")
				: "create";

		
		if (logger.isDebugEnabled()) {
			if ("restore".equals(action)) {
				logger.debug(String.format("Restore AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName));	
			} else {
				logger.debug(String.format("Create AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName));
			}
		}

		// The lock covers everything from the software check to the AppInstance records, so two
		// node creations cannot both pass the port check and then claim the same ports.
		synchronized (gate) {
			BWAdminDataManager adm = null;
			String domainHome = null;

			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", 
										"Error while getting DataManager " + e1.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Failed to get the DataManager ", e1);
				return replyProperties;
			}

			try {
				DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = machine.getHome();
			}
			catch (Exception e) {
				if (logger.isErrorEnabled())
					logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
			if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						"The machine  in the domain [" + domainName + "] is not present.");
				return replyProperties;
			}

			if (logger.isDebugEnabled())
				logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);

			InstalledSoftware software = null;

			String productType = null;

			try {
				// The product type feeds both the installed-software lookup and the new
				// ApplicationNode record, so without it the request stops before touching disk.
				productType = SetupUtils.getProductType();
			} catch (Exception e) {
				logger.error("Failed to determine product type", e);
			}

			if (productType == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Failed to obtain product type ");

				return replyProperties;
			}

			try {

				String productName = SetupUtils.getProductName();
				InstalledSoftwareQuery.InstallSoftwareQueryBuilder query = InstalledSoftwareQuery.InstallSoftwareQueryBuilder.
						newQuery();
				// The installed software is matched on this host's name, the product type, the
				// requested bwVersion, the product name and the installation home. Both a lookup
				// failure and no match end in the "not present" reply.
				query.withMachineName(SetupUtils.getHostName())
						.withProductType(productType)
						.withProductVersion(bwVersion)
						.withProductName(productName).withTibcoHome(SetupUtils.getTibcoHome(null).toString());
				// The record found here supplies productHome, which becomes the product home of
				// the new node.
				software = adm.getInstalledSoftware(query.build());
			} catch (Exception e) {
				if (logger.isErrorEnabled())
					logger.error("Error in getting the details of BW software ", e);
			}
			if (software == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The bw software is not present on the machine.");
				return replyProperties;
			}

			if (logger.isDebugEnabled())
				logger.debug("Successfuly obtained the bw software on this machine in the  domain [ "
						+ domainName + "]  from datastore");

			// Unlike the restore loop in addAppSpace, which passes null, a created node is linked
			// to the installed product home found above.
			String productHome = software.getProductHome();
			String serverHome;

			// Restores skip the port check, so a node being rebuilt keeps the ports already
			// recorded for it without a clash test.
			if (!"restore".equals(action)) {
				try {
					BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, name, httpPort, osgiPort);
				} catch (Exception ex) {

					// The distinct status "portUnavailable" separates a port clash from other
					// failures in the reply.
					replyProperties.put("status", 
							"portUnavailable");

					replyProperties.put("message", ex.getMessage());

					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
					}

					return replyProperties;
				}
			}

			try {
				// Returns the node's home folder, which is stored on the datastore record as
				// nodeHome.
				serverHome = BW6DomainManagementUtil.createAppNode(domainHome, domainName, name, productHome,
						httpPort, osgiPort, bwVersion, appSpaceName, login);
			} catch (Exception e) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Error in creating the AppNode " + name + " in AppSpace " + appSpaceName +
							" in Domain " + domainName + " on the local file system", e);
				return replyProperties;
			}

			try {
				ApplicationNode appNode = new ApplicationNode();
				appNode.setAppSpaceName(appSpaceName);
				appNode.setName(name);
				appNode.setAgentName(agentName);
				appNode.setProductType(productType);
				appNode.setProductVersion(bwVersion);
				appNode.setHttpPort(httpPort);
				appNode.setOsgiPort(osgiPort);
				appNode.setNodeHome(serverHome);
				appNode.setLogin(login);
				appNode.setDescription(description);
				// The node record is written first, and then the configuration is read back from
				// the folder just created and stored. A null configuration is simply not stored.
				adm.createAppNode(domainName, appSpaceName, agentName, appNode);
				// Reading the configuration from disk rather than building it from the request
				// means the datastore holds exactly what createAppNode wrote.
				AppNodeConfig config = BW6DomainManagementUtil.getConfigurationOfAppNodeLocally(
						domainHome, domainName, appSpaceName, name);
				if (config != null) {
					adm.setAppNodeConfiguration(config);
				}

				if (logger.isDebugEnabled())
					logger.debug("Configured the AppNode " + name + " in AppSpace " +
							appSpaceName + " in Domain " + domainName + " in the datastore.");
			} catch (Exception e) {
				if (logger.isErrorEnabled())
					logger.error("Error in creating the AppNode " + name + " in AppSpace " +
							appSpaceName + " in Domain " + domainName +
							" in the datastore, Rollingback the changes to file system", e);

				// On a datastore failure, a create deletes the node folder it just made, using the
				// request's HTTP port; a restore keeps the folder. Rollback errors are only logged
				// at debug level.
				if (!"restore".equals(action)) {
					try {
						BW6DomainManagementUtil.deleteBW6AppNode(domainHome, domainName, name, httpPort, appSpaceName);
						if (logger.isDebugEnabled())
							logger.debug("Rolled back the changes to file system successfully.");
					} catch (Exception e1) {
						if (logger.isDebugEnabled())
							logger.debug("Could not roll back the changes to file system " + "for AppNode:" + name +
									" AppSpace :" + appSpaceName + " in Domain :" + domainName, e1);
					}
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}

			try {
				// Runs only after the datastore records exist. A failure here returns "failed" but
				// leaves the node both on disk and in the datastore.
				BW6DeploymentUtil.configureApplications(domainName, appSpaceName, name);
			} catch (Exception e) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						"Error while creating node specific configuration for all the applications " + e.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Error in creating application configurations for " + " the AppNode " + name +
							" in AppSpace " + appSpaceName + " in Domain " + domainName + " on the local file system", e);
				return replyProperties;
			}
			AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domainName).withName(appSpaceName);
			Collection<Application> applications;
			try {
				// Applications are listed for the whole AppSpace, because each one must be known
				// on the new node.
				applications = adm.getAllApplications(builder.build());
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						"Error while getting applications from datastore" + e1.getMessage());
				if (logger.isDebugEnabled())
					logger.debug("Error while getting applications from datastore");
				return replyProperties;
			}

			// Each application of the AppSpace gets a Deployed AppInstance for the new node. A
			// failed insert is only logged, so the reply can be success while some instances are
			// absent.
			for (Application application : applications) {
				AppInstance appInstance = new AppInstance();
				appInstance.setAppNodeName(name);
				appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
				try {
					adm.createAppInstance(application, appInstance);
				} catch (Exception e) {
					logger.error("Can not create an application instance " +
							" for " + " the AppNode " + name + " and  Application " + application.getName() +
							" in Domain " + domainName + " on the local file system", e);
				}
			}

			String msg;

			// The reply and debug messages differ only in the verb, so callers can tell a restore
			// from a create by the message text.
			if ("restore".equals(action)) {
				msg = String.format("Restored AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName);
			} else {
				msg = String.format("Created AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName);
			}

			replyProperties.put("status", "success");
			replyProperties.put("message", msg);

			if (logger.isDebugEnabled()) {
				logger.debug(msg);
			}

			return replyProperties;
		}
	}
	
	
	/**
	 * Merges new ports into an AppNode's configuration and applies it locally while holding the
	 * gate lock. The request's configData, when present, is loaded as Java properties. httpPort
	 * and osgiPort, when given, override the org.osgi.service.http.port and osgi.console entries.
	 * The merged set is written to a temp .ini file, the ports are checked for clashes, and
	 * configureLocalAppNode applies the file. A Throwable that escapes reaches the caller
	 * unwrapped through rethrow$. The datastore is only read here.
	 */
	public static HashMap<String,Object> configureAppNode(HashMap<String,Object> requestMessage)
	{
		// any throwable is passed on unchecked
		try {
		HashMap<String,Object> replyProperties = new HashMap<String,Object>();
		String appSpaceName = (String)requestMessage.get("appSpaceName");
		String domainName = (String)requestMessage.get("domainName");
		String agentName = (String)requestMessage.get("agentName");
		String appNodeName = (String)requestMessage.get("appNodeName");
		String httpPort = (String)requestMessage.get("httpPort");
		String osgiPort = (String)requestMessage.get("osgiPort");
		byte[] configData = (byte[])requestMessage.get("configData");
		if (logger.isDebugEnabled())
			logger.debug("Configuring  AppNode" + appNodeName + "AppSpace:" + appSpaceName + " Domain:" + domainName);
		synchronized(gate)
		{	
			BWAdminDataManager adm = null;
			try {
			 adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e) 
			{
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Error while getting DataManager "+e.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Failed to get the DataManager ",e);
				return replyProperties;
			}
			String domainHome =null;
			try
			{
				DomainConfig agent = adm.getBWAgentOfADomain(domainName,agentName);
				domainHome = agent.getHome();
			}
			catch (Exception e){
				if (logger.isErrorEnabled())
				logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
			}
			if (domainHome==null)
			{
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The domain ["+domainName+"] is not present on the local machine.");
				return replyProperties;
			}
			if (logger.isDebugEnabled())
				logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
			// The node is looked up by domain, AppSpace and name, without the agent, only to
			// confirm that it exists.
			AppNodeQuery.AppNodeQueryBuilder anQb = AppNodeQuery.AppNodeQueryBuilder.newQuery()
					.withDomainName(domainName)
					.withName(appNodeName)
					.withAppSpaceName(appSpaceName);
			ApplicationNode appNode = null;
			try
			{
				appNode = adm.getAppNode(anQb.build());
			} catch(Exception e){
				if (logger.isDebugEnabled())
					logger.debug(e.getMessage(), e);
			}
			if(appNode == null)
			{
				logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
				replyProperties.put("status", "failed");
				replyProperties.put("message",BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
				return replyProperties;
			}
			// Without configData the file holds only the given ports. For example, httpPort "8090"
			// alone produces a file with the single entry org.osgi.service.http.port=8090.
			Properties p = new Properties();
			if(configData != null)
			{
				try (ByteArrayInputStream fis = new  ByteArrayInputStream(configData))
				{
					// Properties.load reads key=value lines as ISO 8859-1 text, so configData must
					// be in that format; an IOException fails the request.
					p.load(fis);
				} catch (IOException e) 
				{
					if (logger.isDebugEnabled())
						logger.debug("Can not load properties from the config data sent",e);
					replyProperties.put("status", "failed");
					replyProperties
							.put("message",
									"Failed to load the properties from the config data sent" + e.getMessage());
					return replyProperties;
				}
				// Request ports win over the same keys in configData: configData containing
				// org.osgi.service.http.port=7777 plus httpPort "8090" yields 8090.
				if (httpPort != null)
					p.put("org.osgi.service.http.port", httpPort);
				if (osgiPort != null)
					p.put("osgi.console", osgiPort);
			}
			else
			{
				// Both branches set the ports the same way; they differ only in whether configData
				// was loaded first.
				if (httpPort != null)
					p.put("org.osgi.service.http.port", httpPort);
				if (osgiPort != null)
					p.put("osgi.console", osgiPort);
			}
			Path tempFile=null;
			try {
				tempFile = Files.createTempFile(domainName+"_"+appSpaceName+"_"+appNodeName+"_config", ".ini");
				// deleteOnExit covers the early returns below, where the file is not deleted
				// explicitly; on success it is also deleted at the end of the method.
				tempFile.toFile().deleteOnExit();
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				// Properties.store writes a comment line, a timestamp line and the escaped entries
				// in no fixed order, which is the form configureLocalAppNode then reads from the
				// path.
				p.store(bout, "Merged AppNode config properties");
				Files.write(tempFile, bout.toByteArray());
			} catch (IOException ex) {
				if (logger.isErrorEnabled())
				logger.error("Failed to create a temp file to write the config file contents",ex);
				replyProperties.put("status", "failed");
				replyProperties
						.put("message",
								"Failed to create a temp file and write the config file contents" + ex.getMessage());
				return replyProperties;
			}
			// The clash check runs only when at least one port was supplied, and it runs after the
			// temp file is written, so a clash leaves that file to deleteOnExit.
			if (httpPort != null || osgiPort != null) {
				try {
					BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, appNodeName,
							httpPort, osgiPort);
				} catch (Exception ex) {
					replyProperties.put("status", "portUnavailable");
					replyProperties.put("message", ex.getMessage());
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
					}
					return replyProperties;
				}
			}
			try {

				// Applies the merged file to the node's local configuration; the node process
				// itself is not restarted here.
				BW6DomainManagementUtil.configureLocalAppNode(domainName,domainHome,
						appSpaceName, appNodeName,
						tempFile.toAbsolutePath().toString());

			} catch (Exception e) {
				logger.error("Failed in configuring the AppNode " + appNodeName + " on the local file system ", e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}
			if (tempFile != null)
			{
				 try {
					Files.deleteIfExists(tempFile);
				} catch (IOException e) {
					logger.error("Error deleting temp file "+tempFile,e);
				}
			}
			if (logger.isDebugEnabled())
				logger.debug("Successfully configured AppNode :" + appNodeName + " in the  domain [ " + domainName
						+ "] on the file system.");
			replyProperties.put("status", "success");
			replyProperties.put("message","Configured the AppNode ["+appNodeName+"] successfully");
		}
		return replyProperties;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}	
	/**
	 * Returns one AppNode's configuration as read from its local folder, after confirming that the
	 * node exists in the datastore. Four property sets are turned into bytes with
	 * BW6DomainManagementUtil.toBytes: the node's own properties, its TRA file properties, the
	 * AppSpace TRA properties and the default TRA properties. A missing datastore record and a
	 * missing local configuration get the same "not present" message. The gate lock is not taken.
	 */
	public static HashMap<String,Object> appNodeConfig(HashMap<String,Object> requestMessage)
	{
		HashMap<String,Object> replyProperties = new HashMap<String,Object>();
		String domainName = (String)requestMessage.get("domainName");
		String name = (String)requestMessage.get("appNodeName");
		String agentName = (String)requestMessage.get("agentName");
		String appSpaceName = (String)requestMessage.get("appSpaceName");
		if (logger.isDebugEnabled())
			logger.debug("AppNodeConfig " +" AppSpace:"+appSpaceName+" Domain:"+domainName+" AppNode:"+name);
		BWAdminDataManager adm = null;
		try {
		 adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) 
		{
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "+e.getMessage());
			logger.error("Failed to get the DataManager",e);
			return replyProperties;
		}
		String domainHome =null;
		try
		{
			DomainConfig agent = adm.getBWAgentOfADomain(domainName,agentName);
			domainHome = agent.getHome();
		}
		catch (Exception e){
			logger.error("Error in getting the domainHome for the domain [ "+domainName+"] ",e);
		}
		if (domainHome==null)
		{
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine "+" in the domain ["+domainName+"] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled())
			logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
		
		// Node lookups here and in the other status handlers use domain, name and AppSpace but not
		// the agent.
		AppNodeQuery.AppNodeQueryBuilder anQb =AppNodeQuery.AppNodeQueryBuilder.newQuery();
		anQb.withDomainName(domainName)
			.withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode = null;
		try {
			appNode = adm.getAppNode(anQb.build());
		} catch (Exception e) 
		{
			logger.error("Error in getting the AppNode "+name+" in AppSpace "+appSpaceName+" in Domain "+domainName+" from the datastore",e);
		}
		if (appNode==null)
		{
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The AppNode "+name+"  in the domain is not present.");
			logger.error("AppNode "+name+" in AppSpace "+appSpaceName+" in Domain "+domainName+" is not found in the the datastore.");
			return replyProperties;
		}
		// Read from disk rather than from the datastore, so the reply reflects the files as they
		// are now.
		AppNodeConfig config = BW6DomainManagementUtil.getConfigurationOfAppNodeLocally(domainHome,domainName, appSpaceName, name);
		if(config == null)
		{
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The AppNode "+name+"  in the domain is not present.");
			return replyProperties;
		}
		replyProperties.put("domainName", config.getDomainName());
		replyProperties.put("appspaceName", config.getAppSpaceName());
		replyProperties.put("appNodeName", name);
		// The byte arrays travel under fixed key names; "appspaceName" here is spelled with a
		// lower-case s, unlike the request key "appSpaceName".
		replyProperties.put("properties", BW6DomainManagementUtil.toBytes(config.getProperties()));
		replyProperties.put("traFileProperties", BW6DomainManagementUtil.toBytes(config.getTraFileProperties()));
		replyProperties.put("appspaceTraFileProperties", BW6DomainManagementUtil.toBytes(config.getAppSpaceTraFileProperties()));
		replyProperties.put("defaultTraFileProperties", BW6DomainManagementUtil.toBytes(config.getDefaultTraFileProperties()));
		replyProperties.put("status", "success");
		if (logger.isDebugEnabled())
			logger.debug("Configuration of AppNode "+name+" in AppSpace "+appSpaceName+"in Domain "+domainName+" is obtained successfully");
		
		return replyProperties;
	}
	
	 /**
	  * Starts or stops one AppNode and records the attempt on its datastore record. Before acting
	  * it stores lastLifeCycleAction ("start" or "stop") with result "In progress". The finally
	  * block replaces that with "success" or "Failed". The request's "commandName" decides the
	  * direction, with exactly "startappnode" meaning start. If the node has no datastore record,
	  * the action still runs but nothing is recorded.
	  */
	 public static HashMap<String, Object> startStopAppNode(HashMap<String,Object> requestMessage)
	   {
		   HashMap<String,Object> replyProperties = new HashMap<>();
		   String domainName = (String)requestMessage.get("domainName");
		   String name = (String)requestMessage.get("serverName");
		   String agentName = (String)requestMessage.get("agentName");
		   String appSpaceName = (String)requestMessage.get("appSpaceName");
		   String httpPort = (String)requestMessage.get("httpPort");
		   if (logger.isDebugEnabled())
		   {
			   // Because equals is called on the entry, a request without "commandName" throws
			   // here when debug logging is on.
			   if(requestMessage.get("commandName").equals("startappnode"))
					logger.debug("StartAppNode "+" Domain:"+domainName+" AppNode:"+name);	
			   else
					logger.debug("StopAppNode "+" Domain:"+domainName+" AppNode:"+name);	
		   }
			BWAdminDataManager adm = null;
			try {
			 adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e) 
			{
				replyProperties.put("status", "Failed");
				replyProperties.put("message", "Error while getting DataManager "+e.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Failed to get the DataManager ",e);
				return replyProperties;
			}
			String domainHome =null;
			try
			{
				DomainConfig agent = adm.getBWAgentOfADomain(domainName,agentName);
				domainHome = agent.getHome();
			}
			catch (Exception e){
					if (logger.isErrorEnabled())
				logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
			}
			if (domainHome==null)
			{
				replyProperties.put("status", "Failed");
				replyProperties.put("message", "The machine "+" in the domain ["+domainName+"] is not present.");
				return replyProperties;
			}
			if (logger.isDebugEnabled())
				logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
			AppNodeQuery.AppNodeQueryBuilder anQb =AppNodeQuery.AppNodeQueryBuilder.newQuery();
			anQb.withDomainName(domainName)
				.withName(name).withAppSpaceName(appSpaceName);
			ApplicationNode appNode = null;
			// A failed read and a failed update both produce the same not-found message and return
			// before any lifecycle action is attempted.
			try {
				appNode = adm.getAppNode(anQb.build());
				if(appNode!=null)
				{
					if(requestMessage.get("commandName").equals("startappnode"))
						appNode.setLastLifeCycleAction("start");
					else appNode.setLastLifeCycleAction("stop");
					// "In progress" marks the record until the finally block writes the outcome,
					// so a reader in between sees that an action is under way.
					appNode.setLastLifeCycleActionResult("In progress");
					adm.updateAppNode(anQb.build(), appNode);
				}
				} catch (Exception e) 
						{
							replyProperties.put("status", "Failed");
							replyProperties.put("message", "The AppNode could not be found in datastore.");
							if (logger.isErrorEnabled())
						logger.error("Error in updating the AppNode "+name+" in Domain "+domainName+" in the datastore",e);
					return replyProperties;
			
				}
			// These two strings are what the finally block writes as the lifecycle result, so
			// readers of the record see exactly "success" or "Failed".
			final String SUCCESS="success";
			final String FAILED="Failed";
			String actionStatus=null;
			try
			{
				if(requestMessage.get("commandName").equals("startappnode"))
				{
					if (logger.isDebugEnabled())
						logger.debug("Starting the AppNode "+name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
					// On start, the reply's status is the node's reported runtime state rather
					// than "success". No runtime state is written to the datastore on start.
					AppNodeRuntimeState runtimeState = BW6DomainManagementUtil.startAppNode(domainHome,domainName, appSpaceName,name, httpPort);
					actionStatus=SUCCESS;
					
					replyProperties.put("status",runtimeState.getState());
					String details = "";
					
					// Details are joined with ", " including a trailing separator: details
					// ["a","b"] give "a, b, ". With no details, the message is empty.
					if (runtimeState.getDetails() != null) {
						for (String s : runtimeState.getDetails()) {
							details += s +", ";
						}
					}
					replyProperties.put("message", details);
					
					if (logger.isDebugEnabled())
						logger.debug("Started the AppNode "+name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
				}
				else
				{
					if (logger.isDebugEnabled())
						logger.debug("Stopping the AppNode "+name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
					// The timeout is cast from Object and unboxed, so "timeouttoforceshutdown"
					// must be present as a Long. A missing value, or one of another type, throws
					// into the catch below and the stop is reported as failed.
					long timeOutToForceShutdown=(long)requestMessage.get("timeouttoforceshutdown");
					// Stop uses the HTTP port stored on the node record, and the request's
					// httpPort only when the node is not in the datastore.
					AppNodeRuntimeState state = BW6DomainManagementUtil.stopAppNode(domainHome,domainName, appSpaceName,name,appNode != null ? appNode.getHttpPort() : httpPort,timeOutToForceShutdown);
					actionStatus=SUCCESS;
					replyProperties.put("status","Stopped");
					replyProperties.put("message","Stopped the app node successfully.");
					if (logger.isDebugEnabled())
					{
						logger.debug("Stopped the AppNode ["+name+"] successfully.");
					}
					// Uptime is set to zero before the state is stored, so the record of a stopped
					// node does not keep its previous uptime.
					state.setUptime(0L);
					adm.setAppNodeRuntimeState(state);
					if (logger.isDebugEnabled()) {
						logger.debug("Stopped the AppNode " + name + " in the AppSpace " + appSpaceName + " Domain " + domainName);
					}
				}
						
			}catch(Exception startStopexcpetion )
			{
				// The exception message becomes the reply message, and the result written in
				// finally becomes "Failed".
				replyProperties.put("message", startStopexcpetion.getMessage());
				replyProperties.put("status", "Failed");
				actionStatus=FAILED;
				
				// Only a failed stop records a runtime state. It is stored as Unreachable, with
				// config state InSync and the exception text as its single detail.
				if(requestMessage.get("commandName").equals("stopappnode")) {

					AppNodeRuntimeState state = new AppNodeRuntimeState();

					state.setAppspace(appSpaceName);
					state.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
					state.setDomain(domainName);
					state.setName(name);
					state.setAppNodeRuntimeState(AppNodeRuntimeState.AppNodeRuntimeStates.Unreachable);
					state.setDetails(new String[]{startStopexcpetion.toString()});

					try {
						adm.setAppNodeRuntimeState(state);
					} catch (Exception ex) {
						logger.error("Error updating AppNodeRuntimeState", ex);
					}
				}

				if (logger.isDebugEnabled()) {
					if(requestMessage.get("commandName").equals("startappnode")) {
						logger.debug("AppNode could not be started successfully", startStopexcpetion);
					} else {
						logger.debug("AppNode could not be stopped successfully", startStopexcpetion);
					}
				}
			}
			finally
			{
				// A failure to write the final result is logged as an error and marks the reply
				// as failed.
				if(appNode!=null)
				{
					// actionStatus holds SUCCESS or FAILED for any Exception, and writing it
					// replaces the "In progress" marker set earlier.
					appNode.setLastLifeCycleActionResult(actionStatus);
					try {
						adm.updateAppNode(anQb.build(), appNode);
						
					}catch(Exception updateexp)
					{
						// A failure to write the result is appended to the existing message, so
						// the reply keeps the lifecycle outcome text as well.
						logger.error("ActionStatus of  AppNode could not be updated",updateexp);
						replyProperties.put("status", "Failed");
						replyProperties.put("message", replyProperties.get("message")
								+ " The lifecycle action result of the AppNode could not be updated in datastore: " + updateexp.getMessage());
					}
				}
			}
		
		  return replyProperties;
	   }

	/**
	 * Deploys one application version to an AppSpace on this agent and installs it on the
	 * AppSpace's nodes. Steps, each of which can end the request: read the Application from the
	 * datastore, find or copy the EAR, list this agent's nodes, deploy and configure locally
	 * (undeploying on failure), create or update a Deployed AppInstance per node, install, and
	 * optionally start. The reply carries "deploy.status", "install.status" and "startup.status"
	 * entries for the stages reached, plus an overall "status".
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
		boolean autoStart = false;
		// startOnDeploy defaults to false when absent.
		if (requestMessage.get("startOnDeploy") != null) {
			autoStart = ((Boolean) requestMessage.get("startOnDeploy")).booleanValue();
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
		// The application is matched on domain, AppSpace, name, category ("appType") and version,
		// so the same name at another version is a different record.
		ApplicationQuery.ApplicationQueryBuilder builder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
		ApplicationQuery applicationQuery = builder.withDomainName(domainName).withAppSpaceName(AppSpaceName)
				.withName(appName).withCategory(category).withVersion(appVersion).build();

		// A null result is turned into an exception, so that an absent record and a lookup error
		// share the same failed reply.
		try {
			application = adm.getApplication(applicationQuery);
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

		// Unlike in addAppSpace, one query object is reused and only its content flag changes.
		EarFileQuery.EarFileQueryBuilder builder1 = EarFileQuery.EarFileQueryBuilder.newQuery();
		EarFileQuery query = builder1.withDomainName(domainName).withEarFileName(earFileName)
				.withEarFilePath(earFilePath).build();

		// The archive bytes are requested only when there is no local copy to deploy from.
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
		// An absent datastore record is only logged here; the request goes on to the copy and
		// deploy steps.
		if ((earFile == null) && (logger.isDebugEnabled())) {
			logger.debug("The ear file for [" + appName + "][" + earVersion
					+ "] is not present in the domain [" + domainName + "]");
		}
		// With a local copy already present, no datastore bytes are needed and the copy is
		// skipped.
		if (localEarFile == null) {
			localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
		}		
		// Nodes are listed before anything is deployed, so a datastore failure here leaves the
		// file system untouched.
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
			// A failed deploy is reverted with undeployApplication so that the AppSpace does not
			// keep a partial deployment; a failed revert is only logged.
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
			// Undeploy takes the same identity as deploy except the EAR file.
			try {
				BW6DeploymentUtil.undeployApplication(domainName, AppSpaceName, appName, appVersion, category);
			}
			catch (Exception ex) {
				logger.error("Error in reverting deployment from file system.", ex);
			}
			return returnMap;
		}
		try {
			// The application's configuration is generated right after the deploy; a failure there
			// is reverted by undeploying in the same way.
			BW6DeploymentUtil.configureApplication(application);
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
		// Each of this agent's nodes ends with a Deployed AppInstance. An existing instance is
		// updated, and errors doing so are only logged at debug level. A missing instance is
		// created, and a failed creation stops the request without undeploying.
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
			// An instance is found by node name and application id, so it is per node and per
			// application version.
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
				// A new instance needs only the node name and status; the application is supplied
				// to createAppInstance separately.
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
			// For each child the nodes are scanned, and the last one whose name occurs in the
			// child's message is taken. Its AppInstance is set to DeployFailed with the parent
			// exception's message. Children that name no node are skipped, and instances on other
			// nodes keep Deployed.
			for (Throwable t : cex.getChildren()) {
				ApplicationNode failedAppNode = null;
				for (ApplicationNode appNode : appNodes) {
					if (t.getMessage() != null && t.getMessage().contains(appNode.getName())) {
						failedAppNode = appNode;
						if (logger.isDebugEnabled()) {
							logger.debug(
									"Failed to install application " + appName + " AppNode " + failedAppNode.getName()
											+ " AppSpace:" + AppSpaceName + " Domain:" + domainName,
									cex);
						}
					}
				}
				// A child whose message names no node is skipped; its failure remains visible only
				// in the overall message.
				if (failedAppNode == null) {
					continue;
				}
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
					if (logger.isErrorEnabled()) {
						logger.error("Failed to update  Application Instances for Application " + appName
								+ " AppSpace:" + AppSpaceName + " Domain:" + domainName,
								e);
					}
				}
			}
			return returnMap;
		}

		// Starting happens only after a complete install; any earlier failure has already
		// returned.
		if (autoStart) {
			try {
				// The fixed value 60000 is passed as the last argument. A start failure reports
				// "failed" even though deploy and install succeeded, and nothing is undeployed.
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
	 * Uninstalls and then undeploys one application from an AppSpace on this agent, then deletes
	 * its AppInstances for this agent's nodes from the datastore. An ApplicationNotFoundException
	 * from either step counts as already gone, and the request continues to the datastore cleanup.
	 * Any other exception fails it. The Application record itself is not deleted here.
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
		
		// Uninstall comes before undeploy, so the nodes release the application before its files
		// are removed.
		try {
			BW6DeploymentUtil.uninstallApplication(domainName, domainHome, AppSpaceName, null, appName, appVersion, category);
			if (logger.isDebugEnabled()) {
				logger.debug("Uninstalled application [{}]", appName + " Will try to undeploy now.");
			}
			BW6DeploymentUtil.undeployApplication(domainName, AppSpaceName, appName, appVersion, category);
			
		} catch (ApplicationNotFoundException anfex) {
			// Falling through with no reply entry means an application that is not deployed still
			// gets the success reply and the instance cleanup.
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
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
		builder2.withDomainName(domainName).withAppSpaceName(AppSpaceName).withName(appName)
				.withCategory(category).withVersion(appVersion);
		// If the Application cannot be read, the instance cleanup is skipped and the reply is
		// still success.
		try {
			application = adm.getApplication(builder2.build());
		} catch (Exception e) {
			logger.error("Error in getting the application  [ " + appName + "] from datastore", e);
		}
		// Only this agent's nodes are cleaned, because other agents' instances belong to their own
		// deployments.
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
			// Only instances that exist are deleted; a failure on one node is logged and the loop
			// continues with the next.
			for (ApplicationNode appNode : appNodes) {
				AppInstance appInstance = null;
				try {
					AppInstanceQuery aiquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
							.withAppNodeName(appNode.getName()).withAppId(application.getId()).build();

					appInstance = adm.getAppInstance(aiquery);
					if (appInstance != null) {
						adm.deleteAppInstance(application.getId(), appNode.getName());
					}

				} catch (Exception ex) {

					logger.error("Can not delete the ApplictionInstance of [ " + appName + "] + on AppNode ["
							+ appNode.getName() + "] from datastore", ex);
				}
			}
		}

		// Success is reported even when individual instance deletions failed, because those
		// failures are only logged.
		returnMap.put("status", "success");
		returnMap.put("message", "Undeployed the application " + appName + " AppSpace:" + AppSpaceName
				+ " Domain:" + domainName + " successfully");

		if (logger.isDebugEnabled()) {
			logger.debug("Undeployed the application " + appName + " AppSpace:" + AppSpaceName
					+ " Domain:" + domainName + " successfully");
		}
		return returnMap;
	}

    /**
     * Start or stop an application
     * 
     * @param requestMessage : The request message has the arguments from client request
     *        message to the Agent
     * @return Map of name=value arguments {@link HashMap<String,Object>} Message as
     *         returned by the domain manager as a reply
     */

    public static HashMap<String, Object> startStopApplication(HashMap<String, Object> requestMessage)
    {
        // Only action "start" starts; any other value stops. A start puts the server's response
        // object into the reply under "serverResponse". A stop with "previewStop" true returns the
        // per-node preview strings concatenated without separators as the message, and leaves the
        // application running.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String category = (String)requestMessage.get("appType");
        String appName = (String)requestMessage.get("appName");
        String appNodeName = (String)requestMessage.get("appNodeName");
        String appVersion = (String)requestMessage.get("appVersion");
        String agentName = (String)requestMessage.get("agentName");
        String action = (String)requestMessage.get("action");
        // previewStop defaults to false and matters only on the stop path.
        boolean preview = false;
        if (requestMessage.get("previewStop") != null)
        {
            preview = (Boolean)requestMessage.get("previewStop");
        }
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("StartStopApp  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" Application:").append(appName).append(" Category :").append(category).append(" Action:").append(action).toString());
        }
        BWAdminDataManager adm = null;
        try
        {
            adm = BWAdminDataManagerFactory.getInstance();
        }
        catch (Exception e1)
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Failed to get the DataManager ", e1);
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
            return replyProperties;
        }

        String domainHome = null;

        // get the domain home from the store
        try
        {
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = machine.getHome();
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
            }

        }

        if (domainHome == null)
        {

            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
            // handle domain home for the domain is not found
            return replyProperties;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
        }
        Collection<String> stopResults = null;
        try
        {
            // A null action does not match "start" and therefore stops the application.
            if ("start".equals(action))
            {
                // The fixed value 60000 is passed as the last argument, the same as in the
                // autoStart path of deployApplication.
                BW6AdminServerResponse serverResponse = BW6DeploymentUtil.startApplication(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, category, 60000);
                replyProperties.put("serverResponse", serverResponse);
            }
            else
            {
                // In preview mode stopResults describes what a stop would do, and the method
                // returns before the success message below.
                stopResults = BW6DeploymentUtil.stopApplication(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, category, preview);
                String aggregateStopPreviewResult = "";
                // With preview results ["a","b"] the message is "ab", because no separator is
                // inserted.
                if (preview)
                {
                    for (String stopResult : stopResults)
                    {
                        aggregateStopPreviewResult = aggregateStopPreviewResult + stopResult;
                    }
                    replyProperties.put("message", aggregateStopPreviewResult);
                    replyProperties.put("status", "success");
                    return replyProperties;
                }

            }
        }
        catch (Exception e1)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", e1.getMessage());
            return replyProperties;
        }
        logger.debug(new StringBuilder("Application [ ").append(appName).append("] in AppSpace [").append(appSpaceName).append("] ").append(action).append("ed the application successfully").toString());
        // The message is the action followed by "ed", e.g. action "start" gives "started the
        // application successfully".
        replyProperties.put("message", new StringBuilder(String.valueOf(action)).append("ed the application successfully").toString());
        replyProperties.put("status", "success");
        return replyProperties;
    }

    /**
     * Configure an application
     * 
     * @param requestMessage : The request message has the arguments from client request
     *        message to the Agent
     * @return Map of name=value arguments {@link HashMap<String,Object>} Message as
     *         returned by the domain manager as a reply
     */

    public static HashMap<String, Object> configureApplication(HashMap<String, Object> requestMessage)
    {
        // Regenerates an application's configuration, for the node named in "appNodeName" or with
        // that argument null when absent. Each entry of the state map returned by
        // BW6DeploymentUtil.configureApplication is copied into the reply. Any "status" or
        // "message" among those entries is replaced at the end by the success values. With a node
        // name, that node's AppInstance is then set to Deployed, and a failure there is only
        // logged.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String appNodeName = (String)requestMessage.get("appNodeName");
        String category = (String)requestMessage.get("appType");
        String appName = (String)requestMessage.get("appName");
        String appVersion = (String)requestMessage.get("appVersion");
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("DeployApp  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" Application:").append(appName).append(" Category :").append(category).toString());
        }
        BWAdminDataManager adm = null;
        try
        {
            adm = BWAdminDataManagerFactory.getInstance();

        }
        catch (Exception e1)
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Failed to get the DataManager ", e1);
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
            return replyProperties;
        }

        Application application = null;

        try
        {
            // The application record supplies the identity and id that configureApplication and
            // the AppInstance query need.
            application = adm.getApplication(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName).withCategory(category).withVersion(appVersion).build());
            if (application == null)
            {
                throw new Exception("Application not found");
            }

        }
        catch (Exception ex)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The application could not be obtained from datastore, <CausedBy> ").append(ex.getMessage()).toString());
            return replyProperties;
        }

        try
        {
            // The returned entries go straight into the reply, so their keys become part of the
            // response.
            Map<String, String> resultstates = BW6DeploymentUtil.configureApplication(application, appNodeName);
            for (Map.Entry<String, String> e : resultstates.entrySet())
            {
                replyProperties.put(e.getKey(), e.getValue());
            }

        }
        catch (Exception e)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("Failed to configure Application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" ").append(e.getMessage()).toString());
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Failed to configure application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString(), e);
            }
            return replyProperties;
        }
        // Without a node name there is no single instance to update, so the datastore is left as
        // it is.
        if (appNodeName != null)
        {
            try
            {
                AppInstanceQuery iquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppNodeName(appNodeName).withAppId(application.getId()).build();
                AppInstance appinstance = adm.getAppInstance(iquery);
                if (appinstance != null)
                {
                    appinstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
                    adm.updateAppInstance(iquery, appinstance, application);
                }
            }
            catch (Exception ex)
            {
                logger.error(String.format("Failed to update deployment status of application %s for AppNode %s", application.getName(), appNodeName), ex);
            }
        }

        // These two puts come after the copied result entries and so override any entries with the
        // same keys.
        replyProperties.put("message", "Configured the application successfully");
        replyProperties.put("status", "success");
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("Configured the application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" successfully").toString());
        }
        return replyProperties;
    }

    /**
     * Get the runtime status of an appnode
     * 
     * @param requestMessage : The request message has the arguments from client request
     *        message to the Agent
     * @return Map of name=value arguments {@link HashMap<String,Object>} Message as
     *         returned by the domain manager as a reply
     */
    public static HashMap<String, Object> getAppNodeStatus(HashMap<String, Object> requestMessage)
    {

        // Reports an AppNode's live state from getStatusOfAppNode, using the HTTP port stored on
        // the node's record. The reply's "status" is the runtime state string rather than
        // "success", alongside pid, configState, domain, appspace, name and uptime. Details, when
        // present, become a ", "-joined message with a trailing separator.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String)requestMessage.get("domainName");
        String name = (String)requestMessage.get("serverName");
        String agentName = (String)requestMessage.get("agentName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("AppNodeStatus  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" AppNode:").append(name).toString());
        }

        BWAdminDataManager adm = null;
        try
        {
            adm = BWAdminDataManagerFactory.getInstance();

        }
        catch (Exception e1)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Failed to get the DataManager ").append(e1.getMessage()).toString());
            }
            return replyProperties;
        }
        String domainHome = null;
        try
        {

            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();

        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").append(e.getMessage()).toString());
            }
        }

        if (domainHome == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
            return replyProperties;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
        }

        // The request's "serverName" is the node name here, as in the other node handlers.
        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
        ApplicationNode appNode = null;
        try
        {
            appNode = adm.getAppNode(builder.build());
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Error in getting the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" from the datastore, Exception:").append(e.getMessage()).toString());
            }
        }
        if (appNode == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The AppNode [").append(name).append("] not found.").toString());
            logger.error(new StringBuilder("AppNode [").append(name).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("] not found in the the datastore.").toString());
            return replyProperties;
        }
        // The node name and port come from the datastore record, not from the request, so a stale
        // port on the record is what gets probed.
        AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName, appNode.getName(), appNode.getHttpPort());
        replyProperties.put("status", status.getState());
        replyProperties.put("pid", status.getPid());
        replyProperties.put("configState", status.getConfigState());
        replyProperties.put("domain", status.getDomain());
        replyProperties.put("appspace", status.getAppspace());
        replyProperties.put("name", name);
        replyProperties.put("uptime", status.getUptime());
        // Without details no "message" key is added to the reply.
        if (status.getDetails() != null)
        {
            String s = "";
            for (String ss : status.getDetails())
            {
                s = s + ss + ", ";
            }
            replyProperties.put("message", s);
        }
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("Status of AppNode [").append(name).append("] in AppSpace [").append(appSpaceName).append("] was obtained successfully").toString());
        }

        return replyProperties;
    }

    /**
     * Get the runtime status of all the applications per AppNode in an AppSpace
     * 
     * @param requestMessage : The request message has the arguments from client request
     *        message to the Agent
     * @return Map of name=value arguments {@link HashMap<String,Object>} Message as
     *         returned by the domain manager as a reply
     */

    public static HashMap<String, Object> getApplicationStatus(HashMap<String, Object> requestMessage)
    {

        // Returns one JSON string per application, keyed "name;version". When the AppNode reports
        // Running, the states come live from BW6DeploymentUtil.getAppStatus. Otherwise they are
        // built from the datastore list, with each entry marked Stopped (category "apps") or
        // Deactivated (any other category) and the detail "AppNode is not running". A successful
        // reply has no "status" key.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String)requestMessage.get("domainName");
        String name = (String)requestMessage.get("serverName");
        String agentName = (String)requestMessage.get("agentName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        // category is passed to both the live query and the datastore query, and it also chooses
        // the application or library form below.
        String category = (String)requestMessage.get("category");

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("AppNodeStatus  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" AppNode:").append(name).toString());
        }

        BWAdminDataManager adm = null;
        try
        {
            adm = BWAdminDataManagerFactory.getInstance();

        }
        catch (Exception e1)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Failed to get the DataManager ").append(e1.getMessage()).toString());
            }
            return replyProperties;
        }
        String domainHome = null;
        try
        {
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = machine.getHome();
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").append(e.getMessage()).toString());
            }

        }

        if (domainHome == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
            return replyProperties;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
        }

        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
        ApplicationNode appNode = null;
        try
        {
            appNode = adm.getAppNode(builder.build());
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("Error in getting the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" from the datastore, Exception:").append(e.getMessage()).toString());
            }
        }
        if (appNode == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The AppNode ").append(name).append("  in the domain is not present.").toString());
            if (logger.isErrorEnabled())
            {
                logger.error(new StringBuilder("AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" is not found in the the datastore.").toString());
            }
            return replyProperties;
        }

        AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName, appNode.getName(), appNode.getHttpPort());
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("AppNode [").append(name).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("] is ").append(status.getState()).toString());
        }

        // Only a Running node is queried live; every other state, Unreachable included, takes the
        // datastore branch.
        if (AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(status.getState()))
        {
            List<Map<String, Object>> applications = null;
            try
            {
                // Null is passed for the application name, version and the last argument, so the
                // query is not limited to one application.
                applications = BW6DeploymentUtil.getAppStatus(domainName, domainHome, appSpaceName, name, null, null, category, null);
            }
            catch (Exception e)
            {
                replyProperties.put("status", "failed");
                replyProperties.put("message", new StringBuilder("Cannot get the status of applications from the AppNode ").append(name).toString());
                if (logger.isDebugEnabled())
                {
                    logger.debug(new StringBuilder("Cannot get the status of applications from the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(", Exception:").append(e.getMessage()).toString());
                }
            }
            // When the live query fails, the reply carries a failed status and no application
            // entries.
            if (applications == null)
            {
                return replyProperties;
            }

            if (logger.isDebugEnabled())
            {
                logger.debug(new StringBuilder("Obtained the status of applications successfully from AppNode ").append(name).toString());
            }

            for (Map<String, Object> application : applications)
            {
                String appStateString = null;
                try
                {
                    appStateString = ConverterUtil.mapToJSONString(application);
                }
                catch (Exception e)
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(new StringBuilder(" Cannot serialize the application [").append(application.get("name")).append("] into json").toString());
                    }
                }
                if (appStateString != null)
                {
                    // Keys join name and version with ";". For example, an application "orders" at
                    // version "1.0" is stored under "orders;1.0". An entry that fails to serialize
                    // is left out.
                    replyProperties.put(application.get("name") + ";" + application.get("version"), appStateString);
                }
            }
        }
        else
        {
            // get the applications from the store
            if (logger.isDebugEnabled())
            {
                logger.debug(new StringBuilder("The AppNode ").append(name).append(" is not running, so obtaining the applications from datastore and populating the status").toString());
            }
            Collection<Application> applications = null;
            try
            {
                // The datastore list is filtered by AppSpace and category only, so every version
                // of every matching application is reported.
                applications = adm.getApplications(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).withCategory(category).build());

            }
            catch (Exception e)
            {
                replyProperties.put("status", "failed");
                replyProperties.put("message", "Failed to get the list fo applications of an appspace from datastore.");
                if (logger.isErrorEnabled())
                {
                    logger.error(new StringBuilder("Failed to get the list fo applications of an appspace ").append(appSpaceName).append(" from datastore.").toString());
                }
                return replyProperties;
            }

            for (Application app : applications)
            {
                // Category "apps" produces application states; anything else, null included, is
                // reported as libraries.
                if ("apps".equals(category))
                {
                    Map<String, Object> appState = new HashMap<String, Object>();
                    appState.put("name", app.getName());
                    appState.put("version", app.getVersion());
                    appState.put("state", ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString());
                    appState.put("details", new String[] { "AppNode is not running" });
                    appState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
                    String appStateString = null;
                    try
                    {
                        appStateString = ConverterUtil.mapToJSONString(appState);
                    }
                    catch (Exception e)
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug(new StringBuilder(" Can not serialize the application [").append(app.getName()).append("] into json").toString());
                        }
                    }
                    if (appStateString != null)
                    {
                        replyProperties.put(appState.get("name") + ";" + appState.get("version"), appStateString);
                    }
                }
                else
                {
                    Map<String, Object> libState = new HashMap<String, Object>();
                    libState.put("name", app.getName());
                    libState.put("version", app.getVersion());
                    libState.put("state", LibraryRuntimeState.LibraryRuntimeStates.Deactivated.toString());
                    libState.put("details", new String[] { "AppNode is not running" });
                    libState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
                    String appStateString = null;
                    try
                    {
                        appStateString = ConverterUtil.mapToJSONString(libState);
                    }
                    catch (Exception e)
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug(new StringBuilder("Can not serialize the library state [").append(app.getName()).append("] into json").toString());
                        }
                    }
                    if (appStateString != null)
                    {
                        replyProperties.put(libState.get("name") + ";" + libState.get("version"), appStateString);
                    }
                }
            }
        }
        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuilder("Returning the status of applications on AppNode ").append(name).toString());
        }
        return replyProperties;
    }
    
    /**
     * Removes the AppSpace
     */
    public static HashMap<String, Object> removeAppSpace(final HashMap<String, Object> requestMessage) {
        
        // Deletes an AppSpace from this agent, first on disk and then in the datastore, while
        // holding the gate lock. It refuses while the AppSpace still holds nodes. With "isForce"
        // it also deletes each application of the AppSpace from the datastore before removing this
        // agent's AppSpaceConfig. The folder is deleted before any datastore change, so a later
        // datastore failure returns "failed" with the folder already gone.
        final HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String domainName = (String) requestMessage.get("domainName");
        String agentName = (String) requestMessage.get("agentName");
        requestMessage.get("version");
        boolean force = false;
        
        // isForce defaults to false and widens the removal to the AppSpace's applications in the
        // datastore.
        if (requestMessage.get("isForce") != null) {
            force = (Boolean) requestMessage.get("isForce");
        }
        
        final String message = "RemoveAppSpace from machine  AppSpace:" + appSpaceName + " Domain:" + domainName;
        if (logger.isDebugEnabled()) {
            logger.debug(message);
        }
        
        synchronized (gate) {
            // get the admin data manager
            BWAdminDataManager adm = null;
            try {
                adm = BWAdminDataManagerFactory.getInstance();
            } catch (final Exception e1) {
                replyProperties.put("status", "failed");
                replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
                final String msg = "Failed to get the DataManager ";
                if (logger.isErrorEnabled()) {
                    logger.error(msg, e1);
                }
                return replyProperties;
            }
            
            String domainHome = null;
            try {
                final DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
                domainHome = machine.getHome();
            } catch (final Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
                }
            }
            if (domainHome == null) {
                replyProperties.put("status", "failed");
                replyProperties.put("message", "The machine " + " in the domain [" + domainName + "]"
                    + " is not present.");
                return replyProperties;
            }
            if (logger.isDebugEnabled()) {
                logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
            }
            
            // The nodes are listed for this agent only, because only this agent's part of the
            // AppSpace is removed.
            final AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build();
            Collection<ApplicationNode> appNodes = null;
            try {
                appNodes = adm.getAllAppNodes(asQuery);
            } catch (final Exception e3) {
                replyProperties.put("status", "failed");
                replyProperties.put("message", "Error while getting the appnodes from datastore " + e3.getMessage());
                return replyProperties;
            }
            
            // Refuse deletion while the appspace still holds appnodes
            try {
                // Deletion is refused only when the local check says no and the datastore also
                // lists nodes for this agent. Either a deletable folder or no recorded nodes lets
                // it proceed.
                if ((!BW6DomainManagementUtil.canAppSpaceBeDeleted(appSpaceName, domainHome, domainName)) && (appNodes.size() > 0)) {
                    replyProperties.put("status", "failed");
                    replyProperties.put("message", "AppSpace contains AppNodes, delete them first and re-try");
                    if (logger.isErrorEnabled()) {
                        logger.error("AppSpace contains AppNodes, delete them first and re-try");
                    }
                    return replyProperties;
                }
            } catch (final Exception e2) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in checking if the AppSpace is ready to be deleted ", e2);
                }
                replyProperties.put("status", "failed");
                replyProperties.put("message",
                    "Error in checking if the AppSpace is ready to be deleted " + e2.getMessage());
                return replyProperties;
            }
            
            // Once this succeeds the local folder is gone, and every failure after this point
            // leaves the datastore records partly in place.
            try {
                BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
            } catch (final Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in deleting the app space on the local file system ", e);
                }
                replyProperties.put("status", "failed");
                replyProperties.put("message", e.getMessage());
                return replyProperties;
            }
            
            // Applications are deleted for the AppSpace as a whole, without an agent filter. The
            // first failure stops the loop and the request.
            if (force) {
                // remove the applications of the appspace from the datastore
                final AppSpaceQuery appsQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).build();
                Collection<Application> apps = null;
                try {
                    apps = adm.getAllApplications(appsQuery);
                } catch (final Exception e1) {
                    replyProperties.put("status", "failed");
                    replyProperties.put("message", "Error while getting all the applications from datastore" + e1.getMessage());
                    return replyProperties;
                }
                
                // Applications deleted before a failure stay deleted, because nothing here
                // restores them.
                for (final Application app : apps) {
                    try {
                        adm.deleteApplication(domainName, appSpaceName, app);
                    } catch (final Exception e) {
                        logger.error(e.getMessage());
                        replyProperties.put("status", "failed");
                        replyProperties.put("message", "Error while deleting the application from datastore " + e.getMessage());
                        return replyProperties;
                    }
                }
            }
            
            // delete the appspace from data store
            try {
                final AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
                builder.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
                // An absent AppSpaceConfig is not an error, and the reply is still success.
                if (adm.getAppSpaceConfig(builder.build()) != null) {
                    adm.deleteAppSpaceConfig(builder.build());
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug("The AppSpaceConfig is not present in the datastore.");
                    }
                }
            } catch (final Exception e1) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in deleting the appspace from datastore  ", e1);
                }
                replyProperties.put("status", "failed");
                replyProperties.put("message", e1.getMessage());
                return replyProperties;
            }
            
            // send the reply..
            replyProperties.put("status", "success");
            replyProperties.put("message", "Deleted AppSpace successfully.");
            
            logger.info("Deleted AppSpace [" + appSpaceName + "] successfully.");
            
            return replyProperties;
        }
    }
    
    /**
     * Deletes the EAR file from the domain
     */
    public static HashMap<String, Object> deleteEAR(final HashMap<String, Object> requestMessage) {
        // Removes one EAR archive from this agent's domain folder only; the datastore record is
        // left untouched. Any delete error becomes a fixed failure message that does not include
        // the exception text.
        final HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        final String domainName = (String) requestMessage.get("domainName");
        final String earFileName = (String) requestMessage.get("earFileName");
        final String earFilePath = (String) requestMessage.get("earFilePath");
        final String agentName = (String) requestMessage.get("agentName");
        
        // get the admin data manager
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (final Exception e1) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
            return replyProperties;
        }
        
        String domainHome = null;
        try {
            final DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (final Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }
        
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The agent [" + agentName + "]"
                + " in the domain [" + domainName + "]" + " is not present.");
            return replyProperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }
        
        try {
            // Path and name are passed separately, matching how archives are located by
            // getLocalEarFile elsewhere in this class.
            BW6DomainManagementUtil.deleteEarFileFromDomain(domainHome, domainName, earFilePath, earFileName);
        } catch (final Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Could not delete the ear file [" + earFileName + "]" + " from the domain :"
                + domainName);
            return replyProperties;
        }
        
        replyProperties.put("status", "success");
        replyProperties.put("message", "Deleted the ear file [" + earFileName + "]" + " from the domain :" + domainName + "on the agent ["
            + agentName + "]");
        return replyProperties;
    }
    
    /**
     * Retrieves the Agent Information
     */
    public static HashMap<String, Object> getAgentInfo(final HashMap<String, Object> requestMessage) {
        // Reports this agent's information without any datastore access. When no info is available
        // the reply holds only "result" = "Failed" and no "status" key.
        final HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        final String agentName = (String) requestMessage.get("agentName");
        
        if (logger.isDebugEnabled()) {
            logger.debug("Agent info of " + agentName);
        }
        // Reads this running agent's own details, so no domain or agent lookup is needed.
        final AgentInfo info = BW6DomainManagementUtil.getAgentInfo();
        if (info == null) {
            replyProperties.put("result", "Failed");
        } else {
            // A successful reply carries no "status" key either; callers detect failure by the
            // "result" entry.
            replyProperties.put("bw.admin.mode", info.getAdminMode());
            if (info.getDescription() != null) {
                replyProperties.put("description", info.getDescription());
            }
            replyProperties.put("httpHost", info.getHttpHost());
            replyProperties.put("httpPort", info.getHttpPort());
            replyProperties.put("internalPort", info.getInternalPort());
            replyProperties.put("machineName", info.getMachineName());
            replyProperties.put("agentName", info.getName());
            replyProperties.put("agentVersion", info.getVersion());
            replyProperties.put("pid", info.getPid());
            // "state" is always Running in a successful reply.
            replyProperties.put("state", AgentInfo.AgentStates.Running.toString());
            replyProperties.put("configState", info.getConfigState());
            replyProperties.put("uptime", info.getUptime());
            
            try {
                // "configjson" is added only if the configuration map converts to JSON; a
                // conversion failure is logged at debug level and the rest of the reply stands.
                replyProperties.put("configjson", ConverterUtil.mapToJSONString(info.getConfigMap()));
            } catch (final Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to convert the agent configuration properties to json string", e);
                }
            }
        }
        return replyProperties;
    }
    
    /**
     * Retrieves system process information
     */
    public static HashMap<String, Object> getAgentProcessInfo(final HashMap<String, Object> requestMessage) {
        // Reports process metrics for this agent from SigarUtil. A null result yields only
        // "result" = "Failed", with no "status" key.
        final HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        
        final String agentName = (String) requestMessage.get("agentName");
        
        if (logger.isDebugEnabled()) {
            logger.debug("Agent system process info of " + agentName);
        }
        
        try {
            // No domain or datastore is involved; agentName is used only in the debug message.
            final SystemProcessInfo info = SigarUtil.getSystemProcessInfo();
            if (info == null) {
                replyProperties.put("result", "Failed");
            } else {
                replyProperties.put("systemProcessId", info.getSystemProcessId());
                replyProperties.put("activeThreadCount", info.getActiveThreadCount());
                replyProperties.put("totalMemoryInBytes", info.getTotalMemoryInBytes());
                replyProperties.put("freeMemoryInBytes", info.getFreeMemoryInBytes());
                replyProperties.put("usedMemoryInBytes", info.getUsedMemoryInBytes());
                replyProperties.put("percentMemoryUsed", info.getPercentMemoryUsed());
                replyProperties.put("percentCpuUsed", info.getPercentCpuUsed());
                replyProperties.put("upSince", info.getUpSince());
                replyProperties.put("status", "success");
            }
        } catch (final Throwable e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting system process info " + e.getMessage());
        }
        
        return replyProperties;
    }
    
    /**
     * Enable the Debug Port
     */
    public static HashMap<String, Object> enableDebugPort(final HashMap<String, Object> requestMessage) {
        // Enables the engine debug port of an AppNode at the requested host and port after
        // resolving the domain home. A failure is reported with the exception's message.
        final HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        
        final String domainName = (String) requestMessage.get("domainName");
        final String name = (String) requestMessage.get("serverName");
        final String agentName = (String) requestMessage.get("agentName");
        
        final String appSpaceName = (String) requestMessage.get("appSpaceName");
        final String host = (String) requestMessage.get("host");
        // The Integer is unboxed immediately, so "port" must be present: a missing value throws
        // NullPointerException out of this method before any reply is built.
        final int port = (Integer) requestMessage.get("port");
        
        final String message = "Enable debug port in Domain:" + domainName + " AppNode:" + name;
        if (logger.isDebugEnabled()) {
            logger.debug(message);
        }
        
        // get the admin data manager
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (final Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
            final String msg = "Failed to get the DataManager ";
            if (logger.isErrorEnabled()) {
                logger.error(msg, e1);
            }
            return replyProperties;
        }
        
        String domainHome = null;
        try {
            final DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (final Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine " + " in the domain [" + domainName + "]"
                + " is not present.");
            return replyProperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }
        
        try {
            // The node is addressed by AppSpace and name only; the datastore is not read for it.
            BW6DomainManagementUtil.enableEngineDebugPort(domainHome, domainName, appSpaceName, name, host, port);
            replyProperties.put("status", "success");
            replyProperties.put("message", "debugger enabled");
            if (logger.isDebugEnabled()) {
                logger.debug("Enabled debug port on AppNode " + name);
            }
        } catch (final Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to enable debug port on AppNode " + name, e);
            }
        }
        return replyProperties;
    }
    
    /**
     * Disable the Debug Port
     */
    public static HashMap<String, Object> disableDebugPort(final HashMap<String, Object> requestMessage) {
        // Disables the engine debug port of an AppNode after resolving the domain home from this
        // agent's record. A failure is reported with the exception's message.
        final HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        
        final String domainName = (String) requestMessage.get("domainName");
        final String name = (String) requestMessage.get("serverName");
        final String agentName = (String) requestMessage.get("agentName");
        final String appSpaceName = (String) requestMessage.get("appSpaceName");
        
        final String message = "Disable debug port in Domain:" + domainName + " AppNode:" + name;
        if (logger.isDebugEnabled()) {
            logger.debug(message);
        }
        
        // get the admin data manager
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (final Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
            final String msg = "Failed to get the DataManager ";
            if (logger.isErrorEnabled()) {
                logger.error(msg, e1);
            }
            return replyProperties;
        }
        
        String domainHome = null;
        try {
            final DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (final Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine " + " in the domain [" + domainName + "]"
                + " is not present.");
            return replyProperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }
        
        try {
            // Takes no host or port, unlike enableEngineDebugPort.
            BW6DomainManagementUtil.disableEngineDebugPort(domainHome, domainName, appSpaceName, name);
            replyProperties.put("status", "success");
            replyProperties.put("message", "debugger enabled");
            if (logger.isDebugEnabled()) {
                logger.debug("Disabled engine debug port on AppNode " + name);
            }
        } catch (final Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to disable engine debug port on AppNode " + name, e);
            }
        }
        return replyProperties;
    }
    
    /**
     * Retrieves BW Engine Info
     */
    public static HashMap<String, Object> getBWEngineInfo(final HashMap<String, Object> requestMessage) {
        // Returns engine information for an AppNode. Unlike most handlers, it resolves the domain
        // home from the local domain-home mapping rather than from the datastore, and it never
        // uses the data manager.
        final HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        
        final String agentName = (String) requestMessage.get("agentName");
        
        if (logger.isDebugEnabled()) {
            logger.debug("Agent system process info of " + agentName);
        }
        
        final String domainName = (String) requestMessage.get("domainName");
        // agentName does not affect which home is used here; only domainName selects the entry in
        // the local mapping.
        final String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
        final String appSpaceName = (String) requestMessage.get("appSpaceName");
        final String appNodeName = (String) requestMessage.get("serverName");
        final String httpPort = (String) requestMessage.get("httpPort");
        final String engineName = (String) requestMessage.get("engineName");
        
        try {
            final Map<String, Object> results = BW6DomainManagementUtil.getBWEngineInfo(domainHome, domainName, appSpaceName, appNodeName, httpPort, engineName);
            replyProperties.put("status", "success");
            
            // The results are copied in after "status" is set, so a "status" key among them would
            // replace "success".
            replyProperties.putAll(results);
            
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(e.getMessage(), e);
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());
        }
        
        return replyProperties;
    }

	/**
	 * Removes this agent from a domain. It refuses while the datastore lists any AppSpace for the
	 * agent. Otherwise it removes the local domain-home mapping, deletes the domain folder under
	 * the home and finally deletes the agent's datastore record. Local cleanup happens first, so
	 * if the datastore removal fails the reply is "failed" with the folder and mapping already
	 * gone. Failures of the local steps are only logged.
	 */
	public static HashMap<String, Object> removeMachine(HashMap<String, Object> request) {
		HashMap<String, Object> reply = new HashMap<String, Object>();
		String domainName = (String) request.get("domainName");
		String agentName = (String) request.get("agentName");

		String home = null;
		BWAdminDataManager adm;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("RemoveMachine: from domain :").append(domainName).toString());
		}

		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception ex) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Error while getting DataManager ").append(ex.getMessage()).toString());

			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", ex);
			}

			return reply;
		}

		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);

			home = agent.getHome();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), ex);
			}

		}

		if (home == null) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());

			return reply;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(home).toString());
		}

		AppSpaceQuery.AppSpaceQueryBuilder appspaceQueyBuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();

		// deepCopy(false) is set on the query; only whether any AppSpace comes back is used.
		appspaceQueyBuilder.withDomainName(domainName).withAgentName(agentName).deepCopy(false);

		Collection<AppSpace> appspaces = null;
		try {
			appspaces = adm.getAllAppSpaces(appspaceQueyBuilder.build());
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Filed to check in the datastore if any appspaces are present on the agent ").append(agentName)
						.append(" in the domain [").append(domainName).append("]").toString(), e);
			}

			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Filed to check in the datastore if any appspaces are present on the agent ").append(agentName)
					.append(" in the domain [").append(domainName).append("]").toString());

			return reply;
		}

		// A single AppSpace on this agent is enough to refuse, because removeAppSpace must run for
		// each AppSpace first.
		if ((appspaces != null) && (appspaces.size() > 0)) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Domain [").append(domainName).append("] has appspaces on ").append(agentName).toString());

			return reply;
		}
		

		try {
			// An IOException updating the mapping is logged without its cause and does not stop
			// the removal.
			BW6DomainManagementUtil.unsetLocalDomainHome(domainName);
		} catch (IOException e) {
			logger.error("Error updating DomainHomes.properties file");
		}
		// The domain folder sits directly under the home, the same layout joinMachine creates.
		File tra = new File(home, domainName);
		if (tra.exists()) {
			try {
				FileUtils.deleteFolder(tra, false);
			} catch (Exception ex) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Error deleting the folder ").append(home).toString(), ex);
				}
			}
		}

		try {
			// The datastore record goes last, so the agent stays listed in the domain until local
			// cleanup has been attempted.
			adm.removeBWAgentFromDomain(domainName, agentName);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Error deleting the machine ").append(agentName).append("from datastore").toString(), e);
			}
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("The agent [").append(agentName).append("] could not be deleted from").append("the domain [")
					.append(domainName).append("] in the datastore").toString());

			return reply;
		}

		reply.put("status", "success");

		reply.put("message", "Removed the machine successfully");
		logger.info(new StringBuilder("Removed the agent ").append(agentName).append(" from domain ").append(domainName).append(" successfully").toString());

		return reply;
	}

	public static HashMap<String, Object> getMachineStatus(HashMap<String, Object> request) {
		HashMap<String, Object> reply = new HashMap<String, Object>();

		return reply;
	}

	/**
	 * Deletes an AppNode from this agent. It optionally force-stops the node, then deletes its
	 * folder and its node-specific application configurations. It deletes the node's AppInstances,
	 * datastore record, configuration and runtime state. Last, when more than one agent has a
	 * config for the AppSpace, it removes this agent's part of the AppSpace if no nodes remain
	 * here. Steps up to the datastore deletion return "failed" as soon as one fails, and failures
	 * in the later AppSpace cleanup are only logged. The gate lock is not taken.
	 */
	public static HashMap<String, Object> deleteAppNode(HashMap<String, Object> request) {
		HashMap<String, Object> reply = new HashMap<String, Object>();
		String domainName = (String) request.get("domainName");
		String appserverName = (String) request.get("serverName");
		String appSpaceName = (String) request.get("appSpaceName");
		String agentName = (String) request.get("agentName");
		// The Long is unboxed immediately, so "timeouttoforceshutdown" must be present: without it
		// a NullPointerException escapes before any reply is built.
		long timeOutToWaitForForceShutdown = ((Long) request.get("timeouttoforceshutdown")).longValue();
		boolean isForced = false;

		// isForced defaults to false, which makes a running node a reason to refuse.
		if (request.get("isForced") != null) {
			isForced = ((Boolean) request.get("isForced")).booleanValue();
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("DeleteAppNode ").append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName)
					.append(" AppNode:").append(appserverName).toString());
		}
		BWAdminDataManager dm;
		String domainHome = null;
		try {
			dm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Error while getting DataManager ").append(e.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager", e);
			}
			return reply;

		}
		
		
		// Unlike most handlers, a failed agent lookup returns here directly, with a message that
		// does not name the domain.
		try {
			DomainConfig dc = dm.getBWAgentOfADomain(domainName, agentName);
			domainHome = dc.getHome();			
		} catch (Exception e) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("The machine  in the domain is not present.").toString());
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
			}
			return reply;

		}
		
		if (domainHome == null) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
			return reply;

		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
	
		
		// A running node is refused unless "isForced" is true, in which case it is stopped using
		// the HTTP port stored on its datastore record.
		if (BW6DomainManagementUtil.isAppNodeRunning(domainHome, domainName, appSpaceName, appserverName)) {
			
			if (!isForced) {
				if (logger.isErrorEnabled()) {
					logger.error("The AppNode is still running, can not delete it, stop the AppNode first and then re-try");
				}
				reply.put("status", "failed");
				reply.put("message", "The AppNode is still running, can not delete it, stop the AppNode first and then re-try");
				return reply;
			} else {
				// Without a datastore record no stop is attempted, and deletion continues with the
				// node still running.
				AppNodeQuery.AppNodeQueryBuilder appNodeBuilder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
				appNodeBuilder.withName(appserverName).withDomainName(domainName).withAppSpaceName(appSpaceName);
				ApplicationNode appNode = null;
				String port=null;
				try {
					appNode = dm.getAppNode(appNodeBuilder.build());
					if(appNode !=null){
						port = appNode.getHttpPort();
						BW6DomainManagementUtil.stopAppNode(domainHome, domainName, appSpaceName, appserverName, port, timeOutToWaitForForceShutdown);
					}

				} catch (Exception e) {
					if (logger.isErrorEnabled()) {
						logger.error(new StringBuilder("Error in stopping the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName)
								.append(" in Domain ").append(domainName).toString(), e);
					}
					reply.put("status", "failed");
					reply.put("message", "The AppNode could not be stopped");
					return reply;
				}

			}
		}
		// Delete the AppNode from the local file system
		try {
			// The port argument is passed as null here, whereas createAppNode's rollback passes
			// the request's HTTP port.
			BW6DomainManagementUtil.deleteBW6AppNode(domainHome, domainName, appserverName, null, appSpaceName);
		} catch (Exception ex) {
			reply.put("status", "failed");
			reply.put("message", "The AppNode could not be deleted from file system");
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in deleting the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName)
						.append(" in Domain ").append(domainName).append(" on the local file system").toString(), ex);
			}
			return reply;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Successfully deleted the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" on the local file system.").toString());
		}
		
		//Delete the application configurations
		// delete node specific configuration for all the applications
		// if user has removed an appnode, then there may be some appserver specific
		// configuration
		// for the removed appnode on each application and they have to be deleted.
		try {
			BW6DeploymentUtil.deleteApplicationConfigurations(domainName, appSpaceName, appserverName);
		} catch (Exception ex) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Error while deleting node specific configuration for all the applications ").append(ex.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error while deleting application configurations for  the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName)
						.append(" in Domain ").append(domainName).append(" on the local file system").toString(), ex);
			}
			return reply;
		}
		AppSpaceQuery.AppSpaceQueryBuilder appSpaceQueryQuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
		appSpaceQueryQuilder.withDomainName(domainName).withName(appSpaceName);
		Collection<Application> apps;
		try {
			apps = dm.getAllApplications(appSpaceQueryQuilder.build());
		} catch (Exception e) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Error while getting all applications  from datastore").append(e.getMessage()).toString());
			return reply;
		}

		// The node's instance of each application in the AppSpace is deleted. A failure is logged
		// and the loop continues.
		for (Application app : apps) {
			try {
				dm.deleteAppInstance(app.getId(), appserverName);
			} catch (Exception e) {
				logger.error(new StringBuilder("Can not delete an application instance  for  the AppNode ").append(appserverName).append(" and  Application ").append(app.getName()).append(" in Domain ")
						.append(domainName).append(" on the local file system").toString(), e);

			}

		}

		//Delete the AppNode from datastore and AppNodeRuntimeState
		AppNodeQuery.AppNodeQueryBuilder appNodeBuilder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		appNodeBuilder.withName(appserverName).withDomainName(domainName).withAppSpaceName(appSpaceName);
		AppNodeQuery appNodeQuery = appNodeBuilder.build();

		try {
			// The node record, its configuration and its runtime state are deleted in that order
			// inside one try. A failure at any step skips the rest and fails the request, keeping
			// the deletions already made.
			dm.deleteAppNode(appNodeQuery);
			
			AppNodeConfig appNodeConf = new AppNodeConfig();
			appNodeConf.setAppSpaceName(appSpaceName);
			appNodeConf.setDomainName(domainName);
			appNodeConf.setName(appserverName);
			dm.deleteAppNodeConfiguration(appNodeConf);
			
			AppNodeRuntimeState rs = new AppNodeRuntimeState();
			rs.setName(appserverName);
			rs.setDomain(domainName);
			rs.setAppspace(appSpaceName);
			dm.deleteAppNodeRuntimeState(rs);
			
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Successfully deleted the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" in the datastore.").toString());
			}
		} catch (Exception ex) {
			reply.put("status", "failed");
			reply.put("message", "The AppNode could not be deleted from datastore.");
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in deleting the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" in the datastore.").toString(), ex);
			}
			return reply;
		}
		
		
		AppSpace appspace = null;
		try {			
			// Read with the AppSpace query built above, which has no agent filter, so every
			// agent's config for the AppSpace is visible.
			appspace = dm.getAppSpace(appSpaceQueryQuilder.build());
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(e.getMessage());
			}
		}
		if (appspace != null) {
			Collection<AppSpaceConfig> appSpaceConfigs = appspace.getAppspaceConfigs();
			// Only when more than one agent has a config for the AppSpace is this agent's part
			// removed; with a single config the AppSpace is kept even if it has no nodes left.
			if (appSpaceConfigs.size() > 1) {
				AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName)
						.build();

				Collection<ApplicationNode> appNodes;
				try {
					appNodes = dm.getAllAppNodes(query);
				} catch (Exception e) {
					reply.put("status", "failed");
					reply.put("message", new StringBuilder("Error while getting appnodes from datastore").append(e.getMessage()).toString());
					return reply;
				}

				try {
					// If the folder cannot be deleted and this agent still has nodes, the node
					// deletion is reported as success and the AppSpace is kept. If the check
					// itself throws, it is logged and the AppSpace removal goes ahead.
					if (!BW6DomainManagementUtil.canAppSpaceBeDeleted(appSpaceName, domainHome, domainName)) {
						if (appNodes.size() > 0) {
							logger.error("An AppNode is present in this AppSpace, Can not delete the AppSpaceConfig.");							
							reply.put("status", "success");
							reply.put("message", "The AppNode is deleted successfully");
							logger.info(new StringBuilder("Deleted the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName).append(" successfully").toString());
							return reply;
						}
					}
				} catch (Exception e) {
					logger.error("Error in checking if the AppSpace is ready to be deleted, skipping the delete AppSpaceConfig ", e);
				}

				// delete appspace in local filesystem
				try {
					// Folder and datastore removals here are independent: each failure is logged
					// and the reply remains success.
					BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
				} catch (Exception e) {
					logger.error("Error in deleting the AppSpace on the local file system.", e);
				}
				// delete the appspace on datastore
				try {				
					AppSpaceQuery.AppSpaceQueryBuilder appSpeceQueryBuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
					appSpeceQueryBuilder.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);					
					dm.deleteAppSpaceConfig(appSpeceQueryBuilder.build());
				} catch (Exception e) {
					logger.error("Error in deleting the AppSpaceConfig from datastore  ", e);
				}

			}
		}
		reply.put("status", "success");
		reply.put("message", "The AppNode is deleted successfully");
		logger.info(new StringBuilder("Deleted the AppNode ").append(appserverName).append(" in AppSpace ").append(appSpaceName).append(" successfully").toString());
		return reply;

	}

	public static HashMap<String, Object> enableConsole(HashMap<String, Object> request) {
		// Enables the console of an AppNode at the requested host and port after resolving the
		// domain home. Failures after the setup steps report status "Failed" with an upper-case F.
		HashMap<String, Object> reply = new HashMap<String, Object>();

		String domainName = (String) request.get("domainName");
		String appserverName = (String) request.get("serverName");
		String agentName = (String) request.get("agentName");
		String appSpaceName = (String) request.get("appSpaceName");
		String host = (String) request.get("host");
		// The Integer is unboxed directly, so "port" must be present or a NullPointerException
		// escapes from this method.
		int port = ((Integer) request.get("port")).intValue();

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Enable console in Domain:").append(domainName).append(" AppNode:").append(appserverName).toString());
		}

		BWAdminDataManager adm;

		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception ex) {
			reply.put("status", "failed");
			reply.put("message", new StringBuilder("Error while getting DataManager ").append(ex.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", ex);
			}
			return reply;
		}

		String domainHome = null;

		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);

			domainHome = agent.getHome();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), ex);
			}
		}

		if (domainHome == null) {
			reply.put("status", "Failed");
			reply.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());

			return reply;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}

		try {
			// Only the node's local files are changed; no datastore record is written.
			BW6DomainManagementUtil.enableAppNodeConsole(domainHome, domainName, appSpaceName, appserverName, host, port);
			reply.put("status", "success");
			reply.put("message", "console enabled");

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Enabled console configuration on AppNode ").append(appserverName).toString());
			}

		} catch (Exception ex) {
			reply.put("message", ex.getMessage());
			reply.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Failed to enable console configuration on AppNode ").append(appserverName).toString(), ex);
			}

		}

		return reply;
	}

    /**
     * Disables the console of an AppNode.
     * 
     * @param requestMessage
     * @return
     */
    public static HashMap<String, Object> disableConsole(
            HashMap<String, Object> requestMessage) {
        // Disables the console of an AppNode. The data manager is used only to resolve the domain
        // home, and failures are reported with status "Failed".
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("Disable console in Domain:")
                    .append(domainName).append(" AppNode:").append(name).toString());
        }

        String domainHome = null;
        BWAdminDataManager adm = null;
        DomainConfig agent;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
            domainHome = null;
        } catch (final Exception e1) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message",
                    new StringBuilder().append("Error while getting DataManager ")
                            .append(e1.getMessage()).toString());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);

            }
            return replyProperties;
        }
        try {
            agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (final Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder()
                        .append("Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message",
                    new StringBuilder().append("The machine  in the domain [")
                            .append(domainName).append("] is not present.").toString());
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("domainHome for the domain [ ")
                    .append(domainName).append("] :").append(domainHome).toString());
        }
        try {
            // Takes no host or port, only the node's identity.
            BW6DomainManagementUtil.disableAppNodeConsole(domainHome, domainName,
                    appSpaceName, name);
            replyProperties.put("status", "success");
            replyProperties.put("message", "console enabled");
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder()
                        .append("Disabled console configuration on AppNode ").append(name)
                        .toString());
            }
        } catch (Exception e) {
            replyProperties.put("message", e.getMessage());
            replyProperties.put("status", "Failed");
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder()
                        .append("Failed to disable console configuration on AppNode ")
                        .append(name).toString(), e);
            }
        }
        return replyProperties;
    }

    /**
     * Gets the default application configuration
     * 
     * @param requestMessage
     * @return
     */

    public static HashMap<String, Object> getAppConfig(
            HashMap<String, Object> requestMessage) {
        // Reads an application's stored configuration file from the AppSpace repository and
        // returns its substitution variables as JSON under "configuration", with the profile name.
        // The file lives in repository/category/appName/appVersion. It is
        // appName_appVersion_.config for the default configuration or
        // appName_appVersion_appNodeName.config for one node. The entry used is the one whose pid
        // is "bw.application." + appName + "_" + appVersion.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String appNodeName = (String) requestMessage.get("appNodeName");
        String category = (String) requestMessage.get("appType");
        String appName = (String) requestMessage.get("appName");
        String appVersion = (String) requestMessage.get("appVersion");
        String agentName = (String) requestMessage.get("agentName");
        boolean preserveDerivedType = false;
        // preserveDerivedType defaults to false and is passed on to getSubVarPropertiesMap.
        if(requestMessage.get("preserveDerivedType")!=null) {
        	preserveDerivedType = (Boolean)requestMessage.get("preserveDerivedType");
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("GetAppConfiguration  AppSpace:")
                    .append(appSpaceName).append(" Domain:").append(domainName)
                    .append(" Application:").append(appName).append(" Category :")
                    .append(category).toString());
        }
        String domainHome = null;
        BWAdminDataManager adm = null;
        DomainConfig agent;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
            domainHome = null;
        } catch (final Exception e1) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);

            }
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("Error while getting DataManager ")
                            .append(e1.getMessage()).toString());
            return replyProperties;
        }
        try {
            agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (final Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder()
                        .append("Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put(
                    "message",
                    new StringBuilder().append("The agent [").append(agentName)
                            .append("] in the domain [").append(domainName)
                            .append("] is not present.").toString());
            return replyProperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("domainHome for the domain [ ")
                    .append(domainName).append("] :").append(domainHome).toString());
        }
        RepositoryHandler handler = null;
        try {
            // Only a BaseException from the handler lookup is caught here; the handler's location
            // is the repository root for the AppSpace.
            handler = BW6DeploymentUtil.getRepoHandler(domainName, appSpaceName);
        } catch (final BaseException e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder()
                            .append("Failed to get the repository handler for the AppSpace [")
                            .append(appSpaceName).append("] in Domain [")
                            .append(domainName).append("] ").append(e.getMessage())
                            .toString());
            return replyProperties;
        }
        // Category, name and version come from the request and are joined into a path; the check
        // below keeps the result inside the repository.
        final Path appfolder = Paths.get(handler.getLocation(), category, appName,
                appVersion);
        File cfgFile = null;
        // For application "orders", version "1.0" and category "apps", a null appNodeName gives
        // apps/orders/1.0/orders_1.0_.config. appNodeName "node1" gives
        // apps/orders/1.0/orders_1.0_node1.config.
        if (appNodeName == null) {
            cfgFile = appfolder.resolve(
                    new StringBuilder().append(appName).append("_").append(appVersion)
                            .append("_.config").toString()).toFile();
        } else {
            cfgFile = appfolder.resolve(
                    new StringBuilder().append(appName).append("_").append(appVersion)
                            .append("_").append(appNodeName).append(".config")
                            .toString()).toFile();
        }
        // All three paths are made absolute and normalized, so ".." segments are resolved before
        // the comparison. The application folder must start with the repository base, and the
        // config file's parent must be that same folder, which rejects a node name that adds or
        // removes path segments. Path.startsWith compares whole name elements, so /repo2 does not
        // count as being inside /repo.
        final Path repoBase = Paths.get(handler.getLocation()).toAbsolutePath().normalize();
        final Path normalizedAppFolder = appfolder.toAbsolutePath().normalize();
        final Path normalizedCfgFile = cfgFile.toPath().toAbsolutePath().normalize();
        if (!normalizedAppFolder.startsWith(repoBase)
                || !normalizedAppFolder.equals(normalizedCfgFile.getParent())) {
            replyProperties.put("status", "failed");
            replyProperties.put(
                    "message",
                    new StringBuilder()
                            .append("The application configuration file for the application [")
                            .append(appName).append("] is not located in the repository of the AppSpace [")
                            .append(appSpaceName).append("]").toString());
            return replyProperties;
        }
        Map<String, Dictionary<String, Object>> configProperties;
        try {
            // The file maps each configuration pid to its dictionary of properties; a read failure
            // reports the absolute path.
            configProperties = FileUtils.readConfigurations(cfgFile);
        } catch (final IOException e) {
            replyProperties.put("status", "failed");
            replyProperties.put(
                    "message",
                    new StringBuilder()
                            .append("Failed to read the application configuration file  [")
                            .append(cfgFile.getAbsolutePath().toString()).append("] ")
                            .append(e.getMessage()).toString());
            return replyProperties;
        }
        String profileName = null;
        // With application "orders" and version "1.0" the pid is "bw.application.orders_1.0"; a
        // file without that entry fails the request.
        final String pid = new StringBuilder().append("bw.application.").append(appName)
                .append("_").append(appVersion).toString();
        final Dictionary<String, Object> properties = configProperties.get(pid);
        if (properties == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("The configuration [").append(pid)
                            .append("] is not present in the file [")
                            .append(cfgFile.getAbsolutePath()).append("]").toString());
            return replyProperties;
        }
        // profileName stays null when ".profile.name" is absent and is then stored as a null value
        // in the reply, which HashMap permits.
        if (properties.get(".profile.name") != null) {
            profileName = (String) properties.get(".profile.name");
        }

        // The substitution variables become a list of maps, one per variable, which
        // mapsToJSONString turns into a JSON array.
        final Collection<Map<String, Object>> subVars = BW6DeploymentUtil
                .getSubVarPropertiesMap(properties, preserveDerivedType);

        String jsonConfig = null;
        try {
            jsonConfig = ConverterUtil.mapsToJSONString(subVars);
        } catch (final Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put(
                    "message",
                    new StringBuilder()
                            .append("Failed to convert the application configuration into json  [")
                            .append(appName).append("] ").append(e.getMessage())
                            .toString());
            return replyProperties;
        }
        replyProperties.put("status", "success");
        replyProperties.put("configuration", jsonConfig);
        replyProperties.put("profileName", profileName);
        return replyProperties;
    }

    
    /**
     * Gets the thread dump of local AppNode.
     * 
     * @param requestMessage
     * @return
     */
    public static HashMap<String, Object> getAppNodeThreadDump(
            HashMap<String, Object> requestMessage) {
        // Returns the thread dump text of a local AppNode under "threadDump". Failures report
        // status "Failed" with the exception's localized message.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        requestMessage.get("httpPort");

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("StartAppNode  Domain:")
                    .append(domainName).append(" AppNode:").append(name).toString());
        }

        String domainHome = null;
        BWAdminDataManager adm = null;
        DomainConfig agent;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
            domainHome = null;
        } catch (final Exception e1) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message",
                    new StringBuilder().append("Error while getting DataManager ")
                            .append(e1.getMessage()).toString());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);

            }
            return replyProperties;
        }
        try {
            agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (final Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder()
                        .append("Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message",
                    new StringBuilder().append("The machine  in the domain [")
                            .append(domainName).append("] is not present.").toString());
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("domainHome for the domain [ ")
                    .append(domainName).append("] :").append(domainHome).toString());
        }
        try {
            // The dump is taken from the node by AppSpace and name; the datastore is not
            // consulted.
            String threadDump = BW6DomainManagementUtil.getLocalAppNodeThreadDump(
                    domainHome, domainName, appSpaceName, name);
            replyProperties.put("threadDump", threadDump);
            replyProperties.put("status", "success");
            if (logger.isDebugEnabled()) {
                logger.debug("Obtained the thread dump of the AppNode successfully");

            }
        } catch (Exception e) {
            replyProperties.put("message", e.getLocalizedMessage());
            replyProperties.put("status", "Failed");
            if (logger.isDebugEnabled()) {
                logger.debug("Could not obtain the thread dump of the AppNode", e);
            }
        }
        return replyProperties;
    }
    
    /**
     * Register the BW agent with configured TEA server
     * 
     * @param requestMessage
     * @return
     */
    public static HashMap<String, Object> registerTeaAgent(
            HashMap<String, Object> requestMessage) {
        // Registers this agent's name with the server at serverUrl through a registrator created
        // for this call. A failure becomes a failed reply with the exception message.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String agentName = (String) requestMessage.get("agentName");
        String serverUrl = (String) requestMessage.get("serverUrl");
        requestMessage.get("teaUserName");
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("Register TEA Agent [")
                    .append(agentName).append("] with TEA server [").append(serverUrl)
                    .append("]").toString());
        }
       
        TEAAgentRegistrator teaAgentRegistrator = null;
        try {
            teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance()
                    .createTEAAgentRegistrator();
            // The last two arguments are passed as null.
            teaAgentRegistrator.registerTEAAgent(agentName,
                    serverUrl, null, null);

        } catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("TEA Agent registration failed, ")
                            .append(e1.getMessage()).toString());
            logger.error("TEA Agent registration failed ", e1);
            return replyProperties;
        }

        replyProperties.put("status", "success");
        replyProperties.put("message",
                "Registered TEA Agent with TEA server successfully");
        return replyProperties;
    }

    /**
     * Unregister the BW agent with configured TEA server
     * 
     * @param requestMessage
     * @return
     */
    public static HashMap<String, Object> unregisterTeaAgent(
            HashMap<String, Object> requestMessage) {
        // Unregisters this agent's name from the server at serverUrl through a registrator created
        // for this call. A failure becomes a failed reply.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String agentName = (String) requestMessage.get("agentName");
        String serverUrl = (String) requestMessage.get("serverUrl");

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("Unregister TEA Agent [")
                    .append(agentName).append("] with TEA server [").append(serverUrl)
                    .append("]").toString());
        }
       
        TEAAgentRegistrator teaAgentRegistrator = null;
        try {
            teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance()
                    .createTEAAgentRegistrator();
            teaAgentRegistrator.unregisterTEAAgent(agentName, serverUrl);

        } catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("TEA Agent unregistration failed, ")
                            .append(e1.getMessage()).toString());
            logger.error("TEA Agent unregistration failed ", e1);
            return replyProperties;
        }

        replyProperties.put("status", "success");
        replyProperties.put("message",
                "Unregistered TEA Agent with TEA server successfully");
        return replyProperties;
    }

    /**
     * Enable auto registration with TEA server.
     * 
     * @param requestMessage
     * @return
     */
    public static HashMap<String, Object> enableAutoRegistration(
            HashMap<String, Object> requestMessage) {
        // Turns automatic registration on through a registrator created for this call; the request
        // map is not read.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        TEAAgentRegistrator teaAgentRegistrator = null;
        try {
            teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance()
                    .createTEAAgentRegistrator();
            // true switches automatic registration on; disableAutoRegistration passes false to the
            // same call.
            teaAgentRegistrator.enableAutoRegistration(true);

        } catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder()
                            .append("Enable TEA Agent auto registration failed, ")
                            .append(e1.getMessage()).toString());
            logger.error("Enable TEA Agent auto registration failed ", e1);
            return replyProperties;
        }

        replyProperties.put("status", "success");
        replyProperties.put("message",
                "Enabled TEA Agent auto registration successfully");
        return replyProperties;
    }

    /**
     * Disable auto registration with TEA server.
     * 
     * @param requestMessage
     * @return
     */
    public static HashMap<String, Object> disableAutoRegistration(
            HashMap<String, Object> requestMessage) {
        // Turns automatic registration off through a registrator created for this call; the
        // request map is not read.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        TEAAgentRegistrator teaAgentRegistrator = null;
        try {
            teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance()
                    .createTEAAgentRegistrator();
            teaAgentRegistrator.enableAutoRegistration(false);

        } catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder()
                            .append("Disable TEA Agent auto registration failed, ")
                            .append(e1.getMessage()).toString());
            logger.error("Disable TEA Agent auto registration failed ", e1);
            return replyProperties;
        }

        replyProperties.put("status", "success");
        replyProperties.put("message",
                "Disabled TEA Agent auto registration successfully");
        return replyProperties;
    }

   
    /**
     * Pauses or resumes (depending on the action) the applications deployed
     * to an AppSpace or AppNode.
     * 
     * @param requestMessage
     *            a map that contains following key/value pairs <code>
     *    appSpaceName     the name of the AppSpace
     *    appName          the name of the application
     *    action           pause or resume
     * </code>
     * @return a map with following keys representing the result.
     * 
     *         <code>
     *   status: success/failed/incomplete
     *   message: text message
     *   
     *         </code>
     * 
     */
    public static HashMap<String, Object> pauseResumeApp(
            HashMap<String, Object> requestMessage) {
        // The per-target results are folded into one reply. Any result not equal to "success"
        // (ignoring case) is appended with a trailing comma. With none the status is success, and
        // otherwise it is "incomplete". For example, results ["success", "node2: timeout"] give
        // "pause of the application was not entirely successful. node2: timeout,".
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String appName = (String) requestMessage.get("appName");
        String appNodeName = (String) requestMessage.get("appNodeName");
        String appVersion = (String) requestMessage.get("appVersion");
        String agentName = (String) requestMessage.get("agentName");
        String action = (String) requestMessage.get("action");
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("PauseResumeApp  AppSpace:")
                    .append(appSpaceName).append(" Domain:").append(domainName)
                    .append(" Application:").append(appName).append(" Action:")
                    .append(action).toString());
        }
        String domainHome = null;
        BWAdminDataManager adm = null;
        DomainConfig agent;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
            domainHome = null;
        } catch (final Exception e1) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);

            }
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("Error while getting DataManager ")
                            .append(e1.getMessage()).toString());
            return replyProperties;
        }
        try {
            agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (final Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder()
                        .append("Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("The machine  in the domain [")
                            .append(domainName).append("] is not present.").toString());
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("domainHome for the domain [ ")
                    .append(domainName).append("] :").append(domainHome).toString());
        }
        Collection<String> results;
        try {
            // appNodeName may be null, which is passed on as given to the pause and resume calls.
            if ("pause".equals(action)) {
                results = BW6DeploymentUtil.pauseApplication(domainName, domainHome,
                        appSpaceName, appNodeName, appName, appVersion);
            } else if ("resume".equals(action)) {
                results = BW6DeploymentUtil.resumeApplication(domainName, domainHome,
                        appSpaceName, appNodeName, appName, appVersion);
            } else {
                // An action other than "pause" or "resume" is thrown into the same catch, so the
                // reply is "failed" with "unsupported command" and the action.
                throw new Exception("unsupported command " + action);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());
            return replyProperties;

        }

        // An empty builder after the loop means every target reported "success".
        StringBuilder msg = new StringBuilder("");
        for (String s : results) {
            if (!"success".equalsIgnoreCase(s)) {
                msg.append(s).append(',');
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("Application [ ").append(appName)
                    .append("] in AppSpace [").append(appSpaceName).append("] ")
                    .append(action).append("ed the application successfully")
                    .toString());
        }
        // Comparing the built text with "" distinguishes full success from a partial result.
        if ("".equals(msg.toString())) {
            replyProperties.put("message", new StringBuilder()
                    .append(action).append("ed the application successfully").toString());
            replyProperties.put("status", "success");
        } else {
            replyProperties.put("message", new StringBuilder()
                    .append(action).append(" of the application was not entirely successful. ").append(msg).toString());
            replyProperties.put("status", "incomplete");
        }
       
        return replyProperties;
      

    }

	public static HashMap<String, Object> startComponent( HashMap<String, Object> requestMessage) {

		// Starts one component of an application on an AppSpace or node. Results are folded as in
		// pauseResumeApp: each non-"success" entry, ignoring case, is joined with a trailing comma
		// and appended directly after the failure text, and the status becomes "incomplete".
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String componentName = (String) requestMessage.get("componentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");

		if (logger.isDebugEnabled()) {
			logger.debug("startComponent  : Domain:"+domainName+" AppSpace:"+appSpaceName+" Application:"+appName+" Component:"+componentName);
		}
		BWAdminDataManager adm = null;
		String domainHome=null;
		// Here the agent lookup sits inside the data manager try, so only a factory failure
		// reaches the outer catch. Lookup errors are logged and end in the "not present" reply.
		try {
			adm = BWAdminDataManagerFactory.getInstance();
			//get the DomainHome in the machine 
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			}catch(Exception e) {
				if(logger.isErrorEnabled())
					logger.error("Error in getting the domainHome for the domain [ "+domainName+"]", e);
			}

			if(domainHome == null ) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
				return replyProperties;
			}

			if(logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome );
			}
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
			return replyProperties;
		}

		Collection<String> results;
		try {
			// appNodeName may be null and is passed on as given together with the component name.
			results = BW6DeploymentUtil.startComponent(domainName,domainHome, appSpaceName,appNodeName,  appName,appVersion, componentName );
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
			return replyProperties;
		}
		// Results equal to "success" in any letter case add nothing, so a builder that stays empty
		// means full success.
		StringBuilder msg = new StringBuilder("");
		for (String s : results) {
			if (!"success".equalsIgnoreCase(s)) {
				msg.append(s).append(',');
			}
		}
		if ("".equals(msg.toString())) {
			replyProperties.put("message", "Component started successfully");
			if (logger.isDebugEnabled()) {
				logger.debug("Component [" + componentName + " ] of application [ "+appName+"] in AppSpace ["+appSpaceName+"] started successfully");
			}
			replyProperties.put("status", "success");
		} else {

			// The collected failures follow the text with no space in between.
			replyProperties.put("message", "Component could not be started successfully"+msg);
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to start component [" + componentName + " ] of application [ "+appName+"] in AppSpace ["+appSpaceName+"] ");
			}
			replyProperties.put("status", "incomplete");
		}
		return replyProperties;
	}

	//stop a component
	public static HashMap<String, Object> stopComponent( HashMap<String, Object> requestMessage) {

		// Stops one component of an application; the domain-home lookup and result folding work as
		// in startComponent.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String componentName = (String) requestMessage.get("componentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");

		if (logger.isDebugEnabled()) {
			logger.debug("stopComponent  : Domain:"+domainName+" AppSpace:"+appSpaceName+" Application:"+appName+" Component:"+componentName);
		}
		BWAdminDataManager adm = null;
		String domainHome=null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
			//get the DomainHome in the machine 
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			}catch(Exception e) {
				if(logger.isErrorEnabled())
					logger.error("Error in getting the domainHome for the domain [ "+domainName+"]", e);
			}

			if(domainHome == null ) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
				return replyProperties;
			}

			if(logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome );
			}
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
			return replyProperties;
		}

		Collection<String> results;
		try {
			// Same arguments as startComponent, so a component started with one set of names is
			// stopped with the same set.
			results = BW6DeploymentUtil.stopComponent(domainName,domainHome, appSpaceName,appNodeName,  appName,appVersion, componentName );
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
			return replyProperties;
		}
		StringBuilder msg = new StringBuilder("");
		for (String s : results) {
			if (!"success".equalsIgnoreCase(s)) {
				msg.append(s).append(',');
			}
		}
		if ("".equals(msg.toString())) {
			replyProperties.put("message", "Component stopped successfully");
			if (logger.isDebugEnabled()) {
				logger.debug("Component [" + componentName + " ] of application [ "+appName+"] in AppSpace ["+appSpaceName+"] stopped successfully");
			}
			replyProperties.put("status", "success");
		} else {

			replyProperties.put("message", "Component could not be stopped successfully"+msg);
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to stop component [" + componentName + " ] of application [ "+appName+"] in AppSpace ["+appSpaceName+"] ");
			}
			replyProperties.put("status", "incomplete");
		}
		return replyProperties;
	}

	//get component detail
	public static HashMap<String, Object> getComponentDetail( HashMap<String, Object> requestMessage) {

		// Returns one component's details merged into the reply. They are copied after "status" is
		// set, so a "status" key among the details would replace "success".
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String componentName = (String) requestMessage.get("componentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");

		if (logger.isDebugEnabled()) {
			logger.debug("getComponentDetail  : Domain:"+domainName+" AppSpace:"+appSpaceName+" Application:"+appName+" Component:"+componentName);
		}
		BWAdminDataManager adm = null;
		String domainHome=null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
			//get the DomainHome in the machine 
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			}catch(Exception e) {
				if(logger.isErrorEnabled())
					logger.error("Error in getting the domainHome for the domain [ "+domainName+"]", e);
			}

			if(domainHome == null ) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
				return replyProperties;
			}

			if(logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome );
			}
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
			return replyProperties;
		}
		try {
			Map<String,String> results = BW6DeploymentUtil.getComponentDetail(domainName,domainHome, appSpaceName,appNodeName,  appName,appVersion, componentName );
			replyProperties.put("status", "success");
			// Each detail becomes its own reply entry, keyed as BW6DeploymentUtil named it.
			replyProperties.putAll(results);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
			return replyProperties;
		}

		return replyProperties;
	}
	
	//get the list of components
		public static HashMap<String, Object> getComponents( HashMap<String, Object> requestMessage) {

			// Returns the application's component names as one JSON array string stored under
			// "appName;appVersion", e.g. under the key "orders;1.0".
			HashMap<String, Object> replyProperties = new HashMap<String, Object>();
			String domainName = (String) requestMessage.get("domainName");
			String appSpaceName = (String) requestMessage.get("appSpaceName");
			String appName = (String) requestMessage.get("appName");
			String appNodeName = (String) requestMessage.get("appNodeName");
			String appVersion = (String) requestMessage.get("appVersion");
			String agentName = (String) requestMessage.get("agentName");

			if (logger.isDebugEnabled()) {
				logger.debug("getComponents  : Domain:"+domainName+" AppSpace:"+appSpaceName+" Application:"+appName);
			}
			BWAdminDataManager adm = null;
			String domainHome=null;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
				//get the DomainHome in the machine 
				try {
					DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
					domainHome = agent.getHome();
				}catch(Exception e) {
					if(logger.isErrorEnabled())
						logger.error("Error in getting the domainHome for the domain [ "+domainName+"]", e);
				}

				if(domainHome == null ) {
					replyProperties.put("status", "failed");
					replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
					return replyProperties;
				}

				if(logger.isDebugEnabled()) {
					logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome );
				}
			} catch (Exception e1) {
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
				return replyProperties;
			}
			try {
				// The names come from the deployed application, so an application that is not
				// deployed on the target leads to the failed reply.
				List<String> results = BW6DeploymentUtil.getComponents(domainName,domainHome, appSpaceName,appNodeName,  appName,appVersion );
				replyProperties.put("status", "success");
				String componets = ConverterUtil.toJSONString(results);
				// The key uses the same "name;version" form as getApplicationStatus.
				replyProperties.put(appName + ";"+appVersion, componets);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}

			return replyProperties;
		}
		
		
		//start-stop process starters
		public static HashMap<String, Object> startStopProcessStarters( HashMap<String, Object> requestMessage) {

			// Starts or stops the process starters of an application and folds the per-target
			// results as pauseResumeApp does, with "incomplete" when any result is not "success".
			HashMap<String, Object> replyProperties = new HashMap<String, Object>();
			String domainName = (String) requestMessage.get("domainName");
			String appSpaceName = (String) requestMessage.get("appSpaceName");
			String appName = (String) requestMessage.get("appName");
			String appNodeName = (String) requestMessage.get("appNodeName");
			String appVersion = (String) requestMessage.get("appVersion");
			String agentName = (String) requestMessage.get("agentName");
			String action = (String) requestMessage.get("action");

			if (logger.isDebugEnabled()) {
				logger.debug("StartStop process starters of :"+appSpaceName+" Domain:"+domainName+" Application:"+appName+" Action:"+action);
			}
			BWAdminDataManager adm = null;
			String domainHome=null;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
				//get the DomainHome in the machine 
				try {
					DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
					domainHome = agent.getHome();
				}catch(Exception e) {
					if(logger.isErrorEnabled())
						logger.error("Error in getting the domainHome for the domain [ "+domainName+"]", e);
				}

				if(domainHome == null ) {
					replyProperties.put("status", "failed");
					replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
					return replyProperties;
				}

				if(logger.isDebugEnabled()) {
					logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome );
				}
			} catch (Exception e1) {
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
				return replyProperties;
			}

			Collection<String> results;
			try {
				// The action must equal one of the two command names; any other value, null
				// included, is thrown as unsupported into the catch below.
				if("startprocessstarters".equals(action)) {
					results = BW6DeploymentUtil.startProcessStarters(domainName, domainHome, appSpaceName,appNodeName,  appName,appVersion);
				}
				else if("stopprocessstarters".equals(action)) {
					results = BW6DeploymentUtil.stopProcessStarters(domainName, domainHome, appSpaceName,appNodeName,  appName,appVersion);
				} else {
					throw new Exception("unsupported command "+action); 
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}
			// Entries equal to "success" in any case are skipped; each other entry is appended
			// with a trailing comma.
			StringBuilder msg = new StringBuilder("");
			for (String s : results) {
				if (!"success".equalsIgnoreCase(s)) {
					msg.append(s).append(',');
				}
			}
			// The message is chosen by the same two action strings; the status is "success" only
			// when every result was "success", ignoring case.
			if ("".equals(msg.toString())) {
				
				if("startprocessstarters".equals(action)) {
						replyProperties.put("message", "Process starters started successfully");
						if (logger.isDebugEnabled()) {
							logger.debug("Process starters of application [ "+appName+"] in AppSpace ["+appSpaceName+"] started successfully");
						}
				}
				if("stopprocessstarters".equals(action)) {
						replyProperties.put("message", "Process starters stopped successfully");
						if (logger.isDebugEnabled()) {
							logger.debug("Process starters of application [ "+appName+"] in AppSpace ["+appSpaceName+"] stopped successfully");
						}
				} 
			
				replyProperties.put("status", "success");
			} else {
				if("startprocessstarters".equals(action)) {
					replyProperties.put("message", "Process starters could not be started successfully"+msg);
					if (logger.isDebugEnabled()) {
						logger.debug("Failed to start process starters of application [ "+appName+"] in AppSpace ["+appSpaceName+"] ");
					}
				} 
				if("stopprocessstarters".equals(action)) {
					replyProperties.put("message", "Process starters could not be stopped successfully"+msg);
					if (logger.isDebugEnabled()) {
						logger.debug("Failed to stop process starters of application [ "+appName+"] in AppSpace ["+appSpaceName+"] ");
					}
				}
				replyProperties.put("status", "incomplete");
			}
			return replyProperties;
		}

	/**
	 * Retrieves the metrics of the applications of an AppNode, or of the AppNode itself
	 * when the scope is not "appnode".
	 */
	public static HashMap<String, Object> appMetrics(HashMap<String, Object> requestMessage){
		// Both paths use the HTTP port stored on the node's record. With scope null or "appnode",
		// each application's metrics become a JSON string under "name;version", and the method
		// returns without a "status" key. Otherwise the node's metrics go under the node map's
		// "name" entry, also without "status". Only an exception sets "status" to failed.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");
		String scope = (String) requestMessage.get("scope");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("AppNodeStatus  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" AppNode:").append(name).toString());
		}

		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()){
				logger.error(new StringBuilder("Failed to get the DataManager ").append(e1.getMessage()).toString());
			}
			return replyProperties;
		}
		
		try {
			DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = machine.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").append(e.getMessage()).toString());
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode = null;
		try {
			appNode = adm.getAppNode(builder.build());
		} catch (Exception e) {
			if (logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" from the datastore, Exception:").append(e.getMessage()).toString());
			}
		}
		if (appNode == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("The AppNode ").append(name).append("  in the domain is not present.").toString());
			if (logger.isDebugEnabled()){
				logger.debug(new StringBuilder("AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" is not found in the the datastore.").toString());
			}
			return replyProperties;
		}
		try {
			// A null scope selects the per-application metrics, the same as "appnode".
			if (scope == null || scope.equals("appnode")){
				Collection<Map<String, Object>> applications = BW6DomainManagementUtil.getLocalApplicationMetricsForAppNodeApplications(domainHome, domainName, appSpaceName, name,  appName, appVersion, appNode.getHttpPort());
				for (Map<String, Object> application: applications){
					String appStateString = null;
					try {
						appStateString = ConverterUtil.mapToJSONString(application);
					} catch (Exception e){
						if (logger.isDebugEnabled()){
							logger.debug(new StringBuilder(" Can not serialize the application [").append(application.get("name")).append("] into json").toString());
						}
					}
					if (appStateString != null){
						// An application whose metrics cannot be serialized is left out, and the
						// others are still returned.
						replyProperties.put(application.get("name") + ";" + application.get("version"), appStateString);
					}
				} 
				return replyProperties;
			} else {
				// appName and appVersion are not passed in this scope; a null result leaves the
				// reply empty.
				Map<String, Object> node = BW6DomainManagementUtil.getLocalApplicationMetricsForAppNode(domainHome, domainName, appSpaceName, name, appNode.getHttpPort());
				if (node != null){
					String appStateString = null;
					try {
						appStateString = ConverterUtil.mapToJSONString(node);
					} catch (Exception e){
						if (logger.isDebugEnabled()){
							logger.debug(new StringBuilder(" Can not serialize the node [").append(node.get("name")).append("] into json").toString());
						}
					}
					if (appStateString != null){
						replyProperties.put((String)node.get("name"), appStateString);
					}
				}
			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()){
				logger.debug(new StringBuilder("Can not get the metrics for applications from the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(", Exception:").append(e.getMessage()).toString());
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
		}
		
		return replyProperties;
	}


	/**
	 * Gets the TRA file of the node
	 */
	public static HashMap<String, Object> getAppNodeTRAFile(HashMap<String, Object> requestMessage){
		// Returns the raw bytes of the AppNode's TRA file under "content". Failures report status
		// "Failed" with the localized message.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Get AppNodeTRAFile  Domain [").append(domainName).append("] AppSpace [").append(appSpaceName).append("] AppNode [").append(name).append("]").toString());
		}

		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()){
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder("No domain home found for domain [").append(domainName).append("]").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("domainHome for the domain [").append(domainName).append("] : ").append(domainHome).toString());
		}
		try {
			// The node name comes before the AppSpace name in this call, which is the reverse of
			// most other helper calls in this class.
			byte[] content = BW6DomainManagementUtil.getAppNodeTRAFile(name, appSpaceName, domainHome, domainName);
			replyProperties.put("content", content);
			replyProperties.put("status", "success");
			if (logger.isDebugEnabled()){
				logger.debug("Obtained the TRA file of the AppNode");
			}
		} catch (Exception e) {
			replyProperties.put("message", e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()){
				logger.debug("Could not obtain the log file of the AppNode",e);
			}
		}
		return replyProperties;
	}

	/**
	 * Gets the TRA file of the Appspace
	 */
	public static HashMap<String, Object> getAppSpaceTRAFile(HashMap<String, Object> requestMessage){
		// Returns the raw bytes of the AppSpace's TRA file under "content". Failures report status
		// "Failed" with the localized message.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Get AppSpaceTRAFile  Domain [").append(domainName).append("] AppSpace [").append(appSpaceName).append("]").toString());
		}

		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()){
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder("No domain home found for domain [").append(domainName).append("]").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("domainHome for the domain [").append(domainName).append("] : ").append(domainHome).toString());
		}
		try {
			byte[] content = BW6DomainManagementUtil.getAppSpaceTRAFile(appSpaceName, domainHome, domainName);
			replyProperties.put("content", content);
			replyProperties.put("status", "success");
			if (logger.isDebugEnabled()){
				logger.debug("Obtained the TRA file of the AppSpace");
			}
		} catch (Exception e) {
			replyProperties.put("message", e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()){
				logger.debug("Could not obtain the log file of the AppNode",e);
			}
		}
		return replyProperties;
	}

	
	/**
	 * Gets the log file of the AppNode as a string
	 */
	public static HashMap<String, Object> getAppNodeLogFile(HashMap<String, Object> requestMessage) {
		// Returns the AppNode's log as one string under "logFile"; failures report status
		// "Failed".
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("StartAppNode  Domain:").append(domainName).append(" AppNode:").append(name).toString());
		}

		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()){
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
		String appNodeLogFile;
		try {
			appNodeLogFile = null;
			// false is passed as the last argument of getLogFileAsString.
			appNodeLogFile = BW6DomainManagementUtil.getLogFileAsString(domainHome, domainName, appSpaceName, name, false);
			replyProperties.put("logFile", appNodeLogFile);
			replyProperties.put("status", "success");
			if (logger.isDebugEnabled()){
				logger.debug("Obtained the log file of the AppNode successfully");
			}
		} catch (Exception e) {
			replyProperties.put("message", e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()){
				logger.debug("Could not obtain the log file of the AppNode",e);
			}
		}
		return replyProperties;

	}

	/**
	 * gets the file content of the agent
	 */
	public static HashMap<String, Object>getAgentLogFile(HashMap<String, Object> requestMessage){
		// Reads the agent's own log without any domain or datastore lookup and returns it under
		// "logfile", with a lower-case f, unlike "logFile" in getAppNodeLogFile.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		if (logger.isDebugEnabled()){
			logger.debug("Get the Agent log file");
		}
		String logFile = null;
		try {
			// Only BaseException is caught; any other exception leaves this method.
			logFile = BW6DomainManagementUtil.getAgentLogFileAsString();
		} catch (BaseException e){
			if (logger.isDebugEnabled()){
				logger.debug("Failed to get the Agent Log file");
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getLocalizedMessage());
			return replyProperties;
		}
		replyProperties.put("status", "success");
		replyProperties.put("logfile", logFile);
		return replyProperties;
	}
	
	/**
	 * Ping the agent
	 */
	public static HashMap<String, Object>pingAgent(HashMap<String, Object> requestMessage){
		// Replies "success" without doing any other work, so a reply only shows that the agent
		// received and handled the command.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		replyProperties.put("status", "success");
		return replyProperties;
	}
	
	/**
	 * Updates the HTTP and OSGi console ports of an AppNode
	 */
	public static HashMap<String, Object> updateAppNodePorts(HashMap<String, Object> requestMessage) {
		// Changes the HTTP and OSGi console ports of an existing AppNode on disk while holding the
		// gate lock, after checking them for clashes. Only keys present in the request go into the
		// Properties passed to updateLocalAppNodePorts, as org.osgi.service.http.port and
		// osgi.console. The datastore record is read only to confirm that the node exists and is
		// not updated here.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String) requestMessage.get("agentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String httpPort = null;
		// osgiPort is read even when the key is absent, in which case it is null and reaches the
		// port check as null.
		String osgiPort = (String) requestMessage.get("osgiPort");
		Properties ports = new Properties();
		// Properties is a Hashtable, which rejects null values, so an "httpPort" key present with
		// a null value throws NullPointerException here, outside any catch.
		if (requestMessage.containsKey("httpPort")) {
			httpPort = (String) requestMessage.get("httpPort");
			ports.put("org.osgi.service.http.port", httpPort);
		}
		// The same null rule applies to "osgiPort"; a present key must carry a non-null string.
		if (requestMessage.containsKey("osgiPort")) {
			osgiPort = (String) requestMessage.get("osgiPort");
			ports.put("osgi.console", osgiPort);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Updating AppNode [").append(appNodeName).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("] with ports ").append(ports.toString()).toString());
		}

		// The ports are collected before the lock is taken; the lookups, the check and the update
		// run under it.
		synchronized (gate) {
			BWAdminDataManager adm = null;
			String domainHome = null;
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
				replyProperties.put("message", new StringBuilder("The domain [").append(domainName).append("] does not exist with the agent [").append(agentName).append("]").toString());
				return replyProperties;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] ").append(domainHome).toString());
			}
			AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName).build();
			
			ApplicationNode appNode = null;
			try {
				appNode = adm.getAppNode(anQuery);
			} catch (Exception e1) {
				if (logger.isDebugEnabled()) {
					logger.debug(e1.getMessage(), e1);
				}
			}
			// The not-found message comes from the message bundle, formatted with the node,
			// AppSpace and domain names.
			if (appNode == null) {
				logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
				replyProperties.put("status", "failed");
				replyProperties.put("message", BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
				return replyProperties;
			}
			// check for the availability of ports
			try {
				// httpPort is null here unless the request had that key, so the check receives
				// only the ports that were supplied.
				BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, appNodeName, httpPort, osgiPort);
			} catch (Exception ex) {
				replyProperties.put("status", "portUnavailable");
				replyProperties.put("message", ex.getMessage());
				if (logger.isDebugEnabled()) {
					logger.debug(ex.getMessage(), ex);
				}
				return replyProperties;
			}
			try {
				// The Properties object carries only the keys that were supplied, so a request
				// with only "osgiPort" leaves the HTTP port unchanged.
				BW6DomainManagementUtil.updateLocalAppNodePorts(domainName, domainHome, appSpaceName, appNodeName, ports);
			} catch (Exception e) {
				logger.error(new StringBuilder("Error updating the AppNode [").append(appNodeName).append("] on the local file system ").toString(), e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Updated ports of AppNode [").append(appNodeName).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("]").toString());
			}
			replyProperties.put("status", "success");
			replyProperties.put("message", new StringBuilder("Updated ports of AppNode [").append(appNodeName).append("]").toString());
		}
		return replyProperties;
	}

	/**
	 * Throws any Throwable without wrapping it and without a throws clause for checked types. At
	 * the call site T is inferred as RuntimeException, and the cast to T is erased at run time, so
	 * a checked exception passes through unchanged. The method never returns normally. Its
	 * RuntimeException return type only lets callers write "throw rethrow$(t)", so the compiler
	 * sees that path end.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
