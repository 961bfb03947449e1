package com.tibco.bw.thor.management.transport.ems.server;

import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles remote invocation of application node actions, such as
 * open tracing, auto-start settings, OSGi commands and data collection.
 */
public class BW6EMSRemoteInvocable implements MessageListener {
    private final Logger              logger                 = LoggerFactory.getLogger(this.getClass().getName());

    public HashMap<String, Object> enableOpenTracing(HashMap<String, Object> requestMessage) {

        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String appNodeName = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("EnableOpenTracing AppNode:").append(appNodeName)
                    .append("AppSpace:").append(appSpaceName).append(" Domain:")
                    .append(domainName).toString());
        }
        HashMap<String, Object> replyproperties = new HashMap<String, Object>();

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e);
            }
            replyproperties.put("status", "failed");
            replyproperties.put("message",
                    new StringBuilder("Error while getting DataManager ").append(e
                            .getMessage()).toString());
            return replyproperties;
        }
        String domainHome = null;
        try {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder(
                        "Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }
        if (domainHome == null) {
            replyproperties
                    .put("status", "failed");
            replyproperties
                    .put("message",
                            new StringBuilder(
                                    "The machine  in the domain [")
                                    .append(domainName).append(
                                    "] is not present.").toString());
            return replyproperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :")
                    .append(domainHome).toString());
        }
        try {
            BW6DomainManagementUtil.enableOpenTracing(domainHome, domainName,
                    appSpaceName, appNodeName);
        } catch (Throwable e) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("Failed to enable open tracing on AppNode ").append(appNodeName).toString(), e);
            }
            replyproperties.put("status", "failed");
            replyproperties.put("message", e.getMessage());
            return replyproperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("Enable open tracing on AppNode ").append(appNodeName).toString());
        }
        replyproperties.put("message", "open tracing enabled");
        replyproperties.put("status", "success");
        return replyproperties;
    }

    public HashMap<String, Object> disableOpenTracing(HashMap<String, Object> requestMessage) {

        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String appNodeName = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("DisableOpenTracing AppNode:").append(appNodeName)
                    .append("AppSpace:").append(appSpaceName).append(" Domain:")
                    .append(domainName).toString());
        }
        HashMap<String, Object> replyproperties = new HashMap<String, Object>();

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e);
            }
            replyproperties.put("status", "failed");
            replyproperties.put("message",
                    new StringBuilder("Error while getting DataManager ").append(e
                            .getMessage()).toString());
            return replyproperties;
        }
        String domainHome = null;
        try {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder(
                        "Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }
        if (domainHome == null) {
            replyproperties
                    .put("status", "failed");
            replyproperties
                    .put("message",
                            new StringBuilder(
                                    "The machine  in the domain [")
                                    .append(domainName).append(
                                    "] is not present.").toString());
            return replyproperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :")
                    .append(domainHome).toString());
        }
        try {
            BW6DomainManagementUtil.disableOpenTracing(domainHome, domainName,
                    appSpaceName, appNodeName);
        } catch (Throwable e) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("Failed to disable open tracing on AppNode ").append(appNodeName).toString(), e);
            }
            replyproperties.put("status", "failed");
            replyproperties.put("message", e.getMessage());
            return replyproperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("Disabled open tracing on AppNode ").append(appNodeName).toString());
        }
        replyproperties.put("message", "open tracing disabled");
        replyproperties.put("status", "success");
        return replyproperties;
    }

    public HashMap<String, Object> updateAutoStartComponent(
            HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String appNodeName = (String) requestMessage.get("appNodeName");
        String category = "apps";
        String appName = (String) requestMessage.get("appName");
        String appVersion = (String) requestMessage.get("appVersion");
        String agentName = (String) requestMessage.get("agentName");
        String componentName = (String) requestMessage.get("componentName");
        boolean autoStart = Boolean.valueOf((String) requestMessage.get("autoStart"));

        try {

            BW6DeploymentUtil.updateComponentAutoStartInConfigFile(domainName,
                    appSpaceName, appNodeName, category, appName, appVersion, agentName,
                    componentName, autoStart);

        } catch (IOException ie) {
            replyProperties.put("message", ie.getMessage());
            replyProperties.put("status", "failed");
        } catch (Exception e) {
            replyProperties.put("message", e.getMessage());
            replyProperties.put("status", "failed");
        }
        replyProperties.put("message",
                new StringBuilder("AutoStart property of [").append(componentName)
                        .append("] of Aplication [").append(appName)
                        .append("] updated successfully").toString());
        replyProperties.put("status", "success");
        return replyProperties;

    }

    public HashMap<String, Object> executeOSGICommand(
            HashMap<String, Object> requestMessage) {

        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String command = (String) requestMessage.get("command");
        String httpPort = (String) requestMessage.get("httpPort");

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("OsgiCommand For Domain:").append(
                    domainName).append(" AppSpace:").append(appSpaceName)
                    .append(" AppNode:").append(name).append(" httpPort: ")
                    .append(httpPort).append(" Command:").append(command).toString());
        }

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e) {
            replyProperties.put("status", "Failed");
            replyProperties.put(
                    "message",
                    new StringBuilder("Error while getting DataManager ").append(e
                            .getMessage()).toString());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e);
            }
            return replyProperties;
        }
        String domainHome = null;
        try {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder(
                        "Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message",
                    new StringBuilder("The machine  in the domain [").append(
                            domainName).append("] is not present.").toString());
            return replyProperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("domainHome for the domain [ ").append(
                    domainName).append("] :").append(domainHome).toString());
        }
        try {
            String osgiCommand = BW6DomainManagementUtil.executeOsgiCommand(
                    domainHome, domainName, appSpaceName, name, command);

            replyProperties.put("osgicommand", osgiCommand);
            replyProperties.put("status", "success");
            if (logger.isDebugEnabled()) {
                logger.debug("Executed osgi command on the AppNode successfully");
            }
        } catch (Exception e) {
            replyProperties.put("message", e.getLocalizedMessage());
            replyProperties.put("status", "Failed");
            if (logger.isDebugEnabled()) {
                logger.debug("Could not execute osgi command on the AppNode", e);
            }
        }
        return replyProperties;
    }

    public HashMap<String, Object> collectAppNodedata(
            HashMap<String, Object> requestMessage) {

        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String appName = (String) requestMessage.get("appName");
        String appNodeName = (String) requestMessage.get("appNodeName");
        String appVersion = (String) requestMessage.get("appVersion");
        String agentName = (String) requestMessage.get("agentName");
        String operation = (String) requestMessage.get("operation");
        String input = (String) requestMessage.get("input");
        String override = (String) requestMessage.get("override");
        String path = (String) requestMessage.get("path");
        String all = (String) requestMessage.get("all");
        String downloadanddelete = (String) requestMessage.get("downloadanddelete");
        String downloadpath = (String) requestMessage.get("downloadpath");

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("CollectAppNodeData  AppSpace:")
                    .append(appSpaceName).append(" Domain:").append(domainName)
                    .append(" Application:").append(appName).append(" Operation: ")
                    .append(operation).append(" Input: ").append(input)
                    .append(" Override: ").append(override).append(" Path: ")
                    .append(path).append(" all: ").append(all)
                    .append(" downloadanddelete: ").append(downloadanddelete)
                    .append(" downloadpath: ").append(downloadpath).toString());
        }

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e);
            }
            replyProperties.put("status", "failed");
            replyProperties.put(
                    "message",
                    new StringBuilder("Error while getting DataManager ").append(e
                            .getMessage()).toString());
            return replyProperties;
        }
        String domainHome = null;
        try {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder(
                        "Error in getting the domainHome for the domain [ ")
                        .append(domainName).append("]").toString(), e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    new StringBuilder("The machine  in the domain [").append(
                            domainName).append("] is not present.").toString());
            return replyProperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("domainHome for the domain [ ").append(
                    domainName).append("] :").append(domainHome).toString());
        }

        List<String> resultList = null;

        try {
            if (operation.equalsIgnoreCase("ALL")
                    || operation.equalsIgnoreCase("INCLUDE")
                    || operation.equalsIgnoreCase("EXCLUDE")
                    || operation.equalsIgnoreCase("LIST")
                    || operation.equalsIgnoreCase("DOWNLOAD")
                    || operation.equalsIgnoreCase("DELETE")) {
                resultList = BW6DomainManagementUtil.collectAppNodeData(domainHome,
                        domainName, appSpaceName, appNodeName, operation, input, path,
                        override, all, downloadanddelete, downloadpath);
            } else {
                throw new Exception(new StringBuilder("unsupported command operation ").append(operation).toString());

            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());
            return replyProperties;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("Collected AppNode data for AppNode [ ")
                    .append(appNodeName).append("] in AppSpace [").append(appSpaceName)
                    .append("] ").append(" in domain [").append(domainName).append("].")
                    .toString());

        }
        replyProperties.put("status", "success");
        replyProperties.put("message", resultList);
        return replyProperties;
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
