package com.tibco.bw.thor.management.transport.ftl.server;
import com.tibco.bw.thor.management.transport.ftl.BWFTLConnectionFactory;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.ftl.SubscriberListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Receives FTL management commands, dispatches each one to its handler and sends back a reply message.
public class BW6FTLRemoteInvocable implements SubscriberListener {

	/**
	 * Used to read the transport properties and to create each reply message and publisher.
	 */
	private Realm realm;
	private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());

	/**
	 * Handles one received request on whatever thread runs it. Each instance owns its message and
	 * destroys it at the end of run, so an instance is meant to run once.
	 */
	class DefaultDispatcher implements Runnable {

		private final Message message;
		private final HashMap<String, Object> requestMessage;

		@Override
		public void run() {
			String cmdName = null;
			// Starts empty, so a command name that matches no branch still gets a reply, holding
			// an empty map.
			HashMap<String, Object> replyProperties = new HashMap<String, Object>();
			try {
				try {
					// A non-String "commandName" throws ClassCastException here, and the outer
					// catch turns it into a failed reply.
					cmdName = (String) this.requestMessage.get("commandName");
					if ("joinmachine".equals(cmdName)) {
						replyProperties = joinMachine(this.requestMessage);
					} else if ("removemachine".equals(cmdName)) {
						replyProperties = removeMachine(this.requestMessage);
					} else if ("machinestatus".equals(cmdName)) {
						replyProperties = getMachineStatus(this.requestMessage);
					} else if ("removeappspace".equals(cmdName)) {
						replyProperties = removeAppSpace(this.requestMessage);
					} else if ("addappspace".equals(cmdName)) {
						replyProperties = addAppSpace(this.requestMessage);
					} else if ("configureappspace".equals(cmdName)) {
						replyProperties = configureAppSpace(this.requestMessage);
					} else if ("createappnode".equals(cmdName)) {
						replyProperties = createAppNode(this.requestMessage);
					} else if ("configureappnode".equals(cmdName)) {
						replyProperties = configureAppNode(this.requestMessage);
					} else if ("appnodeconfig".equals(cmdName)) {
						replyProperties = appNodeConfig(this.requestMessage);
					} else if ("deleteappnode".equals(cmdName)) {
						replyProperties = deleteAppNode(this.requestMessage);
					} else if ("startappnode".equals(cmdName) || "stopappnode".equals(cmdName)) {
						replyProperties = startStopAppNode(this.requestMessage);
					} else if ("appnodestatus".equals(cmdName)) {
						replyProperties = getAppNodeStatus(this.requestMessage);
					} else if ("deploy".equals(cmdName)) {
						replyProperties = deployApplication(this.requestMessage);
					} else if ("undeploy".equals(cmdName)) {
						replyProperties = undeployApplication(this.requestMessage);
					} else if ("startapp".equals(cmdName) || "stopapp".equals(cmdName)) {
						replyProperties = startStopApplication(this.requestMessage);
					} else if ("configureapp".equals(cmdName)) {
						replyProperties = configureApplication(this.requestMessage);
					} else if ("appstatus".equals(cmdName)) {
						replyProperties = getApplicationStatus(this.requestMessage);
					} else if ("uploadear".equals(cmdName)) {
						replyProperties = uploadEAR(this.requestMessage);
					} else if ("deleteear".equals(cmdName)) {
						replyProperties = deleteEAR(this.requestMessage);
					} else if ("agentinfo".equals(cmdName)) {
						replyProperties = getAgentInfo(this.requestMessage);
					} else if ("enableconsole".equals(cmdName)) {
						replyProperties = enableConsole(this.requestMessage);
					} else if ("disableconsole".equals(cmdName)) {
						replyProperties = disableConsole(this.requestMessage);
					} else if ("getappconfig".equals(cmdName)) {
						replyProperties = getAppConfig(this.requestMessage);
					} else if ("getappnodethreaddump".equals(cmdName)) {
						replyProperties = getAppNodeThreadDump(this.requestMessage);
					} else if ("getappnoderuntimeinfo".equals(cmdName)) {
						replyProperties = getAppNodeRuntimeInfo(this.requestMessage);
					} else if ("registerteaagent".equals(cmdName)) {
						replyProperties = registerTeaAgent(this.requestMessage);
					} else if ("unregisterteaagent".equals(cmdName)) {
						replyProperties = unregisterTeaAgent(this.requestMessage);
					} else if ("enableautoregistration".equals(cmdName)) {
						replyProperties = enableAutoRegistration(this.requestMessage);
					} else if ("disableautoregistration".equals(cmdName)) {
						replyProperties = disableAutoRegistration(this.requestMessage);
					} else if (("pauseapp").equals(cmdName) || ("resumeapp").equals(cmdName)) {
						replyProperties = pauseResumeApp(this.requestMessage);
					} else if (("suspendprocessinstance").equals(cmdName) || ("resumeprocessinstance").equals(cmdName)) {
						replyProperties = SuspendResumeProcessInstance(this.requestMessage);
					} else if (("startprocessstarters").equals(cmdName) || ("stopprocessstarters").equals(cmdName)) {
						replyProperties = startStopProcessStarters(this.requestMessage);
					} else if ("appmetrics".equals(cmdName)) {
						replyProperties = appMetrics(this.requestMessage);
					} else if ("getappnodelogfile".equals(cmdName)) {
						replyProperties = getAppNodeLogFile(this.requestMessage);
					} else if ("getappnodetrafile".equals(cmdName)) {
						replyProperties = getAppNodeTRAFile(this.requestMessage);
					} else if ("getappnodetrafile".equals(cmdName)) {
						replyProperties = getAppSpaceTRAFile(this.requestMessage);
					} else if ("getagentlogfile".equals(cmdName)) {
						replyProperties = getAgentLogFile(this.requestMessage);
					} else if ("pingagent".equals(cmdName)) {
						replyProperties = pingAgent(this.requestMessage);
					} else if ("updateappnodeports".equals(cmdName)) {
						replyProperties = updateAppNodePorts(this.requestMessage);
					} else if ("agentprocessinfo".equals(cmdName)) {
						replyProperties = getAgentProcessInfo(this.requestMessage);
					} else if ("enabledebugport".equals(cmdName)) {
						replyProperties = enableDebugPort(this.requestMessage);
					} else if ("disabledebugport".equals(cmdName)) {
						replyProperties = disableDebugPort(this.requestMessage);
					} else if ("engineinfo".equals(cmdName)) {
						replyProperties = getBWEngineInfo(this.requestMessage);
					} else if ("enableappstats".equals(cmdName) || "disableappstats".equals(cmdName)) {
						replyProperties = enableDisableApplicationStats(this.requestMessage);
					} else if (cmdName.equals("enableappreplaystats") || cmdName.equals("disableappreplaystats")) {
						replyProperties = enableDisableApplicationReplayStats(this.requestMessage);
					} else if ("activitystat".equals(cmdName)) {
						replyProperties = getActivityStats(this.requestMessage);
					} else if ("processdetailsstat".equals(cmdName)) {
						replyProperties = getProcessDetailsStats(this.requestMessage);
					} else if ("processstat".equals(cmdName)) {
						replyProperties = getProcessStats(this.requestMessage);
					}else if ("statsenablement".equals(cmdName)) {
						replyProperties = getStatsCollectionEnablements(this.requestMessage);
					}else if ("startcomponent".equals(cmdName)) {
						replyProperties = startComponent(this.requestMessage);
					}else if ("stopcomponent".equals(cmdName)) {
						replyProperties = stopComponent(this.requestMessage);
					}else if ("getcomponents".equals(cmdName)) {
						replyProperties = getComponents(this.requestMessage);
					}else if ("getcomponentdetail".equals(cmdName)) {
						replyProperties = getComponentDetail(this.requestMessage);
					}else if(cmdName.equals("updatelogbackfileappnode")){
						replyProperties = updateLogbackFileAppnode(this.requestMessage);
					}else if(cmdName.equals("enableauditevents")){
						replyProperties = enableAuditEvents(this.requestMessage);
					}else if(cmdName.equals("disableauditevents")){
						replyProperties = disableAuditEvents(this.requestMessage);
					}else if(cmdName.equals("enableinputoutputdataforauditevents")){
						replyProperties = enableInputOutputDataForAuditEvents(this.requestMessage);
					}else if(cmdName.equals("disableinputoutputdataforauditevents")){
						replyProperties = disableInputOutputDataForAuditEvents(this.requestMessage);
					}else if(cmdName.equals("enableopentracing")){
						replyProperties = enableOpenTracing(this.requestMessage);
					}else if(cmdName.equals("disableopentracing")){
						replyProperties = disableOpenTracing(this.requestMessage);
					}else if(cmdName.equals("executeosgicommand")){
						replyProperties = executeOSGICommand(this.requestMessage);
					}else if(cmdName.equals("updateautostartcomponent")){
						replyProperties = updateAutoStartComponent(this.requestMessage);
					}else if(cmdName.equals("collectappnodedata")){
						replyProperties = collectAppNodedata(this.requestMessage);
					}

					ByteArrayOutputStream byteOut = null;
		   			ObjectOutputStream out = null;
					Message replyMessage = null;
					Publisher replyProducer = null;
					try {
						// The request is acknowledged before the reply is built. It stays
						// acknowledged even if serializing or sending the reply then fails.
						message.acknowledge();
						byteOut = new ByteArrayOutputStream();
						out = new ObjectOutputStream(byteOut);
						// The whole reply map is written with Java serialization, so every value a
						// handler puts in it must be Serializable. The receiver reads the
						// "bw-opaque" field back as a HashMap.
						out.writeObject(replyProperties);
						String portType = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.port.type");
						String dformat = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.dataformat");
						replyMessage = realm.createMessage(dformat);
						replyMessage.setOpaque("bw-opaque", byteOut.toByteArray());
						// "dynamic" is matched ignoring case. The reply then goes straight to the
						// requester's "bw-inbox". Any other port type publishes on the remote
						// connect endpoint without addressing an inbox. A missing port type
						// property throws here and is caught below, so no reply is sent.
						if (portType.equalsIgnoreCase("dynamic")) {
							String endpoint = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.endpoint");
							replyProducer = realm.createPublisher(endpoint);
							replyProducer.sendToInbox(this.message.getInbox("bw-inbox"), replyMessage);
						} else {
							String endpointPublisher = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.remote.connect.endpoint");
							replyProducer = realm.createPublisher(endpointPublisher);
							replyProducer.send(replyMessage);
						}
					} catch (Exception idex) {
						if (logger.isDebugEnabled()) {
							logger.debug(
									new StringBuilder("onMessage[").append(cmdName).append("]: ignoring ").append(idex).toString());
						}
					} finally {
						try {
							if(byteOut!=null){
								byteOut.close();
							}
							if(out!=null){
								out.close();
							}
						} catch(IOException ioe){
							if (logger.isDebugEnabled()) {
								logger.debug(
										new StringBuilder("Error while handling output stream - ").append(ioe).toString());
							}
						}
						// Kept apart from the stream cleanup above, so an IOException there does
						// not stop the FTL message and publisher from being released. Both are
						// created for each reply and freed after it.
						try {
							if(replyMessage!=null){
								replyMessage.destroy();
							}
							if(replyProducer!=null){
								replyProducer.close();
							}
							
						} catch (FTLException exp) {
							if (logger.isDebugEnabled()) {
								logger.debug(
										new StringBuilder("Error while handling FTL - ").append(exp).toString());
							}
						}
					}
					if (logger.isDebugEnabled()) {
						logger.debug(
								new StringBuilder("onMessage[").append(cmdName).append("]: end").toString());
					}

				} catch (Exception ex) {
					// Anything the handler put in the map before failing is dropped, so a failure
					// reply carries only "status" = "failed" and the exception message, which may
					// be null.
					replyProperties.clear();
					replyProperties.put("status", "failed");
					replyProperties.put("message", ex.getMessage());
					if (logger.isErrorEnabled()) {
						logger.error(
								new StringBuilder("Error in command invocation [").append(cmdName).append("]: ").append(ex).toString());
					}
					ByteArrayOutputStream byteOut = null;
		   			ObjectOutputStream out = null;
					Message replyMessage = null;
					Publisher replyProducer = null;
					// Same send sequence as the success path, now carrying the failure map.
					try {
						message.acknowledge();
						byteOut = new ByteArrayOutputStream();
						out = new ObjectOutputStream(byteOut);
						out.writeObject(replyProperties);
						String portType = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.port.type");
						String dformat = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.dataformat");
						replyMessage = realm.createMessage(dformat);
						replyMessage.setOpaque("bw-opaque", byteOut.toByteArray());
						if (portType.equalsIgnoreCase("dynamic")) {
							String endpoint = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.endpoint");
							replyProducer = realm.createPublisher(endpoint);
							replyProducer.sendToInbox(this.message.getInbox("bw-inbox"), replyMessage);
						} else {
							String endpointPublisher = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.remote.connect.endpoint");
							replyProducer = realm.createPublisher(endpointPublisher);
							replyProducer.send(replyMessage);
						}
					} catch (Exception idex) {
						// If even the failure reply cannot be sent, the requester gets nothing.
						// This is logged at error level because no other trace of it is left.
						if (logger.isErrorEnabled()) {
							logger.error(
									new StringBuilder("Cannot send failed command reply message [").append(cmdName).append("]: ").append(idex).toString());
						}
					} finally {
						try {
							if(byteOut!=null){
								byteOut.close();
							}
							if(out!=null){
								out.close();
							}
						} catch(IOException ioe){
							if (logger.isDebugEnabled()) {
								logger.debug(
										new StringBuilder("Error while handling output stream - ").append(ioe).toString());
							}
						}
						try {
							if(replyMessage!=null){
								replyMessage.destroy();
							}
							if(replyProducer!=null){
								replyProducer.close();
							}
							
						} catch (FTLException exp) {
							if (logger.isDebugEnabled()) {
								logger.debug(
										new StringBuilder("Error while handling FTL - ").append(exp).toString());
							}
						}
					}
				}
			} finally {
				// The received message is released whatever the outcome
				if (message != null) {
					try {
						// Destroyed only after the reply is sent, because the dynamic path still
						// reads the "bw-inbox" inbox from this message while sending.
						message.destroy();
					} catch (FTLException e) {
						if (logger.isDebugEnabled()) {
							logger.debug(
									new StringBuilder("Error while handling FTL - ").append(e).toString());
						}
					}
				}
			}
		}

		/**
		 * The dispatcher takes over the received message and destroys it when run finishes.
		 * requestProperties is the decoded request map; its "commandName" entry chooses the
		 * handler.
		 */
		public DefaultDispatcher(Message message, HashMap<String, Object> requestProperties) {
			super();
			this.message = message;
			this.requestMessage = requestProperties;
		}
	}
}
