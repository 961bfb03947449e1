package com.tibco.bw.thor.management.transport.ftl.server;

import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.ftl.SubscriberListener;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handlers that start, stop and report the status of application nodes on behalf of remote requests.
 */
public class BW6FTLRemoteInvocable implements SubscriberListener {

    private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());
    
	/**
	 * Starts or stops one application node for a remote request. A "commandName" of "startappnode"
	 * selects start, and any other value selects stop. Every return path puts both "status" and
	 * "message" in the reply. The status is "Failed", "Stopped", or, after a start that did not
	 * fail, the runtime state name.
	 */
	private HashMap<String, Object> startStopAppNode(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String httpPort = (String)requestMessage.get("httpPort");
        // Stays 0 when the command is a stop or the request has no "appNodeStartTimeout". It is
        // passed to startAppNode unchanged.
        long apnStartTimeout = 0L;
        if (requestMessage.get("commandName").equals("startappnode")
                && requestMessage.containsKey("appNodeStartTimeout")) {
            try {
                // The value must arrive as a boxed Long, not as text, because it is cast and
                // unboxed directly.
                apnStartTimeout = (Long) requestMessage.get("appNodeStartTimeout");
            } catch (NumberFormatException ne) {
                logger.error("Invalid value for Appnode Start Timeout ", ne);
            }
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("start AppNode Timeout for  ").append(name).append(" : ")
                        .append(apnStartTimeout).toString());
            }
        }
        if (logger.isDebugEnabled()) {
            if (requestMessage.get("commandName").equals("startappnode")) {
                logger.debug(
                        new StringBuilder("StartAppNode  Domain:").append(domainName).append(" AppNode:").append(name)
                                .toString());
            } else {
                logger.debug(
                        new StringBuilder("StopAppNode  Domain:").append(domainName).append(" AppNode:").append(name)
                                .toString());
            }
        }

        // A data manager failure returns before any stored node record has been touched.
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message",new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
            if (logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            return replyProperties;
        }

        String domainHome = null;
        try {
            // A missing agent or home, including an exception from this lookup, leaves domainHome
            // null. That ends in the "machine not present" reply below.
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
                        .append("]").toString(), e);
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message", new StringBuilder("The machine  in the domain [")
                    .append(domainName).append("] is not present.").toString());
            return replyProperties;
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :")
                        .append(domainHome).toString());
            }
        }
        // The same builder is used for the read and for both updates, so the record written back
        // is the one that was read.
        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
        ApplicationNode appNode = null;
        try {
            appNode = adm.getAppNode(builder.build());
            // A node absent from the datastore does not stop the action. It only means no
            // lifecycle action or result is recorded for it.
            if (appNode != null) {
                if (requestMessage.get("commandName").equals("startappnode")) {
                    appNode.setLastLifeCycleAction("start");
                } else {
                    appNode.setLastLifeCycleAction("stop");
                }
                // "In progress" is saved before the start or stop runs, so readers of the
                // datastore see a pending action. The finally block replaces it with the outcome.
                appNode.setLastLifeCycleActionResult("In progress");
                adm.updateAppNode(builder.build(), appNode);
            }
        } catch (Exception e1) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message", "The AppNode could not be found in datastore.");
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder("Error in updating the AppNode ").append(name).append(" in Domain ")
                        .append(domainName).append(" in the datastore").toString(), e1);
            }
            return replyProperties;
        }

        String appNodeActionStatus = null;
        try {
            if (requestMessage.get("commandName").equals("startappnode")) {

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("Starting the AppNode ").append(name).append(" in the AppSpace ")
                            .append(appSpaceName).append(" Domain ").append(domainName).toString());
                }

                AppNodeRuntimeState runtimeState = BW6DomainManagementUtil.startAppNode(domainHome, domainName,
                        appSpaceName, name, httpPort, apnStartTimeout);
                // On a successful start, each runtime detail is appended with ", " after it.
                // Details {"a","b"} give the message "a, b, ".
                String details = "";

                if (runtimeState.getState()
                        .equals(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed.toString())) {
                    appNodeActionStatus = "Failed";
                    replyProperties.put("status", "Failed");
                    details += ("Failed to start Appnode ")+ (name) + (" on port ") + (httpPort);
                    if (logger.isDebugEnabled()) {
                    	logger.debug(new StringBuilder("Failed to start the AppNode ").append(name).append(" in the AppSpace ")
                                .append(appSpaceName).append(" Domain ").append(domainName).toString());
                    }
                    
                } else {
                    appNodeActionStatus = "success";
                    // The runtime state name is passed through as the status, so callers see the
                    // reported state rather than a fixed word.
                    replyProperties.put("status", runtimeState.getState());
                    if (logger.isDebugEnabled()) {
                        logger.debug(new StringBuilder("Started the AppNode ")
                                .append(name)
                                .append(" in the AppSpace ")
                                .append(appSpaceName).append(" Domain ").append(domainName).toString());
                    }
                }
                if (runtimeState.getDetails() != null) {
                    for (String s : runtimeState.getDetails()) {
                        details += s + ", ";
                    }
                }
                replyProperties.put("message", details);
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("Started the AppNode ")
                            .append(name)
                            .append(" in the AppSpace ")
                            .append(appSpaceName).append(" Domain ").append(domainName).toString());
                }
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("Stopping the AppNode ")
                            .append(name)
                            .append(" in the AppSpace ")
                            .append(appSpaceName).append(" Domain ").append(domainName).toString());
                }
                
                // The request must carry "timeouttoforceshutdown" as a Long. If it is absent or of
                // another type, the unboxing throws, the catch below handles it, and the reply is
                // "Failed".
                long timeOutToForceShutdown = (Long)requestMessage.get("timeouttoforceshutdown") ;
                AppNodeRuntimeState state = BW6DomainManagementUtil.stopAppNode(domainHome, domainName, appSpaceName,
                        name, appNode.getHttpPort(), timeOutToForceShutdown);
                appNodeActionStatus = "success";
                replyProperties.put("status", "Stopped");
                replyProperties.put("message", "Stopped the app node successfully.");
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("Stopped the AppNode [").append(name).append("] successfully.")
                            .toString());
                }
                
                // Uptime is zeroed before saving because the node has just been stopped.
                state.setUptime(0L);
                adm.setAppNodeRuntimeState(state);
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("Stopped the AppNode ")
                            .append(name)
                            .append(" in the AppSpace ")
                            .append(appSpaceName).append(" Domain ").append(domainName).toString());
                }
            }
        } catch (Exception e) {
        	replyProperties.put("message", e.getMessage());
            replyProperties.put("status", "Failed");
            appNodeActionStatus = "Failed";
            // When a stop fails, the node is saved as Stopping with the exception text as its only
            // detail. An error while saving this is only logged, so the reply keeps the original
            // failure message.
            if (requestMessage.get("commandName").equals("stopappnode")) {
                AppNodeRuntimeState state = new AppNodeRuntimeState();
                state.setAppspace(appSpaceName);
                state.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
                state.setDomain(domainName);
                state.setName(name);
                state.setAppNodeRuntimeState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping);
                state.setDetails(new String[] { e.toString() });
                try {
                    adm.setAppNodeRuntimeState(state);
                } catch (Exception e1) {
                	logger.error("Error updating AppNodeRuntimeState", e1);
                }
            }
            
            if (logger.isDebugEnabled()) {
                if (requestMessage.get("commandName").equals("startappnode")) {
                    logger.debug("AppNode could not be started successfully", e);
                } else {
                    logger.debug("AppNode could not be stopped successfully", e);
                }
            }
        } finally {
            // Replaces "In progress" with "success" or "Failed". A failure here is logged only at
            // debug level and leaves the reply unchanged.
            if (appNode != null) {
                appNode.setLastLifeCycleActionResult(appNodeActionStatus);
                try {
                    adm.updateAppNode(builder.build(), appNode);
                } catch (Exception e) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("ActionStatus of  AppNode could not be updated", e);
                    }
                }
            }
        }
		return replyProperties;
	}

	/**
	 * Reports the runtime status of one application node. Failures here use the lower-case status
	 * "failed", unlike "Failed" in startStopAppNode. On success the reply holds status, pid,
	 * configState, domain, appspace, name and uptime. It holds "message" only when the runtime
	 * state has details.
	 */
	private HashMap<String, Object> getAppNodeStatus(HashMap<String, Object> requestMessage) {
	    HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("AppNodeStatus  AppSpace:").append(appSpaceName).append(" Domain:")
                    .append(domainName).append(" AppNode:").append(name).toString());
        }

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("Error while getting DataManager ")
                    .append(e1.getMessage()).toString());
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder("Failed to get the DataManager ").append(e1.getMessage()).toString());
            }
            return replyProperties;
        }

        String domainHome = null;
        try {
            // As in startStopAppNode, an exception here and a null home both end in the "machine
            // not present" reply.
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
                        .append("]").append(e.getMessage()).toString());
            }
        }
        if (domainHome == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The machine  in the domain [")
                    .append(domainName).append("] is not present.").toString());
            return replyProperties;
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :")
                        .append(domainHome).toString());
            }
        }

        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);

        ApplicationNode appNode = null;
        try {
            // A lookup exception is logged and then treated the same as a node that is not in the
            // datastore.
            appNode = adm.getAppNode(builder.build());
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error(new StringBuilder("Error in getting the AppNode ").append(name).append(" in AppSpace ")
                        .append(appSpaceName).append(" in Domain ").append(domainName)
                        .append(" from the datastore, Exception:").append(e.getMessage()).toString());
            }
        }
        if (appNode == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder("The AppNode [").append(name).append("] not found.")
                    .toString());
            logger.error(new StringBuilder("AppNode [").append(name).append("] in AppSpace [").append(appSpaceName)
                    .append("] in Domain [").append(domainName).append("] not found in the the datastore.").toString());
            return replyProperties;
        }
        // The node name and HTTP port come from the stored record, not from the request.
        AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName,
                appNode.getName(), appNode.getHttpPort());
        replyProperties.put("status", status.getState());
        replyProperties.put("pid", status.getPid());
        replyProperties.put("configState", status.getConfigState());
        replyProperties.put("domain", status.getDomain());
        replyProperties.put("appspace", status.getAppspace());
        // The name is echoed from the request, while the other fields come from the runtime state.
        replyProperties.put("name", name);
        replyProperties.put("uptime", status.getUptime());
        // Each detail is followed by ", ", the same format as the start reply.
        if (status.getDetails() != null) {
            String s = "";
            for (String ss : status.getDetails()) {
                s += ss + ", ";
            }
            replyProperties.put("message", s);
        }
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("Status of AppNode [").append(name).append("] in AppSpace [")
                    .append(appSpaceName).append("] was obtained successfully").toString());
        }
		return replyProperties;
	}
	
}
