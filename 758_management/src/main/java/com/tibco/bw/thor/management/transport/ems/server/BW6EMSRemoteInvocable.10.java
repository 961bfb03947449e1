package com.tibco.bw.thor.management.transport.ems.server;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.TEAAgentRegistrator;
import com.tibco.bw.thor.management.transport.TEAAgentRegistratorFactory;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handlers here take a request property map and build a fresh reply map. Every reply carries
 * "status" ("success", "failed"/"Failed" or "incomplete"), and most carry a human-readable
 * "message". Exceptions raised inside the try blocks become failed replies rather than
 * propagating; the String casts on request values run outside them.
 */
public class BW6EMSRemoteInvocable implements MessageListener {

    private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

    /**
     * Synchronized on this instance, so concurrent runtime-info requests through the same object
     * run one at a time. None of the other handlers in this class are synchronized.
     */
    public synchronized HashMap<String, Object> getAppNodeRuntimeInfo(HashMap<String, Object> requestMessage) {

        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        requestMessage.get("httpPort");

        if (logger.isDebugEnabled()) {
            logger.debug("StartAppNode " + " Domain:" + domainName + " AppNode:" + name);
        }

        String domainHome = null;
        BWAdminDataManager adm = null;
        // Without a data manager no agent lookup is possible, so the call stops here. Failure
        // status in this handler and the thread-dump handler is spelled "Failed", while the TEA
        // and deployment handlers use "failed".
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message", "Error while getting DataManager " + e.getMessage());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e);
            }
            return replyProperties;
        }
        // Any exception from the agent lookup is only logged and leaves domainHome null. That
        // includes the NullPointerException thrown when no agent is found, so the null check below
        // turns every lookup failure into the same "not present" reply.
        try {

            DomainConfig agent = adm.getBWAgentOfADomain(domainName,agentName);
            domainHome = agent.getHome();
            }
        catch (Exception e) {

            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome" + " for the domain [ " + domainName + "]", e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message", "The machine " + " in the domain [" + domainName
                    + "] is not present.");
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("domainHome" + " for the domain [ " + domainName + "] :" + domainHome);
        }
        try {
            // The runtime info is stored under the node's own name rather than a fixed key. A
            // request for node "n1" yields a reply with keys "n1" and "status". A null node name
            // becomes a null key, which HashMap accepts.
            Map<String, Object> aRInfo = BW6DomainManagementUtil.getAppNodeRuntimeInfo(domainHome, domainName, appSpaceName, name);
            replyProperties.put(name, aRInfo);
            replyProperties.put("status", "success");

            if (logger.isDebugEnabled()) {
                logger.debug("Obtained the runtime info of the AppNode successfully");
            }
        } catch (Exception e) {
            // Failures here are logged at debug level only, not error. The reply message is the
            // exception's localized text and may be null.
            replyProperties.put("message", e.getLocalizedMessage());
            replyProperties.put("status", "Failed");

            if (logger.isDebugEnabled()) {
                logger.debug("Could not obtain the runtime info of the AppNode", e);
            }
        }

        return replyProperties;
    }


    /**
     * Follows the same lookup sequence as getAppNodeRuntimeInfo: data manager, then agent home,
     * then the local utility call. The result is returned under the fixed key "threadDump".
     */
    public HashMap<String, Object> getAppNodeThreadDump(HashMap<String, Object> requestMessage) {

        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        requestMessage.get("httpPort");


        if (logger.isDebugEnabled()) {
            logger.debug("StartAppNode " + " Domain:" + domainName + " AppNode:" + name);
        }

        String domainHome = null;
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message", "Error while getting DataManager " + e.getMessage());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e);
            }
            return replyProperties;
        }
        try {
            DomainConfig agent=adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {

            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome" + " for the domain [ " + domainName + "]", e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message", "The machine " + " in the domain [" + domainName
                    + "] is not present.");
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("domainHome" + " for the domain [ " + domainName + "] :" + domainHome);
        }

        try {
            String threadDump = BW6DomainManagementUtil.getLocalAppNodeThreadDump(domainHome, domainName, appSpaceName, name);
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
     * A new registrator is obtained from the factory on every call, so nothing is cached between
     * requests. On success the reply holds fixed "status" and "message" texts. On failure it holds
     * "failed" and the exception message, and the error is always logged.
     */
    public HashMap<String, Object> registerTeaAgent(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String agentName = (String)requestMessage.get("agentName");
        String serverUrl = (String) requestMessage.get("serverUrl");
        requestMessage.get("teaUserName");

        if (logger.isDebugEnabled()) {
            logger.debug("Register TEA Agent " + "[" + agentName + "] with TEA server [" + serverUrl + "]");
        }

        try {
            TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance().createTEAAgentRegistrator();
            teaAgentRegistrator.registerTEAAgent(agentName, serverUrl, null, null);
        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "TEA Agent registration failed, " + e.getMessage());
            logger.error("TEA Agent registration failed ", e);
            return replyProperties;
        }
        replyProperties.put("status", "success");
        replyProperties.put("message", "Registered TEA Agent with TEA server successfully");
        return replyProperties;
    }

    /**
     * Mirrors registerTeaAgent, but only agentName and serverUrl are passed on.
     */
    public HashMap<String, Object> unregisterTeaAgent(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String agentName = (String)requestMessage.get("agentName");
        String serverUrl = (String) requestMessage.get("serverUrl");

        if (logger.isDebugEnabled()) {
            logger.debug("Unregister TEA Agent " + "[" + agentName + "] with TEA server [" + serverUrl + "]");
        }

        try {
            TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance().createTEAAgentRegistrator();
            teaAgentRegistrator.unregisterTEAAgent(agentName, serverUrl);
        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "TEA Agent unregistration failed, " + e.getMessage());
            logger.error("TEA Agent unregistration failed ", e);
            return replyProperties;
        }
        replyProperties.put("status", "success");
        replyProperties.put("message", "Unregistered TEA Agent with TEA server successfully");
        return replyProperties;
    }


    /**
     * The request map is never read, and the flag passed is always true. disableAutoRegistration
     * is the same call with false.
     */
    public HashMap<String, Object> enableAutoRegistration(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        try {
            TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance().createTEAAgentRegistrator();
            teaAgentRegistrator.enableAutoRegistration(true);
        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Enable TEA Agent auto registration failed, " + e.getMessage());
            logger.error("Enable TEA Agent auto registration failed ", e);
            return replyProperties;
        }
        replyProperties.put("status", "success");
        replyProperties.put("message", "Enabled TEA Agent auto registration successfully");
        return replyProperties;
    }

    public HashMap<String, Object> disableAutoRegistration(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        try {
            TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory.getInstance().createTEAAgentRegistrator();
            teaAgentRegistrator.enableAutoRegistration(false);
        } catch (Exception e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Disable TEA Agent auto registration failed, " + e.getMessage());
            logger.error("Disable TEA Agent auto registration failed ", e);
            return replyProperties;
        }
        replyProperties.put("status", "success");
        replyProperties.put("message", "Disabled TEA Agent auto registration successfully");
        return replyProperties;
    }

    /**
     * The action must be exactly "pause" or "resume", case-sensitive. Anything else, including
     * null, produces a failed reply with "unsupported command <action>" and no call into
     * BW6DeploymentUtil.
     */
    public HashMap<String, Object> pauseResumeApp(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String appName = (String) requestMessage.get("appName");
        String appNodeName = (String) requestMessage.get("appNodeName");
        String appVersion = (String) requestMessage.get("appVersion");
        String agentName = (String) requestMessage.get("agentName");
        String action = (String) requestMessage.get("action");

        if (logger.isDebugEnabled()) {
            logger.debug("PauseResumeApp " + " AppSpace:" + appSpaceName + " Domain:" + domainName + " Application:"
                    + appName + " Action:" + action);
        }

        BWAdminDataManager adm = null;
        String domainHome = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e);
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager " + e.getMessage());
            return replyProperties;
        }
        try {
            DomainConfig agent=adm.getBWAgentOfADomain( domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {

            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome" + " for the domain [ " + domainName + "]", e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine " + " in the domain [" + domainName
                    + "] is not present.");
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("domainHome" + " for the domain [ " + domainName + "] :" + domainHome);
        }
        // Each string in results is one outcome. Every entry that is not "success" (ignoring case)
        // is treated as a failure text.
        Collection<String> results;
        try {
            if ("pause".equals(action)) {
                results = BW6DeploymentUtil.pauseApplication(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion);
            } else if ("resume".equals(action)) {
                results = BW6DeploymentUtil.resumeApplication(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion);
            } else {
                throw new Exception("unsupported command " + action);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());

            return replyProperties;
        }

        // Failure texts are joined with a trailing comma. Results ["success", "node down",
        // "SUCCESS"] give "node down,". An empty collection gives "" and therefore counts as
        // success.
        StringBuilder msg = new StringBuilder("");
        for (String s : results) {
            if (!"success".equalsIgnoreCase(s)) {
                msg.append(s).append(',');
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Application [ " + appName + "] in AppSpace [" + appSpaceName + "] " + action
                    + "ed the application successfully");
        }

        // An empty failure text means every outcome succeeded. Otherwise the status is
        // "incomplete", not "failed", because the operation ran but some outcomes reported
        // problems. The message is built from the action verb plus "ed", so "pause" becomes
        // "paused".
        if ("".equals(msg.toString())) {
            replyProperties.put("message", action + "ed the application successfully");
            replyProperties.put("status", "success");
        } else {
            replyProperties
                    .put("message", action + " of the application was not entirely successful. " + msg);
            replyProperties.put("status", "incomplete");
        }
        return replyProperties;
    }
		


    /**
     * The action must be exactly "suspend" or "resume". The "processInstanceID" entry is cast to
     * List<String> without a check and handed to BW6DeploymentUtil as is.
     */
    public HashMap<String, Object> SuspendResumeProcessInstance(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String appName = (String) requestMessage.get("appName");
        String appNodeName = (String) requestMessage.get("appNodeName");
        String appVersion = (String) requestMessage.get("appVersion");
        String agentName = (String) requestMessage.get("agentName");
        String processName = (String) requestMessage.get("processName");
        List<String> processInstanceIDs = (List<String>) requestMessage.get("processInstanceID");
        String action = (String) requestMessage.get("action");

        if (logger.isDebugEnabled()) {
            logger.debug("SuspendResumeProcessInstance " + " AppSpace:" + appSpaceName + " Domain:" + domainName + " Application:"
                    + appName + "Process Name:" + processName + " Action:" + action);
        }

        BWAdminDataManager adm = null;
        String domainHome = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();

        } catch (Exception e) {

            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e);
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager " + e.getMessage());
            return replyProperties;
        }
        try {
            DomainConfig agent=adm.getBWAgentOfADomain( domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {

            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome" + " for the domain [ " + domainName + "]", e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine " + " in the domain [" + domainName
                    + "] is not present.");
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("domainHome" + " for the domain [ " + domainName + "] :" + domainHome);
        }

        // This empty map is replaced by whatever the suspend or resume call returns. It is never
        // returned as is, because the unsupported-action branch exits through the catch.
        Map<String, Object> resultList = new HashMap<String, Object>();

        try {
            if ("suspend".equals(action)) {
                resultList = BW6DeploymentUtil.suspendProcessInstance(domainName, domainHome, appSpaceName, appNodeName, appName,
                        appVersion, processInstanceIDs);
            } else if ("resume".equals(action)) {
                resultList = BW6DeploymentUtil.resumeProcessInstance(domainName, domainHome, appSpaceName, appNodeName, appName,
                        appVersion, processInstanceIDs);
            } else {
                throw new Exception("unsupported command " + action);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());

            return replyProperties;
        }
        String resultstatString = null;
        // Unlike the application handlers, success here depends only on whether the returned map
        // has any entries, not on their contents. A non-empty map means "success" and an empty one
        // means "incomplete".
        if (!resultList.isEmpty()) {

            // A JSON serialization failure is logged at debug level only. The reply still reports
            // success, just without a "Result" entry.
            try {
                resultstatString = ConverterUtil.mapToJSONString(resultList);
            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug(" Cannot serialize the application resultstatString into json");
                }
            }
            if (resultstatString != null) {

                replyProperties.put("Result", resultstatString);
            }
            replyProperties.put("message", action + "ed the process instances successfully");
            replyProperties.put("status", "success");
        } else {
            replyProperties.put("message", action
                    + " of the process instances was not entirely successful. ");
            replyProperties.put("status", "incomplete");
        }

        if (logger.isDebugEnabled()) {
            logger.debug("Application [ " + appName + "] in AppSpace [" + appSpaceName + "] " + action
                    + "ed the process Instances successfully");
        }

        return replyProperties;
    }

    public HashMap<String, Object> startStopProcessStarters(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String appName = (String) requestMessage.get("appName");
        String appNodeName = (String) requestMessage.get("appNodeName");
        String appVersion = (String) requestMessage.get("appVersion");
        String agentName = (String) requestMessage.get("agentName");
        String action = (String) requestMessage.get("action");

        // A NumberFormatException while reading the request timeout ends the call with a failed
        // reply before any data manager or agent lookup. The value read is not passed to the
        // process-starter calls below.
        try {
            ((Integer) requestMessage.get("bw.agent.technology.requestTimeout")).intValue();
        } catch (NumberFormatException ne) {

            replyProperties.put("status", "failed");
            replyProperties.put("message",
                    BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_INVOCATION_TIMEOUT_ERROR+ne.getMessage());
            return replyProperties;

        }

        if (logger.isDebugEnabled()) {
            logger.debug("StartStop process starters of :" + appSpaceName + " " + "Domain:" + domainName + " " + "Application:"
                    + appName + " Action:" + action);
        }

        BWAdminDataManager adm = null;
        String domainHome = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e);
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager " + e.getMessage());
            return replyProperties;
        }
        try {
            DomainConfig agent=adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {

            if (logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome" + " for the domain [ " + domainName + "]", e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine " + " in the domain [" + domainName
                    + "] is not present.");
            return replyProperties;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("domainHome" + " for the domain [ " + domainName + "] :" + domainHome);
        }

        // The action must be exactly "startprocessstarters" or "stopprocessstarters", all
        // lowercase. Any other value gives a failed reply.
        Collection<String> results;
        try {
            if ("startprocessstarters".equals(action)) {
                results = BW6DeploymentUtil.startProcessStarters(domainName, domainHome, appSpaceName, appNodeName, appName,
                        appVersion);
            } else if ("stopprocessstarters".equals(action)) {
                results = BW6DeploymentUtil.stopProcessStarters(domainName, domainHome, appSpaceName, appNodeName, appName,
                        appVersion);
            } else {
                throw new Exception("unsupported command " + action);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());

            return replyProperties;
        }

        // Joins the failure texts in the same way as pauseResumeApp, with each non-"success" entry
        // followed by a comma.
        StringBuilder msg = new StringBuilder("");
        for (String s : results) {
            if (!"success".equalsIgnoreCase(s)) {
                msg.append(s).append(',');
            }
        }

        // Since only the two accepted actions get this far, exactly one of the two message
        // branches below sets "message".
        if ("".equals(msg.toString())) {

            if ("startprocessstarters".equals(action)) {
                replyProperties.put("message", "Process starters started successfully");

                if (logger.isDebugEnabled()) {
                    logger.debug("Process starters of application [ " + appName + "] in AppSpace [" + appSpaceName + "] "
                            + "started successfully");
                }
            }
            if ("stopprocessstarters".equals(action)) {
                replyProperties.put("message", "Process starters stopped successfully");

                if (logger.isDebugEnabled()) {
                    logger.debug("Process starters of application [ " + appName + "] in AppSpace [" + appSpaceName + "] "
                            + "stopped successfully");
                }
            }
            replyProperties.put("status", "success");
        } else {

            if ("startprocessstarters".equals(action)) {
                // The failure text is appended with no separator. A result of "node down," gives
                // "Process starters could not be started successfullynode down,".
                replyProperties.put("message", "Process starters could not be started successfully" + msg);

                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to start process starters of application [ " + appName + "] in AppSpace [" + appSpaceName
                            + "] ");
                }
            }
            if ("stopprocessstarters".equals(action)) {
                replyProperties.put("message", "Process starters could not be stopped successfully" + msg);

                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to stop process starters of application [ " + appName + "] in AppSpace [" + appSpaceName
                            + "] ");
                }
            }

            // Partial failure is reported as "incomplete", keeping it distinct from "failed",
            // which means the call itself could not run.
            replyProperties.put("status", "incomplete");

        }
        return replyProperties;
    }

}
