package com.tibco.bw.thor.management.transport.ems.server;

import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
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
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles deploy and undeploy requests passed in as maps of named properties and answers with a
 * reply map. Every reply carries "status" ("success" or "failed") and "message"; deploy replies
 * may also carry "deploy.status", "install.status" and "startup.status" for the stage that was
 * reached.
 */
public class BW6EMSRemoteInvocable implements MessageListener {

    private final Logger logger;

    {
        // Uses the runtime class name, so a subclass logs under its own name rather than this one.
        logger = LoggerFactory.getLogger(this.getClass().getName());
    }

    /**
     * Steps run in a fixed order: data manager, domain home, application record, EAR file, app
     * nodes, deploy, configure, instance records, install, then an optional start. Any failure
     * fills in the reply and returns at once, so "status" becomes "success" only at the very end.
     */
    public HashMap<String, Object> deployApplication(HashMap<String, Object> requestMessage) {

        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String category = (String) requestMessage.get("appType");

        String appName = (String) requestMessage.get("appName");
        String appVersion = (String) requestMessage.get("appVersion");
        String earFileName = (String) requestMessage.get("earFileName");
        String earFilePath = (String) requestMessage.get("earFilePath");
        String earVersion = (String) requestMessage.get("earVersion");
        // Passed on only to startApplication, so it matters only when startOnDeploy is true.
        int requestTimeout = 60000;
        try {
            requestTimeout = (Integer) requestMessage
                    .get("bw.agent.technology.requestTimeout");
        } catch (NumberFormatException ne) {
            replyProperties.put("status", "failed");
            replyProperties
                    .put("message",
                            BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_INVOCATION_TIMEOUT_ERROR
                                    + ne.getMessage());
            return replyProperties;
        }

        boolean autoStart = false;
        // A missing startOnDeploy means no start. When the key is present, its value must be a
        // Boolean.
        if (requestMessage.get("startOnDeploy") != null) {
            autoStart = (Boolean) requestMessage.get("startOnDeploy");
        }

        String agentName = (String) requestMessage.get("agentName");

        if (logger.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append("DeployApp ").append(" AppSpace:").append(appSpaceName)
                    .append(" Domain:").append(domainName).append(" Application:")
                    .append(appName).append(" Category :").append(category);
            logger.debug(sb.toString());
        }

        // Reading DataManager
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "
                    + e1.getMessage());
            return replyProperties;
        }

        // Reading the domain home for the domain
        String domainHome = null;
        try {
            // A failed lookup is only logged here. The null check below turns both a thrown lookup
            // and a null home into the same "not present" reply.
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ "
                        + domainName + "]", e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    "The machine  in the domain [" + domainName
                            + "] is not present.");
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :"
                    + domainHome);
        }

        // Reading the application from the datastore
        ApplicationQuery.ApplicationQueryBuilder builder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
        builder.withDomainName(domainName).withAppSpaceName(appSpaceName)
                .withName(appName).withCategory(category).withVersion(appVersion);
        Application application = null;
        try {
            application = adm.getApplication(builder.build());
            // A null result is turned into an exception so the one catch below builds the reply.
            // The message then ends with "Application not found".
            if (application == null) {
                throw (new Exception("Application not found"));
            }
        } catch (Exception ex) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    "Cound not read Application from datastore, "
                            + ex.getMessage());
            return replyProperties;
        }

        File localEarFile = BW6DomainManagementUtil.getLocalEarFile(domainHome,
                domainName, earFilePath, earFileName);
        EarFile earFile = null;
        EarFileQuery.EarFileQueryBuilder eqbuilder = EarFileQuery.EarFileQueryBuilder.newQuery();
        eqbuilder.withDomainName(domainName).withEarFileName(earFileName)
                .withEarFilePath(earFilePath);
        EarFileQuery query = eqbuilder.build();
        // When no local copy of the EAR exists under the domain home, the query also asks for the
        // file content so it can be copied below. Otherwise a summary is enough.
        if (localEarFile == null) {
            query.setContent(true);
        }
        try {
            earFile = adm.getEarFileSummary(query);
        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    "Exception while getting the ear file for [" + appName
                            + "][" + earVersion + "] from datastore :"
                            + e.getMessage());
            return replyProperties;
        }

        // A missing datastore entry is only logged, and the method goes on.
        if (earFile == null) {
            if (logger.isDebugEnabled()) {
                logger.debug("The ear file for [" + appName + "][" + earVersion
                        + "] is not present in the domain [" + domainName + "]");
            }
        }
        // Copies from the datastore entry read above; a local file that already exists is used as
        // is.
        if (localEarFile == null) {
            localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(
                    domainHome, domainName, earFile);
        }

        Collection<ApplicationNode> appNodes = null;
        try {
            AppSpaceQuery.AppSpaceQueryBuilder appSpacebuilder = AppSpaceQuery.AppSpaceQueryBuilder
                    .newQuery();
            appSpacebuilder.withDomainName(domainName).withName(appSpaceName)
                    .withAgentName(agentName);
            // App nodes are read before anything changes on the file system, so a failure here has
            // nothing to revert. The list is used again to create instance records and to mark
            // failed nodes after install.
            appNodes = adm.getAllAppNodes(appSpacebuilder.build());
        } catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("deploy.status", "failed");
            replyProperties
                    .put("message",
                            "Failed to deploy application on agent ["
                                    + agentName + "], <CausedBy> "
                                    + e1.getMessage());
            logger.error("Failed to deploy application [" + appName
                    + "] in AppSpace [" + appSpaceName + "] in Domain ["
                    + domainName + "]", e1);
            return replyProperties;
        }

        // application deployment
        try {
            // "deploy.status" is set to "success" here but may be overwritten with "failed" by the
            // configure step.
            BW6DeploymentUtil.deployApplication(domainName, appSpaceName,
                    appName, appVersion, category, localEarFile);
            replyProperties.put("deploy.status", "success");

        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("deploy.status", "failed");
            replyProperties.put("message",
                    "Failed to deploy application on agent [" + agentName
                            + "], <CausedBy> " + e.getMessage());
            if (logger.isErrorEnabled()) {
                StringBuffer sb = new StringBuffer();
                sb.append("Failed to deploy application ").append(appName)
                        .append(" AppSpace:").append(appSpaceName)
                        .append(" Domain:").append(domainName);
                logger.error(sb.toString(), e);
            }
            // In case of failed deployment, revert the effect
            try {
                // Reverts the partial deployment. If the revert itself fails, that is only logged,
                // and the reply still describes the deploy failure.
                BW6DeploymentUtil.undeployApplication(domainName, appSpaceName,
                        appName, appVersion, category);
            } catch (Exception ex) {
                logger.error(
                        "Error in reverting deployment from file system.", ex);
            }
            return replyProperties;
        }

        // application configuration
        try {
            // Configuration runs only after a successful deploy. A failure is reverted with the
            // same undeploy as a failed deploy.
            BW6DeploymentUtil.configureApplication(application);
            replyProperties.put("deploy.status", "success");

        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("deploy.status", "failed");
            replyProperties.put("message",
                    "Failed to configure application on agent [" + agentName
                            + "], <CausedBy> " + e.getMessage());
            if (logger.isErrorEnabled()) {
                StringBuffer sb = new StringBuffer();
                sb.append("Failed to deploy configure ").append(appName)
                        .append(" AppSpace:").append(appSpaceName)
                        .append(" Domain:").append(domainName);
                logger.error(sb.toString(), e);
            }
            // In case of failed configuration, revert the effect
            try {
                BW6DeploymentUtil.undeployApplication(domainName, appSpaceName,
                        appName, appVersion, category);
            } catch (Exception ex) {
                logger.error(
                        "Error in reverting deployment from file system.", ex);
            }
            return replyProperties;
        }

        AppInstanceQuery.AppInstanceQueryBuilder appInstancebuilder = null;
        AppInstanceQuery iquery = null;
        AppInstance appInstance = null;

        // Create or update application instances for the appNodes
        for (ApplicationNode appNode : appNodes) {
            appInstancebuilder = AppInstanceQuery.AppInstanceQueryBuilder.newQuery();
            appInstancebuilder.withAppNodeName(appNode.getName()).withAppId(
                    application.getId());
            iquery = appInstancebuilder.build();
            // Reset on every pass so that, if the lookup throws, an instance from the previous
            // node is not updated by mistake.
            appInstance = null;
            try {
                appInstance = adm.getAppInstance(iquery);
            } catch (Exception e1) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Error in getting the AppInstance ", e1);
                }
            }
            if (appInstance != null) {
                appInstance
                        .setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed
                                .toString());
                try {
                    // A failed update is only logged at debug level, and the loop goes on.
                    adm.updateAppInstance(iquery, appInstance, application);
                } catch (Exception e) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Error in updating the AppInstance ", e);
                    }
                }
            } else {
                appInstance = new AppInstance();
                appInstance.setAppNodeName(appNode.getName());
                appInstance
                        .setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed
                                .toString());

                try {
                    // Only a failure to create a record ends the request. It returns without
                    // undeploying what was already deployed and configured.
                    adm.createAppInstance(application, appInstance);
                } catch (Exception e) {
                    replyProperties.put("status", "failed");
                    replyProperties.put("deploy.status", "failed");
                    replyProperties
                            .put("message",
                                    "Failed to create  Application Instances for Application "
                                            + appName + " AppSpace:"
                                            + appSpaceName + " Domain:"
                                            + domainName + " "
                                            + e.getMessage());
                    if (logger.isErrorEnabled()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(
                                "Failed to create  Application Instances for Application ")
                                .append(appName).append(" AppSpace:")
                                .append(appSpaceName).append(" Domain:")
                                .append(domainName);
                        logger.error(sb.toString(), e);
                    }
                    return replyProperties;
                }

            }

        }

        // application installation
        try {
            BW6DeploymentUtil.installApplication(domainName, domainHome,
                    appSpaceName, null, appName, appVersion, category);
        } catch (ContainingException cex) {
            replyProperties.put("status", "failed");
            replyProperties.put("install.status", "failed");
            replyProperties
                    .put("message",
                            "Failed to install on one or multiple AppNodes : "
                                    + cex.getMessage());
            // Each child failure is matched to a node only by its message containing the node
            // name. If several names match, the last matching node in iteration order wins. For
            // example, a message naming "node10" also contains "node1".
            for (Throwable t : cex.getChildren()) {
                ApplicationNode failedAppNode = null;
                for (ApplicationNode appNode : appNodes) {
                    if (t.getMessage().contains(appNode.getName())) {
                        failedAppNode = appNode;
                        if (logger.isDebugEnabled()) {
                            logger.debug("Failed to install application "
                                    + appName + " AppNode "
                                    + failedAppNode.getName() + " AppSpace:"
                                    + appSpaceName + " Domain:" + domainName,
                                    cex);
                        }
                    }
                }
                // mark the app instance of the failed node as failed
                AppInstanceQuery.AppInstanceQueryBuilder aiqbuilder = AppInstanceQuery.AppInstanceQueryBuilder
                        .newQuery();
                aiqbuilder.withAppNodeName(failedAppNode.getName()).withAppId(
                        application.getId());
                iquery = aiqbuilder.build();
                try {
                    appInstance = adm.getAppInstance(iquery);
                    appInstance
                            .setDeploymentStatus(AppInstance.ApplicationDeploymentStates.DeployFailed
                                    .toString());
                    // The detail records the message of the whole ContainingException, not just
                    // that node's child.
                    appInstance
                            .setDeploymentStatusDetail("Failed to install application on AppNode ["
                                    + failedAppNode.getName()
                                    + "], <CausedBy> " + cex.getMessage());
                    adm.updateAppInstance(iquery, appInstance, application);
                } catch (Exception e) {
                    if (logger.isErrorEnabled()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(
                                "Failed to update  Application Instances for Application ")
                                .append(appName).append(" AppSpace:")
                                .append(appSpaceName).append(" Domain:")
                                .append(domainName);
                        logger.error(sb.toString(), cex);
                    }
                }
            }
            // Nodes that are not named in any child failure keep the Deployed status written
            // above.
            return replyProperties;
        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("install.status", "failed");
            replyProperties.put("message",
                    "Failed to install application " + appName + " AppSpace:"
                            + appSpaceName + " Domain:" + domainName + " "
                            + e.getMessage());
            if (logger.isDebugEnabled()) {
                StringBuffer sb = new StringBuffer();
                sb.append("Failed to install application ").append(appName)
                        .append(" AppSpace:").append(appSpaceName)
                        .append(" Domain:").append(domainName);
                logger.debug(sb.toString(), e);
            }
            // Here the failure cannot be traced to a node, so every node's instance is marked
            // DeployFailed.
            for (ApplicationNode appNode : appNodes) {
                // mark the app instance as failed
                AppInstanceQuery.AppInstanceQueryBuilder aiqbuilder = AppInstanceQuery.AppInstanceQueryBuilder
                        .newQuery();
                aiqbuilder.withAppNodeName(appNode.getName()).withAppId(
                        application.getId());
                iquery = aiqbuilder.build();
                try {
                    appInstance = adm.getAppInstance(iquery);
                    appInstance
                            .setDeploymentStatus(AppInstance.ApplicationDeploymentStates.DeployFailed
                                    .toString());
                    appInstance
                            .setDeploymentStatusDetail("Failed to install application on AppNode ["
                                    + appNode.getName()
                                    + "], <CausedBy> "
                                    + e.getMessage());
                    adm.updateAppInstance(iquery, appInstance, application);
                } catch (Exception e1) {
                    if (logger.isErrorEnabled()) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(
                                "Failed to update  Application Instances for Application ")
                                .append(appName).append(" AppSpace:")
                                .append(appSpaceName).append(" Domain:")
                                .append(domainName);
                        // Logs the install exception, not the update exception caught here.
                        logger.error(sb.toString(), e);
                    }
                }
            }
            return replyProperties;
        }

        // start the application
        if (autoStart) {
            try {
                BW6DeploymentUtil.startApplication(domainName, domainHome,
                        appSpaceName, null, appName, appVersion, category,
                        requestTimeout);
                replyProperties.put("startup.status", "success");
            } catch (Exception e) {
                replyProperties.put("status", "failed");
                replyProperties.put("startup.status", "failed");
                // Unlike the other stages, the reply message here is the bare exception message,
                // with no prefix.
                replyProperties.put("message", e.getMessage());
                if (logger.isErrorEnabled()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("Failed to start the application ")
                            .append(appName).append(" AppSpace:")
                            .append(appSpaceName).append(" Domain:")
                            .append(domainName);
                    logger.error(sb.toString(), e);
                }
                return replyProperties;
            }
        }

        // Reached only when every earlier step succeeded, or when autoStart was false and start
        // was skipped.
        replyProperties.put("message", "Deployed the application successfully");
        replyProperties.put("status", "success");
        if (logger.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append("Deployed the application ").append(appName)
                    .append(" AppSpace:").append(appSpaceName).append(" Domain:")
                    .append(domainName).append(" successfully");
            logger.debug(sb.toString());
        }

        return replyProperties;
    }

    /**
     * Uninstalls and then undeploys, and afterwards deletes the instance records. Only failures to
     * get the data manager, find the domain home, uninstall or undeploy, or read the app nodes
     * give a "failed" reply. Cleanup problems are only logged, and the reply is still "success".
     */
    public HashMap<String, Object> undeployApplication(
            HashMap<String, Object> requestMessage) throws Exception {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String category = (String) requestMessage.get("appType");

        String appName = (String) requestMessage.get("appName");
        String appVersion = (String) requestMessage.get("appVersion");

        String agentName = (String) requestMessage.get("agentName");

        if (logger.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append("UndeployApp ").append(" AppSpace:").append(appSpaceName)
                    .append(" Domain:").append(domainName).append(" Application:")
                    .append(appName).append(" Category :").append(category);
            logger.debug(sb.toString());
        }

        // Reading DataManager
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager", e1);
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "
                    + e1.getMessage());
            return replyProperties;
        }

        // Reading the domain home for the domain
        String domainHome = null;
        try {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ "
                        + domainName + "]", e);
            }
        }
        // Same check as in deployApplication. A lookup that throws and a null home both give the
        // "not present" reply.
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    "The machine  in the domain [" + domainName
                            + "] is not present.");
            return replyProperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :"
                    + domainHome);
        }

        try {
            // Uninstall must come before undeploy. If uninstall throws, undeploy is skipped
            // because both calls share one try.
            BW6DeploymentUtil.uninstallApplication(domainName, domainHome,
                    appSpaceName, null, appName, appVersion, category);
            // Application is successfully uninstalled
            if (logger.isDebugEnabled()) {
                logger.debug("Uninstalled application [{}]", appName
                        + " Will try to undeploy now.");
            }
            BW6DeploymentUtil.undeployApplication(domainName, appSpaceName,
                    appName, appVersion, category);
        } catch (ApplicationNotFoundException anfex) {
            if (logger.isDebugEnabled()) {
                StringBuffer sb = new StringBuffer();
                sb.append("Application : ").append(appName)
                        .append(" is not present in AppSpace : ")
                        .append(appSpaceName).append(" in Domain : ")
                        .append(domainName);
                logger.debug(sb.toString(), anfex);
            }
        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());
            if (logger.isErrorEnabled()) {
                StringBuffer sb = new StringBuffer();
                sb.append("Failed to undeploy application ").append(appName)
                        .append(" AppSpace:").append(appSpaceName)
                        .append(" Domain:").append(domainName);
                logger.error(sb.toString(), e);
            }
            return replyProperties;
        }

        // Now delete the app instances for all app nodes
        ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
        builder2.withDomainName(domainName).withAppSpaceName(appSpaceName)
                .withName(appName).withCategory(category)
                .withVersion(appVersion);
        Application application = null;
        try {
            // A failed lookup is only logged. A null application skips the instance cleanup, but
            // the reply is still "success".
            application = adm.getApplication(builder2.build());
        } catch (Exception e) {
            logger.error("Error in getting the application  [ " + appName
                    + "] from datastore", e);
        }
        if (application != null) {
            AppSpaceQuery.AppSpaceQueryBuilder builder1 = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
            builder1.withDomainName(domainName).withName(appSpaceName)
                    .withAgentName(agentName);

            Collection<ApplicationNode> appNodes;
            try {
                // Reading the app nodes is the only cleanup step whose failure turns the reply
                // into "failed".
                appNodes = adm.getAllAppNodes(builder1.build());
            } catch (Exception e) {
                replyProperties.put("status", "failed");
                replyProperties.put("message",
                        "Error while getting all the appnodes "
                                + e.getMessage());
                return replyProperties;
            }
            for (ApplicationNode appNode : appNodes) {

                try {
                    AppInstanceQuery.AppInstanceQueryBuilder iqbuilder = AppInstanceQuery.AppInstanceQueryBuilder
                            .newQuery();
                    iqbuilder.withAppNodeName(appNode.getName()).withAppId(
                            application.getId());
                    AppInstanceQuery aiquery = iqbuilder.build();
                    AppInstance appInstance = adm.getAppInstance(aiquery);

                    // Deletes only records that exist. A failure on one node is logged, and the
                    // loop goes on with the next node.
                    if (appInstance != null) {
                        adm.deleteAppInstance(application.getId(),
                                appNode.getName());
                    }
                } catch (Exception ex) {
                    logger.error("Can not delete the ApplictionInstance of [ "
                            + appName + "] + on AppNode [" + appNode.getName()
                            + "] from datastore", ex);
                }
            }
        }

        // Reached even when the application was not found or some instance records could not be
        // deleted.
        replyProperties.put("status", "success");
        replyProperties.put("message", "Undeployed the application " + appName
                + " AppSpace:" + appSpaceName + " Domain:" + domainName + " successfully");

        if (logger.isDebugEnabled()) {
            StringBuffer sb = new StringBuffer();
            sb.append("Undeployed the application ").append(appName)
                    .append(" AppSpace:").append(appSpaceName).append(" Domain:")
                    .append(domainName).append(" successfully");
            logger.debug(sb.toString());
        }
        return replyProperties;
    }

}
