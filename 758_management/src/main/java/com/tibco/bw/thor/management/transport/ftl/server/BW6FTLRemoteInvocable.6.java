package com.tibco.bw.thor.management.transport.ftl.server;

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
import com.tibco.ftl.SubscriberListener;
import java.util.Collection;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles management requests that arrive over FTL. Each handler reads its arguments from a
 * request map and answers with a reply map carrying "status" ("success" or "failed"). Most
 * failures are reported through that reply rather than thrown.
 */
public class BW6FTLRemoteInvocable implements SubscriberListener {

    private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());

    /**
     * Returns the locally stored configuration of one AppNode. It reads "domainName",
     * "appNodeName", "agentName" and "appSpaceName" from the request. A missing key yields null,
     * which is passed on to the lookups below.
     */
    private HashMap<String, Object> appNodeConfig(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("appNodeName");

        String agentName = (String) requestMessage.get("agentName");

        String appSpaceName = (String) requestMessage.get("appSpaceName");

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("AppNodeConfig  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" AppNode:")
                    .append(name).toString());
        }

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
            logger.error("Failed to get the DataManager", e1);
            return replyProperties;
        }

        String domainHome = null;

        // Any exception here is only logged, including one raised by a null agent. The null check
        // below then turns it into a failed reply.
        try {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {
            logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("] ").toString(), e);
        }

        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The machine " + " in the domain [").append(domainName).append("] is not present.").toString());
            return replyProperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
        }

        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
        ApplicationNode appNode = null;
        // A datastore error is logged and treated the same as a node that does not exist.
        try {
            appNode = adm.getAppNode(builder.build());

        } catch (Exception e) {
            logger.error(new StringBuilder("Error in getting the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName)
                    .append(" in Domain ").append(domainName).append(" from the datastore").toString(), e);
        }

        if (appNode == null) {
            replyProperties.put("status", "failed");

            replyProperties.put("message", new StringBuilder("The AppNode ").append(name).append("  in the domain is not present.").toString());
            logger.error(new StringBuilder("AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
                    .append(" is not found in the the datastore.").toString());
            return replyProperties;
        }
        // The datastore entry only shows that the node is registered. The reply content comes from
        // the configuration read under domainHome. A null result gets the same "not present"
        // message.
        AppNodeConfig config = BW6DomainManagementUtil.getConfigurationOfAppNodeLocally(domainHome, domainName, appSpaceName, name);
        if (config == null) {
            replyProperties.put("status", "failed");

            replyProperties.put("message", new StringBuilder("The AppNode ").append(name).append("  in the domain is not present.").toString());
            return replyProperties;
        }

        // The receiver depends on these exact reply keys. Note "appspaceName" with a lowercase s,
        // unlike the request key "appSpaceName".
        replyProperties.put("domainName", config.getDomainName());
        replyProperties.put("appspaceName", config.getAppSpaceName());
        // The node name is echoed from the request, not taken from the config.
        replyProperties.put("appNodeName", name);
        // The four property sets are sent as the byte arrays produced by toBytes, not as maps.
        replyProperties.put("properties", BW6DomainManagementUtil.toBytes(config.getProperties()));
        replyProperties.put("traFileProperties", BW6DomainManagementUtil.toBytes(config.getTraFileProperties()));
        replyProperties.put("appspaceTraFileProperties", BW6DomainManagementUtil.toBytes(config.getAppSpaceTraFileProperties()));
        replyProperties.put("defaultTraFileProperties", BW6DomainManagementUtil.toBytes(config.getDefaultTraFileProperties()));
        replyProperties.put("status", "success");
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("Configuration of AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append("in Domain ")
                    .append(domainName).append(" is obtained successfully").toString());
        }

        return replyProperties;
    }

    /**
     * Deletes an AppNode from the file system and the datastore, and may then remove its AppSpace.
     * The node name is read from "serverName", not "appNodeName". The steps run in order with no
     * rollback, so a failure returns "failed" but leaves earlier deletions in place.
     */
    private HashMap<String, Object> deleteAppNode(HashMap<String, Object> requestMessage) throws Exception {

        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String agentName = (String) requestMessage.get("agentName");
        // This key is required. If it is missing, the unboxing throws NullPointerException out of
        // this method. A value that is not a Long, such as an Integer, throws ClassCastException.
        long timeOutToForceShutdown = (Long) requestMessage.get("timeouttoforceshutdown");
        boolean force = false;

        // "isForced" is optional. When it is absent, a running node blocks the delete.
        if (requestMessage.get("isForced") != null) {
            force = (Boolean) requestMessage.get("isForced");
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("DeleteAppNode  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" AppNode:")
                    .append(name).toString());
        }

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            replyProperties.put("status", "failed");

            replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
            if (logger.isErrorEnabled())
                logger.error("Failed to get the DataManager", e1);
            return replyProperties;

        }

        String domainHome = null;

        // Unlike appNodeConfig, a lookup error here ends the request at once.
        try {
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = machine.getHome();

        } catch (Exception e) {
            replyProperties.put("status", "failed");

            replyProperties.put("message", "The machine " + " in the domain is not present.");
            if (logger.isErrorEnabled())
                logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
            return replyProperties;
        }

        if (domainHome == null) {
            replyProperties.put("status", "failed");

            replyProperties.put("message", new StringBuilder("The machine " + " in the domain [").append(domainName).append("] is not present.").toString());
            return replyProperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
        }

        // Step1: Verify that the AppNode is not running
        ApplicationNode appNode = null;
        if (BW6DomainManagementUtil.isAppNodeRunning(domainHome, domainName, appSpaceName, name)) {
            if (!force) {
                if (logger.isErrorEnabled()) {
                    logger.error("The AppNode is still running, can not delete it, stop the AppNode first and then re-try");
                }
                replyProperties.put("status", "failed");

                replyProperties.put("message", "The AppNode is still running, can not delete it, stop the AppNode first and then re-try");
                return replyProperties;

            } else {
                // A forced delete looks the node up only to get its HTTP port for the stop call.
                // If the node is not in the datastore, no stop is attempted and deletion still
                // proceeds.
                AppNodeQuery.AppNodeQueryBuilder queryBuilder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
                queryBuilder.withName(name).withDomainName(domainName).withAppSpaceName(appSpaceName);
                try {

                    appNode = adm.getAppNode(queryBuilder.build());
                    if (appNode != null) {
                        BW6DomainManagementUtil.stopAppNode(domainHome, domainName, appSpaceName, name, appNode.getHttpPort(), timeOutToForceShutdown);
                    }
                } catch (Exception e) {
                    if (logger.isErrorEnabled()) {
                        logger.error(new StringBuilder("Error in stopping the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName)
                                .append(" in Domain ").append(domainName).toString(), e);
                    }
                    replyProperties.put("status", "failed");

                    replyProperties.put("message", "The AppNode could not be stopped");
                    return replyProperties;
                }
            }
        }

        try {
            BW6DomainManagementUtil.deleteBW6AppNode(domainHome, domainName, name, null, appSpaceName);
        } catch (Exception e) {
            replyProperties.put("status", "failed");

            replyProperties.put("message", "The AppNode could not be deleted from file system");
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder("Error in deleting the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName)
                        .append(" in Domain ").append(domainName).append(" on the local file system").toString(), e);
            }
            return replyProperties;

        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("Successfully deleted the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName)
                    .append(" in Domain ").append(domainName).append(" on the local file system.").toString());
        }

        // This runs only after the node's files are gone. If it fails, the node stays in the
        // datastore while its files are already deleted.
        try {

            // Deleting any node specific application configuration.
            BW6DeploymentUtil.deleteApplicationConfigurations(domainName, appSpaceName, name);

        } catch (Exception e) {
            replyProperties.put("status", "failed");

            replyProperties.put("message", new StringBuilder("Error while deleting node specific configuration for all the applications ")
                    .append(e.getMessage()).toString());
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder("Error while deleting application configurations for " + " the AppNode ").append(name)
                        .append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" on the local file system")
                        .toString(), e);
            }
            return replyProperties;
        }
        AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
        Collection<Application> applications;
        builder.withDomainName(domainName).withName(appSpaceName);
        try {
            applications = adm.getAllApplications(builder.build());
        } catch (Exception e4) {
            replyProperties.put("status", "failed");

            replyProperties.put("message", new StringBuilder("Error while getting all applications " + " from datastore").append(e4.getMessage())
                    .toString());
            return replyProperties;

        }
        // A failed instance delete is only logged. The loop moves on, and the reply can still be
        // "success".
        for (Application application : applications) {
            try {
                adm.deleteAppInstance(application.getId(), name);
            } catch (Exception e) {
                logger.error(new StringBuilder("Can not delete an application instance " + " for " + " the AppNode ").append(name)
                        .append(" and " + " Application ").append(application.getName()).append(" in Domain ").append(domainName)
                        .append(" on the local file system").toString(), e);
            }

        }
        AppNodeQuery.AppNodeQueryBuilder queryBuilder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        queryBuilder.withName(name).withDomainName(domainName).withAppSpaceName(appSpaceName);
        AppNodeQuery appNodeQuery = queryBuilder.build();
        // These records are deleted by key, so the config and runtime-state objects carry only
        // name, domain and AppSpace. If a later delete of the three throws, the earlier ones stay
        // deleted.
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
                logger.debug(new StringBuilder("Successfully deleted the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName)
                        .append(" in Domain ").append(domainName).append(" in the datastore.").toString());

            }
        } catch (Exception e) {
            replyProperties.put("status", "failed");

            replyProperties.put("message", "The AppNode could not be deleted from datastore.");
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder("Error in deleting the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName)
                        .append(" in Domain ").append(domainName).append(" in the datastore.").toString(), e);
            }
            return replyProperties;
        }
        // If the AppNode is last in the AppSpace, then delete the AppSpace
        AppSpace appSpaceEntity = null;
        // This reuses the AppSpace query from above, which has domain and AppSpace name but no
        // agent. A lookup failure is logged at debug level only and skips the AppSpace cleanup.
        // The reply is still "success".
        try {
            appSpaceEntity = adm.getAppSpace(builder.build());
        } catch (Exception e3) {
            if (logger.isDebugEnabled())
                logger.debug(e3.getMessage());
        }
        if (appSpaceEntity != null) {
            Collection<AppSpaceConfig> appSpaceConfigs = appSpaceEntity.getAppspaceConfigs();
            // The cleanup block is entered only when the AppSpace has more than one
            // AppSpaceConfig. With 0 or 1 configs, nothing is removed here.
            if (appSpaceConfigs.size() > 1) {
                AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName)
                        .withAgentName(agentName).build();

                Collection<ApplicationNode> appNodes;
                try {
                    appNodes = adm.getAllAppNodes(asQuery);
                } catch (Exception e3) {

                    replyProperties.put("status", "failed");

                    replyProperties.put("message", new StringBuilder("Error while getting appnodes from datastore").append(e3.getMessage()).toString());
                    return replyProperties;
                }

                try {
                    // If the AppSpace cannot be deleted and nodes of this agent remain, the node
                    // delete is reported as success and the AppSpace is kept.
                    if (!BW6DomainManagementUtil.canAppSpaceBeDeleted(appSpaceName, domainHome, domainName) && (appNodes.size() > 0)) {
                        logger.error("An AppNode is present in this AppSpace, Can not delete the AppSpaceConfig.");
                        replyProperties.put("status", "success");

                        replyProperties.put("message", "The AppNode is deleted successfully");
                        logger.info(new StringBuilder("Deleted the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName)
                                .append(" successfully").toString());
                        return replyProperties;
                    }
                } catch (Exception e2) {
                    if (logger.isWarnEnabled())
                        logger.warn("Error in checking if the AppSpace is ready to be deleted, skipping the delete AppSpaceConfig ", e2);
                }
                // Failures in the two AppSpace deletes below are only warnings and do not change
                // the reply.
                try {
                    BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
                } catch (Exception e) {
                    if (logger.isWarnEnabled()) {
                        logger.warn("Error in deleting the AppSpace on the local file system.", e);

                    }
                }
                // Only the AppSpaceConfig of this agentName is targeted. Configs of other agents
                // stay.
                try {
                    AppSpaceQuery.AppSpaceQueryBuilder builder2 = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
                    builder2.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
                    adm.deleteAppSpaceConfig(builder2.build());
                } catch (Exception e1) {
                    if (logger.isWarnEnabled())
                        logger.warn("Error in deleting the AppSpaceConfig from datastore  ", e1);
                }
            }
        }
        // This point is reached on full success, and also when the AppSpace cleanup was skipped or
        // partly failed.
        replyProperties.put("status", "success");

        replyProperties.put("message", "The AppNode is deleted successfully");
        logger.info(new StringBuilder("Deleted the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" successfully").toString());
        return replyProperties;

    }
}
