package com.tibco.bw.thor.management.transport.ems.server;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.QueueConnection;
import javax.jms.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.EarFile;
import java.io.File;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.Map;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import java.io.IOException;
import java.util.ArrayList;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import java.io.ByteArrayInputStream;
import java.util.Properties;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.spi.ApplicationNotFoundException;
import com.tibco.neo.exception.ContainingException;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;
import java.util.List;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SigarUtil;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.neo.exception.BaseException;
import java.util.Dictionary;
import com.tibco.bw.thor.management.transport.TEAAgentRegistrator;
import com.tibco.bw.thor.management.transport.TEAAgentRegistratorFactory;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class BW6EMSRemoteInvocable implements MessageListener {
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());
	private static final String SEPARATOR_CHAR = ";";
	private final Session session;
	private final Object gate = new Object();
	QueueConnection queueConnection;
	ExecutorService pool;
	
	public BW6EMSRemoteInvocable(Session session) {
		this.session = session;
		pool = Executors.newFixedThreadPool(20);
	}

	public void onMessage(Message message) {

		String cmdName = null;
		Future submittedTask = null;
		try {
			// Get the properties informations from the request message
			HashMap<String, Object> requestMessage = getMessageProperties((BytesMessage) message);

			// get the command name from the message
			cmdName = (String) requestMessage.get("commandName");
			
			submittedTask = pool.submit(new DefaultDispatcher(message, requestMessage));

		} catch (Exception ex) {
			// Stop the still running thread whether completed or not.
            if (submittedTask != null) {
                submittedTask.cancel(true);
            }
            HashMap<String, Object> replyProperties = new HashMap<String, Object>();
            replyProperties.put("status", "failed");
            replyProperties.put("message", ex.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder().append("Error in command invocation [").append(cmdName).append("]: ").append(ex).toString());
			}
			// send the error message as reply to client
			synchronized (session) {
			javax.jms.MessageProducer replyProducer = null;
			try {
				// send the message
				// Create a message
				message.acknowledge();
				
				BytesMessage replyMessage = session.createBytesMessage();
				// write the replyProperties to the message
				ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
				ObjectOutputStream out = new ObjectOutputStream(byteOut);
				out.writeObject(replyProperties);
				replyMessage.writeBytes(byteOut.toByteArray());

				Destination replyDestination = message.getJMSReplyTo();
				replyProducer = session.createProducer(replyDestination);
				replyProducer.send(replyMessage);
			} catch (Exception ex1) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Cannot send failed command reply message [").append(cmdName).append("]: ").append(ex1).toString());
				}
			} finally {
				try {
					if (replyProducer != null) 
						replyProducer.close();
				} catch (JMSException e) {
					logger.error("Error while deleting the EMS reply producer - " + e);
				}
			}
			}
		}
	}
	
	class DefaultDispatcher implements Runnable { 
		
		private final Message message;
		private final HashMap<String, Object> requestMessage;

		public DefaultDispatcher(Message message, HashMap<String, Object> requestMessage){			
			this.message = message;
			this.requestMessage = requestMessage;
		}
		
		@Override
		public void run(){
			String cmdName = null;
	          HashMap<String, Object> replyProperties = new HashMap<String, Object>();
	          try {
	              cmdName = (String) requestMessage.get("commandName");
	              
	              // Process the received message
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

	              } else if ((cmdName.equals("startappnode"))
	                      || (cmdName.equals("stopappnode"))) {
	                  replyProperties = startStopAppNode(requestMessage);

	              } else if (cmdName.equals("appnodestatus")) {
	                  replyProperties = getAppNodeStatus(requestMessage);

	              } else if (cmdName.equals("deploy")) {
	                  replyProperties = deployApplication(requestMessage);

	              } else if (cmdName.equals("undeploy")) {
	                  replyProperties = undeployApplication(requestMessage);

	              } else if ((cmdName.equals("startapp"))
	                      || (cmdName.equals("stopapp"))) {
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

	              } else if (cmdName.equals("getappnoderuntimeinfo")) {
	                  replyProperties = getAppNodeRuntimeInfo(requestMessage);

	              } else if (cmdName.equals("registerteaagent")) {
	                  replyProperties = registerTeaAgent(requestMessage);

	              } else if (cmdName.equals("unregisterteaagent")) {
	                  replyProperties = unregisterTeaAgent(requestMessage);

	              } else if (cmdName.equals("enableautoregistration")) {
	                  replyProperties = enableAutoRegistration(requestMessage);

	              } else if (cmdName.equals("disableautoregistration")) {
	                  replyProperties = disableAutoRegistration(requestMessage);

	              } else if ((cmdName.equals("pauseapp"))
	                      || (cmdName.equals("resumeapp"))) {
	                  replyProperties = pauseResumeApp(requestMessage);

	              } else if ((cmdName.equals("suspendprocessinstance"))
	                      || (cmdName.equals("resumeprocessinstance"))) {
	                  replyProperties = SuspendResumeProcessInstance(requestMessage);

	              } else if ((cmdName.equals("startprocessstarters"))
	                      || (cmdName.equals("stopprocessstarters"))) {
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

	              } else if (cmdName.equals("enableappstats")
	                      || cmdName.equals("disableappstats")) {
	                  replyProperties = enableDisableApplicationStats(requestMessage);

	              } else if (cmdName.equals("enableappreplaystats")
	                      || cmdName.equals("disableappreplaystats")) {
	                  replyProperties = enableDisableApplicationReplayStats(requestMessage);

	              } else if (cmdName.equals("activitystat")) {
	                  replyProperties = getActivityStats(requestMessage);

	              } else if (cmdName.equals("processdetailsstat")) {
	                  replyProperties = getProcessDetailsStats(requestMessage);

	              } else if (cmdName.equals("processstat")) {
	                  replyProperties = getProcessStats(requestMessage);

	              } else if (cmdName.equals("statsenablement")) {
	                  replyProperties = getStatsCollectionEnablements(requestMessage);

	              } else if (cmdName.equals("startcomponent")) {
	                  replyProperties = startComponent(requestMessage);

	              } else if (cmdName.equals("stopcomponent")) {
	                  replyProperties = stopComponent(requestMessage);

	              } else if (cmdName.equals("getcomponents")) {
	                  replyProperties = getComponents(requestMessage);

	              } else if (cmdName.equals("getcomponentdetail")) {
	                  replyProperties = getComponentDetail(requestMessage);

	              } else if (cmdName.equals("updatelogbackfileappnode")) {
	                  replyProperties = updateLogbackFileAppnode(requestMessage);

	              } else if (cmdName.equals("enableauditevents")) {
	                  replyProperties = enableAuditEvent(requestMessage);

	              } else if (cmdName.equals("disableauditevents")) {
	                  replyProperties = disableAuditEvent(requestMessage);

	              } else if (cmdName.equals("enableinputoutputdataforauditevents")) {
	                  replyProperties = enableInputOutputDataForAuditEvents(requestMessage);

	              } else if (cmdName.equals("disableinputoutputdataforauditevents")) {
	                  replyProperties = disableInputOutputDataForAuditEvents(requestMessage);

	              } else if (cmdName.equals("enableopentracing")) {
	                  replyProperties = enableOpenTracing(requestMessage);

	              } else if (cmdName.equals("disableopentracing")) {
	                  replyProperties = disableOpenTracing(requestMessage);
	              } else if (cmdName.equals("updateautostartcomponent")) {
	                  replyProperties = updateAutoStartComponent(requestMessage);

	              } else if (cmdName.equals("executeosgicommand")) {
	                  replyProperties = executeOSGICommand(requestMessage);
	              } else if (cmdName.equals("collectappnodedata")) {
	                  replyProperties = collectAppNodedata(requestMessage);
	              }

	              // send the message
	              // Create a message
	              synchronized (session) {
	              message.acknowledge();
	              BytesMessage replyMessage = session.createBytesMessage();
	              // write the replyProperties to the message
	              ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
	              ObjectOutputStream out = new ObjectOutputStream(byteOut);
	              out.writeObject(replyProperties);
	              replyMessage.writeBytes(byteOut.toByteArray());

	              Destination replyDestination = message.getJMSReplyTo();
              	javax.jms.MessageProducer replyProducer = null;
	              try {
	                  replyProducer = session.createProducer(replyDestination);
	                  replyProducer.send(replyMessage);
	              } catch (InvalidDestinationException idex) {
	                  if (logger.isDebugEnabled()) {
	                      logger.debug(new StringBuilder().append("onMessage[").append(cmdName).append("]: ignoring ").append(idex).toString());
	                  }
	              } finally {
					try {
						if (replyProducer != null) 
							replyProducer.close();
					} catch (JMSException e) {
						logger.error("Error while deleting the EMS reply producer - " + e);
					}
	              }
	              }

	              if (logger.isDebugEnabled()) {
	                  logger.debug(new StringBuilder().append("onMessage[").append(cmdName).append("]: end").toString());
	              }
	          }catch (Exception ex) {
	              replyProperties.clear();
	              replyProperties.put("status", "failed");
	              replyProperties.put("message", ex.getMessage());
	              if (logger.isErrorEnabled()) {
	                  logger.error(new StringBuilder().append("Error in command invocation [").append(cmdName).append("]: ").append(ex).toString());
	              }
	              // send the error message as reply to client
	              synchronized (session) {
	              javax.jms.MessageProducer replyProducer = null;
	              try {
	                  // send the message
	                  // Create a message
	              	message.acknowledge();
	                  BytesMessage replyMessage = session.createBytesMessage();
	                  // write the replyProperties to the message
	                  ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
	                  ObjectOutputStream out = new ObjectOutputStream(byteOut);
	                  out.writeObject(replyProperties);
	                  replyMessage.writeBytes(byteOut.toByteArray());

	                  Destination replyDestination = message.getJMSReplyTo();
	                  replyProducer = session.createProducer(replyDestination);
	                  replyProducer.send(replyMessage);
	              } catch (Exception ex1) {
	                  if (logger.isErrorEnabled()) {
	                      logger.error(new StringBuilder().append("Cannot send failed command reply message [").append(cmdName).append("]: ").append(ex1).toString());
	                  }
	              } finally {
					try {
						if (replyProducer != null) 
							replyProducer.close();
					} catch (JMSException e) {
						if (logger.isWarnEnabled()) {
							logger.warn(new StringBuilder().append("Error while deleting the EMS reply producer - ").append(e).toString());
						}
					}
				}
	              }
	          }
		}
	}

public HashMap<String, Object> enableDisableApplicationStats(HashMap<String, Object> context) {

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

    boolean logbackAppenderFlag = (Boolean) context.get("logbackAppenderFlag");
    if (logger.isDebugEnabled()) {
        logger.debug(new StringBuilder().append("EnableDisableAppStats  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName)
                .append(" Application:").append(appName).append(" Version:").append(appVersion).append(" Type:").append(statType).append(" Action:")
                .append(action).toString());
    }
    HashMap<String, Object> result = new HashMap<String, Object>();
    // get all the agent informations from the Data Manager
    BWAdminDataManager adm;
    String domainHome = null;
    try {
        adm = BWAdminDataManagerFactory.getInstance();
    } catch (Exception e1) {
        if (logger.isErrorEnabled()) {
            logger.error("Failed to get the DataManager ", e1);
        }
        result.put("status", "failed");
        result.put("message", "Error while getting DataManager " + e1.getMessage());
        return result;
    }

    try {
        DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
        domainHome = agent.getHome();
    } catch (Exception e) {
        if (logger.isErrorEnabled()) {
            logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
        }
    }
    if (domainHome == null) {
        result.put("status", "failed");
        result.put("message",
                new StringBuilder().append("The machine  in the domain [").append(domainName).append("] is not present.").toString());
        return result;
    }
    if (logger.isDebugEnabled()) {
        logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
    }

    try {
        if ("enable".equals(action)) {
            BW6DeploymentUtil.enableApplicationStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType, processName,
                    activityName, logbackAppenderFlag);
        } else {
            BW6DeploymentUtil.disableApplicationStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType, processName,
                    activityName, logbackAppenderFlag);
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
        logger.debug(new StringBuilder().append("Application [ ").append(appName).append("] in AppSpace [").append(appSpaceName).append("] ")
                .append(action).append("ed the application successfully").toString());
    }
    result.put("message", new StringBuilder().append("The application statistics collection is successfully ").append(action)
            .append("ed.").toString());
    result.put("status", "success");
    return result;
}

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
						appEnablementString = null;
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
	
	/**
     * Used to Add a AppSpace to domain.
     * 
     * @param addAppSpacePayload
     * @return HashMap
     */
    public HashMap<String, Object> addAppSpace(HashMap<String, Object> addAppSpacePayload) 
    {
	     // Every return puts "status" ("failed" or "success") and "message" here.
	     HashMap <String, Object> replyMsg = new HashMap<String, Object>();
    	 String appSpaceName = (String) addAppSpacePayload.get("appSpaceName");
    	 String domainName = (String) addAppSpacePayload.get("domainName");
    	 String agentName = (String) addAppSpacePayload.get("agentName");
    	 String bwVersion = (String) addAppSpacePayload.get("version");
    	 byte [] appSpaceConfig = (byte [])addAppSpacePayload.get("configuration");
    	 // A missing "action" means "create". Any other value takes the restore path: the flag
    	 // passed to createAppSpace is true only for "restore", while node recreation below runs
    	 // for anything that is not "create".
    	 String action = (String)(addAppSpacePayload.containsKey("action")?addAppSpacePayload.get("action"):"create");
    	 int minNodes=0;
    	 
    	 String appSpaceDescription = null;
    	 // Defaults used when the payload omits them: elastic true, minNodes 0. They are only read
    	 // for "create".
    	 boolean isAppSpaceElastic =true;
    	 String createdBy=null;
    	if ("create".equals(action)){ 
    	 if (addAppSpacePayload.get("minNodes")!=null){
    	 // These casts sit outside any try, so a non-Integer minNodes or non-Boolean elastic
    	 // throws ClassCastException before any work is done.
    	 minNodes = (Integer) addAppSpacePayload.get("minNodes");
    	 }
    	 appSpaceDescription = (String) addAppSpacePayload.get("description");
    	 if (addAppSpacePayload.get("elastic")!=null)
    		 isAppSpaceElastic = (Boolean) addAppSpacePayload.get("elastic");
    	 createdBy = (String) addAppSpacePayload.get("createdby");
    	}

		if (logger.isDebugEnabled()) {
			if ("create".equals(action))
				logger.debug("Adding AppSpace ["+appSpaceName +"] in Domain ["+domainName+"] MinNodes ["+minNodes+"] to local agent");
			else
				logger.debug("Restoring AppSpace ["+appSpaceName +"] in Domain ["+domainName+"]");
		}

		// Everything from here to the reply runs under the lock, including all file-system and
		// datastore calls.
		synchronized(gate) {

			BWAdminDataManager adm = null;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception ee) {
				replyMsg.put("status", "failed");
				replyMsg.put("message", "Error while getting DataManager "+ ee.getMessage());
				if (logger.isErrorEnabled())
					logger.error("Failed to get the DataManager ", ee);
				return replyMsg;
			}

			DomainConfig bwgmDomainConfig = null;
			String domainHome=null;
			try {
				// A null DomainConfig ends in the catch and leaves domainHome null, so it is
				// reported the same way as an unknown domain or agent.
				bwgmDomainConfig = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = bwgmDomainConfig.getHome();
			}catch(Exception ee) {
				if (logger.isErrorEnabled())
					logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",ee);
			}

			if (domainHome==null){

				replyMsg.put("status", "failed");
				replyMsg.put("message", "The domain ["+domainName+"] does not exist with the agent ["+agentName+"]");
				return replyMsg;
			}else
			{
				if (logger.isDebugEnabled())
					logger.debug("domainHome for the domain [ "+domainName+"] "+ domainHome);
			}
			//create a local AppSpace, if failed will not add to the datastore
			try {

				// Created on disk first; the datastore record is only written once this succeeds.
				BW6DomainManagementUtil.createAppSpace(appSpaceName, domainHome, domainName, agentName,null, "restore".equals(action), "enterprise");

			}catch(Exception e){

				if (logger.isErrorEnabled())
					logger.error("Error in creating the AppSpace "+ appSpaceName + " on the local file system " , e);

				replyMsg.put("status", "failed");
				replyMsg.put("message", "Error in creating the AppSpace ["
						+ appSpaceName + "] in the local file system, <CausedBy> " + e.getMessage());

				//Failed in creating appSpace folder on the local file system
				return replyMsg;
			}

			if (logger.isDebugEnabled())
				logger.debug(("restore".equals(action) ? "Restored":"Created")+" AppSpace ["+appSpaceName+"] in the domain ["+domainName+"] in the file system.");

			//Configure AppSpace
			if (appSpaceConfig != null){
				try{
					// The configuration bytes are handed over as a temporary .ini file, because
					// configureLocalAppSpace takes a path.
					Path asConfig=Files.createTempFile(domainName+"_"+appSpaceName+"_config", ".ini");
					try {
						Files.write(asConfig,appSpaceConfig);
						BW6DomainManagementUtil.configureLocalAppSpace(domainName, domainHome, appSpaceName, asConfig.toAbsolutePath().toString());
					} finally {
						try {
							// A failed delete is only logged and does not fail the request.
							Files.deleteIfExists(asConfig);
						} catch (IOException ioe) {
							logger.error("Error deleting temp file "+asConfig, ioe);
						}
					}

					if (logger.isDebugEnabled())
						logger.debug("configured AppSpace ["+appSpaceName+"] in the domain ["+domainName+"] in the file system.");

				}catch(Exception e){
					logger.error("Failed in configuring the AppSpace ["+appSpaceName+"] in the local file system ",e);
					replyMsg.put("status", "failed");
					replyMsg.put("message", "Failed in configuring the AppSpace ["
							+ appSpaceName + "] in the local file system, <CausedBy> " + e.getMessage());
					return replyMsg;
				}
			}

			AppSpace as = null;

			AppSpaceQuery asq=AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).
					withName(appSpaceName).withAgentName(agentName).build();
			Collection<ApplicationNode> appNodes = null;
			try{
				// Nodes are read for this agent only. They are used only when restoring.
				appNodes = adm.getAllAppNodes(asq);
			}catch(Exception e){
				logger.error("Failed to obtain AppNodes for AppSpace "+appSpaceName,e);
				replyMsg.put("status", "failed");
				replyMsg.put("message", e.getMessage());
				return replyMsg; 
			}
			
			if (!"create".equals(action)){
				if (logger.isDebugEnabled())
					logger.debug("Restoring the AppNodes again");
				// Restore rebuilds each node from its stored record, with the same ports, login
				// and saved config. The first failing node ends the request with "failed", and
				// nodes already rebuilt stay on disk.
				for (ApplicationNode appNode:appNodes){
					
					//add AppNodes to local
					try{
						BW6DomainManagementUtil.createAppNode(domainHome, domainName, appNode.getName(), null,
								appNode.getHttpPort(),
								appNode.getOsgiPort(),bwVersion, appSpaceName, appNode.getLogin() );
					
						byte [] configContentArray = appNode.getConfig();
						if (configContentArray!=null){

							Path nodeConfigFile=Files.createTempFile(domainName+"_"+appSpaceName+"_"+appNode.getName()+"_config", ".ini");
							try {
								Files.write(nodeConfigFile,configContentArray);

								BW6DomainManagementUtil.configureLocalAppNode(domainName, domainHome, appSpaceName, 
										appNode.getName(), nodeConfigFile.toAbsolutePath().toString());
							} finally {
								try {
									Files.deleteIfExists(nodeConfigFile);
								} catch (IOException ioe) {
									logger.error("Error deleting temp file "+nodeConfigFile, ioe);
								}
							}
						}


					}catch(Exception e){

						replyMsg.put("status", "failed");
						replyMsg.put("message", "Error in creating and configuring the AppNode "
								+ appNode.getName()+" in AppSpace "+appSpaceName+" in Domain "+domainName+" in the local file system, <CausedBy> " + e.getMessage());
						
						if (logger.isErrorEnabled())
							logger.error("Error in creating and configuring the AppNode "+ appNode.getName()+" in AppSpace "+appSpaceName+" in Domain "+domainName+" in the local file system" , e);

						return replyMsg;
					}
				}
			}
				//Create AppSpace and AppSpaceConfig
				else	
				{

					AppSpaceConfig asConfig = null;
					try
					{
						asConfig = adm.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());

						// An existing AppSpaceConfig is left untouched, so repeating a create for
						// the same agent does not add a second record.
						if (asConfig==null) //the new appspace is being added, create both the AppSpace and AppSpaceConfig
						{

							as=new AppSpace();
							as.setName(appSpaceName);
							as.setElastic(isAppSpaceElastic);
							as.setMinNodes(minNodes);
							as.setDescription(appSpaceDescription);
							as.setVersion(bwVersion);
							as.setOwner(createdBy);
							as.setDomainName(domainName);
							as.setConfiguration(appSpaceConfig);

							asConfig=new AppSpaceConfig();
							asConfig.setAgentName(agentName);
							// The new config starts OutOfSync for deployment and InSync for
							// configuration. The status is rewritten after the application loop
							// below.
							asConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
							asConfig.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);

							adm.addAppSpaceConfig(domainName, as, asConfig);
						}

					}catch(Exception dsE){	

						if (logger.isErrorEnabled()) logger.error("Error in updating the datastore, rollback the changes to the file system ", dsE);
				

						try{
							// Rollback removes the AppSpace just created on disk, so disk and
							// datastore stay consistent. A failed rollback is only logged at debug
							// level.
							BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
							if (logger.isDebugEnabled()) logger.debug("Rolled back the changes to file system successfully.");

						}catch (Exception e){
							if (logger.isDebugEnabled())
								logger.debug("Could not roll back the changes to file system for AppSpace :"+appSpaceName
										+" in Domain :" + domainName +" Exception :",e);
						}
						

						replyMsg.put("status", "failed");
						replyMsg.put("message", dsE.getMessage());

						//Could not update or add the AppSpace to the DataStore
						return replyMsg;

					}
				}
			
				Collection<Application> apps = null;

				try
				{
					AppSpaceQuery.AppSpaceQueryBuilder appSpaceQueryBuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
					appSpaceQueryBuilder.withDomainName(domainName);
					appSpaceQueryBuilder.withName(appSpaceName);
	
					// Applications are looked up by domain and AppSpace only, with no agent
					// filter. That covers every application deployed to the AppSpace on any agent.
					apps = adm.getAllApplications(appSpaceQueryBuilder.build());
					
				}catch(Exception dsE2){
				
					if (logger.isErrorEnabled()) logger.error("Error in getting applications of AppSpace: "+ appSpaceName + " from  the datastore " , dsE2);
					

					replyMsg.put("status", "failed");
					replyMsg.put("message", "Error in getting applications of AppSpace ["
							+ appSpaceName + "] from the datastore, <CausedBy> " + dsE2.getMessage());

					//Could not read the applications of the AppSpace from the DataStore
					return replyMsg;

				}
				
				
				// Check if the given agent has all the applications deployed or not.  
				AppSpaceConfig.AppSpaceConfigStatus agentDeploymentStatus = AppSpaceConfig.AppSpaceConfigStatus.InSync;
				// A failure for one application never aborts the loop. It marks that application
				// DeployFailed and sets the agent status to OutOfSync.
				for (Object appObject: apps.toArray()){
					Application application = (Application) appObject;

					String appName = application.getName();
					String category = application.getCategory();
					String appVersion = application.getVersion();
					String earFileName = application.getEarFileName();
					String earFilePath = application.getEarFilePath();
					

					
					// Check whether the ear file is present on the agent file system or not .
					
					EarFile earFile = null;
					File localEarFile=BW6DomainManagementUtil.getLocalEarFile(domainHome, domainName, earFilePath, earFileName);
					EarFileQuery earFileQuery =  EarFileQuery.EarFileQueryBuilder.newQuery()
							.withDomainName(domainName)
							.withEarFileName(earFileName)
							.withEarFilePath(earFilePath).build();

					// When the EAR is not on local disk, the query also asks for content so it can
					// be copied into the domain below.
					if(localEarFile==null){
						earFileQuery = EarFileQuery.EarFileQueryBuilder.newQuery()
								.withDomainName(domainName)
								.withEarFileName(earFileName)
								.withEarFilePath(earFilePath)
								.withContent(true).build();
					}
					
					//Try to get the ear file from the data store .
					try{
					// A lookup error is only logged, and it is handled the same as a missing EAR.
					earFile = adm.getEarFileSummary(earFileQuery);
					}
					catch(Exception e)
					{
						if (logger.isDebugEnabled())
							logger.debug("Exception while getting the ear file for ["+appName+"] from datastore :"+e.getMessage());
					}
					
					//Ear file information is not present in the data store .
					if(earFile == null)
					{
						if (logger.isErrorEnabled())
							logger.error("The ear file for ["+appName+"] is not present in the domain ["+domainName+"]");

						
						//Mark the status of the appspace as out of sync.
						agentDeploymentStatus = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
						
						// The DeployFailed status and its detail are written back to the datastore
						// so the failure is visible to others. Write errors are only logged.
						application.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
						ArrayList<String> depStatusList = new ArrayList<String>();
							depStatusList.add("Failed to deploy on ["+agentName+"] <CausedBy> " +"Can not find the ear ["+earFilePath+"/"+earFileName+"] in the datastore or on the local file system");
						application.setDeploymentStatusDetail(depStatusList);
						ApplicationQuery.ApplicationQueryBuilder appQBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
                        appQBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(application.getName()).withCategory(category).withVersion(application.getVersion());
                        try {
							adm.updateApplication(appQBuilder.build(), application);
						} catch (Exception e2) {
							logger.error("Failed to update the status of application "+ appName +" AppSpace:"+ appSpaceName+" Domain:"+domainName,e2);
						}

						//Continue to look at the next application.
						continue;
						
					}
										
						//if local file system does not have ear, then copy from datastore to the local first
						if (localEarFile == null ){
							// Only reached when the datastore returned the EAR.
							localEarFile= BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName,earFile);
						}

						//deploy locally first
						try{			
							// Deploy, then configure. If either throws, the catch below undeploys
							// to remove partial files.
							BW6DeploymentUtil.deployApplication(domainName, appSpaceName, appName, appVersion, category, localEarFile);

							//configure the application on the local file system
							BW6DeploymentUtil.configureApplication(application);
							
							//Update the application status as deployed.
							if(application.getDeploymentStatus() == Application.ApplicationDeploymentStates.DeployFailed)
							{
								AppSpace appSpace = adm.getAppSpace(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
						                .withDomainName(domainName).withName(appSpaceName).deepCopy(false).build());
								
								//Check whether the app has been successfully deployed on other nodes or not.
								//If it is successfully deployed on other nodes, we will see if there are any app nodes instructed to run this application.
								//If there are, means the currently running nodes did not deploy the application successfully.
								boolean isSuccessfullyDeployed = true;
								// The promotion is withheld if some other agent's config is
								// OutOfSync and a node from the query has no AppInstance for this
								// application.
								if(appSpace != null)
								{
									//This checks if the status of other nodes for this appspace is marked as out of sync or not.
									for(AppSpaceConfig asConfig1:appSpace.getAppspaceConfigs())
									{
										if(!asConfig1.getAgentName().equalsIgnoreCase(agentName))
										{
											if(asConfig1.getStatus() == AppSpaceConfig.AppSpaceConfigStatus.OutOfSync)
											{
												Collection<ApplicationNode> appNodesOnThisAppSpaceConfig = adm.getAllAppNodes(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
										                .withDomainName(domainName).withName(appSpaceName).withAgentName(asConfig1.getAgentName()).build());
									
												//This checks whether there is an app instance for this app node on this app space config.
												for (ApplicationNode node: appNodesOnThisAppSpaceConfig)
												{
													AppInstance ai = adm.getAppInstance(AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
										                .withAppId(application.getId()).withAppNodeName(node.getName())
										                .build());
													
													if(ai == null)
														isSuccessfullyDeployed = false;
												}
											}
										}
									}
								}
									
								if(isSuccessfullyDeployed)
								{
									application.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
									ArrayList<String> depStatusList = new ArrayList<String>();
									// An empty detail list clears the earlier failure messages.
									application.setDeploymentStatusDetail(depStatusList);
									
									
									try{
										ApplicationQuery.ApplicationQueryBuilder appQBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
										appQBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(application.getName()).withCategory(category).withVersion(application.getVersion());
										adm.updateApplication(appQBuilder.build(), application);
									}catch(Exception e1){
										if (logger.isWarnEnabled())
											logger.warn("Failed to update the status of application "+ appName +" AppSpace:"+ appSpaceName+" Domain:"+domainName,e1);

									}
									
								}
								
							}

						}catch(Exception e)
						{
							//Could not deploy to the application to the local file system
							
							application.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
							ArrayList<String> depStatusList = new ArrayList<String>();
							depStatusList.add("Failed to deploy on ["+agentName+"] <CausedBy> " + e.getMessage());
							application.setDeploymentStatusDetail(depStatusList);
							
							
								ApplicationQuery.ApplicationQueryBuilder appQBuilder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
								appQBuilder.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(application.getName()).withCategory(category).withVersion(application.getVersion());
								try {
									adm.updateApplication(appQBuilder.build(), application);
								} catch (Exception e2) {
									logger.error("Failed to update the status of application "+ appName +" AppSpace:"+ appSpaceName+" Domain:"+domainName,e2);
								}
							
								
								// One failed application is enough to leave this agent's
								// AppSpaceConfig OutOfSync.
								agentDeploymentStatus = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;

								logger.error("Failed to deploy application "+ appName +" AppSpace:"+ appSpaceName+" Domain:"+domainName,e);
								
								// Additional catching here to remove the part of the application
								// that has been previously deployed to bwagent file system. 
								try{
									// Removes whatever deployApplication left on disk. Failure is
									// only logged.
									BW6DeploymentUtil.undeployApplication(domainName, appSpaceName, appName, appVersion, category);
								}
								catch(Exception e1)
								{
									logger.warn("Could not revert deployment from file system.", e1);
								}
								
						}
				}
				
				try
				{
					// Stores the aggregated deployment status for this agent. Errors here are
					// logged as warnings and do not change the reply.
					AppSpaceConfig asConfig1 = adm.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
							.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());
					asConfig1.setStatus(agentDeploymentStatus);
					adm.updateAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build(), asConfig1);
				}
				catch(Exception e)
				{
					if (logger.isWarnEnabled())
					{
						logger.warn("Error in updating the AppSpaceConfig ", e);
					}
				}
				
			//everything done successfully, returns success to the client
			replyMsg.put("status", "success");
			// Success is returned even when applications failed to deploy. Those failures are
			// visible only through the application records and the AppSpaceConfig status.
			replyMsg.put("message", "Registered agent to  the AppSpace ["
					+ appSpaceName + "] successfully");
			logger.info("Registered agent to  the AppSpace ["
					+ appSpaceName + "] successfully");
			return replyMsg;
		}
	}

    public HashMap<String, Object> configureAppSpace(
            HashMap<String, Object> requestMessage) {

        HashMap<String, Object> replyProperties = new HashMap<>();

        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String domainName = (String) requestMessage.get("domainName");
        String agentName = (String) requestMessage.get("agentName");

        if (logger.isDebugEnabled()) {
            logger.debug("Configuring  AppSpace  AppSpace:" + appSpaceName
                    + " Domain:" + domainName);
        }

        // The whole operation, including every early return, runs under the shared gate. Calls on
        // one instance therefore never interleave their datastore and file system changes.
        synchronized (gate) {

            String domainHome;
            BWAdminDataManager adm = null;
            try {
                adm = BWAdminDataManagerFactory.getInstance();
                // Assigning null here makes domainHome definitely assigned before the lookup
                // below. It stays null if that lookup throws.
                domainHome = null;
            } catch (Exception e1) {
                replyProperties.put("status", "failed");
                replyProperties.put("message", "Error while getting DataManager "
                        + e1.getMessage());
                if (logger.isErrorEnabled()) {
                    logger.error("Failed to get the DataManager ", e1);
                }
                return replyProperties;
            }
            // A missing agent, a thrown lookup or a null home all leave domainHome null. These
            // cases are reported by the single check that follows.
            try {
                DomainConfig agent = adm.getBWAgentOfADomain(domainName,
                        agentName);
                domainHome = agent.getHome();
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in getting the domainHome for the domain [ "
                            + domainName + "]", e);
                }
            }

            if (domainHome == null) {
                replyProperties.put("status", "failed");
                replyProperties.put("message", "The machine  in the domain ["
                        + domainName + "] is not present.");
                return replyProperties;
            }

            if (logger.isDebugEnabled()) {
                logger.debug("domainHome for the domain [ " + domainName + "] :"
                        + domainHome);
            }

            AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder
                    .newQuery().withDomainName(domainName)
                    .withName(appSpaceName).build();

            // A lookup that throws is logged only at debug level and gives the same not-found
            // reply as an AppSpace that does not exist.
            AppSpace appSpace = null;
            try {
                appSpace = adm.getAppSpace(asQuery);

            } catch (Exception e1) {
                if (logger.isDebugEnabled()) {
                    logger.debug(e1.getMessage(), e1);
                }
            }
            if (appSpace == null) {
                logger.error(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND
                        .format(appSpaceName, domainName));
                replyProperties.put(
                        "status",
                        "failed");
                replyProperties
                        .put("message",
                                BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND
                                        .format(appSpaceName, domainName));
                return replyProperties;
            }
            // The AppSpace configuration is taken from the stored AppSpace, not from the request.
            byte[] configData = appSpace.getConfiguration();
            if (configData == null) {
                logger.error("Configuration file content is not supplied");
                replyProperties.put("status", "failed");
                replyProperties.put("message",
                        "Configuration file content is not supplied");
                return replyProperties;
            }

            Path tempFile = null;

            try {
                // Files.createTempFile adds a unique part to the prefix, so repeated calls for the
                // same domain and AppSpace get distinct files.
                tempFile = Files.createTempFile(
                        domainName + "_" + appSpaceName + "_config", ".ini");

                Files.write(tempFile, configData);

            } catch (IOException ex) {
                if (logger.isErrorEnabled()) {
                    logger.error(
                            "Failed to write the config file contents into the temporary file",
                            ex);
                }
                replyProperties
                        .put("status",
                                "failed");
                replyProperties
                        .put("message",
                                "Failed to write the config file contents into the temporary file"
                                        + ex.getMessage());
                return replyProperties;
            }
            try {
                BW6DomainManagementUtil.configureLocalAppSpace(domainName,
                        domainHome, appSpaceName,
                        tempFile.toAbsolutePath().toString());

            } catch (Exception e) {
                logger.error("Failed in configuring the AppSpace "
                        + appSpaceName + " on the local file system ", e);
                replyProperties.put("status", "failed");
                replyProperties.put("message", e.getMessage());
                return replyProperties;
            } finally {
                // The temp file is removed after both outcomes. A failed delete is only logged
                // and does not change the reply.
                if (tempFile != null) {
                    try {
                        Files.deleteIfExists(tempFile);
                    } catch (IOException e) {
                        logger.error("Error deleting temp file " + tempFile, e);
                    }
                }
            }
            if (logger.isDebugEnabled()) {
                logger.debug("Successfully configured AppSpace :"
                        + appSpaceName + " in the  domain [ " + domainName
                        + "] on the file system.");
            }

            // Replies always carry "status" and "message". The status is "success" or "failed",
            // and createAppNode and configureAppNode can also return "portUnavailable".
            replyProperties
                    .put("status",
                            "success");
            replyProperties
                    .put("message",
                            "Configured the AppSpace [" + appSpaceName
                                    + "] successfully");
            return replyProperties;
        }
    }

    public HashMap<String, Object> createAppNode(
            HashMap<String, Object> requestMessage) throws Exception {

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

        // The action defaults to "create" only when the key is absent. A null or any value other
        // than "restore" is handled as create.
        String action =
            (String) (requestMessage.containsKey("action")
                ? requestMessage.get("action") : "create");

        if (logger.isDebugEnabled()) {
            if ("restore".equals(action)) {
                logger.debug(String.format(
                        "Restore AppNode [%s] in AppSpace [%s] Domain [%s]",
                        name, appSpaceName, domainName));
            } else {
                logger.debug(String.format(
                        "Create AppNode [%s] in AppSpace [%s] Domain [%s]",
                        name, appSpaceName, domainName));
            }
        }

        synchronized (gate) {

            BWAdminDataManager adm = null;
            String domainHome;
            try {
                adm = BWAdminDataManagerFactory.getInstance();
                domainHome = null;
            } catch (Exception e1) {
                replyProperties
                        .put("status",
                                "failed");
                replyProperties
                        .put("message",
                                "Error while getting DataManager "
                                        + e1.getMessage());
                if (logger.isErrorEnabled()) {
                    logger.error("Failed to get the DataManager ", e1);
                }
                return replyProperties;
            }
            try {
                DomainConfig machine = adm.getBWAgentOfADomain(domainName,
                        agentName);
                domainHome = machine.getHome();
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in getting the domainHome for the domain [ "
                            + domainName + "]", e);
                }
            }

            if (domainHome == null) {
                replyProperties.put("status", "failed");
                replyProperties
                        .put("message", "The machine  in the domain ["
                                + domainName + "] is not present.");
                return replyProperties;
            }

            if (logger.isDebugEnabled()) {
                logger.debug("domainHome for the domain [ " + domainName + "] :"
                        + domainHome);
            }

            InstalledSoftware software = null;

            // Without a product type the installed software cannot be queried, so the request
            // fails here.
            String productType = null;
            try {
                productType = SetupUtils.getProductType();
            } catch (Exception e2) {
                logger.error("Failed to determine product type", e2);
            }
            if (productType == null) {
                replyProperties.put("status", "failed");
                replyProperties
                        .put("message", "Failed to obtain product type ");
                return replyProperties;
            }

            try {
                String productName = SetupUtils.getProductName();

                InstalledSoftwareQuery.InstallSoftwareQueryBuilder query =
                        InstalledSoftwareQuery.InstallSoftwareQueryBuilder.newQuery();
                // The installed software is looked up by this host's name, the product type and
                // name, the requested version and the TIBCO home. With no matching installation
                // the node is not created.
                query.withMachineName(SetupUtils.getHostName())
                        .withProductType(productType)
                        .withProductVersion(bwVersion)
                        .withProductName(productName)
                        .withTibcoHome(SetupUtils.getTibcoHome(null).toString());

                software = adm.getInstalledSoftware(query.build());

            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Error in getting the details of BW software ",
                            e);
                }
            }

            if (software == null) {
                replyProperties.put("status", "failed");
                replyProperties.put("message",
                        "The bw software is not present on the machine.");
                return replyProperties;
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Successfuly obtained the bw software on this machine in the  domain [ "
                        + domainName + "]  from datastore");
            }

            String productHome = software.getProductHome();

            String serverHome = null;

            // Restore skips the local port check. For any other action, a failed check returns
            // status "portUnavailable" instead of "failed".
            if (!"restore".equals(action)) {
                try {
                    BW6DomainManagementUtil.checkPortAvailabilityLocally(
                        domainName, appSpaceName, name, httpPort, osgiPort);

                } catch (Exception ex) {
                    replyProperties.put("status", "portUnavailable");
                    replyProperties.put("message", ex.getMessage());
                    if (logger.isDebugEnabled()) {
                        logger.debug(ex.getMessage(), ex);
                    }
                    return replyProperties;
                }
            }

            // The node is created on the file system before the datastore record. A datastore
            // failure below can therefore roll the files back, while a failure here leaves the
            // datastore untouched.
            try {
                serverHome = BW6DomainManagementUtil.createAppNode(domainHome,
                        domainName, name, productHome, httpPort, osgiPort,
                        bwVersion, appSpaceName, login);

            } catch (Exception e) {
                replyProperties
                        .put("status",
                                "failed");
                replyProperties.put("message", e.getMessage());
                if (logger.isErrorEnabled()) {
                    logger.error(
                            "Error in creating the AppNode "
                                    + name
                                    + " in AppSpace "
                                    + appSpaceName
                                    + " in Domain "
                                    + domainName
                                    + " on the local file system",
                            e);
                }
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

                // The datastore record is created before the node's local configuration is read
                // back. That configuration is stored only when one is found.
                adm.createAppNode(domainName, appSpaceName, agentName, appNode);
                AppNodeConfig config = BW6DomainManagementUtil
                        .getConfigurationOfAppNodeLocally(domainHome,
                                domainName, appSpaceName, name);
                if (config != null) {
                    adm.setAppNodeConfiguration(config);
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("Configured the AppNode "
                            + name
                            + " in AppSpace "
                            + appSpaceName
                            + " in Domain "
                            + domainName
                            + " in the datastore.");
                }
            } catch (Exception e) {
                if (logger.isErrorEnabled()) {
                    logger.error(
                            "Error in creating the AppNode "
                                    + name
                                    + " in AppSpace "
                                    + appSpaceName
                                    + " in Domain "
                                    + domainName
                                    + " in the datastore, Rollingback the changes to file system",
                            e);
                }

                // Rollback deletes the node files only for actions other than "restore". A restore
                // keeps its files even when the datastore record fails. A rollback failure is only
                // logged, and the reply still carries the datastore error.
                if (!"restore".equals(action)) {
                    try {
                        BW6DomainManagementUtil.deleteBW6AppNode(domainHome,
                            domainName, name, httpPort, appSpaceName);

                        if (logger.isDebugEnabled()) {
                            logger.debug("Rolled back the changes to file system successfully.");
                        }
                    } catch (Exception e1) {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Could not roll back the changes to file system for AppNode:"
                                    + name
                                    + " AppSpace :"
                                    + appSpaceName
                                    + " in Domain :"
                                    + domainName, e);
                        }
                    }
                }

                replyProperties
                        .put("status",
                                "failed");
                replyProperties.put("message", e.getMessage());
                return replyProperties;
            }

            // A failure from here on reports "failed" but undoes neither the node files nor the
            // datastore record created above.
            try {
                BW6DeploymentUtil.configureApplications(domainName,
                        appSpaceName, name);
            } catch (Exception e) {
                replyProperties
                        .put("status",
                                "failed");
                replyProperties
                        .put("message",
                                "Error while creating node specific configuration for all the applications "
                                        + e.getMessage());
                if (logger.isErrorEnabled()) {
                    logger.error(
                            "Error in creating application configurations for  the AppNode "
                                    + name
                                    + " in AppSpace "
                                    + appSpaceName
                                    + " in Domain "
                                    + domainName + " on the local file system",
                            e);
                }
                return replyProperties;
            }

            AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
            builder.withDomainName(domainName).withName(appSpaceName);
            Collection<Application> applications;
            try {
                applications = adm.getAllApplications(builder.build());
            } catch (Exception e1) {
                replyProperties
                        .put("status",
                                "failed");
                replyProperties
                        .put("message",
                                "Error while getting applications from datastore"
                                        + e1.getMessage());
                if (logger.isDebugEnabled()) {
                    logger.debug("Error while getting applications from datastore");
                }
                return replyProperties;
            }

            // Every application already in the AppSpace gets an instance for the new node, marked
            // Deployed. An empty collection creates none. A failure for one application is logged
            // and skipped, and the reply still reports success.
            for (Application application : applications) {
                AppInstance appInstance = new AppInstance();
                appInstance.setAppNodeName(name);
                appInstance
                        .setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed
                                .toString());

                try {
                    adm.createAppInstance(application, appInstance);
                } catch (Exception e) {
                    logger.error(
                            "Can not create an application instance  for  the AppNode "
                                    + name + " and  Application "
                                    + application.getName() + " in Domain "
                                    + domainName + " on the local file system",
                            e);
                }
            }

            String msg;
            // Only the wording of the reply differs between restore and create.
            if ("restore".equals(action)) {
                msg = String.format(
                        "Restored AppNode [%s] in AppSpace [%s] Domain [%s]",
                        name, appSpaceName, domainName);
            } else {
                msg = String.format(
                        "Created AppNode [%s] in AppSpace [%s] Domain [%s]",
                        name, appSpaceName, domainName);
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
	 * Unlike configureAppSpace, the configuration bytes come from the request under "configData"
	 * and may be absent.
	 */
	public HashMap<String, Object> configureAppNode(
			HashMap<String, Object> requestMessage) {
		try {

		HashMap<String, Object> replyProperties = new HashMap<>();

		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String) requestMessage.get("agentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String httpPort = (String) requestMessage.get("httpPort");
		String osgiPort = (String) requestMessage.get("osgiPort");

		byte[] configData = (byte[]) requestMessage.get("configData");

		if (logger.isDebugEnabled()) {
			logger.debug("Configuring  AppNode" + appNodeName + "AppSpace:"
					+ appSpaceName + " Domain:" + domainName);
		}

		synchronized (gate) {

			String domainHome;
			BWAdminDataManager adm = null;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
				domainHome = null;
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						"Error while getting DataManager " + e1.getMessage());
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				return replyProperties;
			}
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName,
						agentName);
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
						"The domain [" + domainName
								+ "] is not present on the local machine.");
				return replyProperties;
			}

			if (logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ " + domainName
						+ "] :" + domainHome);
			}

			AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery()
					.withDomainName(domainName).withName(appNodeName)
					.withAppSpaceName(appSpaceName).build();
			ApplicationNode appNode = null;
			try {
				// A lookup that throws is logged only at debug level and is reported as the
				// AppNode not being found.
				appNode = adm.getAppNode(anQuery);
			} catch (Exception e1) {
				if (logger.isDebugEnabled()) {
					logger.debug(e1.getMessage(), e1);
				}
			}

			if (appNode == null) {
				logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
						.format(appNodeName, appSpaceName, domainName));
				replyProperties.put("status", "failed");
				replyProperties
						.put("message",
								BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND
										.format(appNodeName, appSpaceName,
												domainName));
				return replyProperties;
			}

			// Ports from the request are put after the config data is loaded, so they override the
			// same keys in it. For example, config data with org.osgi.service.http.port=7777 and
			// httpPort "8080" writes 8080 to the file. With no config data, the file holds only
			// the ports given.
			Properties p = new Properties();
			if (configData != null) {
				try (ByteArrayInputStream fis = new ByteArrayInputStream(
						configData)) {
					// Properties.load reads the bytes as ISO 8859-1 with the usual properties
					// escapes. A read failure returns "failed" before any file is written.
					p.load(fis);
				} catch (IOException ie) {
					if (logger.isDebugEnabled()) {
						logger.debug(
								"Can not load properties from the config data sent",
								ie);
					}
					replyProperties
							.put("status",
									"failed");
					replyProperties.put("message",
							"Failed to load the properties from the config data sent"
									+ ie.getMessage());
					return replyProperties;
				}
				if (httpPort != null) {
					p.put("org.osgi.service.http.port", httpPort);
				}
				if (osgiPort != null) {
					p.put("osgi.console", osgiPort);
				}
			} else {
				if (httpPort != null) {
					p.put("org.osgi.service.http.port", httpPort);
				}
				if (osgiPort != null) {
					p.put("osgi.console", osgiPort);
				}
			}

			Path tempFile = null;

			try {
				tempFile = Files.createTempFile(
						domainName + "_" + appSpaceName + "_" + appNodeName
								+ "_config", ".ini");

				// The temp file is written before the port check and the local configure call. Any
				// return after this point that skips the explicit delete below leaves the file to
				// be removed when the JVM exits.
				tempFile.toFile().deleteOnExit();
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				// Properties.store writes the comment and a timestamp line ahead of the entries,
				// encoded as ISO 8859-1.
				p.store(bout, "Merged AppNode config properties");
				Files.write(tempFile, bout.toByteArray());

			} catch (IOException ex) {
				if (logger.isErrorEnabled()) {
					logger.error(
							"Failed to create a temp file to write the config file contents",
							ex);
				}
				replyProperties
						.put("status",
								"failed");
				replyProperties
						.put("message",
								"Failed to create a temp file and write the config file contents"
										+ ex.getMessage());
				return replyProperties;
			}

			// Any httpPort in the request triggers the local port check, but osgiPort only does
			// when it differs from the port stored for the node. For example, stored osgi port
			// 1122, request osgiPort "1122" and no httpPort skips the check entirely.
			if (httpPort != null
					|| (osgiPort != null && !osgiPort.equals(appNode
							.getOsgiPort()))) {
				try {
					BW6DomainManagementUtil
							.checkPortAvailabilityLocally(domainName,
									appSpaceName, appNodeName, httpPort,
									osgiPort);

				} catch (Exception ex) {
					replyProperties.put("status", "portUnavailable");
					replyProperties.put("message", ex.getMessage());
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
					}
					return replyProperties;
				}
			}
			// The local configure call receives the absolute path of the merged temp file, not the
			// raw config data.
			try {
				BW6DomainManagementUtil.configureLocalAppNode(domainName,
						domainHome, appSpaceName, appNodeName, tempFile
								.toAbsolutePath().toString());
			} catch (Exception e) {
				logger.error("Failed in configuring the AppNode " + appNodeName
						+ " on the local file system ", e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}

			if (tempFile != null) {
				try {
					Files.deleteIfExists(tempFile);
				} catch (IOException e) {
					logger.error("Error deleting temp file " + tempFile, e);
				}
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Successfully configured AppNode :" + appNodeName
						+ " in the  domain [ " + domainName
						+ "] on the file system.");
			}

			replyProperties
					.put("status",
							"success");
			replyProperties.put("message", "Configured the AppNode ["
					+ appNodeName + "] successfully");
			return replyProperties;
		}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	

	/**
	 * Builds the reply for a configuration request. status is "failed" with a message on any
	 * missing piece, otherwise "success" with the configuration serialised to bytes.
	 */
	public HashMap<String, Object> appNodeConfig(HashMap<String, Object> requestMessage) {

		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("appNodeName");
		String agentName = (String)requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		if(logger.isDebugEnabled())
			logger.debug("AppNodeConfig "+" AppSpace:"+appSpaceName+" Domain:"+domainName+" AppNode:"+name);
		BWAdminDataManager adm = null;
		String domainHome =null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "+e.getMessage());
			logger.error("Failed to get the DataManager",e);
			return replyProperties;
		}
		try {
		    // Any lookup error is logged and swallowed. A null domainHome is then reported as the
		    // machine being absent.
		    DomainConfig agent = adm.getBWAgentOfADomain(domainName,agentName);		
			domainHome = agent.getHome();
		} catch (Exception e) {
			logger.error("Error in getting the domainHome for the domain [ " + domainName + "] ",e);
		}
		if(null == domainHome){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.") ;
			return replyProperties;
		}		
		if(logger.isDebugEnabled())
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode= null;
		try{
			// The node must exist in the datastore before its configuration is read from files
			// under domainHome.
			appNode = adm.getAppNode(builder.build());
		}catch(Exception e){
			logger.error("Error in getting the AppNode "+ name + " in AppSpace "+ appSpaceName + " in Domain " + domainName + " from the datastore",e);
		}
		if (null == appNode){
			replyProperties.put("status","failed");
			replyProperties.put("message","The AppNode " + name + "  in the domain is not present.");
			logger.error("AppNode " +name+" in AppSpace "+ appSpaceName + " in Domain " + domainName + " is not found in the the datastore.");
			return replyProperties;
		}
		AppNodeConfig config = BW6DomainManagementUtil.getConfigurationOfAppNodeLocally(domainHome,domainName,appSpaceName,name);
		if(null == config){
			replyProperties.put("status","failed");
			replyProperties.put("message","The AppNode "+name+"  in the domain is not present.");
			return replyProperties;
		}
		replyProperties.put("domainName", config.getDomainName());
		replyProperties.put("appspaceName", config.getAppSpaceName());
		// This echoes the requested name, while domain and appspace come from the loaded
		// configuration.
		replyProperties.put("appNodeName",  name);
		replyProperties.put("properties", BW6DomainManagementUtil.toBytes(config.getProperties()));
		replyProperties.put("traFileProperties", BW6DomainManagementUtil.toBytes(config.getTraFileProperties()));
		replyProperties.put("appspaceTraFileProperties", BW6DomainManagementUtil.toBytes(config.getAppSpaceTraFileProperties()));
		replyProperties.put("defaultTraFileProperties", BW6DomainManagementUtil.toBytes(config.getDefaultTraFileProperties()));									
		replyProperties.put("status", "success");
		if(logger.isDebugEnabled())
			logger.debug("Configuration of AppNode " + name + " in AppSpace " + appSpaceName + "in Domain " + domainName + " is obtained successfully");
		return replyProperties;

	}

	
	
	/**
	 * Starts or stops a node and records the outcome both in the reply and in the datastore.
	 */
	public HashMap<String, Object> startStopAppNode(HashMap<String, Object> requestMessage) {

		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String httpPort= (String) requestMessage.get("httpPort");
		long apnStartTimeout = 0;
		// The commandName key must be present, since every branch calls equals on it. Any value
		// other than "startappnode" is handled as a stop, except in the catch block below, which
		// checks for "stopappnode" by name.
		if(requestMessage.get("commandName").equals("startappnode")){
			if(requestMessage.containsKey("appNodeStartTimeout")){
				try{
					// appNodeStartTimeout must be a Long. If the key is absent, the timeout passed
					// to startAppNode stays 0.
					apnStartTimeout =(Long) requestMessage.get("appNodeStartTimeout");
				}catch(NumberFormatException ne){
					logger.error("Invalid value for Appnode Start Timeout ",ne);
				}
				
				if(logger.isDebugEnabled())
					logger.debug("start AppNode Timeout for  "+name +" : " + apnStartTimeout);
			}
		}
		if(logger.isDebugEnabled()){
			if(requestMessage.get("commandName").equals("startappnode"))
				logger.debug("StartAppNode "+" Domain:"+domainName+" AppNode:"+name);
			else
				logger.debug("StopAppNode "+" Domain:"+domainName+" AppNode:"+name);
			
		}
		
		BWAdminDataManager adm = null;
		String domainHome=null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			// This method replies with status "Failed", capitalised, while appNodeConfig uses
			// "failed".
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "Error while getting DataManager "+e.getMessage());
			if(logger.isErrorEnabled())
				logger.error("Failed to get the DataManager ",e);
			return replyProperties;
		}
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName,agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if(logger.isErrorEnabled())
				logger.error("Error in getting the domainHome for the domain [ " + domainName +"]",e);
		}
		if(null == domainHome){
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}		
		if(logger.isDebugEnabled())
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode=null;
		try{
			appNode = adm.getAppNode(builder.build());
			// A node missing from the datastore is not rejected here. The action still runs, and
			// the finally block skips the result update.
			if(appNode != null){
				if(requestMessage.get("commandName").equals("startappnode"))
					appNode.setLastLifeCycleAction("start");
				else
					appNode.setLastLifeCycleAction("stop");      
				appNode.setLastLifeCycleActionResult("In progress");
				// The node is marked "In progress" before the action runs. The finally block
				// overwrites this with "success" or "Failed" once the action ends, even if it
				// throws.
				adm.updateAppNode(builder.build(),appNode);
			}
		}catch(Exception e){
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "The AppNode could not be found in datastore.");
			if(logger.isErrorEnabled())
				logger.error("Error in updating the AppNode "+name+" in Domain "+domainName+" in the datastore",e);
			return replyProperties;
		}
		String appNodeActionStatus=null;
		try{
			if(requestMessage.get("commandName").equals("startappnode")){
				if(logger.isDebugEnabled())
					logger.debug("Starting the AppNode " +name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
				AppNodeRuntimeState runtimeState=BW6DomainManagementUtil.startAppNode(domainHome,domainName,appSpaceName,name,httpPort,apnStartTimeout);
				String details = "";
				if(runtimeState.getState().equals(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed.toString())){
					appNodeActionStatus="Failed";
					replyProperties.put("status", "Failed");
					details = details+ "Failed to start Appnode "+name +" on port "+httpPort;
					if(logger.isDebugEnabled())
						logger.debug("Failed to start the AppNode "+name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
				}else{
					appNodeActionStatus="success";
					// On success the status is the runtime state string itself, not "success".
					// Callers must treat anything other than "Failed" as started.
					replyProperties.put("status",  runtimeState.getState());
					if(logger.isDebugEnabled())
						logger.debug("Started the AppNode "+name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
				}
				// Each detail is appended with a trailing separator. For example, details
				// ["a","b"] after a success give "a, b, ".
				if(runtimeState.getDetails() != null){
					for(String s: runtimeState.getDetails()){
						details = details + s+", ";
					}
				}
				adm.setAppNodeRuntimeState(runtimeState);        
				replyProperties.put("message", details);
			}else{
				if(logger.isDebugEnabled())
					logger.debug("Stopping the AppNode " +name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
				// timeouttoforceshutdown must be a Long. If it is missing, unboxing throws, and
				// the catch block answers with status "Failed".
				long timeOutToForceShutdown = (Long)requestMessage.get("timeouttoforceshutdown");
				// The stop uses the HTTP port stored for the node, and the httpPort from the
				// request only when the node is not in the datastore.
				AppNodeRuntimeState state = BW6DomainManagementUtil.stopAppNode(domainHome,domainName,appSpaceName,name,appNode != null ? appNode.getHttpPort() : httpPort,timeOutToForceShutdown);
				appNodeActionStatus="success";
				replyProperties.put("status","Stopped");
				replyProperties.put("message","Stopped the app node successfully.");
				if(logger.isDebugEnabled())
					logger.debug("Stopped the AppNode ["+name+"] successfully.");
				// Uptime is reset to 0 so the stored state of a stopped node shows no uptime.
				state.setUptime(0);
				adm.setAppNodeRuntimeState(state);     
				if(logger.isDebugEnabled())
					logger.debug("Stopped the AppNode "+name+" in the AppSpace "+appSpaceName+" Domain "+domainName);
			}   
		}catch(Exception e){                
			replyProperties.put("message",e.getMessage());
			replyProperties.put("status", "Failed");
			appNodeActionStatus="Failed";
			// Only a stop failure stores a runtime state, marked Stopping, with the exception text
			// as its details. A start failure, or a command that is neither name, leaves the
			// stored runtime state untouched.
			if(requestMessage.get("commandName").equals("stopappnode")){
				AppNodeRuntimeState state = new AppNodeRuntimeState();
				state.setAppspace(appSpaceName);
				state.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
				state.setDomain(domainName);
				state.setName(name);
				state.setAppNodeRuntimeState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping);
				state.setDetails(new String[]{e.toString()});
				try{
					// This is wrapped separately so a datastore failure here is only logged and
					// does not replace the reply built above.
					adm.setAppNodeRuntimeState(state);
				}catch(Exception e1){
					logger.error("Error updating AppNodeRuntimeState",e1);
				}
			}
			if(logger.isDebugEnabled()){
				if(requestMessage.get("commandName").equals("startappnode"))
					logger.debug("AppNode could not be started successfully",e);
				else
					logger.debug("AppNode could not be stopped successfully",e);
			}
			
		}finally{
			if(appNode!= null){
				appNode.setLastLifeCycleActionResult(appNodeActionStatus);
				try{
					// A failure to record the result is logged as an error and marks the reply
					// as failed.
					adm.updateAppNode(builder.build(),appNode);          
				}catch(Exception e){
					logger.error("ActionStatus of  AppNode could not be updated",e);
					replyProperties.put("status", "Failed");
					replyProperties.put("message", replyProperties.get("message")
							+ " The lifecycle action result of the AppNode could not be updated in datastore: " + e.getMessage());
				}
			}
		}      
		return replyProperties;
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
                    if (t.getMessage() != null && t.getMessage().contains(appNode.getName())) {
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
                if (failedAppNode == null) {
                    continue;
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

    /**
     * Starts or stops an application on an AppNode through the agent of the domain. Every returned
     * reply carries "status" ("success" or "failed") and "message"; a start also carries
     * "serverResponse".
     */
    public HashMap<String, Object> startStopApplication(HashMap<String, Object> requestMessage)
    {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String category = (String)requestMessage.get("appType");
        String appName = (String)requestMessage.get("appName");
        String appNodeName = (String)requestMessage.get("appNodeName");
        String appVersion = (String)requestMessage.get("appVersion");
        String agentName = (String)requestMessage.get("agentName");
        String action = (String)requestMessage.get("action");
        int requestTimeout = 60000;

        try
        {
            // The request must carry this key as an Integer; its value replaces the 60000 default
            // before any call is made.
            requestTimeout = (Integer)requestMessage.get("bw.agent.technology.requestTimeout");
        }
        catch (NumberFormatException ne)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_INVOCATION_TIMEOUT_ERROR
                    + ne.getMessage());
            return replyProperties;
        }
        boolean preview = false;
        // previewStop is optional. When it is absent, false is passed to stopApplication.
        if (requestMessage.get("previewStop") != null)
        {
            preview = (Boolean)requestMessage.get("previewStop");
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("StartStopApp  AppSpace:" + appSpaceName + " Domain:" + domainName
                    + " Application:" + appName + " Category :" + category + " Action:" + action);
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
            replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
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
                logger.error("Error in getting the domainHome for the domain [ " + domainName
                        + "]", e);
            }
        }
        // A missing agent and a failed lookup both end here with the same "not present" reply,
        // because the exception above is only logged.
        if (domainHome == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain [" + domainName
                    + "] is not present.");
            return replyProperties;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }

        Collection<String> stopResults = null;

        try
        {
            // Any action other than "start", a missing one included, takes the stop path.
            if ("start".equals(action))
            {
                BW6AdminServerResponse serverResponse = BW6DeploymentUtil.startApplication(
                        domainName, domainHome, appSpaceName, appNodeName, appName, appVersion,
                        category, requestTimeout);

                replyProperties.put("serverResponse", serverResponse);
            }
            else
            {
                stopResults = BW6DeploymentUtil.stopApplication(domainName, domainHome,
                        appSpaceName, appNodeName, appName, appVersion, category, preview);
                String aggregateStopPreviewResult = "";

                // A preview returns here with the stop results joined with no separator, so "a"
                // and "b" give "ab". It never reaches the generic success message below.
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
        catch (Exception e)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());
            return replyProperties;
        }

        logger.debug("Application [ " + appName + "] in AppSpace [" + appSpaceName + "] " + action
                + "ed the application successfully");

        // The message is the action followed by "ed", so "start" gives "started".
        replyProperties.put("message", action + "ed the application successfully");
        replyProperties.put("status", "success");
        return replyProperties;
    }

    /**
     * Configures one application on an AppNode and then marks its instance there as Deployed. The
     * data manager and the application must both be found before anything is configured.
     */
    public HashMap<String, Object> configureApplication(HashMap<String, Object> requestMessage)
    {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String appNodeName = (String)requestMessage.get("appNodeName");
        String category = (String)requestMessage.get("appType");
        String appName = (String)requestMessage.get("appName");
        String appVersion = (String)requestMessage.get("appVersion");

        if (logger.isDebugEnabled())
        {
            logger.debug("DeployApp  AppSpace:" + appSpaceName + " Domain:" + domainName
                    + " Application:" + appName + " Category :" + category);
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
            replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
            return replyProperties;
        }
        Application application = null;
        try
        {
            // Category and version are both part of the query, so only that exact version of the
            // application is configured.
            ApplicationQuery appQuery = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName)
                    .withAppSpaceName(appSpaceName).withName(appName).withCategory(category).withVersion(appVersion).build();
            application = adm.getApplication(appQuery);

            // Turning a null result into an exception sends it through the same failed reply as a
            // datastore error.
            if (application == null)
            {
                throw new Exception("Application not found");
            }
        }
        catch (Exception ex)
        {
            replyProperties.put("status", "failed");
            replyProperties.put(
                    "message",
                    "The application could not be obtained from datastore, <CausedBy> "
                            + ex.getMessage());
            return replyProperties;
        }

        try
        {
            // Every entry of the result map is copied into the reply unchanged. The "message" and
            // "status" put further down replace any entries of the same name, so a configure that
            // returns normally always ends with status "success".
            Map<String, String> resultstates = BW6DeploymentUtil.configureApplication(application, appNodeName);
            for (Map.Entry<String, String> e: resultstates.entrySet())
            {
    			replyProperties.put( e.getKey(), e.getValue());
            }
        }
        catch (Exception e)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Failed to configure Application " + appName
                    + " AppSpace:" + appSpaceName + " Domain:" + domainName + " " + e.getMessage());
            if (logger.isErrorEnabled())
            {
                logger.error("Failed to configure application " + appName + " AppSpace:"
                        + appSpaceName + " Domain:" + domainName, e);
            }
            return replyProperties;
        }
        
        // The deployment status is updated only when an AppNode name was given. A failure here is
        // only logged, and the reply still reports success.
        if(appNodeName != null)
        {
            try
            {
            	AppInstanceQuery iquery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppNodeName(appNodeName).withAppId(application.getId()).build();
            	AppInstance appinstance = adm.getAppInstance(iquery);
            	if(appinstance != null)
            	{
            		appinstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
            		adm.updateAppInstance(iquery, appinstance, application);
            	}                
            }
            catch(Exception ex)
            {
            	logger.error(String.format("Failed to update deployment status of application %s for AppNode %s", application.getName(), appNodeName), ex);
            }
        }
        
        replyProperties.put("message", "Configured the application successfully");
        replyProperties.put("status", "success");
        if (logger.isDebugEnabled())
        {
            logger.debug("Configured the application " + appName + " AppSpace:" + appSpaceName
                    + " Domain:" + domainName + " successfully");
        }

        return replyProperties;
    }

    /**
     * Reports the runtime state of one AppNode. On success "status" holds the node state, not
     * "success", so callers must not test it for "success" alone.
     */
    public HashMap<String, Object> getAppNodeStatus(HashMap<String, Object> requestMessage)
    {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String)requestMessage.get("domainName");
        String name = (String)requestMessage.get("serverName");
        String agentName = (String)requestMessage.get("agentName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");

        if (logger.isDebugEnabled())
        {
            logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:" + domainName
                    + " AppNode:" + name);
        }

        BWAdminDataManager adm = null;

        try
        {
            adm = BWAdminDataManagerFactory.getInstance();
        }
        catch (Exception e1)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
            if (logger.isErrorEnabled())
            {
                logger.error("Failed to get the DataManager " + e1.getMessage());
            }
            return replyProperties;
        }
        String domainHome = null;
        // A lookup error is only logged; the null check below turns both an error and a missing
        // agent into one failed reply.
        try
        {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Error in getting the domainHome for the domain [ " + domainName
                        + "]" + e.getMessage());
            }
        }
        if (null == domainHome)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain [" + domainName
                    + "] is not present.");
            return replyProperties;
        }
        if (logger.isDebugEnabled())
        {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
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
                logger.error("Error in getting the AppNode " + name + " in AppSpace " + appSpaceName
                        + " in Domain " + domainName + " from the datastore, Exception:" + e.getMessage());
            }
        }
        // A datastore error and an unknown AppNode both end in this not-found reply.
        if (appNode == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode [" + name + "] not found.");
            logger.error("AppNode [" + name + "] in AppSpace [" + appSpaceName + "] in Domain [" + domainName + "] not found in the the datastore.");
            return replyProperties;
        }
        AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName,
                appNode.getName(), appNode.getHttpPort());
        replyProperties.put("status", status.getState());
        replyProperties.put("pid", status.getPid());
        replyProperties.put("configState", status.getConfigState());
        replyProperties.put("domain", status.getDomain());
        replyProperties.put("appspace", status.getAppspace());
        // The name is echoed from the request, not read from the runtime state.
        replyProperties.put("name", name);
        replyProperties.put("uptime", status.getUptime());

        // Each detail is followed by ", ", so ["a", "b"] gives "a, b, ". Without details, no
        // "message" key is set.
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
            logger.debug("Status of AppNode [" + name + "] in AppSpace [" + appSpaceName
                    + "] was obtained successfully as" + status.getState());
        }
        return replyProperties;
    }

    /**
     * Returns the state of each application or library on one AppNode as a JSON string per entry,
     * keyed by "name;version". On success the reply holds only these entries and no "status" key;
     * "status" and "message" are set only on failure.
     */
    public HashMap<String, Object> getApplicationStatus(HashMap<String, Object> requestMessage)
    {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();

        String domainName = (String)requestMessage.get("domainName");
        String name = (String)requestMessage.get("serverName");
        String agentName = (String)requestMessage.get("agentName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String category = (String)requestMessage.get("category");
        String level = (String)requestMessage.get("level");

        if (logger.isDebugEnabled())
        {
            logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:" + domainName
                    + " AppNode:" + name);
        }

        BWAdminDataManager adm = null;

        try
        {
            adm = BWAdminDataManagerFactory.getInstance();
        }
        catch (Exception e1)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
            if (logger.isErrorEnabled())
            {
                logger.error("Failed to get the DataManager " + e1.getMessage());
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
                logger.error("Error in getting the domainHome for the domain [ " + domainName
                        + "]" + e.getMessage());
            }
        }

        if (null == domainHome)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain [" + domainName
                    + "] is not present.");
            return replyProperties;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }

        // The AppNode is looked up by domain, AppSpace and the request's "serverName"; its stored
        // name and HTTP port are then used to ask for its runtime state.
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
                logger.error("Error in getting the AppNode " + name + " in AppSpace " + appSpaceName + " in Domain " + domainName + " from the datastore, Exception:" + e.getMessage());
            }
        }
        if (appNode == null)
        {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode " + name + "  in the domain is not present.");
            if (logger.isErrorEnabled())
            {
                logger.error("AppNode " + name + " in AppSpace " + appSpaceName + " in Domain " + domainName + " is not found in the the datastore.");
            }
            return replyProperties;
        }

        AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName, appNode.getName(), appNode.getHttpPort());
        if (logger.isDebugEnabled())
        {
            logger.debug("AppNode [" + name + "] in AppSpace [" + appSpaceName + "] in Domain [" + domainName + "] is " + status.getState());
        }

        // Only a Running or Stopping AppNode is asked for live status. In any other state the
        // stored applications are listed from the datastore instead, each with a fixed state, an
        // InSync config state and the detail "AppNode is not running".
        if ((!AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(status.getState()) &&
                (!AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString().equals(status.getState()))))
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("The AppNode " + name + " is not running, so obtaining the applications from datastore and populating the status");
            }
            
            Collection<Application> applications = null;
            try
            {
                // This query has no name or version, so every application of the category in the
                // AppSpace is listed.
                ApplicationQuery appQuery = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName)
                            .withAppSpaceName(appSpaceName).withCategory(category).build();
                applications = adm.getApplications(appQuery);
            }
            catch(Exception e)
            {
                replyProperties.put("status", "failed");
                replyProperties.put("message", "Failed to get the list fo applications of an appspace from datastore.");
                if (logger.isErrorEnabled())
                {
                    logger.error("Failed to get the list fo applications of an appspace " + appSpaceName + " from datastore.");
                }
                return replyProperties;
            }
            
        	for (Application app : applications)
            {
                // Only category "apps" is reported as a stopped application. Any other category,
                // null included, is reported as a deactivated library.
                if ("apps".equals(category))
                {
                    Map<String, Object> appState = new HashMap<String, Object>();
                    appState.put("name", app.getName());
                    appState.put("version", app.getVersion());
                    appState.put("state", ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString());      
                    appState.put("details",new String[] {"AppNode is not running"});
                    appState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
                    
                    String appStateString = null;
                    try {
                        appStateString = ConverterUtil.mapToJSONString(appState);
                    } catch (Exception e) {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug(" Can not serialize the application [" + app.getName() + "] into json");
                        }
                    }
                    // Reply keys are "name;version", so name "a" with version "1.0" gives "a;1.0".
                    // A second entry with the same pair replaces the first. An entry that fails to
                    // serialize is left out and only logged at debug level.
                    if (appStateString != null)
                        replyProperties.put(appState.get("name" ) + ";" + appState.get("version"), appStateString);
                } else {                	
                    Map<String, Object> libState = new HashMap<String, Object>();
                    libState.put("name", app.getName());
                    libState.put("version", app.getVersion()); 
                    libState.put("state", LibraryRuntimeState.LibraryRuntimeStates.Deactivated.toString());
                    libState.put("details", new String[] {"AppNode is not running"});
                    libState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
                    
                    String appStateString = null;
                    try {
                        appStateString = ConverterUtil.mapToJSONString(libState);
                    } catch (Exception e) {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("Can not serialize the library state [" + app.getName() + "] into json");
                        }
                    }
                    if (appStateString != null)
                        replyProperties.put(libState.get("name") + ";" + libState.get("version"), appStateString);
                }
        	}
        }
        else
        {	
        	List<Map<String, Object>> applications = null;
        	try
	        {
        		// The level is passed on only when it is exactly "level2"; any other value, null
        		// included, is sent as null.
        		if ("level2".equals(level))
        		{
        			applications = BW6DeploymentUtil.getAppStatus(domainName, domainHome, appSpaceName, name, level, null, category, null);
        		}
        		else
        		{
                    applications = BW6DeploymentUtil.getAppStatus(domainName, domainHome, appSpaceName, name, null, null, category, null);
        		}
	        }
	        catch(Exception e)
	        {
	            replyProperties.put("status", "failed");
	            replyProperties.put("message", "Cannot get the status of applications from the AppNode " + name);
	            if (logger.isDebugEnabled())
	            {
	                logger.debug("Cannot get the status of applications from the AppNode " + name + " in AppSpace " + appSpaceName + " in Domain " + domainName + ", Exception:" + e.getMessage());
	            }
	        }
	        // If the AppNode could not be queried, the reply carries a failed status and no
	        // application entries.
	        if (applications == null)
	        {
	            return replyProperties;
	        }
	        if (logger.isDebugEnabled())
	        {
	            logger.debug("Obtained the status of applications successfully from AppNode " + name);
	        }
	        for(Map<String, Object> application:applications)
	        {
                String appStateString = null;
                try {
                    appStateString = ConverterUtil.mapToJSONString(application);
                } catch (Exception e) {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(" Cannot serialize the application [" + application.get("name")
	                                + "] into json");
                    }
                }
                if (appStateString != null)
                    replyProperties.put(application.get("name" ) + ";" + application.get("version"), appStateString);
	        }

        }        
        
        if (logger.isDebugEnabled())
        {
            logger.debug("Returning the status of applications on AppNode " + name);
        }
        return replyProperties;
    }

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
                // The first application that fails to delete ends the removal with a failed status.
                for (Application app : applications) {
                    try {
                        dataManager.deleteApplication(domainName, appSpaceName, app);
                    } catch (Exception et) {
                        logger.error(et.getMessage());
                        outProperty.put("status", "failed");
                        outProperty.put("message", "Error while deleting the application from datastore " + et.getMessage());
                        return outProperty;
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
                    }
                    replyProperties.put("status", "failed");
                    replyProperties.put("message", "The AppNode could not be stopped");
                    return replyProperties;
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
        if (properties == null) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", new StringBuilder().append("The configuration [").append(pid)
                    .append("] is not present in the file [").append(cfgFile.getAbsolutePath()).append("]").toString());
            return replyProperties;
        }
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



	/**
	 * Starts one component of an application version on an AppNode, after resolving the domain
	 * home from the agent that the request names.
	 */
	public HashMap<String, Object> startComponent(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String componentName = (String) requestMessage.get("componentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug("startComponent  : Domain:" + domainName
					+ " AppSpace:" + appSpaceName + " Application:" + appName
					+ " Component:" + componentName);
		}
		BWAdminDataManager adm = null;
		// Without a data manager, nothing can be looked up, so the reply fails at once.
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

		String domainHome = null;

		// Any failure here is logged and swallowed, including a null agent. It is reported through
		// the null check below as a missing machine rather than as the exception.
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]" + "", e);
			}
		}

		// This covers both a failed lookup and an agent whose home is null.
		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain ["
					+ domainName + "] is not present.");
			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}

		// Exceptions from the start call become a "failed" reply whose message is the exception
		// text.
		Collection<String> results = null;
		try {
			results = BW6DeploymentUtil.startComponent(domainName, domainHome,
					appSpaceName, appNodeName, appName, appVersion,
					componentName);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
			return replyProperties;
		}
		// Collects every result that is not "success" (any case), each followed by a comma. For
		// example, ["success", "X"] gives "X,".
		StringBuilder msg = new StringBuilder("");
		for (String s : results) {
			if (!"success".equalsIgnoreCase(s)) {
				msg.append(s).append(',');
			}
		}

		// An empty buffer means every entry was "success", or there were no results. Both count as
		// success.
		if ("".equals(msg.toString())) {
			replyProperties.put("message", "Component started successfully");
			if (logger.isDebugEnabled()) {
				logger.debug("Component [" + componentName
						+ " ] of application [ " + appName + "] in AppSpace ["
						+ appSpaceName + "] " + "started successfully");
			}
			replyProperties.put("status", "success");
		} else {

			// Some results were not "success", so the status is "incomplete" rather than "failed",
			// and the non-success entries are appended to the message.
			replyProperties.put("message",
					"Component could not be started successfully" + msg);
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to start component [" + componentName
						+ " ] of application [ " + appName + "] in AppSpace ["
						+ appSpaceName + "] ");
			}
			replyProperties.put("status", "incomplete");
		}
		return replyProperties;
	}

	/**
	 * Mirrors startComponent, calling stop instead. The domain-home lookup, result folding and
	 * reply statuses are the same.
	 */
	public HashMap<String, Object> stopComponent(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String componentName = (String) requestMessage.get("componentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug("stopComponent  : Domain:" + domainName
					+ " AppSpace:" + appSpaceName + " Application:" + appName
					+ " Component:" + componentName);
		}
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

		String domainHome = null;

		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]" + "", e);
			}
		}

		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain ["
					+ domainName + "] is not present.");
			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}

		Collection<String> results = null;
		try {
			results = BW6DeploymentUtil.stopComponent(domainName, domainHome,
					appSpaceName, appNodeName, appName, appVersion,
					componentName);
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
				logger.debug("Component [" + componentName
						+ " ] of application [ " + appName + "] in AppSpace ["
						+ appSpaceName + "] " + "stopped successfully");
			}
			replyProperties.put("status", "success");
		} else {

			replyProperties.put("message",
					"Component could not be stopped successfully" + msg);
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to stop component [" + componentName
						+ " ] of application [ " + appName + "] in AppSpace ["
						+ appSpaceName + "] ");
			}
			replyProperties.put("status", "incomplete");
		}
		return replyProperties;
	}

	/**
	 * Returns the detail map of one component merged into the reply.
	 */
	public HashMap<String, Object> getComponentDetail(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String componentName = (String) requestMessage.get("componentName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug("getComponentDetail  : Domain:" + domainName
					+ " AppSpace:" + appSpaceName + " Application:" + appName
					+ " Component:" + componentName);
		}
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

		String domainHome = null;

		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]" + "", e);
			}
		}

		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain ["
					+ domainName + "] is not present.");
			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}
		try {
			Map<String, String> results = BW6DeploymentUtil.getComponentDetail(
					domainName, domainHome, appSpaceName, appNodeName, appName,
					appVersion, componentName);
			// A "not found" result is passed through as-is, so its own status reaches the caller
			// instead of "success".
			if ("not found".equals(results.get("status"))) {
				replyProperties.putAll(results);
			} else {
				// putAll runs after "success" is set, so any "status" or "message" key in the
				// results overwrites the value set here.
				replyProperties.put("status", "success");
				replyProperties.putAll(results);
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());

		}
		return replyProperties;
	}

	/**
	 * Replies with the component list of one application version. The reply key is
	 * appName;appVersion, for example "app;1.0".
	 */
	public HashMap<String, Object> getComponents(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug("getComponents  : Domain:" + domainName
					+ " AppSpace:" + appSpaceName + " Application:" + appName);
		}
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

		String domainHome = null;

		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]" + "", e);
			}
		}

		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain ["
					+ domainName + "] is not present.");
			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}
		try {
			List<String> results = BW6DeploymentUtil.getComponents(domainName,
					domainHome, appSpaceName, appNodeName, appName, appVersion);
			// An empty list is sent as an empty string, not as an empty JSON array.
			if (results.isEmpty()) {
				replyProperties.put(appName + ";" + appVersion, "");
			} else {
				String componets = ConverterUtil.toJSONString(results);
				replyProperties.put(appName + ";" + appVersion, componets);
			}

			// Set only after the component entry, and skipped if building or serializing the list
			// throws.
			replyProperties.put("status", "success");
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());

		}
		return replyProperties;
	}


	

	/**
	 * Returns the metrics of the applications on an AppNode, or the metrics
	 * of the AppNode itself, depending on the requested scope.
	 */
	public HashMap<String, Object> appMetrics(
			HashMap<String, Object> requestMessage) {
		// Reply keys other than status and message carry one JSON string per application or per
		// node.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");
		String scope = (String) requestMessage.get("scope");
		if (logger.isDebugEnabled()) {
			logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:"
					+ domainName + " AppNode:" + name);
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "
					+ e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager "
						+ e1.getMessage());
			}
			return replyProperties;
		}

		String domainHome = null;
		try {
			DomainConfig machine = adm
					.getBWAgentOfADomain(domainName, agentName);
			domainHome = machine.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]" + e.getMessage());
			}

		}
		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain ["
					+ domainName + "] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}

		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder
				.newQuery();
		builder.withDomainName(domainName).withName(name)
				.withAppSpaceName(appSpaceName);
		// Lookup exceptions are logged and swallowed, so any failure is reported as a missing
		// AppNode below.
		ApplicationNode appNode = null;
		try {
			appNode = adm.getAppNode(builder.build());
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the AppNode " + name
						+ " in AppSpace " + appSpaceName + " in Domain "
						+ domainName
						+ " from the datastore, Exception:" + e.getMessage());
			}
		}
		if (appNode == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The AppNode " + name
					+ "  in the domain is not present.");
			if (logger.isDebugEnabled()) {
				logger.debug("AppNode "
						+ name
						+ " in AppSpace "
						+ appSpaceName
						+ " in Domain "
						+ domainName
						+ " is not found in the the datastore.");
			}
			return replyProperties;
		}
		try {
			// A null scope defaults to per-application metrics. The comparison is case-sensitive,
			// so any other value, including "AppNode", takes the node branch.
			if (scope == null || scope.equals("appnode")) {
				// get applications metrics for all applications in the
				// specified
				// node;
				Collection<Map<String, Object>> applications = BW6DomainManagementUtil
						.getLocalApplicationMetricsForAppNodeApplications(
								domainHome,
								domainName,
								appSpaceName,
								name,
								appName,
								appVersion,
								appNode.getHttpPort());
				String appStateString = null;
				for (Map<String, Object> application : applications) {
					// Reset on every pass so a failed serialization cannot reuse the previous
					// application's JSON under this application's key.
					appStateString = null;
					try {
						appStateString = ConverterUtil
								.mapToJSONString(application);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug(" Can not serialize the application ["
									+ application.get("name")
									+ "] into json");
						}
					}
					// An application that cannot be serialized is left out. The others are still
					// returned.
					if (appStateString != null) {
						// The key is name;version. A missing name or version appears as the text
						// "null" in the key.
						replyProperties.put(application.get("name") + ";"
								+ application.get("version"), appStateString);
					}
				}
				// This branch returns without setting a "status" key. The caller gets only the
				// per-application entries, or an empty map when there are no applications.
				return replyProperties;
			} else {
				// get the metrics of the AppNode itself
				Map<String, Object> node = BW6DomainManagementUtil
						.getLocalApplicationMetricsForAppNode(domainHome,
								domainName, appSpaceName, name,
								appNode.getHttpPort());
				// A null node also yields a reply with no "status" key and no entries.
				if (node != null) {
					String appStateString = null;
					try {
						appStateString = ConverterUtil.mapToJSONString(node);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug(" Can not serialize the node ["
									+ node.get("name") + "] into json");
						}
					}
					if (appStateString != null) {
						replyProperties.put((String) node.get("name"),
								appStateString);
					}
				}

			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Can not get the metrics for applications from the AppNode "
						+ name
						+ " in AppSpace "
						+ appSpaceName
						+ " in Domain "
						+ domainName
						+ ", Exception:"
						+ e.getMessage());
			}
			// Any exception from fetching metrics turns the whole reply into "failed". Entries
			// already added stay in the map.
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
		}
		return replyProperties;
	}
	/**
	 * 
	 * @param requestMessage
	 * @return map json object
	 */
	public HashMap<String,Object> getActivityStats(HashMap<String, Object> requestMessage) {
	    
	    // Returns activity stats keyed by "appname;appversion;process". On failure it returns only
	    // "status" = "failed" plus a "message".
	    HashMap<String,Object> replyProperties = new HashMap<>();
	        
	    String agentName = (String) requestMessage.get("agentName");        
	    String domainName = (String) requestMessage.get("domainName");
	    String appSpaceName = (String)requestMessage.get("appSpaceName");
	    String appNodeName = (String)requestMessage.get("appNodeName");	        
	    String appName = (String)requestMessage.get("appName");
	    String appVersion = (String)requestMessage.get("appVersion");
	    String processName = (String)requestMessage.get("processName");
	    String scope = (String)requestMessage.get("scope");
	    // The "logbackAppenderFlag" key must be present and hold a Boolean. Unboxing a missing
	    // entry throws NullPointerException before any reply is built, so the caller gets an
	    // exception and no "failed" reply.
	    boolean logbackAppenderFlag = (boolean)requestMessage.get("logbackAppenderFlag");
	    
	    if(logger.isDebugEnabled()){
	        logger.debug("AppNodeStatus"+"  AppSpace:"+appSpaceName+" Domain:"+domainName+" AppNode:"+appNodeName);
	    }
	    // The steps run in a fixed order: data manager, then domain home, then app node. Each
	    // later step needs the result of the one before, and each failure returns at once with a
	    // failed reply.
	    BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception ex) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "+ex.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager "+ex.getMessage());
            }
            return replyProperties;
        }
        
        String domainHome = null;
        try{
            // If no agent is found and this returns null, the getHome call throws. That is caught
            // below and ends in the same "failed" reply as a missing home.
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);                
            domainHome = machine.getHome();
        }catch (Exception e) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]"+e.getMessage());
            }
        }
        
        // domainHome is null both when the agent lookup threw and when the agent has no home set.
        if(domainHome==null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
                                
        // The node record is needed for its HTTP port, which every stats call below takes.
        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(appNodeName)
            .withAppSpaceName(appSpaceName);
            
        ApplicationNode appNode = null;
        try {
            // A lookup error is logged and then handled like a node that does not exist.
            appNode = adm.getAppNode(builder.build());
        } catch (Exception ex) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        " from the datastore, Exception:"+ex.getMessage());
            }
        }		       
        
        if(appNode==null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode "+appNodeName+"  in the domain is not present.");
         
            if(logger.isDebugEnabled()){                
                logger.debug("AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        " is not found in the the datastore.");
            }
            
            return replyProperties;
        }
        
        try {
            // A null scope behaves like "appnode" and covers every matching application on the
            // node. Any other value asks for node-level stats as a single map.
            if(scope==null || scope.equals("appnode")){
                Collection<Map<String,Object>> activityStatsList = BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNodeApplications(domainHome, 
                        domainName, appSpaceName, appNodeName, appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag);
                String activitystatString = null;
                // An empty collection leaves the reply empty. On success no "status" key is
                // written, so callers see only these stat entries.
                for(Map<String,Object> activityStatsMap: activityStatsList) {
                	activitystatString = null;
                	try{
                		activitystatString = ConverterUtil.mapToJSONString(activityStatsMap);
                	}catch(Exception e) {
                		if(logger.isDebugEnabled()){
                			logger.debug(" Cannot serialize the application ["+activityStatsMap.get("name")+"] into json");
                		}
                	}
                	if(activitystatString!=null){
                		// The reply key joins app name, version and process with ";", for example
                		// "orders;1.0;Main". A null part appears as the text "null". Two maps with
                		// the same three values share one key, so only the last one is kept.
                		replyProperties.put(activityStatsMap.get("appname") + ";" + activityStatsMap.get("appversion") + ";" + activityStatsMap.get("process"), activitystatString);
                	}
                }
            }else{
                Map<String,Object> activityStatsMap = BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNode(domainHome, 
                        domainName, appSpaceName, appNodeName, appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag);
                // A null result leaves the reply empty, with no "status" entry.
                if(activityStatsMap!=null) {
                    String activitystatString = null;
                    try{
                        activitystatString = ConverterUtil.mapToJSONString(activityStatsMap);
                    }catch(Exception e) {
                        if(logger.isDebugEnabled()){
                            logger.debug(" Cannot serialize the node ["+activityStatsMap.get("name")+"] into json");
                        }
                        replyProperties.put("status", "failed");
                        replyProperties.put("message", "Cannot serialize the activity statistics into json " + e.getMessage());
                    }
                    if(activitystatString!=null){
                        replyProperties.put(activityStatsMap.get("appname") + ";" + activityStatsMap.get("appversion") + ";" + activityStatsMap.get("process"), activitystatString);
                    }
                }
            }
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug("Cannot get the metrics for applications from the AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        ", Exception:"+e.getMessage());
            }
            replyProperties.put("status", "failed");
            // getMessage may return null, so the "message" entry can hold null.
            replyProperties.put("message", e.getMessage());            
            return replyProperties;
        }            
        return replyProperties;        	
    }

    /**
	 * 
	 * @param requestMessage
	 * @return map json object
	 */
	public HashMap<String,Object> getProcessDetailsStats(HashMap<String, Object> requestMessage) {
	    
	    // Returns process detail stats as one JSON string under an "appname;appversion;process"
	    // key. Failures return "status" = "failed" plus a "message".
	    HashMap<String,Object> replyProperties = new HashMap<>();
	        
	    String agentName = (String) requestMessage.get("agentName");        
	    String domainName = (String) requestMessage.get("domainName");
	    String appSpaceName = (String)requestMessage.get("appSpaceName");
	    String appNodeName = (String)requestMessage.get("appNodeName");	        
	    String appName = (String)requestMessage.get("appName");
	    String appVersion = (String)requestMessage.get("appVersion");
	    String processName = (String)requestMessage.get("processName");
	    String processState = (String)requestMessage.get("processState");
	    String scope = (String)requestMessage.get("scope");
	    // As in the other stats handlers, a missing "logbackAppenderFlag" entry throws
	    // NullPointerException here instead of producing a reply.
	    boolean logbackAppenderFlag = (boolean)requestMessage.get("logbackAppenderFlag");
	    
	    if(logger.isDebugEnabled()){
	        logger.debug("AppNodeStatus"+"  AppSpace:"+appSpaceName+" Domain:"+domainName+" AppNode:"+appNodeName);
	    }
	    BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception ex) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "+ex.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager "+ex.getMessage());
            }
            return replyProperties;
        }
        
        String domainHome = null;
        try{
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);                
            domainHome = machine.getHome();
        }catch (Exception e) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]"+e.getMessage());
            }
        }
        
        if(domainHome==null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
                                
        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(appNodeName)
            .withAppSpaceName(appSpaceName);
            
        ApplicationNode appNode = null;
        try {
            appNode = adm.getAppNode(builder.build());
        } catch (Exception ex) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        " from the datastore, Exception:"+ex.getMessage());
            }
        }		       
        
        if(appNode==null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode "+appNodeName+"  in the domain is not present.");
         
            if(logger.isDebugEnabled()){                
                logger.debug("AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        " is not found in the the datastore.");
            }
            
            return replyProperties;
        }
        
        try {
            // Only a null or "appnode" scope fetches anything here. Any other scope returns an
            // empty reply with no "status".
            if(scope==null || scope.equals("appnode")){
                Map<String,Object> processStatsInfo = BW6DomainManagementUtil.getProcessDetailsStatsForAppNodeApplications(domainHome, 
                        domainName, appSpaceName, appNodeName, appName, appVersion, processName,processState, appNode.getHttpPort(), logbackAppenderFlag);
                String processDetailstatString = null;
                try{
                	// Unlike the other handlers this gets one map, not a collection, so the reply
                	// holds at most one stat entry.
                	processDetailstatString = ConverterUtil.mapToJSONString(processStatsInfo);
                }catch(Exception e) {
                	if(logger.isDebugEnabled()){
                		logger.debug(" Cannot serialize the application ["+processStatsInfo.get("name")+"] into json");
                	}
                }
                if(processDetailstatString!=null){
                	replyProperties.put(processStatsInfo.get("appname") + ";" + processStatsInfo.get("appversion") + ";" + processStatsInfo.get("process"), processDetailstatString);
                }                
            }
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug("Cannot get the metrics for process details from the AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        ", Exception:"+e.getMessage());
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());            
            return replyProperties;
        }            
        return replyProperties;        	
    }

	/**
	 * 
	 * @param requestMessage
	 * @return map json object
	 */
    public HashMap<String,Object> getProcessStats(HashMap<String, Object> requestMessage) {
	    
	    // Returns process stats keyed by "appname;appversion;process", in the same reply shape as
	    // getActivityStats.
	    HashMap<String,Object> replyProperties = new HashMap<>();
	        
	    String agentName = (String) requestMessage.get("agentName");        
	    String domainName = (String) requestMessage.get("domainName");
	    String appSpaceName = (String)requestMessage.get("appSpaceName");
	    String appNodeName = (String)requestMessage.get("appNodeName");	        
	    String appName = (String)requestMessage.get("appName");
	    String appVersion = (String)requestMessage.get("appVersion");
	    String processName = (String)requestMessage.get("processName");
	    String processState = (String)requestMessage.get("processState");
	    String scope = (String)requestMessage.get("scope");
	    // A missing "logbackAppenderFlag" entry throws NullPointerException here, before any
	    // failure reply can be built.
	    boolean logbackAppenderFlag = (boolean)requestMessage.get("logbackAppenderFlag");
	    
	    if(logger.isDebugEnabled()){
	        logger.debug("AppNodeStatus"+"  AppSpace:"+appSpaceName+" Domain:"+domainName+" AppNode:"+appNodeName);
	    }
	    BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception ex) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "+ex.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager "+ex.getMessage());
            }
            return replyProperties;
        }
        
        String domainHome = null;
        try{
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);                
            domainHome = machine.getHome();
        }catch (Exception e) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]"+e.getMessage());
            }
        }
        
        if(domainHome==null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
                                
        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(appNodeName)
            .withAppSpaceName(appSpaceName);
            
        ApplicationNode appNode = null;
        try {
            appNode = adm.getAppNode(builder.build());
        } catch (Exception ex) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        " from the datastore, Exception:"+ex.getMessage());
            }
        }		       
        
        if(appNode==null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode "+appNodeName+"  in the domain is not present.");
         
            if(logger.isDebugEnabled()){                
                logger.debug("AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        " is not found in the the datastore.");
            }
            
            return replyProperties;
        }
        
        try {
            // A null scope is treated as "appnode", which covers all applications on the node.
            if(scope==null || scope.equals("appnode")){
                Collection<Map<String,Object>> processStatsList = BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNodeApplications(domainHome, 
                        domainName, appSpaceName, appNodeName, appName, appVersion, processName,appNode.getHttpPort(),logbackAppenderFlag);
                for(Map<String,Object> processStatsMap: processStatsList) {
                    String processstatString = null;
                    try{
                        processstatString = ConverterUtil.mapToJSONString(processStatsMap);
                    }catch(Exception e) {
                        if(logger.isDebugEnabled()){
                            logger.debug(" Cannot serialize the application ["+processStatsMap.get("name")+"] into json");
                        }
                    }
                    if(processstatString!=null){
                        // Maps with the same app, version and process overwrite each other in the
                        // reply.
                        replyProperties.put(processStatsMap.get("appname") + ";" + processStatsMap.get("appversion") + ";" + processStatsMap.get("process"), processstatString);
                    }
                }
            }else{
                //call the method for getting process metrics of appnode
                Map<String,Object> processStatsMap = BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNode(domainHome, 
                        domainName, appSpaceName, appNodeName, appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag);
                if(processStatsMap !=null){
                    String processstatString = null;
                    try{
                        processstatString = ConverterUtil.mapToJSONString(processStatsMap);
                    }catch(Exception e) {
                        if(logger.isDebugEnabled()){
                            logger.debug(" Can not serialize the node ["+processStatsMap.get("name")+"] into json");
                        }
                    }
                    if(processstatString!=null){
                        replyProperties.put(processStatsMap.get("appname") + ";" + processStatsMap.get("appversion") + ";" + processStatsMap.get("process"), processstatString);
                    }                    
                }
            }
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug("Can not get the metrics for applications from the AppNode "+appNodeName+
                        " in AppSpace "+appSpaceName+
                        " in Domain "+domainName+
                        ", Exception:"+e.getMessage());
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());            
            return replyProperties;
        }            
        return replyProperties;        	
    }
    
    
    
    /**
     * 
     * @param requestMessage
     * @return AppNode TRAfile is returned.
     */
    public HashMap<String,Object> getAppNodeTRAFile(HashMap<String, Object> requestMessage){
        
        // Returns the AppNode TRA file bytes under "content". These file handlers write "success"
        // or "Failed", while the stats handlers write "failed" and no status on success.
        HashMap<String,Object> replyProperties = new HashMap<>();
        
        String domainName = (String) requestMessage.get("domainName");
        // The AppNode name arrives under the "serverName" key, not "appNodeName".
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        requestMessage.get("httpPort");
        
        byte[] content;
        
        if(logger.isDebugEnabled()){
            logger.debug("Get AppNodeTRAFile"+"  Domain "+"["+domainName+"] AppSpace ["+appSpaceName+"] AppNode ["+name+"]");
        }
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception ex) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message", "Error while getting DataManager "+ex.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager ",ex);
            }
            return replyProperties;
        }
        
        String domainHome = null;
        try{
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);                
            domainHome = agent.getHome();
        }catch (Exception e) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
            }
        }
        if(domainHome==null){
            // The file is never read without a domain home, because the file lookup needs it.
            replyProperties.put("status", "Failed");
            replyProperties.put("message", "No domain home found for domain ["+domainName+"]");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain ["+domainName+"] : "+domainHome);
            }
        }
        
        try{
            
            content = BW6DomainManagementUtil.getAppNodeTRAFile(name, appSpaceName,domainHome,domainName);
            // "content" and "status" are set only after the read returns, so a failed read leaves
            // no "content" entry.
            replyProperties.put("content", content);
            replyProperties.put("status", "success");
            if(logger.isDebugEnabled()){
                logger.debug("Obtained the TRA file of the AppNode");
            }
        }catch(Exception e){
            // The localized message is sent to the caller and may be null.
            replyProperties.put("message", e.getLocalizedMessage());
            replyProperties.put("status", "Failed");
            if(logger.isDebugEnabled()){
                logger.debug("Could not obtain the log file of the AppNode",e);
            }
        }
        return replyProperties;
    }
    
    /**
     * 
     * @param requestMessage
     * @return TRAfile of the AppSpace is returned
     */
    public HashMap<String,Object> getAppSpaceTRAFile(HashMap<String, Object> requestMessage){
        // Returns the AppSpace TRA file bytes under "content", with "status" set to "success" or
        // "Failed".
        HashMap<String,Object> replyProperties = new HashMap<>();
        
        String domainName = (String) requestMessage.get("domainName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        requestMessage.get("httpPort");
        
        byte[] content;
        
        if(logger.isDebugEnabled()){
            logger.debug("Get AppSpaceTRAFile"+"  Domain "+"["+domainName+"] AppSpace ["+appSpaceName+"]");
        }
        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception ex) {
            replyProperties.put("status", "Failed");
            replyProperties.put("message", "Error while getting DataManager "+ex.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager ",ex);
            }
            return replyProperties;
        }
        
        String domainHome = null;
        try{
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);                
            domainHome = agent.getHome();
        }catch (Exception e) {
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
            }
        }
        // An AppSpace with no domain home ends here, before the file lookup.
        if(domainHome==null){
            replyProperties.put("status", "Failed");
            replyProperties.put("message", "No domain home found for domain ["+domainName+"]");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain ["+domainName+"] : "+domainHome);
            }
        }
        
        try{
            
            content = BW6DomainManagementUtil.getAppSpaceTRAFile(appSpaceName,domainHome,domainName);
            // "content" is present only when the read succeeded.
            replyProperties.put("content", content);
            replyProperties.put("status", "success");
            if(logger.isDebugEnabled()){
                logger.debug("Obtained the TRA file of the AppSpace");
            }
        }catch(Exception e){
            replyProperties.put("message", e.getLocalizedMessage());
            replyProperties.put("status", "Failed");
            if(logger.isDebugEnabled()){
                logger.debug("Could not obtain the log file of the AppNode",e);
            }
        }
        return replyProperties;
    }

	/**
	 * Returns the AppNode log file as a string under the reply key "logFile". The "isLogBack"
	 * entry must be present, because a missing value throws NullPointerException on unboxing
	 * before any reply is built. Failures in this method use the status "Failed" with a capital F.
	 */
	public HashMap<String,Object> getAppNodeLogFile(HashMap<String, Object> requestMessage) {


		HashMap<String,Object> replyProperties  = new HashMap<String,Object>();

		String domainName			= (String) requestMessage.get("domainName");
		String name					= (String) requestMessage.get("serverName"	);
		//Host specifics
		String agentName			= (String) requestMessage.get("agentName"	);
		
		String appSpaceName			= (String) requestMessage.get("appSpaceName");
		boolean isLogBack			= (Boolean) requestMessage.get("isLogBack");
		requestMessage.get("httpPort");

		if (logger.isDebugEnabled())
        {
			logger.debug("StartAppNode "
                    + " Domain:" + domainName
					+ " AppNode:" + name );
		}
		
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance() ;
		} catch (Exception e1) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());

			if (logger.isErrorEnabled())
            {
				logger.error("Failed to get the DataManager ",e1);
			}

			return replyProperties;
			
		}
		
		
        String domainHome=null;
        // Any exception here, including one from a missing agent, is only logged and leaves
        // domainHome null. The check below then sends the "not present" reply.
        try
        {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }

        if (domainHome == null)
        {
            replyProperties.put("status"	, "Failed");
            replyProperties.put("message"	, "The machine " +
                    " in the domain [" + domainName + "] is not present.");
            return replyProperties;
        }
		
        if (logger.isDebugEnabled()) {
            logger.debug ("domainHome for the domain [ "+domainName+"] :" +domainHome);
        }
		try {
			String appNodeLogFile = null;
			appNodeLogFile = BW6DomainManagementUtil.getLogFileAsString(domainHome, domainName, appSpaceName, name, isLogBack);
			replyProperties.put("logFile",appNodeLogFile);
			replyProperties.put("status", "success");
			if (logger.isDebugEnabled()) {
				logger.debug("Obtained the log file of the AppNode successfully");
			}
		} catch (Exception e) {
			// The failure is logged at debug level only, so at other levels the cause appears only
			// in the reply message.
			replyProperties.put("message", e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug("Could not obtain the log file of the AppNode",e);
			}
		}

		return replyProperties;
	}

	
	/**
	 * Returns Agent Log as a string
	 * @param requestMessage the request properties
	 * @return the reply properties
	 */
	public HashMap<String,Object> getAgentLogFile(HashMap<String, Object> requestMessage) {
		
		HashMap<String,Object> replyProperties  = new HashMap<String,Object>();
		
		if (logger.isDebugEnabled()) {
			logger.debug("Get the Agent log file");
		}
		
		String logFile = null;
		try {
			// Only BaseException is turned into a "failed" reply; other exceptions propagate to
			// the caller.
			logFile = BW6DomainManagementUtil.getAgentLogFileAsString() ;
		} catch (BaseException e) {
			
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to get the Agent Log file");
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getLocalizedMessage());
			return replyProperties;
		}

		replyProperties.put("status", "success");
		// The key is "logfile" in lowercase, unlike "logFile" in getAppNodeLogFile.
		replyProperties.put("logfile", logFile);
		return replyProperties;
	}
	
	/**
	 * Used to ping if the agent can be contacted or not
	 * @param requestMessage the request properties
	 * @return the reply properties
	 */
	public HashMap<String,Object> pingAgent(HashMap<String, Object> requestMessage) {
		HashMap<String,Object> replyProperties  = new HashMap<String,Object>();
		
		// Always succeeds; a reply at all shows that the agent received the request.
		replyProperties.put("status", "success");
		return replyProperties;
	}


	/**
	 * Uploads a logback xml to the AppNode.
	 * @param requestMessage the request properties
	 * @return the reply properties
	 */
	public HashMap<String,Object> updateLogbackFileAppnode(HashMap<String, Object> requestMessage) {
		
		HashMap<String,Object> replyProperties  = new HashMap<String,Object>();
		
		String appSpaceName	        = (String) requestMessage.get("appSpaceName"	);
		String domainName 			= (String) requestMessage.get("domainName");
		//Host specifics
		String agentName			= (String) requestMessage.get("agentName"	);
		String appNodeName		= (String) requestMessage.get("appNodeName"	);
		
		String uploadedBy			= (String) requestMessage.get("uploadedBy"		);
		
		// The uploaded bytes, uploadedBy and httpPort are passed to addLogbackFile as received,
		// null included.
		byte[] uploadInputStreamBytes = (byte[]) requestMessage.get("uploadInputStreamBytes");
		
		String httpPort				= (String) requestMessage.get("httpPort" );
		
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance() ;
		} catch (Exception e1) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());

			if (logger.isErrorEnabled())
            {
				logger.error("Failed to get the DataManager ",e1);
			}

			return replyProperties;
			
		}
		
		
        String domainHome=null;
        try
        {
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = machine.getHome();
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }

        if (domainHome == null)
        {
            replyProperties.put("status"	, "failed");
            replyProperties.put("message"	, "The machine " +
                    " in the domain [" + domainName + "] is not present.");
            return replyProperties;
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug ("domainHome for the domain [ "+domainName+"] :" +domainHome);
        }
		
		try {
			
			BW6DomainManagementUtil.addLogbackFile(domainHome, uploadedBy, domainName, appSpaceName, appNodeName, uploadInputStreamBytes, agentName, httpPort);
			
		} catch (Exception ex) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage(), ex);
			}
			
			return replyProperties;
		}
		
		replyProperties.put("status", "success");
		
		return replyProperties;
	}


    /**
     * Update ports of an AppNode.
     *
     * @param requestMessage the request properties
     * @return the reply properties
     */
    public HashMap<String,Object> updateAppNodePorts(HashMap<String, Object> requestMessage)
    {

        HashMap<String,Object> replyProperties  = new HashMap<String,Object>();

        String appSpaceName	    = (String) requestMessage.get("appSpaceName"	);
        String domainName 		= (String) requestMessage.get("domainName");

        //Host specifics
        String agentName		= (String) requestMessage.get("agentName"	);
        String appNodeName		= (String) requestMessage.get("appNodeName"	);
        // Stays null when "httpPort" is absent, and is still passed to
        // checkPortAvailabilityLocally in that case.
        String httpPort         = null;
        // Read before the containsKey check, so it is null when "osgiPort" is absent.
        String osgiPort			= (String) requestMessage.get("osgiPort"	);

        // Only ports present in the request go into this set, so updateLocalAppNodePorts receives
        // just the ports that were sent. An empty request yields an empty set.
        Properties ports = new Properties();
        if (requestMessage.containsKey("httpPort")) {
        	httpPort = (String) requestMessage.get("httpPort");
        	ports.put("org.osgi.service.http.port", httpPort);
		}
        if (requestMessage.containsKey("osgiPort")) {
        	osgiPort = (String) requestMessage.get("osgiPort");
        	ports.put("osgi.console", osgiPort);
		}
        
       

        if (logger.isDebugEnabled())
        {
            logger.debug("Updating AppNode [" + appNodeName + "] in AppSpace [" + appSpaceName + "] in Domain [" + domainName + "] with ports " +ports.toString());
        }
        // Everything from the DataManager lookup to the file update runs under the lock. Two
        // requests therefore cannot both pass the availability check before either one writes its
        // ports.
        synchronized(gate)
        {
            BWAdminDataManager adm = null;
            try {
                adm = BWAdminDataManagerFactory.getInstance() ;
            } catch (Exception e1) {
                replyProperties.put("status", "failed");
                replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());

                if (logger.isErrorEnabled())
                {
                    logger.error("Failed to get the DataManager ",e1);
                }

                return replyProperties;

            }


            String domainHome=null;
            try
            {
                DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
                domainHome = agent.getHome();
            }
            catch (Exception e)
            {
                if (logger.isErrorEnabled())
                {
                    logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
                }
            }

            if (domainHome == null)
            {
                replyProperties.put("status"	, "failed");
                replyProperties.put("message"	, "The domain [" + domainName + "] does not exist with the agent [" + agentName + "]");
                return replyProperties;
            }

            if (logger.isDebugEnabled())
            {
                logger.debug("domainHome for the domain [ " + domainName + "] " + domainHome);
            }
            AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery()
                    .withDomainName(domainName)
                    .withName(appNodeName)
                    .withAppSpaceName(appSpaceName)
                    .build();
            ApplicationNode appNode = null;
            // A lookup failure is logged at debug level only and is handled below the same way as
            // an AppNode that does not exist.
            try
            {
                appNode = adm.getAppNode(anQuery);
            }
            catch (Exception e1)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug(e1.getMessage(), e1);
                }
            }
            if (appNode!=null) {
                try {
                    // A clash gets the status "portUnavailable" rather than "failed", so the
                    // caller can tell a port conflict apart from other errors.
                    BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, appNodeName, httpPort, osgiPort);
                
                } catch (Exception ex) {
                    replyProperties.put("status", "portUnavailable");
                    replyProperties.put("message", ex.getMessage());
                    if (logger.isDebugEnabled()) {
                        logger.debug(ex.getMessage(),ex);
                    }
                    return replyProperties;
                }
            } else {
                logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,appSpaceName,domainName));
                replyProperties.put("status", "failed");
                replyProperties.put("message", BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,appSpaceName,domainName));
                return replyProperties;
            }
            try
            {
                // Files are changed only after the AppNode is confirmed to exist and its ports are
                // confirmed free.
                BW6DomainManagementUtil.updateLocalAppNodePorts(domainName, domainHome, appSpaceName, appNodeName, ports);
            }
            catch (Exception e)
            {
                logger.error("Error updating the AppNode [" + appNodeName + "] on the local file system ", e);
                replyProperties.put("status", "failed");
                replyProperties.put("message", e.getMessage());
                return replyProperties;
            }


            if (logger.isDebugEnabled())
            {
                logger.debug("Updated ports of AppNode [" + appNodeName + "] in AppSpace [" + appSpaceName + "] in Domain [" + domainName + "]");
            }

            replyProperties.put("status", "success");
            replyProperties.put("message", "Updated ports of AppNode [" + appNodeName + "]");
            return replyProperties;
        }
    }

	/**
	 * If the message body is a HashMap<String,Object> then this method
	 * will return that HashMap, otherwise, throw an exception.
	 * @param msg the message whose body is read
	 * @return the deserialized properties
	 * @throws Exception
	 */
	private static HashMap<String,Object> getMessageProperties(BytesMessage msg) throws Exception {
        // The cast to int assumes the body length fits in an int. readBytes then fills the whole
        // array, because the array has exactly the body length.
        byte[] bytes = new byte[(int)msg.getBodyLength()];
        msg.readBytes(bytes);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
        // Every class descriptor in the stream goes through resolveClass before its class is
        // loaded. A body naming any class outside java.lang or java.util therefore fails with
        // InvalidClassException, and no instance of that class is created.
        ObjectInputStream  in  = new ObjectInputStream (byteIn) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!isPropertyClass(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "Unsupported class in message body");
                }
                return super.resolveClass(desc);
            }

            // Dynamic proxy classes are resolved here and not in resolveClass, so they are refused
            // outright rather than passing around the package check.
            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("Unsupported proxy class in message body");
            }
        };
        // This cast is unchecked. A top-level object of another allowed type, such as an
        // ArrayList, fails here with ClassCastException. The types of the keys and values inside
        // the map are not verified.
        @SuppressWarnings("unchecked")
		HashMap<String,Object> properties = (HashMap<String,Object>) in.readObject();
		return properties;
	}

	/**
	 * Tells whether a class may appear in a message body: plain java.lang
	 * and java.util types and arrays of those or of primitives.
	 * @param className the class name as given in the stream
	 * @return true if the class may be read
	 */
	private static boolean isPropertyClass(String className) {
		// Worked examples: "java.util.HashMap" and "[Ljava.lang.String;" are accepted, and so is
		// "[[I". "java.util.concurrent.ConcurrentHashMap" is rejected, and so is any name without
		// a package.
		String name = className;
		// Strips every array dimension marker, so "[[B" becomes "B".
		while (name.startsWith("[")) {
			name = name.substring(1);
		}
		// A single letter left after stripping "[" is a primitive type code, as in "[I". A plain
		// one-letter name without "[" falls through and is rejected below because it has no dot.
		if (name.length() == 1 && className.startsWith("[")) {
			return true;
		}
		// Object array elements are written as "Lname;", so "[Ljava.lang.String;" leaves
		// "java.lang.String" here.
		if (name.startsWith("L") && name.endsWith(";")) {
			name = name.substring(1, name.length() - 1);
		}
		int lastDot = name.lastIndexOf('.');
		if (lastDot < 0) {
			return false;
		}
		String packageName = name.substring(0, lastDot);
		// Only exact package names match, so subpackages such as java.util.concurrent are
		// rejected.
		return "java.lang".equals(packageName) || "java.util".equals(packageName);
	}

	/**
	 * Go through all Entry objects in the properties HashMap
	 * and make sets on the Message object.
	 * @param msg
	 * @param properties
	 * @throws JMSException
	 */
	private static void setMessageProperties(Message msg, HashMap<String,Object> properties) throws JMSException {
		// A null map sets nothing. Under JMS, setObjectProperty takes only primitive wrappers and
		// String. Any other value type throws MessageFormatException and stops the loop, leaving
		// the earlier properties set on the message.
		if (properties == null) return;
		for (Map.Entry<String,Object> entry : properties.entrySet()) {
			String propertyName  = entry.getKey();
			Object propertyValue = entry.getValue();
			msg.setObjectProperty(propertyName, propertyValue);
		}
	}
	
    
    /**
     * Turns audit events on for the AppNode named by the "serverName" entry, which holds the
     * AppNode name. The reply status is "success" or "failed", and "message" carries the reason.
     */
    public HashMap<String,Object> enableAuditEvent (HashMap<String,Object> context) {

        String domainName 		= (String) context.get("domainName");
        String appSpaceName		= (String) context.get("appSpaceName");
        String appNodeName 		= (String) context.get("serverName");
        String agentName = (String) context.get("agentName");

        if(logger.isDebugEnabled()) {
            logger.debug("EnableAuditEvents AppNode:" + appNodeName + "AppSpace:" + appSpaceName + " Domain:" + domainName);
        }
        HashMap<String,Object> result = new HashMap<String,Object>();

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            if(logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            result.put("status", "failed");
            result.put("message", "Error while getting DataManager " + e1.getMessage());
            return result;
        }
        String domainHome = null;

        try {
		  DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		  domainHome = agent.getHome();
        } catch (Exception e) {
            if(logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }
        
        if (domainHome == null) {
            result.put("status", "failed");
            result.put("message", "The machine " + " in the domain [" + domainName + "] is not present.");
            return result;
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }
 
        // Throwable is caught so that errors as well as exceptions become a "failed" reply instead
        // of escaping the method.
        try {
            BW6DomainManagementUtil.enableAuditEvents(domainHome, domainName, appSpaceName, appNodeName);
        } catch (Throwable e) {
            if(logger.isDebugEnabled()) {
                logger.debug("Failed to enable Audit Events on AppNode "+appNodeName,e);
            }
            result.put("status", "failed");
            result.put("message", e.getMessage());
            return result;
        }
        
        if(logger.isDebugEnabled()) {
            logger.debug("Enable Audit Events on AppNode "+appNodeName);
        }
        result.put("message", "Audit Events enabled");
        result.put("status", "success");
        return result;
    }
    
    
    /**
     * Turns audit events off for the AppNode named by "serverName". It follows the same lookup and
     * reply rules as enableAuditEvent.
     */
    public HashMap<String,Object> disableAuditEvent (HashMap<String,Object> context) {
        
        String domainName 		= (String) context.get("domainName");
        String appSpaceName		= (String) context.get("appSpaceName");
        String appNodeName 		= (String) context.get("serverName");
        String agentName = (String) context.get("agentName");
        
        if(logger.isDebugEnabled()) {
            logger.debug("DisableAuditEvents AppNode:" + appNodeName + "AppSpace:" + appSpaceName + " Domain:" + domainName);
        }
        HashMap<String,Object> result = new HashMap<String,Object>();

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            if(logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            result.put("status", "failed");
            result.put("message", "Error while getting DataManager " + e1.getMessage());
            return result;
        }
        String domainHome = null;


        try {
		  DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		  domainHome = agent.getHome();
        } catch (Exception e) {
            if(logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }
        
        if (domainHome == null) {
            result.put("status", "failed");
            result.put("message", "The machine " + " in the domain [" + domainName + "] is not present.");
            return result;
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }
        
        try {
            BW6DomainManagementUtil.disableAuditEvents(domainHome, domainName, appSpaceName, appNodeName);
        } catch (Throwable e) {
            if(logger.isDebugEnabled()) {
                logger.debug("Failed to disable Audit Events on AppNode "+appNodeName,e);
            }
            result.put("status", "failed");
            result.put("message", e.getMessage());
            return result;
        }
        
        if(logger.isDebugEnabled()) {
            logger.debug("Disabled Audit Events on AppNode "+appNodeName);
        }
        result.put("message", "Audit Events disabled");
        result.put("status", "success");
        return result;
    }
    
    
    /**
     * Turns on input and output data in audit events for the AppNode named by "serverName". It
     * follows the same lookup and reply rules as enableAuditEvent.
     */
    public HashMap<String,Object> enableInputOutputDataForAuditEvents (HashMap<String,Object> context) {
        
        String domainName 		= (String) context.get("domainName");
        String appSpaceName		= (String) context.get("appSpaceName");
        String appNodeName 		= (String) context.get("serverName");
        String agentName = (String) context.get("agentName");
        
        if(logger.isDebugEnabled()) {
            logger.debug("EnableInputOutputDataForAuditEvents AppNode:" + appNodeName + "AppSpace:" + appSpaceName + " Domain:" + domainName);
        }
        HashMap<String,Object> result = new HashMap<String,Object>();

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            if(logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            result.put("status", "failed");
            result.put("message", "Error while getting DataManager " + e1.getMessage());
            return result;
        }
        String domainHome = null;



        try {
		  DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		  domainHome = agent.getHome();
        } catch (Exception e) {
            if(logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }
        
        if (domainHome == null) {
            result.put("status", "failed");
            result.put("message", "The machine " + " in the domain [" + domainName + "] is not present.");
            return result;
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }
        try {
            BW6DomainManagementUtil.enableInputOutputDataForAuditEvents(domainHome, domainName, appSpaceName, appNodeName);
        } catch (Throwable e) {
            if(logger.isDebugEnabled()) {
                logger.debug("Failed to enable Input Output Data For Audit Events on AppNode "+appNodeName,e);
            }
            result.put("status", "failed");
            result.put("message", e.getMessage());
            return result;
        }
        
        if(logger.isDebugEnabled()) {
            logger.debug("Enable Input Output Data For Audit Events fon AppNode "+appNodeName);
        }
        result.put("message", "Input Output Data For Audit Events enabled");
        result.put("status", "success");
        return result;
    }
    
    
    /**
     * Turns off input and output data in audit events for the AppNode named by "serverName". It
     * follows the same lookup and reply rules as enableAuditEvent.
     */
    public HashMap<String,Object> disableInputOutputDataForAuditEvents (HashMap<String,Object> context) {
        
        String domainName 		= (String) context.get("domainName");
        String appSpaceName		= (String) context.get("appSpaceName");
        String appNodeName 		= (String) context.get("serverName");
        String agentName = (String) context.get("agentName");
        
        if(logger.isDebugEnabled()) {
            logger.debug("DisableInputOutputDataForAuditEvents AppNode:" + appNodeName + "AppSpace:" + appSpaceName + " Domain:" + domainName);
        }
        HashMap<String,Object> result = new HashMap<String,Object>();

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            if(logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            result.put("status", "failed");
            result.put("message", "Error while getting DataManager " + e1.getMessage());
            return result;
        }
        String domainHome = null;



        try {
		  DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		  domainHome = agent.getHome();
        } catch (Exception e) {
            if(logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }
        
        if (domainHome == null) {
            result.put("status", "failed");
            result.put("message", "The machine " + " in the domain [" + domainName + "] is not present.");
            return result;
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }
        
        try {
            BW6DomainManagementUtil.disableInputOutputDataForAuditEvents(domainHome, domainName, appSpaceName, appNodeName);
        } catch (Throwable e) {
            if(logger.isDebugEnabled()) {
                logger.debug("Failed to disable Input Output Data For Audit Events on AppNode "+appNodeName,e);
            }
            result.put("status", "failed");
            result.put("message", e.getMessage());
            return result;
        }
        
        if(logger.isDebugEnabled()) {
            logger.debug("Disabled Input Output Data For Audit Events on AppNode "+appNodeName);
        }
        result.put("message", "Input Output Data For Audit Events disabled");
        result.put("status", "success");
        return result;
    }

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
            return replyProperties;
        } catch (Exception e) {
            replyProperties.put("message", e.getMessage());
            replyProperties.put("status", "failed");
            return replyProperties;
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
