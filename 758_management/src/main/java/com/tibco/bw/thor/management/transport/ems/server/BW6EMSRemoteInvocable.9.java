package com.tibco.bw.thor.management.transport.ems.server;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.neo.exception.BaseException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Map;
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles management requests that arrive over JMS. Each public method takes a map built from a
 * JMS map message and returns a reply map with "status" and "message". getAppConfig replaces
 * "message" with "configuration" and "profileName" on success.
 */
public class BW6EMSRemoteInvocable implements MessageListener {

    private final Logger logger = LoggerFactory.getLogger(getClass().getName());
    
    /**
     * 
     * @param requestMessage
     *            the hash map , created from the jms map message containing the information of the appnode to be
     *            deleted
     */
    public HashMap<String, Object> deleteAppNode(HashMap<String, Object> requestMessage) throws Exception {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        // Reads the identifying keys of the AppNode from the request. domainName, serverName,
        // appSpaceName and agentName select the node and the agent whose domain home is used.
        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");

        String agentName = (String) requestMessage.get("agentName");
        // timeouttoforceshutdown is required even when the node is not running. A missing value
        // throws NullPointerException on unboxing before any reply is built.
        long timeOutToForceShutdown = ((Long) requestMessage.get("timeouttoforceshutdown")).longValue();

        // isForced is optional and defaults to false.
        boolean force = false;
        if (requestMessage.get("isForced") != null) {
            force = ((Boolean) requestMessage.get("isForced")).booleanValue();
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("DeleteAppNode  AppSpace:").append(appSpaceName).append(" Domain:")
                    .append(domainName).append(" AppNode:").append(name).toString());
        }

        // Every step below needs the data manager, so failing to get it ends the request with
        // "failed".
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage()).toString());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager", e1);
            }
            return replyProperties;
        }

        String domainHome = null;
        try {
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = machine.getHome();
        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain is not present.");
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
            return replyProperties;
        }
        // getHome can return null without an exception, and every later step needs the domain
        // home.
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder()
                    .append("The machine  in the domain [")
                    .append(domainName).append("] is not present.").toString());
            return replyProperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName)
                    .append("] :").append(domainHome).toString());
        }

        // A running node is refused unless isForced is true. Forced mode stops it first, using
        // timeOutToForceShutdown.
        if (BW6DomainManagementUtil.isAppNodeRunning(domainHome, domainName, appSpaceName, name)) {
            if (!force) {
                if (logger.isErrorEnabled()) {
                    logger.error("The AppNode is still running, can not delete it, stop the AppNode first and then re-try");
                }
                replyProperties.put("status", "failed");
                replyProperties.put("message",
                        "The AppNode is still running, can not delete it, stop the AppNode first and then re-try");
                return replyProperties;
            } else {
                AppNodeQuery.AppNodeQueryBuilder queryBuilder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
                queryBuilder.withName(name).withDomainName(domainName).withAppSpaceName(appSpaceName);

                ApplicationNode appNode = null;
                try {
                    appNode = adm.getAppNode(queryBuilder.build());
                    // When the datastore has no record of the node, no stop is attempted and
                    // deletion proceeds anyway. The node's HTTP port comes from that record.
                    if (appNode != null) {
                        BW6DomainManagementUtil.stopAppNode(domainHome, domainName, appSpaceName, name,
                                appNode.getHttpPort(), timeOutToForceShutdown);
                    }
                } catch (Exception e) {
                    if (logger.isErrorEnabled()) {
                        logger.error(new StringBuilder().append("Error in stopping the AppNode ").append(name)
                                .append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
                                .toString(), e);
                        replyProperties.put("status", "failed");
                        replyProperties.put("message", "The AppNode could not be stopped");
                        return replyProperties;
                    }
                }
            }
        }

        // File system removal runs before any datastore change. A failure here therefore leaves
        // the datastore entries intact.
        try {
            BW6DomainManagementUtil.deleteBW6AppNode(domainHome, domainName, name, null, appSpaceName);
        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode could not be deleted from file system");
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder().append("Error in deleting the AppNode ").append(name)
                        .append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
                        .append(" on the local file system").toString(), e);
            }
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("Successfully deleted the AppNode ").append(name)
                    .append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
                    .append(" on the local file system.").toString());
        }

        // Node specific application configurations go before the application instances and the
        // node record. A failure stops the process before the datastore is touched.
        try {
            BW6DeploymentUtil.deleteApplicationConfigurations(domainName, appSpaceName, name);
        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder()
                    .append("Error while deleting node specific configuration for all the applications ")
                    .append(e.getMessage()).toString());
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder()
                        .append("Error while deleting application configurations for  the AppNode ").append(name)
                        .append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
                        .append(" on the local file system").toString(), e);

            }
            return replyProperties;
        }
        
        // delete application instances
        AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(appSpaceName);
        Collection<Application> applications = null;
        try {
            applications = adm.getAllApplications(builder.build());
        }
        catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("Error while getting all applications  from datastore")
                            .append(e1.getMessage())
                            .toString());
            return replyProperties;
        }
        // A failed instance deletion is logged and the loop moves on to the next application.
        // These failures never change the reply status.
        for (Application application : applications) {
            try {
                adm.deleteAppInstance(application.getId(), name);
            } catch (Exception e) {
                logger.error(new StringBuilder().append("Can not delete an application instance  for  the AppNode ")
                        .append(name).append(" and  Application ").append(application.getName()).append(" in Domain ")
                        .append(domainName).append(" on the local file system").toString(), e);
            }
        }

        AppNodeQuery.AppNodeQueryBuilder queryBuilder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        queryBuilder.withName(name).withDomainName(domainName).withAppSpaceName(appSpaceName);
        AppNodeQuery appNodeQuery = queryBuilder.build();
        // The node record, its configuration and its runtime state are deleted in this order. A
        // failure part way through returns "failed" and leaves the remaining entries.
        try {
            adm.deleteAppNode(appNodeQuery);

            AppNodeConfig config = new AppNodeConfig();
            config.setAppSpaceName(appSpaceName);
            config.setDomainName(domainName);
            config.setName(name);
            adm.deleteAppNodeConfiguration(config);

            AppNodeRuntimeState state = new AppNodeRuntimeState();
            state.setName(name);
            state.setDomain(domainName);
            state.setAppspace(appSpaceName);
            adm.deleteAppNodeRuntimeState(state);

            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder().append("Successfully deleted the AppNode ").append(name)
                        .append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
                        .append(" in the datastore.").toString());
            }
        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode could not be deleted from datastore.");
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder().append("Error in deleting the AppNode ").append(name)
                        .append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
                        .append(" in the datastore.").toString(), e);
            }
            return replyProperties;
        }

        AppSpace appSpaceEntity = null;
        try {
            // This query reuses the builder from the application lookup, so it matches on domain
            // and AppSpace name only. A lookup failure is logged at debug level and simply skips
            // the AppSpaceConfig cleanup.
            appSpaceEntity = adm.getAppSpace(builder.build());
        } catch (Exception e3) {
            if (logger.isDebugEnabled()) {
                logger.debug(e3.getMessage());
            }
        }

        if (appSpaceEntity != null) {
            Collection<AppSpaceConfig> appSpaceConfigs = appSpaceEntity.getAppspaceConfigs();
            // This agent's AppSpace folder and AppSpaceConfig are removed only when the AppSpace
            // has more than one AppSpaceConfig. With a single config, both are left in place and
            // the reply is still success.
            if (appSpaceConfigs.size() > 1) {
                AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build();
                Collection<ApplicationNode> appNodes = null;
                try {
                    appNodes = adm.getAllAppNodes(asQuery);
                } catch (Exception e3) {
                    replyProperties.put("status", "failed");
                    replyProperties.put("message",
                            new StringBuilder().append("Error while getting appnodes from datastore")
                                    .append(e3.getMessage())
                                    .toString());
                    return replyProperties;
                }
                try {
                    // An early success return happens only when the AppSpace cannot be deleted and
                    // this agent still has AppNodes in it. If the check itself throws, the error
                    // is logged and the AppSpace deletion below still runs.
                    if (!BW6DomainManagementUtil.canAppSpaceBeDeleted(appSpaceName, domainHome, domainName) && appNodes.size() > 0) {
                        logger.error("An AppNode is present in this AppSpace, Can not delete the AppSpaceConfig.");
                        replyProperties.put("status", "success");
                        replyProperties.put("message", "The AppNode is deleted successfully");
                        logger.info(new StringBuilder().append("Deleted the AppNode ").append(name)
                                .append(" in AppSpace ").append(appSpaceName).append(" successfully").toString());

                        return replyProperties;
                    }
                } catch (Exception e) {
                    logger.error(
                            "Error in checking if the AppSpace is ready to be deleted, skipping the delete AppSpaceConfig ",
                            e);
                }

                // Failures in this block and the next are only logged, and the AppNode deletion is
                // still reported as success.
                try {
                    BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
                } catch (Exception e) {
                    logger.error("Error in deleting the AppSpace on the local file system.", e);
                }

                try {
                    // This builder is rebuilt to include agentName, so only this agent's
                    // AppSpaceConfig is deleted. The earlier builder has no agent.
                    builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
                    builder.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
                    adm.deleteAppSpaceConfig(builder.build());
                } catch (Exception e1) {
                    logger.error("Error in deleting the AppSpaceConfig from datastore  ", e1);
                }
            }
        }
        replyProperties.put("status", "success");
        replyProperties.put("message", "The AppNode is deleted successfully");
        logger.info(new StringBuilder().append("Deleted the AppNode ").append(name)
                .append(" in AppSpace ").append(appSpaceName).append(" successfully")
                .toString());

        return replyProperties;
    }

    /**
     * Enables the console of one AppNode on the given host and port. It resolves the domain home
     * through the agent's DomainConfig and reports success only if the utility call returns
     * normally.
     */
    public HashMap<String, Object> enableConsole(HashMap<String, Object> requestMessage) {

        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String host = (String) requestMessage.get("host");
        // port is required. A missing value throws NullPointerException on unboxing before any
        // reply is built.
        int port = ((Integer) requestMessage.get("port")).intValue();

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("Enable console in Domain:").append(domainName)
                    .append(" AppNode:").append(name).toString());
        }

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder()
                    .append("Error while getting DataManager ")
                    .append(e1.getMessage())
                    .toString());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            return replyProperties;
        }

        String domainHome = null;
        try {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName)
                        .append("]").toString(), e);
            }
        }

        if (domainHome == null) {
            // This method reports failure as "Failed" with a capital F, while deleteAppNode and
            // getAppConfig use "failed".
            replyProperties.put("status", "Failed");
            replyProperties.put("message", new StringBuilder().append("The machine  in the domain [")
                    .append(domainName).append("] is not present.").toString());
            return replyProperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName)
                    .append("] :").append(domainHome).toString());
        }

        try {
            BW6DomainManagementUtil.enableAppNodeConsole(domainHome, domainName, appSpaceName, name, host, port);

            replyProperties.put("status", "success");
            replyProperties.put("message", "console enabled");

            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder().append("Enabled console configuration on AppNode ").append(name)
                        .toString());
            }
        } catch (Exception e) {
            // The message is the exception's own text and can be null for exceptions without one.
            replyProperties.put("message", e.getMessage());
            replyProperties.put("status", "Failed");
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder().append("Failed to enable console configuration on AppNode ")
                        .append(name).toString(), e);
            }
        }

        return replyProperties;

    }

    /**
     * Disables the console of one AppNode. It follows the same lookup and reply rules as
     * enableConsole.
     */
    public HashMap<String, Object> disableConsole(HashMap<String, Object> requestMessage) {

        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("Disable console in Domain:").append(domainName)
                    .append(" AppNode:").append(name).toString());
        }

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message",
                    new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage()).toString());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            return replyProperties;
        }

        String domainHome = null;
        try {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }

        if (domainHome == null) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message",
                    new StringBuilder().append("The machine  in the domain [").append(domainName)
                            .append("] is not present.").toString());
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName)
                    .append("] :").append(domainHome).toString());
        }

        try {
            BW6DomainManagementUtil.disableAppNodeConsole(domainHome, domainName, appSpaceName, name);

            replyProperties.put("status", "success");
            replyProperties.put("message", "console disabled");

            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder().append("Disabled console configuration on AppNode ").append(name)
                        .toString());
            }
        } catch (Exception e) {
            replyProperties.put("message", e.getMessage());
            replyProperties.put("status", "Failed");
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder().append("Failed to disable console configuration on AppNode ")
                        .append(name).toString(), e);
            }
        }

        return replyProperties;

    }

    /**
     * Reads an application's configuration file from the AppSpace repository and returns its
     * substitution variables as JSON. The file is node specific when appNodeName is present and
     * shared otherwise.
     */
    public HashMap<String, Object> getAppConfig(HashMap<String, Object> requestMessage) {

        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String appNodeName = (String) requestMessage.get("appNodeName");
        String category = (String) requestMessage.get("appType");
        String appName = (String) requestMessage.get("appName");
        String appVersion = (String) requestMessage.get("appVersion");
        String agentName = (String) requestMessage.get("agentName");
        boolean preserveDerivedType = false;
        // preserveDerivedType is optional and defaults to false.
        if (requestMessage.get("preserveDerivedType") != null) {
            preserveDerivedType = ((Boolean) requestMessage.get("preserveDerivedType")).booleanValue();
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("GetAppConfiguration  AppSpace:").append(appSpaceName)
                    .append(" Domain:").append(domainName).append(" Application:").append(appName)
                    .append(" Category :").append(category).toString());
        }

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder()
                    .append("Error while getting DataManager ")
                    .append(e1.getMessage()).toString());
            return replyProperties;
        }

        String domainHome = null;
        try {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }

        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("The agent [").append(agentName).append("] in the domain [")
                            .append(domainName).append("] is not present.").toString());
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName)
                    .append("] :").append(domainHome).toString());
        }
        RepositoryHandler handler = null;
        try {
            // Only BaseException is caught here. Any other exception from the lookup propagates to
            // the caller.
            handler = BW6DeploymentUtil.getRepoHandler(domainName, appSpaceName);

        } catch (BaseException e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder()
                    .append("Failed to get the repository handler for the AppSpace [")
                    .append(appSpaceName).append("] in Domain [").append(domainName)
                    .append("] ").append(e.getMessage()).toString());
            return replyProperties;
        }

        // The file sits under <repository>/<appType>/<appName>/<appVersion>. Paths.get throws
        // NullPointerException if any of these request values is null.
        Path appfolder = Paths.get(handler.getLocation(), category, appName, appVersion);
        File cfgFile = null;
        if (appNodeName == null) {
            // With no AppNode name, the shared file keeps the trailing underscore. For appName
            // "orders" and appVersion "1.0" it is "orders_1.0_.config". With appNodeName "node1"
            // it becomes "orders_1.0_node1.config".
            cfgFile = appfolder.resolve(new StringBuilder().append(appName).append("_").append(appVersion).append("_")
                    .append(".config").toString()).toFile();
        } else {
            cfgFile = appfolder.resolve(new StringBuilder().append(appName).append("_").append(appVersion).append("_")
                    .append(appNodeName).append(".config").toString()).toFile();
        }

        Path repoFolder = Paths.get(handler.getLocation()).toAbsolutePath().normalize();
        // category, appName, appVersion and appNodeName come from the request and can hold ".." or
        // absolute segments. Both sides are made absolute and normalized, so the config file must
        // resolve inside the repository folder or nothing is read. For example, appName "../x"
        // could otherwise climb out of the category folder.
        if (!cfgFile.toPath().toAbsolutePath().normalize().startsWith(repoFolder)) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("The application configuration for [")
                            .append(appName).append("] is not located in the repository of the AppSpace [")
                            .append(appSpaceName).append("]").toString());
            return replyProperties;
        }

        Map<String, Dictionary<String, Object>> configProperties;
        try {
            configProperties = FileUtils.readConfigurations(cfgFile);
        } catch (IOException e) {

            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("Failed to read the application configuration file  [")
                            .append(cfgFile.getAbsolutePath().toString()).append("] ")
                            .append(e.getMessage()).toString());
            return replyProperties;
        }
        String profileName = null;
        // The configuration section key is built from name and version. For "orders" and "1.0" it
        // is "bw.application.orders_1.0".
        String pid = new StringBuilder().append("bw.application.").append(appName).append("_").append(appVersion)
                .toString();
        Dictionary<String, Object> properties = configProperties.get(pid);
        if (properties.get(".profile.name") != null) {
            profileName = (String) properties.get(".profile.name");
        }
        // preserveDerivedType is passed through unchanged to decide how substitution variable
        // values are mapped before JSON conversion.
        Collection<Map<String, Object>> subVars = BW6DeploymentUtil.getSubVarPropertiesMap(properties,
                preserveDerivedType);
        String jsonConfig = null;
        try {
            jsonConfig = ConverterUtil.mapsToJSONString(subVars);
        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder().append("Failed to convert the application configuration into json  [")
                            .append(appName).append("] ").append(e.getMessage())
                            .toString());
            return replyProperties;
        }
        replyProperties.put("status", "success");
        replyProperties.put("configuration", jsonConfig);
        // profileName stays null when the section has no ".profile.name" entry, and the key is
        // still put with a null value.
        replyProperties.put("profileName", profileName);
        return replyProperties;

    }

}
