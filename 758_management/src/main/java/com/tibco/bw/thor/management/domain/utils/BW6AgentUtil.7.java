package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.SigarUtil;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6AgentUtil {
    
    static final private Logger logger = LoggerFactory.getLogger(BW6AgentUtil.class.getName());
    
    private static final Object gate = new Object();
    
    /**
     * Removes the AppSpace
     */
    public static HashMap<String, Object> removeAppSpace(final HashMap<String, Object> requestMessage) {
        
        final HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String domainName = (String) requestMessage.get("domainName");
        String agentName = (String) requestMessage.get("agentName");
        requestMessage.get("version");
        boolean force = false;
        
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
                
                for (final Application app : apps) {
                    try {
                        adm.deleteApplication(domainName, appSpaceName, app);
                    } catch (final Exception e) {
                        logger.error(e.getMessage());
                    }
                }
            }
            
            // delete the appspace from data store
            try {
                final AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
                builder.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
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
        final HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        final String agentName = (String) requestMessage.get("agentName");
        
        if (logger.isDebugEnabled()) {
            logger.debug("Agent info of " + agentName);
        }
        final AgentInfo info = BW6DomainManagementUtil.getAgentInfo();
        if (info == null) {
            replyProperties.put("result", "Failed");
        } else {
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
            replyProperties.put("state", AgentInfo.AgentStates.Running.toString());
            replyProperties.put("configState", info.getConfigState());
            replyProperties.put("uptime", info.getUptime());
            
            try {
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
        final HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        
        final String agentName = (String) requestMessage.get("agentName");
        
        if (logger.isDebugEnabled()) {
            logger.debug("Agent system process info of " + agentName);
        }
        
        try {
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
        final HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        
        final String domainName = (String) requestMessage.get("domainName");
        final String name = (String) requestMessage.get("serverName");
        final String agentName = (String) requestMessage.get("agentName");
        
        final String appSpaceName = (String) requestMessage.get("appSpaceName");
        final String host = (String) requestMessage.get("host");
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
        final HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        
        final String agentName = (String) requestMessage.get("agentName");
        
        if (logger.isDebugEnabled()) {
            logger.debug("Agent system process info of " + agentName);
        }
        
        final String domainName = (String) requestMessage.get("domainName");
        final String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
        final String appSpaceName = (String) requestMessage.get("appSpaceName");
        final String appNodeName = (String) requestMessage.get("serverName");
        final String httpPort = (String) requestMessage.get("httpPort");
        final String engineName = (String) requestMessage.get("engineName");
        
        try {
            final Map<String, Object> results = BW6DomainManagementUtil.getBWEngineInfo(domainHome, domainName, appSpaceName, appNodeName, httpPort, engineName);
            replyProperties.put("status", "success");
            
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
    
    
}
