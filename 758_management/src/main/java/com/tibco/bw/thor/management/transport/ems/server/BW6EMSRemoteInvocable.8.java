package com.tibco.bw.thor.management.transport.ems.server;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SigarUtil;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles remote management requests. Each handler takes a map of named string keys and returns a
 * map that usually carries "status" ("success" or "failed") and "message".
 */
public class BW6EMSRemoteInvocable implements MessageListener {
    /**
     * The logger is named after the runtime class, so a subclass logs under its own name.
     */
    private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
    private final Object gate = new Object();

    /**
     * Removes an appspace for one agent: folder on disk first, then optionally its applications,
     * then its datastore config. Every early return carries status "failed" and a message.
     */
    public HashMap<String, Object> removeAppSpace(HashMap<String, Object> objProperties) throws Exception {
        HashMap<String, Object> outProperty = new HashMap<String, Object>();

        String appSpaceName = (String) objProperties.get("appSpaceName");
        String domainName = (String) objProperties.get("domainName");
        String agentName = (String) objProperties.get("agentName");
        objProperties.get("version");
        boolean forceDeleteAppspace = false;
        // When "isForce" is absent it counts as false. When present it must be a Boolean.
        if (objProperties.get("isForce") != null) {
            forceDeleteAppspace = ((Boolean) objProperties.get("isForce")).booleanValue();
        }
        if (logger.isDebugEnabled()) {
            logger.debug("RemoveAppSpace from machine " + " AppSpace:" + appSpaceName + " Domain:" + domainName);
        }

        // Removals run one at a time on this instance. The other methods do not take this lock.
        synchronized (gate) {
            BWAdminDataManager dataManager = null;
            try {
                dataManager = BWAdminDataManagerFactory.getInstance();
            } catch (Exception e) {
                outProperty.put("status", "failed");
                outProperty.put("message", "Error while getting DataManager " + e.getMessage());
                if (logger.isErrorEnabled()) {
                    logger.error("Failed to get the DataManager ", e);
                }
                return outProperty;
            }

            String domainHome = null;
            // A missing DomainConfig makes getHome() throw, and that is caught here like any other
            // lookup error. Every lookup failure ends in the null-domainHome reply below.
            try {
                DomainConfig mc = dataManager.getBWAgentOfADomain(domainName, agentName);
                domainHome = mc.getHome();
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
                }
            }

            if (domainHome == null) {
                outProperty.put("status", "failed");
                outProperty.put("message", "The machine " + " in the domain [" + domainName + "] is not present.");
                return outProperty;
            }
            if (logger.isDebugEnabled()) {
                logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
            }

            AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
            builder.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
            Collection<ApplicationNode> appNodes = null;
            try {
                appNodes = dataManager.getAllAppNodes(builder.build());
            } catch (Exception e) {
                outProperty.put("status", "failed");
                outProperty.put("message", "Error while getting the appnodes from datastore " + e.getMessage());
                return outProperty;
            }

            try {
                // The request is rejected only when both hold: the check reports the appspace
                // cannot be deleted, and the datastore still lists app nodes for it. If the check
                // alone says no but there are no nodes, deletion goes ahead.
                if (!BW6DomainManagementUtil.canAppSpaceBeDeleted(appSpaceName, domainHome, domainName)
                        && appNodes.size() > 0) {
                    outProperty.put("status", "failed");
                    outProperty.put("message", "AppSpace contains AppNodes, delete them first and re-try");
                    if (logger.isErrorEnabled()) {
                        logger.error("AppSpace contains AppNodes, delete them first and re-try");
                    }
                    return outProperty;
                }
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in checking if the AppSpace is ready to be deleted ", e);
                }
                outProperty.put("status", "failed");
                outProperty.put("message",
                        "Error in checking if the AppSpace is ready to be deleted " + e.getMessage());
                return outProperty;
            }


            // delete appspace folder
            try {
                // The folder on disk is deleted before any datastore change. If this throws, the
                // datastore is left untouched.
                BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in deleting the app space on the local file system ", e);
                }
                outProperty.put("status", "failed");
                outProperty.put("message", e.getMessage());
                return outProperty;
            }

            // Applications are removed from the datastore only when both "deleteAppliation" and
            // "isForce" are true.
            if (objProperties.containsKey("deleteAppliation")
                    && ((Boolean) objProperties.get("deleteAppliation")).booleanValue() && forceDeleteAppspace) {
                AppSpaceQuery.AppSpaceQueryBuilder builder2 = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
                // This query has no agent filter, so it lists the applications in the named
                // appspace across the whole domain.
                builder2.withDomainName(domainName).withName(appSpaceName);
                Collection<Application> applications = null;
                try {
                    applications = dataManager.getAllApplications(builder2.build());
                } catch (Exception e1) {
                    outProperty.put("status", "failed");
                    outProperty
                            .put("message",
                                    "Error while getting all the applications from datastore" + e1.getMessage());
                    return outProperty;
                }
                // A failure on one application is logged, and the loop moves on to the next. These
                // failures do not change the final status.
                for (Application app : applications) {
                    try {
                        dataManager.deleteApplication(domainName, appSpaceName, app);
                    } catch (Exception et) {
                        logger.error(et.getMessage());
                    }
                }

            }

            try {
                AppSpaceQuery.AppSpaceQueryBuilder builder1 = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
                builder1.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
                // A missing AppSpaceConfig is not an error, so repeating the removal for an
                // appspace already gone from the datastore still returns success.
                if (dataManager.getAppSpaceConfig(builder1.build()) != null) {
                    dataManager.deleteAppSpaceConfig(builder1.build());
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug("The AppSpaceConfig is not present in the datastore.");
                    }
                }
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in deleting the appspace from datastore  ", e);
                }
                outProperty.put("status", "failed");
                outProperty.put("message", e.getMessage());
                return outProperty;
            }

        }
        outProperty.put("status", "success");
        outProperty.put("message", "Deleted AppSpace successfully.");
        logger.info("Deleted AppSpace [" + appSpaceName + "] successfully.");
        return outProperty;
    }

    public HashMap<String, Object> deleteEAR(HashMap<String, Object> objProperties) {
        HashMap<String, Object> outProperty = new HashMap<String, Object>();
        String domainName = (String) objProperties.get("domainName");
        String earFileName = (String) objProperties.get("earFileName");
        String earFilePath = (String) objProperties.get("earFilePath");
        String agentName = (String) objProperties.get("agentName");
        BWAdminDataManager dataManager = null;
        try {
            dataManager = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e);
            }
            outProperty.put("status", "failed");
            outProperty.put("message", "Error while getting DataManager " + e.getMessage());
            return outProperty;
        }

        String domainHome = null;
        try {
            DomainConfig mc = dataManager.getBWAgentOfADomain(domainName, agentName);
            domainHome = mc.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }

        if (domainHome == null) {
            outProperty.put("status", "failed");
            outProperty.put("message",
                    "The agent [" + agentName + "] in the domain [" + domainName + "] is not present.");
            return outProperty;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }
        try {
            // The cause of a failed delete is not logged or returned, only the file and domain
            // names.
            BW6DomainManagementUtil.deleteEarFileFromDomain(domainHome, domainName, earFilePath, earFileName);
        } catch (Exception e) {
            outProperty.put("status", "failed");
            outProperty.put("message",
                    "Could not delete the ear file [" + earFileName + "] from the domain :" + domainName);
            return outProperty;
        }
        outProperty.put("status", "success");
        outProperty.put("message", "Deleted the ear file [" + earFileName + "] from the domain :" + domainName
                + "on the agent [" + agentName + "]");
        return outProperty;
    }

    public HashMap<String, Object> getAgentInfo(HashMap<String, Object> objProperties) {
        HashMap<String, Object> outProperty = new HashMap<String, Object>();
        String agentName = (String) objProperties.get("agentName");
        if (logger.isDebugEnabled()) {
            logger.debug("Agent info of " + agentName);
        }
        // When no agent info is available, the reply uses the key "result" with "Failed" and has
        // no "status" key.
        AgentInfo agentInfo = BW6DomainManagementUtil.getAgentInfo();
        if (agentInfo == null) {
            outProperty.put("result", "Failed");
        } else {
            outProperty.put("bw.admin.mode", agentInfo.getAdminMode());
            if (agentInfo.getDescription() != null) {
                outProperty.put("description", agentInfo.getDescription());
            }
            outProperty.put("httpHost", agentInfo.getHttpHost());
            outProperty.put("httpPort", agentInfo.getHttpPort());
            outProperty.put("internalPort", agentInfo.getInternalPort());
            outProperty.put("machineName", agentInfo.getMachineName());
            outProperty.put("agentName", agentInfo.getName());
            outProperty.put("agentVersion", agentInfo.getVersion());
            outProperty.put("pid", agentInfo.getPid());
            // The state is always reported as Running, whatever the agent info holds.
            outProperty.put("state", AgentInfo.AgentStates.Running.toString());
            outProperty.put("configState", agentInfo.getConfigState());
            outProperty.put("uptime", agentInfo.getUptime());
            try {
                // If the configuration map cannot be converted, "configjson" is simply left out of
                // the reply.
                outProperty.put("configjson", ConverterUtil.mapToJSONString(agentInfo.getConfigMap()));
            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to convert the agent configuration properties to json string", e);
                }
            }
        }
        return outProperty;
    }

    public HashMap<String, Object> getAgentProcessInfo(HashMap<String, Object> objProperties) {
        HashMap<String, Object> outProperty = new HashMap<String, Object>();
        String agentName = (String) objProperties.get("agentName");
        if (logger.isDebugEnabled()) {
            logger.debug("Agent system process info of " + agentName);
        }
        try {

            SystemProcessInfo systemProcessInfo = SigarUtil.getSystemProcessInfo();

            // As in getAgentInfo, a null result gives "result" = "Failed" with no "status" key.
            if (systemProcessInfo == null) {
                outProperty.put("result", "Failed");
            } else {
                outProperty.put("systemProcessId", systemProcessInfo.getSystemProcessId());
                outProperty.put("activeThreadCount", systemProcessInfo.getActiveThreadCount());
                outProperty.put("totalMemoryInBytes", systemProcessInfo.getTotalMemoryInBytes());
                outProperty.put("freeMemoryInBytes", systemProcessInfo.getFreeMemoryInBytes());
                outProperty.put("usedMemoryInBytes", systemProcessInfo.getUsedMemoryInBytes());
                outProperty.put("percentMemoryUsed", systemProcessInfo.getPercentMemoryUsed());
                outProperty.put("percentCpuUsed", systemProcessInfo.getPercentCpuUsed());
                outProperty.put("upSince", systemProcessInfo.getUpSince());

                outProperty.put("status", "success");
            }
        } catch (Throwable t) {
            outProperty.put("status", "failed");
            outProperty.put("message", "Error while getting system process info " + t.getMessage());
        }
        return outProperty;
    }

    public HashMap<String, Object> enableDebugPort(HashMap<String, Object> objProperties) {
        HashMap<String, Object> outProperty = new HashMap<String, Object>();
        String domainName = (String) objProperties.get("domainName");
        String name = (String) objProperties.get("serverName");
        String agentName = (String) objProperties.get("agentName");
        String appSpaceName = (String) objProperties.get("appSpaceName");
        String host = (String) objProperties.get("host");
        // "port" must be present and an Integer. A missing value fails on unboxing before any
        // other work, and that exception leaves this method.
        int port = ((Integer) objProperties.get("port")).intValue();
        if (logger.isDebugEnabled()) {
            logger.debug("Enable debug port in Domain:" + domainName + " AppNode:" + name);
        }
        BWAdminDataManager dataManager = null;
        try {
            dataManager = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e) {
            outProperty.put("status", "failed");
            outProperty.put("message", "Error while getting DataManager " + e.getMessage());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e);
            }
            return outProperty;
        }

        String domainHome = null;
        try {
            DomainConfig mc = dataManager.getBWAgentOfADomain(domainName, agentName);
            domainHome = mc.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }

        if (domainHome == null) {
            outProperty.put("status", "failed");
            outProperty.put("message", "The machine " + " in the domain [" + domainName + "] is not present.");
            return outProperty;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }

        try {
            // Unlike removeMachine, this only resolves the domain home and hands the change to the
            // utility, with no appspace or node lookup in the datastore.
            BW6DomainManagementUtil.enableEngineDebugPort(domainHome, domainName,
                    appSpaceName, name, host, port);
            outProperty.put("status", "success");
            outProperty.put("message", "debugger enabled");
            if (logger.isDebugEnabled()) {
                logger.debug("Enabled debug port on AppNode " + name);
            }
        } catch (Exception e) {
            outProperty.put("status", "failed");
            outProperty.put("message", e.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to enable debug port on AppNode " + name, e);
            }
        }

        return outProperty;
    }

    public HashMap<String, Object> disableDebugPort(HashMap<String, Object> objProperties) {
        HashMap<String, Object> outProperty = new HashMap<String, Object>();
        String domainName = (String) objProperties.get("domainName");
        String name = (String) objProperties.get("serverName");
        String agentName = (String) objProperties.get("agentName");
        String appSpaceName = (String) objProperties.get("appSpaceName");
        if (logger.isDebugEnabled()) {
            logger.debug("Disable debug port in Domain:" + domainName + " AppNode:" + name);
        }
        BWAdminDataManager dataManager = null;
        try {
            dataManager = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e) {
            outProperty.put("status", "failed");
            outProperty.put("message", "Error while getting DataManager " + e.getMessage());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e);
            }
            return outProperty;
        }

        String domainHome = null;
        try {
            DomainConfig mc = dataManager.getBWAgentOfADomain(domainName, agentName);
            domainHome = mc.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }

        if (domainHome == null) {
            outProperty.put("status", "failed");
            outProperty.put("message", "The machine " + " in the domain [" + domainName + "] is not present.");
            return outProperty;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }

        try {
            BW6DomainManagementUtil.disableEngineDebugPort(domainHome, domainName,
                    appSpaceName, name);
            outProperty.put("status", "success");
            outProperty.put("message", "debugger disabled");
            if (logger.isDebugEnabled()) {
                logger.debug("Disabled engine debug port on AppNode " + name);
            }
        } catch (Exception e) {
            outProperty.put("status", "failed");
            outProperty.put("message", e.getMessage());
            if (logger.isDebugEnabled()) {
                logger.debug("Failed to disable engine debug port on AppNode " + name, e);
            }
        }

        return outProperty;
    }

    public HashMap<String, Object> getBWEngineInfo(HashMap<String, Object> objProperties) {
        HashMap<String, Object> outProperty = new HashMap<String, Object>();
        String agentName = (String) objProperties.get("agentName");
        if (logger.isDebugEnabled()) {
            logger.debug("Agent system process info of " + agentName);
        }
        String domainName = (String) objProperties.get("domainName");
        // The domain home here comes from the local lookup by domain name, not from the datastore
        // record of the agent.
        String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
        String appSpaceName = (String) objProperties.get("appSpaceName");
        String appNodeName = (String) objProperties.get("serverName");
        String httpPort = (String) objProperties.get("httpPort");
        String engineName = (String) objProperties.get("engineName");

        try {
            Map<String, Object> engineStats = BW6DomainManagementUtil.getBWEngineInfo(domainHome, domainName,
                    appSpaceName, appNodeName, httpPort, engineName);
            outProperty.put("status", "success");
            // Entries from the engine stats are copied after "status" is set, so a "status" key in
            // them replaces "success".
            outProperty.putAll(engineStats);
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(e.getMessage(), e);
            }
            outProperty.put("status", "failed");
            outProperty.put("message", e.getMessage());
        }
        return outProperty;
    }

    /**
     * Removes an agent from a domain in this order: resolve domainHome, refuse if appspaces
     * remain, clear the local domain home, delete the domain folder, then drop the agent from the
     * datastore.
     */
    public HashMap<String, Object> removeMachine(HashMap<String, Object> objProperties) {
        HashMap<String, Object> outProperty = new HashMap<String, Object>();
        String domainName = (String) objProperties.get("domainName");
        String agentName = (String) objProperties.get("agentName");

        if (logger.isDebugEnabled()) {
            logger.debug("RemoveMachine: from domain :" + domainName);
        }
        String domainHome = null;
        BWAdminDataManager dataManager = null;
        try {
            dataManager = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e) {
            outProperty.put("status", "failed");
            outProperty.put("message", "Error while getting DataManager " + e.getMessage());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e);
            }
            return outProperty;
        }

        try {
            DomainConfig domMachine = dataManager.getBWAgentOfADomain(domainName, agentName);
            domainHome = domMachine.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }

        if (domainHome == null) {
            outProperty.put("status", "failed");
            outProperty.put("message", "The machine " + " in the domain [" + domainName + "] is not present.");
            return outProperty;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }
        Collection<AppSpace> overlappingAppSpace = null;
        AppSpaceQuery.AppSpaceQueryBuilder builder2 = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
                .withDomainName(domainName).withAgentName(agentName).deepCopy(false);
        try {
            overlappingAppSpace = dataManager.getAllAppSpaces(builder2.build());
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("Filed to check in the datastore if any appspaces are present on the agent " + agentName
                        + " in the domain [" + domainName + "]", e);
            }
            outProperty.put("status", "failed");
            outProperty.put("message", "Filed to check in the datastore if any appspaces are present on the agent "
                    + agentName + " in the domain [" + domainName + "]");
            return outProperty;
        }
        // Removal is refused while the datastore still lists any appspace for this agent in the
        // domain. This check runs before anything is changed on disk or in the datastore.
        if (overlappingAppSpace != null && overlappingAppSpace.size() > 0) {
            outProperty.put("status", "failed");
            outProperty.put("message",
                    "Domain [" + domainName + "] has appspaces on " + agentName);
            return outProperty;
        }

        // If the local domain-home entry cannot be updated, the error is only logged and removal
        // continues.
        try {
            BW6DomainManagementUtil.unsetLocalDomainHome(domainName);
        } catch (IOException e) {
            logger.error("Error updating DomainHomes.properties file");
        }

        // On the file system delete the domain folder
        File domainFolder = new File(domainHome, domainName);
        if (domainFolder.exists()) {
            try {
                // The folder is deleted only when it resolves strictly inside domainHome.
                // Otherwise it is left on disk, and the request still goes on to remove the agent
                // from the datastore.
                if (isWithinFolder(new File(domainHome), domainFolder)) {
                    FileUtils.deleteFolder(domainFolder, false);
                } else if (logger.isDebugEnabled()) {
                    logger.debug("The folder for the domain [" + domainName + "] is not inside " + domainHome);
                }
            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Error deleting the folder " + domainHome, e);
                }
            }
        }

        // Delete the agent from the datastore
        try {
            // The datastore entry is removed last, after the local cleanup, and its failure is the
            // only late step that turns the reply into failed.
            dataManager.removeBWAgentFromDomain(domainName, agentName);
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("Error deleting the machine " + agentName + "from datastore", e);
            }
            outProperty.put("status", "failed");
            outProperty.put("message", "The agent [" + agentName + "] could not be deleted from"
                    + "the domain [" + domainName + "] in the datastore");
            return outProperty;
        }

        outProperty.put("status", "success");
        outProperty.put("message", "Removed the machine successfully");
        logger.info("Removed the agent " + agentName + " from domain " + domainName + " successfully");
        return outProperty;

    }

    /**
     * Returns true only when target lies strictly below base after both are resolved. It guards
     * the recursive delete in removeMachine.
     */
    private static boolean isWithinFolder(File base, File target) throws IOException {
        // Canonical paths resolve "..", "." and symbolic links first, so a domain name like "../x"
        // cannot make a path look inside the base while pointing elsewhere. This can throw
        // IOException, which the caller treats as a failed delete.
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // A trailing separator is added so that a sibling sharing the text prefix does not match:
        // "/a/bc" must not count as inside "/a/b". A base that already ends with a separator, such
        // as the root "/", is used as is.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // The length check rejects a target that resolves to the base itself, so the base folder
        // can never be picked for deletion. For example, base "/opt/dom" and target "/opt/dom/D1"
        // give the prefix "/opt/dom/" and return true, while "/opt/domX" and "/opt/dom" return
        // false.
        return targetPath.startsWith(prefix) && targetPath.length() > prefix.length();
    }

    public HashMap<String, Object> getMachineStatus(HashMap<String, Object> objProperties) {
        HashMap<String, Object> outProperty = new HashMap<String, Object>();


        return outProperty;
    }

}
