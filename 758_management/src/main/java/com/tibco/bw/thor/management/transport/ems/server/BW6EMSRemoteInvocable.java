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

}
