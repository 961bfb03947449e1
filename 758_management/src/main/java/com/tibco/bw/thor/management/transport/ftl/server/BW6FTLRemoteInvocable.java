/*
 * Receives FTL command messages, decodes each one's Java-serialized property map, and runs the
 * command for this agent on a worker pool, answering with a serialized status map.
 * messagesReceived drops requests addressed to other agents and hands a copy of each remaining
 * message to a DefaultDispatcher task on a fixed pool of 20 threads. The dispatcher picks a
 * handler by the exact commandName string, acknowledges the request, and sends the reply either to
 * the requester's inbox or to a fixed endpoint, depending on the port type configured in the
 * realm. Most handlers first resolve the domain home through the BWAdminDataManager for the
 * (domain, agent) pair, then act on the local file system, the datastore, or a running AppNode,
 * and return a map that usually carries status and message. Handlers that change AppSpace or
 * AppNode layout hold the shared gate lock, so only one such change runs at a time in this object.
 */
package com.tibco.bw.thor.management.transport.ftl.server;

import com.tibco.bw.thor.management.transport.ftl.BWFTLConnectionFactory;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.ftl.SubscriberListener;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import java.io.File;
import java.util.Collection;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import java.io.ByteArrayInputStream;
import java.util.Properties;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.spi.ApplicationNotFoundException;
import com.tibco.neo.exception.ContainingException;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;
import java.util.Map;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.bw.thor.management.transport.TEAAgentRegistrator;
import com.tibco.bw.thor.management.transport.TEAAgentRegistratorFactory;
import com.tibco.neo.exception.BaseException;
import java.nio.file.Paths;
import java.util.Dictionary;
import com.tibco.bw.thor.management.common.SigarUtil;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * FTL subscriber callback that receives command messages, dispatches those addressed
 * to this agent, and sends a failure reply when invocation goes wrong.
 */
public class BW6FTLRemoteInvocable implements SubscriberListener {

    /**
     * Realm used to read the reply-routing properties and to create every reply message and
     * publisher. It is set once in the constructor and shared by the callback thread and all pool
     * threads.
     */
    private Realm realm;

    /**
     * Name this agent answers to. messagesReceived compares each request's agentName with it using
     * equals, so the match is case-sensitive, and a request for any other agent is skipped without
     * a reply.
     */
    private String agentName;

    private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());

    /**
     * Called by FTL with a batch of messages. On the callback thread it only decodes and filters,
     * and the command itself runs on the pool, so a slow command does not hold up the rest of the
     * batch. A message that fails to decode or dispatch gets a failed reply from here, because no
     * dispatcher task exists for it.
     */
    public void messagesReceived(List<Message> messages, EventQueue queue) {
        String cmdName = null;
        /*
         * Submit request work to be processed by pool of threads. Keep track of submitted Future object to be able to
         * cancel in case if exception occurs.
         */
        Future submittedTask = null;

        // Every message of the batch is read in turn; an empty list dispatches nothing.
        for (Message message : messages) {
        // Both are reset for each message, so a failure on this message neither cancels the
        // previous message's task nor logs the previous command name.
        submittedTask = null;
        cmdName = null;
		try {
            // Null entries in the batch are skipped without a reply.
            if (message == null) {
				continue;
			}

		    /**
		     *  1. Get message properties
		     */
            HashMap<String, Object> requestMessage = getMessageProperties(message);

            // The command name picks the handler later, in DefaultDispatcher.run; here it is kept
            // only for the error log.
            cmdName = (String) requestMessage.get("commandName");

            // If the request has no agentName, agent is null and the equals call below throws. The
            // exception lands in the catch, and the requester gets a failed reply.
            String agent = (String) requestMessage.get("agentName");

            /*
             *  Only dispatch messages that are addressed to this agent.
             */
			if (agent.equals(agentName)) {
				// The task gets its own mutable copy, which it destroys in its finally block, so
				// the batch's message object is not needed after this callback returns. submit
				// returns at once, and the task waits in the pool's queue if all 20 threads are
				// busy.
				submittedTask = pool.submit(new DefaultDispatcher(message.mutableCopy(), requestMessage));
			}

        } catch (Exception ex) {

            // The task is non-null only if submit returned before the exception. Cancelling with
            // true interrupts the worker if it has already started.
            if (submittedTask != null) {
                submittedTask.cancel(true);
            }
            // The failure reply holds only status failed and the exception's message, which can be
            // null for some exceptions.
            HashMap<String, Object> replyProperties = new HashMap<String, Object>();
            replyProperties.put("status", "failed");
            replyProperties.put("message", ex.getMessage());

            if (logger.isErrorEnabled()) {
                logger.error("Error in command invocation [" + cmdName + "]: " + ex);
            }

        // Send a failure reply back to the requester.
            ByteArrayOutputStream byteOut = null;
            ObjectOutputStream out = null;
            Message replyMessage = null;
            Publisher replyProducer = null;
            try {

                // The request is acknowledged before the reply is built, so it stays acknowledged
                // even if encoding or sending the reply then fails.
                message.acknowledge();

                // The reply map is Java-serialized into a byte array, the same encoding that
                // getMessageProperties expects for requests.
                byteOut = new ByteArrayOutputStream();
                out = new ObjectOutputStream(byteOut);
                out.writeObject(replyProperties);
				// Port type, data format and endpoint names are read from the realm for every
				// reply, not cached, so a change in those properties applies to the next reply.
				String portType = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.port.type");
				String dformat = BWFTLConnectionFactory.getPropertyValue(realm,
				        "bw.agent.technology.dbftl.ftl.dataformat");
				// The message is created in the configured format and must be destroyed after
				// sending, which the finally block below does.
				replyMessage = this.realm.createMessage(dformat);
				replyMessage.setOpaque("bw-opaque", byteOut.toByteArray());
				// With a dynamic port type the reply goes point to point, to the inbox the
				// requester stored in its bw-inbox field. Otherwise it is sent with a plain send
				// on a publisher for the remote-connect endpoint, so it is not addressed to one
				// inbox. If the port type property is missing, equalsIgnoreCase throws and the
				// catch below only logs it.
				if(portType.equalsIgnoreCase("dynamic")){
					String endpoint = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.endpoint");
					replyProducer = this.realm.createPublisher(endpoint);
	                replyProducer.sendToInbox(message.getInbox("bw-inbox"), replyMessage);
				}else{
					String endpointPublisher = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.remote.connect.endpoint");
					replyProducer = this.realm.createPublisher(endpointPublisher);
					replyProducer.send(replyMessage);
				}
            } catch (Exception ex1) {
                if (logger.isErrorEnabled()) {
                    logger.error("Cannot send failed command reply message [" + cmdName + "]: " + ex1);
                }
            }finally {
                // Closing the ByteArrayOutputStream first is harmless, because closing a
                // ByteArrayOutputStream has no effect and the ObjectOutputStream can still be
                // closed after it.
                try {
                    if (byteOut != null) {
                        byteOut.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ioe) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Error while handling output stream - " + ioe);
                    }
                }

                // The reply message and the publisher are released in a separate try, so a stream
                // close failure does not skip them. Each reply creates and closes its own
                // publisher.
                try {
                    if (replyMessage != null) {
                        replyMessage.destroy();
                    }
                    if (replyProducer != null) {
                        replyProducer.close();
                    }
                } catch (FTLException exp) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Error while handling FTL -  - " + exp);
                    }
                }
            }
        }
        }
    }

    /**
     * Pool shared by all dispatched commands. It is created in the constructor with 20 threads, so
     * at most 20 commands run at once and the rest wait in its queue.
     */
    private ExecutorService pool;

    /**
     * Lock object that serializes the handlers which change AppSpace or AppNode layout: remove,
     * add and configure AppSpace, create and configure AppNode, and update AppNode ports.
     * Read-only handlers and the other lifecycle handlers do not take it, so they can run while a
     * change is in progress.
     */
    private final Object gate = new Object();

    private static final String SEPARATOR_CHAR = ";";

    /**
     * Stores the realm and agent name used by every reply and by the agent filter, and starts the
     * worker pool. The object can receive messages as soon as this returns.
     */
    public BW6FTLRemoteInvocable(final Realm realm, final String agentName) {
        this.realm = realm;
        this.agentName = agentName;

        pool = Executors.newFixedThreadPool(20);
    }

	/**
	 * Runnable that runs one request: it maps commandName to a handler, sends the handler's map
	 * back as the reply, and destroys its message copy whatever happens. Each instance handles
	 * exactly one message and is not reused.
	 */
	class DefaultDispatcher implements Runnable {

		private final Message message;
		private final HashMap<String, Object> requestMessage;

		@Override
		public void run() {
			// replyProperties starts empty, so a command name that matches no branch falls through
			// and the requester gets an empty map as the reply.
			String cmdName = null;
			HashMap<String, Object> replyProperties = new HashMap<String, Object>();
			try {
				// The inner try covers both the handler and the normal reply. An exception from a
				// handler, for example a missing or mistyped request property, becomes a failed
				// reply in the inner catch. The outer try exists only for the finally that
				// destroys the message.
				try {
					cmdName = (String) this.requestMessage.get("commandName");
					// Names are compared exactly and case-sensitively. Because the constant is on
					// the left, a null cmdName passes through these branches without a
					// NullPointerException.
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
					} else if ("getappspacetrafile".equals(cmdName)) {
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

					// Normal reply path. It uses the same encoding and routing as the failure
					// reply in messagesReceived, but sends the handler's own map.
					ByteArrayOutputStream byteOut = null;
		   			ObjectOutputStream out = null;
					Message replyMessage = null;
					Publisher replyProducer = null;
					try {
						// Acknowledging first means the request counts as handled even if the
						// reply cannot be sent.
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
							// this.message is the copy taken on the callback thread, so the reply
							// inbox comes from that copy.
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
					try {
						// The normal reply path catches its own errors, so reaching here usually
						// means the handler threw, and this is the first acknowledgement of the
						// request.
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
						// destroy frees the copy made by mutableCopy in messagesReceived. A
						// failure is logged at debug level only.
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
		 * Takes the copied message, used for acknowledging, replying and destroying, and the
		 * request map that is already decoded, so the bytes are not deserialized a second time.
		 */
		public DefaultDispatcher(Message message, HashMap<String, Object> requestProperties) {
			super();
			this.message = message;
			this.requestMessage = requestProperties;
		}
	}

	/**
	 * Prepares this agent's local folders for a domain and registers the domain home locally. It
	 * resolves the home from the request, then the local registry, then the default domains home;
	 * creates the appnodes, appspaces and archives folders; copies every EAR stored for the domain
	 * into the local archives; and records the home as an enterprise domain. A missing action
	 * counts as create, and restore changes only logging and skips the existing-folder check.
	 */
	private HashMap<String, Object> joinMachine(HashMap<String, Object> requestMessage) {

		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String domainHome = (String) requestMessage.get("domainHome");
		String action = (String) requestMessage.get("action");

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

		// Without a data manager nothing is created, and the reply fails at once.
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}

		// An empty or missing domainHome is resolved first from the agent's local registry of
		// domain homes and then from the default domains home. The value finally used is returned
		// in the reply. Example: an empty request value with no registry entry ends up as the
		// default domains home.
		if (("".equals(domainHome)) || (domainHome == null)) {
			domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			if (domainHome == null) {
				domainHome = SetupUtils.getDomainsHome().toString();
				if (logger.isDebugEnabled()) {
					logger.debug(
							"domainHome is not supplied for the domain " + domainName + ", using the default domainHome " + domainHome );
				}
			}
		}

		try {
			File domainHomeFolder = new File(domainHome);			
			
			if (!domainHomeFolder.exists()) {
				// mkdirs creates any missing parent folders as well, and a failure ends the join.
				if (!domainHomeFolder.mkdirs() && !domainHomeFolder.isDirectory()) {
					throw new IOException("Could not create domainHome folder " + domainHome);
				}
				if (logger.isDebugEnabled()) {
					logger.debug("domainHome folder "+domainName + " is not present, creating a new folder");
				}
			}

			// domainName comes from the request and is joined to the home folder, so a name such
			// as ../x would point outside it. isWithinFolder rejects that before any folder is
			// created for the domain.
			File domainFolder = new File(domainHomeFolder, domainName);
			if (!isWithinFolder(domainHomeFolder, domainFolder)) {
				throw new IOException("Invalid domain name [" + domainName + "]");
			}

			// For a create, an existing domain folder of an enterprise domain that is already
			// registered locally is only logged. The mkdir calls below leave an existing folder
			// and its contents untouched.
			if (!("restore".equals(action))) {
				if (domainFolder.exists()) {
					String localDomainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
					String domainType = BW6DomainManagementUtil.getDomainType(domainName);
					if ((localDomainHome != null) && ("enterprise".equalsIgnoreCase(domainType))) {
						if (logger.isDebugEnabled()) {
							logger.debug("Domain ["+domainName +"] is already present, re-creating the folder");
						}
					}
				}
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug("Creating folder " + domainFolder.getAbsolutePath());
			}
			// File.mkdir creates one level only, and its boolean result is not checked, so an
			// existing folder is accepted and a failed creation does not stop the join.
			domainFolder.mkdir();

			File serversFolder = new File(domainFolder, "appnodes");
			serversFolder.mkdir();
			if (logger.isDebugEnabled()) {
				logger.debug("Created AppNodes root folder for the domain " + domainName);
			}

			File runspacesFolder = new File(domainFolder, "appspaces");
			runspacesFolder.mkdir();
			if (logger.isDebugEnabled()) {
				logger.debug("Created AppSpaces root folder for the domain " + domainName );
			}

			File earFilesFolder = new File(domainFolder, "archives");
			earFilesFolder.mkdir();
			if (logger.isDebugEnabled()) {
				logger.debug("Created EarFiles root folder for the domain " + domainName);
			}

			/**
			 * Sync: earfiles present in datastore to the local domain
			 */
			EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withContent(true).build();
			// withContent(true) asks the datastore for the EAR bytes as well as the metadata,
			// because each EAR is written into the local archives folder.
			Collection<EarFile> earFiles = null;
			// A failure to list the EARs is logged at debug level only. The join still succeeds,
			// with no archives copied.
			try {
				earFiles = adm.getEarFiles(query);
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug("Could not get the list of  EarFiles present in the domain " + domainName + " from datastore");
				}
			}
			if (earFiles != null) {
				for (EarFile earFile : earFiles) {
					// Each EAR is copied on its own. A null result means that one copy failed, and
					// the loop goes on with the next EAR.
					File localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
					if (localEarFile == null) {
						if (logger.isDebugEnabled()) {
							logger.debug("Could not copy the earFile " + earFile.getFileName()
									+ " from datastore into the the domain " + domainName);
						}
					}
				}
			}

			/**
			 * Register the domain at agent
			 */			
			BW6DomainManagementUtil.setLocalDomainHome(domainName, domainHome, "enterprise");

			// domainHome in the reply tells the caller which folder was used in the end, which
			// matters when the request left it empty.
			replyProperties.put("status", "success");
			replyProperties.put("message", "Joined the agent to the domain successfully");
			replyProperties.put("domainHome", domainHome);
		} catch (Exception ex) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug(
						"Failed to setup the root folders for AppSpace and AppNode for the domain " + domainName, ex);
			}
		}
		logger.info("Joined the agent to the domain :"+domainName + " successfully");
		return replyProperties;
	}

	/**
	 * Detaches this agent from a domain. In order, it finds the agent's domain home in the
	 * datastore, validates the domain folder name, refuses while any AppSpace of the domain still
	 * lives on this agent, drops the local domain-home entry, deletes the domain folder, and
	 * finally removes the agent from the domain in the datastore. Of the cleanup steps, only the
	 * last one fails the reply when it fails.
	 */
	private HashMap<String, Object> removeMachine(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		// The agent name is read from the request. messagesReceived dispatches only requests whose
		// agentName equals the field, so the two match here.
		String agentName = (String) requestMessage.get("agentName");

		if (logger.isDebugEnabled()) {
			logger.debug("RemoveMachine: from domain :"+ domainName );
		}

		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		String domainHome = null;
		try {
			// A missing agent record ends up as a null domainHome, whether through an exception or
			// a null getHome, and is reported as the machine not being present.
			DomainConfig domainConfig = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = domainConfig.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}

		boolean validDomainFolder;
		try {
			// Same containment check as in joinMachine. A canonicalization error counts as an
			// invalid name, so nothing is deleted.
			validDomainFolder = isWithinFolder(new File(domainHome), new File(domainHome, domainName));
		} catch (IOException e) {
			validDomainFolder = false;
		}
		if (!validDomainFolder) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Invalid domain name [" + domainName + "]");
			return replyProperties;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}

		/**
		 * check if appspaces are present on the machine
		 */
		AppSpaceQuery.AppSpaceQueryBuilder spacesQueryBuilder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
				.withDomainName(domainName).withAgentName(agentName).deepCopy(false);

		// The query was built with deepCopy(false), since only whether any AppSpace exists matters
		// here.
		Collection<AppSpace> appSpaces = null;
		try {
			// If the check itself fails, the removal stops instead of deleting a domain that might
			// still hold AppSpaces.
			appSpaces = adm.getAllAppSpaces(spacesQueryBuilder.build());
		} catch (Exception e3) {
			if (logger.isDebugEnabled()) {
				logger.debug(
						"Filed to check in the datastore if any appspaces are present on the agent " + agentName
								+ " in the domain [" + domainName + "]",
						e3);
			}

			replyProperties.put("status", "failed");
			replyProperties.put("message",
					"Filed to check in the datastore if any appspaces are present on the agent " + agentName
							+ " in the domain [" + domainName + "]");
			return replyProperties;
		}

		// Any AppSpace of this domain on this agent blocks the removal, and the caller has to
		// remove those AppSpaces first.
		if ((appSpaces != null) && (appSpaces.size() > 0)) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Domain [" + domainName + "] has appspaces on " + agentName);
			return replyProperties;
		}

		/**
		 * remove domain home entry
		 */
		try {
			// A failure to update the local domain-home registry is only logged, and the folder
			// and datastore steps still run.
			BW6DomainManagementUtil.unsetLocalDomainHome(domainName);
		} catch (IOException e) {
			logger.error("Error updating DomainHomes.properties file");
		}

		/**
		 * Delete the domain folder
		 */
		File domainFolder = new File(domainHome, domainName);
		// deleteFolder is called with false. Its exceptions are logged at debug level and do not
		// fail the reply.
		if (domainFolder.exists()) {
			try {
				FileUtils.deleteFolder(domainFolder,false);
			} catch (Exception e1) {
				if (logger.isDebugEnabled()) {
					logger.debug("Error deleting the folder " + domainHome, e1);
				}
			}
		}

		/**
		 * Delete the machine from datastore
		 */
		try {
			// This is the one cleanup step whose failure fails the reply. It runs last, so by then
			// the local registry entry and folder may already be gone.
			adm.removeBWAgentFromDomain(domainName, agentName);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Error deleting the machine " + agentName + "from datastore", e);
			}

			replyProperties.put("status", "failed");
			replyProperties.put("message", "The agent [" + agentName + "] could not be deleted from"
					+ "the domain [" + domainName + "] in the datastore");
			return replyProperties;
		}

		replyProperties.put("status", "success");
		replyProperties.put("message", "Removed the machine successfully");
		logger.info("Removed the agent " + agentName + " from domain " + domainName + " successfully");
		return replyProperties;
	}

	/**
	 * Canonical-path containment test, used to reject domain names that escape the domain home.
	 * Both paths are resolved through symbolic links and .. segments, and a separator is appended
	 * to the base so that a sibling sharing a prefix does not count. Example: base /data with name
	 * ../etc gives /etc, which does not start with /data/, so the result is false; name d1 gives
	 * /data/d1, which passes. An empty name gives /data itself, which lacks the trailing
	 * separator, so it is false as well.
	 */
	private static boolean isWithinFolder(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		// Root paths such as / already end with the separator, so nothing is appended there and
		// every absolute target passes.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return target.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * Returns an empty map, so the requester gets a reply with no status key.
	 */
	private HashMap<String, Object> getMachineStatus(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		return replyProperties;
	}

	/**
	 * Deletes an AppSpace from this agent while holding the gate lock. It resolves the domain
	 * home, loads the AppSpace's AppNodes on this agent, and refuses if the local AppSpace cannot
	 * be deleted while AppNodes remain. It then deletes the local files, optionally deletes the
	 * AppSpace's applications from the datastore, and removes this agent's AppSpaceConfig.
	 * Exceptions that escape, such as a non-Boolean isForce, reach the dispatcher's failure reply.
	 */
	private HashMap<String, Object> removeAppSpace(HashMap<String, Object> requestMessage) throws Exception {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String) requestMessage.get("agentName");
		requestMessage.get("version");
		boolean force = false;

		// isForce defaults to false when it is absent, and it must be a Boolean when present.
		if (requestMessage.get("isForce") != null) {
			force = ((Boolean) requestMessage.get("isForce")).booleanValue();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("RemoveAppSpace from machine  AppSpace:" + appSpaceName + " Domain:" + domainName);
		}

		// Held for the whole removal, so an AppSpace add or an AppNode creation on this instance
		// cannot interleave with it.
		synchronized (gate) {
			BWAdminDataManager adm = null;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				return replyProperties;
			}
			String domainHome = null;
			try {
				DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = machine.getHome();
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
				}
			}
			if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
				return replyProperties;
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
			}

			/**
			 * check if any AppNodes present
			 */
			AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).withAgentName(agentName).build();

			Collection<ApplicationNode> appNodes;
			try {
				appNodes = adm.getAllAppNodes(asQuery);
			} catch (Exception e3) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Error while getting the appnodes from datastore " + e3.getMessage());
				return replyProperties;
			}
			try {
				// AppNodes block the deletion only when the local check says the AppSpace cannot
				// be deleted. If canAppSpaceBeDeleted returns true, AppNodes still listed in the
				// datastore do not stop it.
				if (!(BW6DomainManagementUtil.canAppSpaceBeDeleted(appSpaceName, domainHome, domainName))) {
					if (appNodes.size() > 0) {
						replyProperties.put("status", "failed");
						replyProperties.put("message", "AppSpace contains AppNodes, delete them first and re-try");
						if (logger.isErrorEnabled()) {
							logger.error("AppSpace contains AppNodes, delete them first and re-try");
						}
						return replyProperties;
					}
				}
			} catch (Exception e2) {
				if (logger.isErrorEnabled()) {
					logger.error("Error in checking if the AppSpace is ready to be deleted ", e2);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						"Error in checking if the AppSpace is ready to be deleted " + e2.getMessage());
				return replyProperties;
			}

			/**
			 * Remove AppSpace local file system
			 */
			try {
				// Local files go first. If deleting them fails, nothing in the datastore has been
				// changed yet.
				BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error("Error in deleting the app space on the local file system ", e);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}
			/**
			 * delete apps
			 */
			if ((requestMessage.containsKey("deleteAppliation"))
					&& (((Boolean) requestMessage.get("deleteAppliation")).booleanValue()) && (force)) {
				// Applications are deleted only when deleteAppliation is true and isForce is true.
				// This query has no agent filter, so it covers every application of the AppSpace
				// in the domain, not only this agent's.
				AppSpaceQuery appsQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
						.withName(appSpaceName).build();
				Collection<Application> apps;
				try {
					apps = adm.getAllApplications(appsQuery);
				} catch (Exception e1) {
					replyProperties.put("status", "failed");
					replyProperties.put("message",
							"Error while getting all the applications from datastore" + e1.getMessage());
					return replyProperties;
				}
				// The first application that fails to delete ends the removal with a failed status.
				for (Application app : apps) {
					try {
						// The first application that fails to delete ends the removal, and any
						// applications already deleted stay deleted.
						adm.deleteApplication(domainName, appSpaceName, app);
					} catch (Exception e) {
						logger.error(e.getMessage());
						replyProperties.put("status", "failed");
						replyProperties.put("message", "Error while deleting the application from datastore " + e.getMessage());
						return replyProperties;
					}
				}
			}

			/**
			 * delete the appspace config from the datastore
			 */
			try {
				AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
				builder.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
				// A missing config is a logged no-op rather than a failed delete, so repeating a
				// removal still ends in success.
				if (adm.getAppSpaceConfig(builder.build()) != null) {
					adm.deleteAppSpaceConfig(builder.build());
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("The AppSpaceConfig is not present in the datastore.");
					}
				}

			} catch (Exception e1) {
				if (logger.isErrorEnabled()) {
					logger.error("Error in deleting the appspace from datastore  ", e1);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", e1.getMessage());
				return replyProperties;
			}
			replyProperties.put("status", "success");
			replyProperties.put("message", "Deleted AppSpace successfully.");
			logger.info("Deleted AppSpace [" + appSpaceName + "] successfully.");
			return replyProperties;
		}
	}

	/*
	 * This adds the AppSpace to the agent that could be a new one or an existing
	 * one
	 */
	private HashMap<String, Object> addAppSpace(HashMap<String, Object> msg) {
		// Adds or restores an AppSpace on this agent. Every path creates the local AppSpace and
		// deploys all of the AppSpace's applications onto it. Create also adds the datastore
		// records, while restore recreates the recorded AppNodes instead.
		HashMap<String, Object> status = new HashMap<>();

		String agentName = (String) msg.get("agentName");
		String domainName = (String) msg.get("domainName");
		String appSpaceName = (String) msg.get("appSpaceName");
		String bwVersion = (String) msg.get("version");
		byte[] appSpaceConfiguration = (byte[]) msg.get("configuration");

		// action is create unless the request says otherwise. Any other value, restore included,
		// takes the restore branch further down, which rebuilds the recorded AppNodes instead of
		// adding a datastore record.
		String action = (String) (msg.containsKey("action") ? msg.get("action") : "create");

		String owner = null;
		String description = null;
		int minNodes = 0;
		boolean elastic = true;
		if ("create".equals(action)) {
			// minNodes, description, elastic and owner are read only for create. elastic defaults
			// to true and minNodes to 0 when absent, and these values end up only in a new
			// AppSpace record built further down.
			minNodes = msg.get("minNodes") == null ? 0 : ((Integer) msg.get("minNodes")).intValue();
			description = (String) msg.get("description");
			elastic = msg.get("elastic") == null ? true : ((Boolean) msg.get("elastic")).booleanValue();
			owner = (String) msg.get("createdby");
		}
		if (this.logger.isDebugEnabled()) {

			if ("create".equals(action)) {
				this.logger.debug(new StringBuilder("Adding AppSpace [").append(appSpaceName).append("] in Domain [")
						.append(domainName).append("]").append(" MinNodes [").append(minNodes).append("] to local agent")
						.toString());
			} else {
				this.logger.debug(new StringBuilder("Restoring AppSpace [").append(appSpaceName).append("] in Domain [")
						.append(domainName).append("]").toString());
			}
		}
		// Held for the whole add, so file-system creation, datastore writes and application
		// deployment for this AppSpace do not interleave with other layout changes on this
		// instance.
		synchronized (gate) {
			/*
			 * If the datastore is not accessible, nothing is added. Otherwise the
			 * AppSpace is created on the local file system first; if adding it to the
			 * datastore then fails, the file system changes are rolled back.
			 */
			String domainHome = null;

			BWAdminDataManager dataManager = null;
			try {
				dataManager = BWAdminDataManagerFactory.getInstance();
			} catch (Exception ex) {
				status.put("status", "failed");
				status.put("message",
						new StringBuilder("Error while getting DataManager ").append(ex.getMessage()).toString());
				if (this.logger.isErrorEnabled()) {
					this.logger.error("Failed to get the DataManager ", ex);
				}
				return status;
			}

			try {
				// The agent's record in this domain has to exist already. Without it the add fails
				// before the file system is touched.
				DomainConfig dc = dataManager.getBWAgentOfADomain(domainName, agentName);
				domainHome = dc.getHome();
			} catch (Exception ex) {
				if (this.logger.isErrorEnabled()) {
					this.logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), ex);
				}
			}

			if (domainHome == null) {
				status.put("status", "failed");
				status.put("message", new StringBuilder("The domain [").append(domainName)
						.append("] does not exist with the agent [").append(agentName).append("]").toString());
				return status;
			}
			if (this.logger.isDebugEnabled()) {
				this.logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] ")
						.append(domainHome).toString());
			}
			try {
				// The boolean argument is true only for restore. The null argument and the
				// enterprise type are the same on both paths.
				BW6DomainManagementUtil.createAppSpace(appSpaceName, domainHome, domainName, agentName, null,
						"restore".equals(action), "enterprise");
			} catch (Exception ex) {
				if (this.logger.isErrorEnabled()) {
					this.logger.error(new StringBuilder("Error in creating the AppSpace ").append(appSpaceName)
							.append(" on the local file system ").toString(), ex);
				}
				status.put("status", "failed");
				status.put("message",
						new StringBuilder("Error in creating the AppSpace [").append(appSpaceName)
								.append("] in the local file system, <CausedBy> ").append(ex.getMessage()).toString());

				return status;
			}
			if (this.logger.isDebugEnabled()) {
				this.logger.debug(new StringBuilder(String.valueOf("restore".equals(action) ? "Restored" : "Created")).append(" AppSpace [")
						.append(appSpaceName).append("] in the domain [").append(domainName)
						.append("] in the file system.").toString());
			}
			// Configuration bytes, when present, are written to a temporary .ini file because
			// configureLocalAppSpace takes a path. The finally block deletes the file even when
			// configuring fails. Example: domain d1 and AppSpace as1 give a name of d1_as1_config,
			// then random characters, then .ini.
			if (appSpaceConfiguration != null) {
				try {
					Path appspaceConfTempPath = Files.createTempFile(
							new StringBuilder(String.valueOf(domainName)).append("_").append(appSpaceName)
									.append("_config").toString(),
							".ini");
					try {
						Files.write(appspaceConfTempPath, appSpaceConfiguration);
						BW6DomainManagementUtil.configureLocalAppSpace(domainName, domainHome, appSpaceName,
								appspaceConfTempPath.toAbsolutePath().toString());
					} finally {
						try {
							Files.deleteIfExists(appspaceConfTempPath);
						} catch (IOException ex) {
							this.logger.error(new StringBuilder("Error deleting temp file ")
									.append(appspaceConfTempPath).toString(), ex);
						}
					}
					if (this.logger.isDebugEnabled()) {
						this.logger.debug(new StringBuilder("configured AppSpace [").append(appSpaceName)
								.append("] in the domain [").append(domainName).append("] in the file system.")
								.toString());
					}
				} catch (Exception ex) {
					this.logger.error(new StringBuilder("Failed in configuring the AppSpace [").append(appSpaceName)
							.append("] in the local file system ").toString(), ex);
					status.put("status", "failed");
					status.put("message",
							new StringBuilder("Failed in configuring the AppSpace [").append(appSpaceName)
									.append("] in the local file system, <CausedBy> ").append(ex.getMessage())
									.toString());
					return status;
				}
			}
			AppSpaceQuery asq = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).withAgentName(agentName).build();
			Collection<ApplicationNode> appNodes;
			try {
				// AppNodes are fetched for both actions but used only in the restore branch. A
				// failure here fails the add for both.
				appNodes = dataManager.getAllAppNodes(asq);
			} catch (Exception e1) {
				this.logger.error("Failed to obtain AppNodes for AppSpace " + appSpaceName, e1);
				status.put("status", "failed");

				status.put("message", e1.getMessage());
				return status;
			}
			// Restore path: every AppNode recorded for this AppSpace and agent is recreated on
			// disk with its stored ports, login and the request's version, and its stored
			// configuration is applied through a temporary file. The first AppNode that fails ends
			// the whole add with a failed status, and AppNodes created before it stay created.
			if (!"create".equals(action)) {
				if (this.logger.isDebugEnabled()) {
					this.logger.debug("Restoring the AppNodes again");
				}

				Iterator<ApplicationNode> appNodesIterator = appNodes.iterator();
				while (appNodesIterator.hasNext()) {
					ApplicationNode node = appNodesIterator.next();
					try {
						BW6DomainManagementUtil.createAppNode(domainHome, domainName, node.getName(), null,
								node.getHttpPort(), node.getOsgiPort(), bwVersion, appSpaceName, node.getLogin());

						byte[] appNodeConf = node.getConfig();
						// An AppNode without stored configuration keeps whatever createAppNode
						// wrote.
						if (appNodeConf == null) {
							continue;
						}
						Path appNodeConfTempPath = Files.createTempFile(
								new StringBuilder(String.valueOf(domainName)).append("_").append(appSpaceName)
										.append("_").append(node.getName()).append("_config").toString(),
								".ini");
						try {
							Files.write(appNodeConfTempPath, appNodeConf);
							BW6DomainManagementUtil.configureLocalAppNode(domainName, domainHome, appSpaceName,
									node.getName(), appNodeConfTempPath.toAbsolutePath().toString());
						} finally {
							try {
								Files.deleteIfExists(appNodeConfTempPath);
							} catch (IOException ex) {
								this.logger.error(new StringBuilder("Error deleting temp file ")
										.append(appNodeConfTempPath).toString(), ex);
							}
						}
					} catch (Exception e2) {
						status.put("status", "failed");
						status.put("message", new StringBuilder("Error in creating and configuring the AppNode ")

								.append(node.getName()).append(" in AppSpace ").append(appSpaceName)
								.append(" in Domain ").append(domainName)
								.append(" in the local file system, <CausedBy> ").append(e2.getMessage()).toString());

						if (this.logger.isErrorEnabled()) {
							this.logger
									.error(new StringBuilder("Error in creating and configuring the AppNode ")
											.append(node.getName()).append(" in AppSpace ").append(appSpaceName)
											.append(" in Domain ").append(domainName)
											.append(" in the local file system").toString(), e2);
						}
						return status;
					}
				}
			} else {
				// Create path: a new AppSpace record and this agent's AppSpaceConfig are added
				// only if no config exists yet for this agent. Repeating a create for an existing
				// AppSpace therefore leaves the datastore records unchanged, but still redeploys
				// the applications below.
				AppSpace as = null;
				AppSpaceConfig asc = null;
				try {
					asc = dataManager.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
							.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());
					if (asc == null) {
						as = new AppSpace();
						as.setName(appSpaceName);
						as.setElastic(elastic);
						as.setMinNodes(minNodes);
						as.setDescription(description);
						as.setVersion(bwVersion);
						as.setOwner(owner);
						as.setDomainName(domainName);
						as.setConfiguration(appSpaceConfiguration);

						asc = new AppSpaceConfig();
						asc.setAgentName(agentName);
						// A new config starts with status OutOfSync and config status InSync. Its
						// status is set again after the applications are deployed below.
						asc.setStatus(AppSpaceConfig.AppSpaceConfigStatus.OutOfSync);
						asc.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.InSync);

						dataManager.addAppSpaceConfig(domainName, as, asc);
					}
				} catch (Exception e) {
					// Only a datastore failure here rolls back the local AppSpace, by deleting it.
					// A rollback failure is logged, and the reply still reports the datastore
					// error.
					if (this.logger.isErrorEnabled()) {
						this.logger.error("Error in updating the datastore, rollback the changes to the file system ",
								e);
					}
					try {
						BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
						if (this.logger.isDebugEnabled()) {
							this.logger.debug("Rolled back the changes to file system successfully.");
						}
					} catch (Exception e1) {
						if (this.logger.isDebugEnabled()) {
							this.logger.debug(
									new StringBuilder("Could not roll back the changes to file system for AppSpace :")
											.append(appSpaceName).append(" in Domain :").append(domainName)
											.append(" Exception :").toString(),
									e1);
						}
					}
					status.put("status", "failed");
					status.put("message", e.getMessage());
					return status;
				}
			}

			Collection<Application> applications = null;
			try {
				// Applications are queried without an agent filter, so every application of the
				// AppSpace in the domain is deployed onto this agent.
				AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
				builder.withDomainName(domainName).withName(appSpaceName);
				applications = dataManager.getAllApplications(builder.build());
			} catch (Exception ex) {
				if (this.logger.isErrorEnabled()) {
					this.logger.error(new StringBuilder("Error in getting applications of AppSpace: ")
							.append(appSpaceName).append(" from  the datastore ").toString(), ex);
				}
				status.put("status", "failed");
				status.put("message", new StringBuilder("Error in getting applications of AppSpace [")
						.append(appSpaceName).append("] from the datastore, <CausedBy> ").append(ex.getMessage())
						.toString());

				return status;
			}
			// Starts as InSync and becomes OutOfSync when any application's EAR is missing or its
			// deployment throws. The value is written to this agent's AppSpaceConfig at the end.
			AppSpaceConfig.AppSpaceConfigStatus status_ = AppSpaceConfig.AppSpaceConfigStatus.InSync;
			// toArray copies the collection first, so the loop walks a snapshot.
			for (Object application : applications.toArray()) {

				Application application_ = (Application) application;
				String applicationName = application_.getName();
				String applicationCategory = application_.getCategory();
				String applicationVersion = application_.getVersion();
				String earFileName = application_.getEarFileName();
				String earFilePath = application_.getEarFilePath();

				// If the EAR is already on local disk, only its summary is fetched. Otherwise the
				// query is rebuilt with content, so the bytes can be copied in. Example: local
				// file found gives q without content; not found gives q with withContent(true).
				File earFile = BW6DomainManagementUtil.getLocalEarFile(domainHome, domainName, earFilePath, earFileName);
				EarFile earFileObj = null;
				EarFileQuery q = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName)
						.withEarFileName(earFileName).withEarFilePath(earFilePath).build();
				if (earFile == null) {
					q = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName)
							.withEarFileName(earFileName).withEarFilePath(earFilePath).withContent(true).build();
				}
				try {
					earFileObj = dataManager.getEarFileSummary(q);
				} catch (Exception e) {
					if (this.logger.isDebugEnabled()) {
						this.logger.debug(new StringBuilder("Exception while getting the ear file for [")
								.append(applicationName).append("] from datastore :").append(e.getMessage()).toString());
					}
				}
				// No EAR in the datastore: the application is marked DeployFailed with a single
				// detail line, the record is updated, and the loop moves on without deploying this
				// application.
				if (earFileObj == null) {
					if (this.logger.isErrorEnabled()) {
						this.logger.error(new StringBuilder("The ear file for [").append(applicationName)
								.append("] is not present in the domain [").append(domainName).append("]").toString());
					}
					status_ = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
					application_.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
					ArrayList<String> detailArray = new ArrayList<>();
					detailArray.add(new StringBuilder("Failed to deploy on [").append(agentName).append("] <CausedBy> ")
							.append("Can not find the ear [").append(earFilePath).append("/").append(earFileName)
							.append("] in the datastore or on the local file system").toString());
					application_.setDeploymentStatusDetail(detailArray);
					ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder
							.newQuery();
					builder2.withDomainName(domainName).withAppSpaceName(appSpaceName)
							.withName(application_.getName()).withCategory(applicationCategory)
							.withVersion(application_.getVersion());
					try {
						dataManager.updateApplication(builder2.build(), application_);
					} catch (Exception ex1) {
						this.logger.error(new StringBuilder("Failed to update the status of application ")
								.append(applicationName).append(" AppSpace:").append(appSpaceName).append(" Domain:")
								.append(domainName).toString(), ex1);
					}
					continue;
				}
				if (earFile == null) {
					// Runs only when the local file was missing. earFileObj was fetched with
					// content in that case, so there are bytes to copy.
					earFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFileObj);
				}
				try {
					// Deploy and configure run in that order. An exception from either goes to the
					// catch below, which records the failure and undeploys.
					BW6DeploymentUtil.deployApplication(domainName, appSpaceName, applicationName, applicationVersion,
							applicationCategory, earFile);

					BW6DeploymentUtil.configureApplication(application_);

					// If the application record still says DeployFailed after a successful deploy
					// and configure, it is switched to Deployed with empty details only when every
					// other agent whose config is OutOfSync already has an AppInstance on each of
					// its AppNodes. Otherwise the status is left as it is.
					if (application_.getDeploymentStatus() == Application.ApplicationDeploymentStates.DeployFailed) {
						AppSpace as = dataManager.getAppSpace(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
								.withDomainName(domainName).withName(appSpaceName).deepCopy(false).build());

						boolean otherAppSpaceConfigStatusInSync = true;
						if (as != null) {
							for (AppSpaceConfig asConfig : as.getAppspaceConfigs()) {
								// The agent name comparison here ignores case, unlike the agent
								// filter in messagesReceived.
								if (!asConfig.getAgentName().equalsIgnoreCase(agentName)
										&& asConfig.getStatus() == AppSpaceConfig.AppSpaceConfigStatus.OutOfSync) {
									Collection<ApplicationNode> appNodesOnThisAppSpaceConfig = dataManager
											.getAllAppNodes(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
													.withDomainName(domainName).withName(appSpaceName)
													.withAgentName(asConfig.getAgentName()).build());

									for (ApplicationNode node : appNodesOnThisAppSpaceConfig) {
										AppInstance ai = dataManager.getAppInstance(
												AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
														.withAppId(application_.getId()).withAppNodeName(node.getName())
														.build());
										// One AppNode on another agent without an instance is
										// enough to keep the application at DeployFailed.
										if (ai == null) {
											otherAppSpaceConfigStatusInSync = false;
										}
									}
								}
							}
						}

						if (otherAppSpaceConfigStatusInSync) {
							application_.setDeploymentStatus(Application.ApplicationDeploymentStates.Deployed);
							ArrayList<String> detailArray = new ArrayList<>();

							application_.setDeploymentStatusDetail(detailArray);
							try {
								dataManager.updateApplication(ApplicationQuery.ApplicationQueryBuilder.newQuery()
										.withDomainName(domainName).withAppSpaceName(appSpaceName)
										.withName(application_.getName()).withCategory(applicationCategory)
										.withVersion(application_.getVersion()).build(), application_);
							} catch (Exception ex1) {
								if (this.logger.isWarnEnabled()) {
									this.logger.warn(new StringBuilder("Failed to update the status of application ")
											.append(applicationName).append(" AppSpace:").append(appSpaceName)
											.append(" Domain:").append(domainName).toString(), ex1);
								}
							}
						}
					}
				} catch (Exception e1) {
					// Deployment failure: the application gets DeployFailed with the cause, the
					// AppSpace config is marked OutOfSync, and a partial deployment is undone
					// where possible. The loop then continues with the next application.
					application_.setDeploymentStatus(Application.ApplicationDeploymentStates.DeployFailed);
					ArrayList<String> detailArray = new ArrayList<>();
					detailArray.add(new StringBuilder("Failed to deploy on [").append(agentName).append("] <CausedBy> ")
							.append(e1.getMessage()).toString());
					application_.setDeploymentStatusDetail(detailArray);
					ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder
							.newQuery();
					builder2.withDomainName(domainName).withAppSpaceName(appSpaceName)
							.withName(application_.getName()).withCategory(applicationCategory)
							.withVersion(application_.getVersion());
					try {
						dataManager.updateApplication(builder2.build(), application_);
					} catch (Exception ex1) {
						if (this.logger.isWarnEnabled()) {
							this.logger.warn(new StringBuilder("Failed to update the status of application ")
									.append(applicationName).append(" AppSpace:").append(appSpaceName).append(" Domain:")
									.append(domainName).toString(), ex1);
						}
					}
					status_ = AppSpaceConfig.AppSpaceConfigStatus.OutOfSync;
					if (this.logger.isWarnEnabled()) {
						this.logger.warn(new StringBuilder("Failed to deploy application ").append(applicationName)
								.append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName)
								.toString(), e1);
					}

					try {
						// Undo is best effort. If it fails, a warning is logged and the
						// application may stay partly deployed on disk.
						BW6DeploymentUtil.undeployApplication(domainName, appSpaceName, applicationName,
								applicationVersion, applicationCategory);
					} catch (Exception e2) {
						this.logger.warn("Could not revert deployment from file system.", e2);
					}
				}

			}

			// The final status update is best effort. If no config exists, setStatus throws on
			// null, which is only logged, and the add still replies success.
			try {
				AppSpaceConfig config = dataManager
						.getAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
								.withName(appSpaceName).withAgentName(agentName).build());

				config.setStatus(status_);
				dataManager.updateAppSpaceConfig(AppSpaceQuery.AppSpaceQueryBuilder.newQuery()
						.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build(), config);
			} catch (Exception e) {
				this.logger.error("Error in updating the AppSpaceConfig ", e);
			}

			// Success is reported even when some applications failed. Those failures show only in
			// the AppSpaceConfig status and in each application's deployment status.
			status.put("status", "success");
			status.put("message",
					new StringBuilder("Registered agent to  the AppSpace [").append(appSpaceName)
							.append("] successfully").toString());

			this.logger.info(new StringBuilder("Registered agent to  the AppSpace [").append(appSpaceName)
					.append("] successfully").toString());
			return status;
		}
	}

	/**
	 * Applies the AppSpace configuration stored in the datastore, not one sent in the request, to
	 * the local AppSpace while holding the gate lock. The stored bytes are written to a temporary
	 * .ini file, and its path is passed to configureLocalAppSpace.
	 */
	private HashMap<String, Object> configureAppSpace(HashMap<String, Object> requestMessage) {
		BWAdminDataManager adm;
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String appSpaceName = (String) (requestMessage.get("appSpaceName"));
		String domainName = (String) (requestMessage.get("domainName"));
		String agentName = (String) (requestMessage.get("agentName"));

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("Configuring  AppSpace ").append(" AppSpace:")
					.append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		synchronized (gate) {

			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage())
								.toString());
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				return replyProperties;
			}

			DomainConfig agent;
			String domainHome = null;

			try {

				// A missing agent record makes getHome throw on null, which is logged here and
				// then reported as the machine not being present.
				agent = adm.getBWAgentOfADomain(domainName, agentName);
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
						new StringBuilder().append("The machine  in the domain [").append(domainName)
								.append("] is not present.").toString());
				return replyProperties;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName)
						.append("] :").append(domainHome).toString());
			}
			// The AppSpace is looked up by domain and name only. A lookup exception is logged at
			// debug level and treated like not found.
			AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).build();
			AppSpace appSpace = null;
			try {
				appSpace = adm.getAppSpace(asQuery);
			} catch (Exception e1) {
				if (logger.isDebugEnabled()) {
					logger.debug(e1.getMessage(), e1);
				}
			}
			if (appSpace == null) {
				logger.error(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName));
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName, domainName)));

				return replyProperties;
			}

			byte[] configData = appSpace.getConfiguration();

			// An AppSpace with no stored configuration fails instead of being configured with
			// nothing.
			if (configData == null) {
				logger.error("Configuration file content is not supplied");
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Configuration file content is not supplied");
				return replyProperties;
			}

			Path tempFile = null;

			try {
				// Example: domain d1 and AppSpace as1 give d1_as1_config, then random characters,
				// then .ini, in the default temporary folder.
				tempFile = Files
						.createTempFile(
								new StringBuilder().append(domainName).append("_")
										.append(appSpaceName).append("_config").toString(),
								".ini");
				Files.write(tempFile, configData);
			} catch (IOException ex) {
				if (logger.isErrorEnabled()) {
					logger.error("Failed to write the config file contents into the temporary file", ex);
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("Failed to write the config file contents into the temporary file")
								.append(ex.getMessage()).toString());
				return replyProperties;
			}

			try {
				// The finally below deletes the temp file on both success and failure of this
				// call.
				BW6DomainManagementUtil.configureLocalAppSpace(domainName, domainHome, appSpaceName,
						tempFile.toAbsolutePath().toString());
			} catch (Exception e) {
				// if local configuration fails then the whole transaction fails
				logger.error(
						new StringBuilder().append("Failed in configuring the AppSpace ").append(appSpaceName)
								.append(" on the local file system ").toString(),
						e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			} finally {
				// The temp file is removed after both outcomes. A delete failure is logged and
				// does not change the reply.
				if (tempFile != null) {
					try {
						Files.deleteIfExists(tempFile);
					} catch (IOException e) {

						logger.error(
								new StringBuilder().append("Error deleting temp file ").append(tempFile).toString(),
								e);

					}
				}
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Successfully configured AppSpace :")
						.append(appSpaceName).append(" in the  domain [ ").append(domainName)
						.append("] on the file system.").toString());
			}
		}
		// Success is set after leaving the synchronized block. Every failure inside it has already
		// returned.
		replyProperties.put("status", "success");
		replyProperties.put("message",
				new StringBuilder().append("Configured the AppSpace [").append(appSpaceName)
						.append("] successfully").toString());
		return replyProperties;
	}

	/**
	 * Creates an AppNode on this agent while holding the gate lock. It resolves the domain home,
	 * finds the locally installed software for the requested version, checks the ports unless
	 * restoring, creates the AppNode on disk, records it and its configuration in the datastore,
	 * writes node-specific application configurations, and creates an AppInstance for each
	 * application of the AppSpace. A datastore failure after the disk step deletes the AppNode
	 * folder again, except on restore.
	 */
	private HashMap<String, Object> createAppNode(HashMap<String, Object> requestMessage) throws Exception {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) (requestMessage.get("domainName"));
		String name = (String) (requestMessage.get("serverName"));
		String appSpaceName = (String) (requestMessage.get("appSpaceName"));
		String agentName = (String) (requestMessage.get("agentName"));
		String bwVersion = (String) (requestMessage.get("version"));
		String httpPort = (String) (requestMessage.get("httpPort"));
		String osgiPort = (String) (requestMessage.get("osgiPort"));
		String login = (String) (requestMessage.get("login"));
		String description = (String) (requestMessage.get("description"));
		// Defaults to create. Only the exact value restore changes the behaviour.
		String action = (String) (requestMessage.containsKey("action") ? requestMessage.get("action") : "create");
		if (logger.isDebugEnabled()) {
			if ("restore".equals(action)) {
				logger.debug(String.format("Restore AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName,
						domainName));
			} else {
				logger.debug(String.format("Create AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName,
						domainName));
			}
		}

		synchronized (gate) {
			BWAdminDataManager adm;
			try {
				adm = BWAdminDataManagerFactory.getInstance();
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage())
								.toString());
				if (logger.isErrorEnabled()) {
					logger.error("Failed to get the DataManager ", e1);
				}
				return replyProperties;
			}

			DomainConfig machine;
			String domainHome = null;
			try {

				machine = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = machine.getHome();
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}

			}
			if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("The machine  in the domain [").append(domainName)
								.append("] is not present.").toString());
				return replyProperties;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName)
						.append("] :").append(domainHome).toString());
			}

			// Look up the BW software installed locally

			InstalledSoftware software = null;

			String productType = null;

			try {
				// Failure to determine the product type is only logged here. The null check below
				// then fails the request.
				productType = SetupUtils.getProductType();
			} catch (Exception e2) {
				// Does nothing, but log
				logger.error("Failed to determine product type", e2);
			}
			if (productType == null)
			{
				replyProperties.put("status", "failed");
				replyProperties.put("message", "Failed to obtain product type ");
				return replyProperties;
			}

			// Software is matched on this host's name, the product type and name, the requested
			// version and the local install home. No match fails the creation, because the AppNode
			// needs the product home.
			try {
				String productName = SetupUtils.getProductName();
				InstalledSoftwareQuery.InstallSoftwareQueryBuilder query = InstalledSoftwareQuery.InstallSoftwareQueryBuilder
						.newQuery();
				query.withMachineName(SetupUtils.getHostName()).withProductType(productType)
						.withProductVersion(bwVersion).withProductName(productName)
						.withTibcoHome(SetupUtils.getTibcoHome(null).toString());

				software = adm.getInstalledSoftware(query.build());
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error("Error in getting the details of BW software ", e);
				}
			}
			if (software == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", "The bw software is not present on the machine.");
				return replyProperties;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder()
						.append("Successfuly obtained the bw software on this machine in the  domain [ ")
						.append(domainName).append("]  from datastore").toString());
			}
			String productHome = software.getProductHome();
			String serverHome = null;
			// Restore skips the local port check, so a restore goes ahead even if the ports would
			// fail that check.
			if (!"restore".equals(action)) {
				try {
					BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, name, httpPort,
							osgiPort);
				} catch (Exception ex) {
					// portUnavailable is a separate status, so the caller can tell a port clash
					// from other failures.
					replyProperties.put("status", "portUnavailable");
					replyProperties.put("message", ex.getMessage());
					if (logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(), ex);
					}
					return replyProperties;
				}
			}

			try {
				// The folder returned here is stored as the node home in the datastore record
				// below.
				serverHome = BW6DomainManagementUtil.createAppNode(domainHome, domainName, name, productHome,
						httpPort, osgiPort, bwVersion, appSpaceName, login);
			} catch (Exception e) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in creating the AppNode ").append(name)
							.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
							.append(" on the local file system").toString(), e);
				}
				return replyProperties;
			}

			// update datastore with appnode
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
				// The AppNode record is written first, and the configuration is then read back
				// from disk and stored. A failure in either goes to the rollback below.
				adm.createAppNode(domainName, appSpaceName, agentName, appNode);

				AppNodeConfig config = BW6DomainManagementUtil.getConfigurationOfAppNodeLocally(domainHome,
						domainName, appSpaceName, name);

				// A null local configuration is skipped rather than treated as an error.
				if (config != null) {
					adm.setAppNodeConfiguration(config);
				}

				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder().append("Configured the AppNode ").append(name)
							.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
							.append(" in the datastore.").toString());
				}
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in creating the AppNode ").append(name)
							.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
							.append(" in the datastore, Rollingback the changes to file system").toString(), e);
				}
				// Only a create deletes the AppNode folder created above; a restore leaves it in
				// place. A rollback failure is logged at debug level only.
				if (!"restore".equals(action)) {
					try {
						BW6DomainManagementUtil.deleteBW6AppNode(domainHome, domainName, name, httpPort, appSpaceName);
						if (logger.isDebugEnabled()) {
							logger.debug("Rolled back the changes to file system successfully.");
						}
					} catch (Exception e1) {
						if (logger.isDebugEnabled()) {
							logger.debug(
									new StringBuilder()
											.append("Could not roll back the changes to file system for AppNode:")
											.append(name).append(" AppSpace :").append(appSpaceName)
											.append(" in Domain :").append(domainName).toString(),
									e1);
						}
					}
				}
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());
				return replyProperties;
			}
			// Update appnode related application config
			try {
				// Generates node-specific configuration files for the AppSpace's existing
				// applications. An error here fails the reply after the AppNode is already on disk
				// and in the datastore.
				BW6DeploymentUtil.configureApplications(domainName, appSpaceName, name);
			} catch (Exception e) {
				// early exit on failure
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("Error while creating node specific configuration for all the applications ")
						.append(e.getMessage()).toString());
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder()
							.append("Error in creating application configurations for  the AppNode ").append(name)
							.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
							.append(" on the local file system").toString(), e);

				}
				return replyProperties;
			}

			AppSpaceQuery.AppSpaceQueryBuilder builder = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder.withDomainName(domainName).withName(appSpaceName);
			Collection<Application> applications;
			try {

				applications = adm.getAllApplications(builder.build());
			} catch (Exception e1) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder().append("Error while getting applications from datastore")
								.append(e1.getMessage()).toString());
				if (logger.isDebugEnabled()) {
					logger.debug("Error while getting applications from datastore");

				}
				return replyProperties;
			}
			// Each application gets an AppInstance marked Deployed for the new AppNode. A failure
			// for one is logged, the rest continue, and the reply is still success.
			for (Application application : applications) {
				// Create Application instance
				AppInstance appInstance = new AppInstance();
				appInstance.setAppNodeName(name);
				appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
				try {
					adm.createAppInstance(application, appInstance);
				} catch (Exception e) {
					logger.error(new StringBuilder()
							.append("Can not create an application instance  for  the AppNode ").append(name)
							.append(" and  Application ").append(application.getName()).append(" in Domain ")
							.append(domainName).append(" on the local file system").toString(), e);
				}
			}
		}

		String msg;
		// The message is built after the lock is released and differs only in its verb for
		// restore.
		if ("restore".equals(action)) {
			msg = String.format("Restored AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName);

		} else {
			msg = String.format("Created AppNode [%s] in AppSpace [%s] Domain [%s]", name, appSpaceName, domainName);
		}
		replyProperties.put("status", "success");
		replyProperties.put("message", msg);
		if (logger.isDebugEnabled()) {
			logger.debug(msg);
		}
		return replyProperties;
	}

	/**
	 * Merges the request's configuration with any port overrides and applies the result to the
	 * local AppNode while holding the gate lock. configData is parsed as Java properties, httpPort
	 * and osgiPort overwrite org.osgi.service.http.port and osgi.console when present, and the
	 * merged set is stored in a temporary .ini file passed to configureLocalAppNode. The whole
	 * body is wrapped, so any Throwable, checked or not, is rethrown unchanged through rethrow$.
	 */
	private HashMap<String, Object> configureAppNode(HashMap<String, Object> requestMessage) {
		try {
			BWAdminDataManager adm;
			HashMap<String, Object> replyProperties = new HashMap<String, Object>();
			String appSpaceName = (String) (requestMessage.get("appSpaceName"));
			String domainName = (String) (requestMessage.get("domainName"));
			String agentName = (String) (requestMessage.get("agentName"));
			String appNodeName = (String) (requestMessage.get("appNodeName"));
			String httpPort = (String) (requestMessage.get("httpPort"));
			String osgiPort = (String) (requestMessage.get("osgiPort"));
			byte[] configData = (byte[]) (requestMessage.get("configData"));

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Configuring  AppNode").append(appNodeName)
						.append("AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString());
			}
			synchronized (gate) {

				try {
					adm = BWAdminDataManagerFactory.getInstance();
				} catch (Exception e1) {
					replyProperties.put("status", "failed");
					replyProperties.put("message",
							new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage())
									.toString());
					if (logger.isErrorEnabled()) {
						logger.error("Failed to get the DataManager ", e1);
					}
					return replyProperties;
				}

				DomainConfig agent;
				String domainHome = null;

				try {

					agent = adm.getBWAgentOfADomain(domainName, agentName);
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
							new StringBuilder().append("The domain [").append(domainName)
									.append("] is not present on the local machine.").toString());
					return replyProperties;
				}

				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName)
							.append("] :").append(domainHome).toString());
				}
				AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName)
						.withName(appNodeName).withAppSpaceName(appSpaceName).build();
				ApplicationNode appNode = null;
				try {
					// A lookup exception is logged at debug level and treated as not found, giving
					// the same failed reply.
					appNode = adm.getAppNode(anQuery);
				} catch (Exception e1) {
					if (logger.isDebugEnabled()) {
						logger.debug(e1.getMessage(), e1);
					}
				}
				if (appNode == null) {
					logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName,
							domainName));
					replyProperties.put("status", "failed");
					replyProperties.put("message",
							(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName,
									domainName)));

					return replyProperties;
				}

				// Without configData, the file holds only the port entries that were given, which
				// may be none.
				Properties p = new Properties();

				// convert config data to properties
				if (configData != null) {

					try (ByteArrayInputStream fis = new ByteArrayInputStream(configData);) {

						// Properties.load reads the bytes as ISO 8859-1 with backslash escapes, so
						// characters outside Latin-1 must arrive escaped.
						p.load(fis);

					} catch (IOException ie) {
						if (logger.isDebugEnabled()) {
							logger.debug("Can not load properties from the config data sent", ie);
						}
						replyProperties.put("status", "failed");
						replyProperties.put("message",
								new StringBuilder().append("Failed to load the properties from the config data sent")
										.append(ie.getMessage()).toString());
						return replyProperties;
					}
					// put after load replaces a loaded value. Example: configData with
					// org.osgi.service.http.port=7777 and httpPort 8090 in the request stores
					// 8090.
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
					tempFile = Files
							.createTempFile(new StringBuilder().append(domainName).append("_")
									.append(appSpaceName).append("_").append(appNodeName)
									.append("_config").toString(), ".ini");
					// deleteOnExit removes the file when the JVM exits, on the paths that return
					// before the explicit delete further down.
					tempFile.toFile().deleteOnExit();
					// write the merged properties into the temp file
					ByteArrayOutputStream bout = new ByteArrayOutputStream();
					// store writes a comment line and a timestamp line before the entries, and
					// escapes keys and values as needed.
					p.store(bout, "Merged AppNode config properties");
					Files.write(tempFile, bout.toByteArray());

				} catch (IOException ex) {
					if (logger.isErrorEnabled()) {
						logger.error("Failed to create a temp file to write the config file contents", ex);
					}
					replyProperties.put("status", "failed");
					replyProperties.put("message",
							new StringBuilder()
									.append("Failed to create a temp file and write the config file contents")
									.append(ex.getMessage()).toString());
					return replyProperties;
				}

				// in case httpport is specified or osgiport changed verify port availability
				if ((httpPort != null) || (osgiPort != null && !osgiPort.equals(appNode.getOsgiPort())))
				{

					// The check runs when an HTTP port is given, or when an OSGi console port is
					// given that differs from the one recorded for the AppNode. An unchanged OSGi
					// port alone does not trigger it. Example: recorded 1122, request osgiPort
					// 1122 and no httpPort: no check; request osgiPort 1123: check.
					try {
						BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, appNodeName,
								httpPort, osgiPort);
					} catch (Exception ex) {
						replyProperties.put("status", "portUnavailable");
						replyProperties.put("message", ex.getMessage());
						if (logger.isDebugEnabled()) {
							logger.debug(ex.getMessage(), ex);
						}
						return replyProperties;
					}
				}

				try {
					// If local configuration fails, the reply fails, and the file is left for
					// deleteOnExit.
					BW6DomainManagementUtil.configureLocalAppNode(domainName, domainHome, appSpaceName, appNodeName,
							tempFile.toAbsolutePath().toString());
				} catch (Exception e) {
					// if local configuration fails then the whole transaction fails
					logger.error(
							new StringBuilder().append("Failed in configuring the AppNode ").append(appNodeName)
									.append(" on the local file system ").toString(),
							e);
					replyProperties.put("status", "failed");
					replyProperties.put("message", e.getMessage());
					return replyProperties;
				}

				// Reached only after a successful configure. A delete failure is logged and does
				// not change the reply.
				if (tempFile != null) {
					try {
						Files.deleteIfExists(tempFile);
					} catch (IOException e) {

						logger.error(
								new StringBuilder().append("Error deleting temp file ").append(tempFile).toString(),
								e);

					}
				}

				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder().append("Successfully configured AppNode :")
							.append(appNodeName).append(" in the  domain [ ").append(domainName)
							.append("] on the file system.").toString());
				}

			}
			replyProperties.put("status", "success");
			replyProperties.put("message",
					new StringBuilder().append("Configured the AppNode [").append(appNodeName)
							.append("] successfully").toString());
			return replyProperties;
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

    /**
     * Reads an AppNode's configuration from local disk and returns it: the node's properties and
     * three sets of TRA properties, each converted to bytes by BW6DomainManagementUtil.toBytes.
     * The AppNode must exist both in the datastore and on disk. No gate lock is taken, so this
     * read can overlap a configure.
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
        try {
            appNode = adm.getAppNode(builder.build());

        } catch (Exception e) {
            logger.error(new StringBuilder("Error in getting the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName)
                    .append(" in Domain ").append(domainName).append(" from the datastore").toString(), e);
        }

        // Datastore and local misses give the same not-present message, so the caller cannot tell
        // which store lacked the AppNode.
        if (appNode == null) {
            replyProperties.put("status", "failed");

            replyProperties.put("message", new StringBuilder("The AppNode ").append(name).append("  in the domain is not present.").toString());
            logger.error(new StringBuilder("AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
                    .append(" is not found in the the datastore.").toString());
            return replyProperties;
        }
        AppNodeConfig config = BW6DomainManagementUtil.getConfigurationOfAppNodeLocally(domainHome, domainName, appSpaceName, name);
        if (config == null) {
            replyProperties.put("status", "failed");

            replyProperties.put("message", new StringBuilder("The AppNode ").append(name).append("  in the domain is not present.").toString());
            return replyProperties;
        }

        // domainName and appspaceName come from the local configuration, while appNodeName echoes
        // the request. The key appspaceName has a lowercase s, unlike the request key
        // appSpaceName.
        replyProperties.put("domainName", config.getDomainName());
        replyProperties.put("appspaceName", config.getAppSpaceName());
        replyProperties.put("appNodeName", name);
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
     * Deletes an AppNode. If it is running, the delete is refused unless isForced is set, in which
     * case the AppNode is stopped first. Then its folder, node-specific application
     * configurations, AppInstances, datastore record, configuration and runtime state are removed
     * in that order. Afterwards, if the AppSpace has configs on more than one agent, this agent's
     * part of the AppSpace is removed as well. No gate lock is taken.
     */
    private HashMap<String, Object> deleteAppNode(HashMap<String, Object> requestMessage) throws Exception {

        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String agentName = (String) requestMessage.get("agentName");
        // timeouttoforceshutdown must be present as a Long. A missing value makes the unboxing
        // throw before anything is deleted, and the dispatcher sends a failed reply.
        long timeOutToForceShutdown = (Long) requestMessage.get("timeouttoforceshutdown");
        boolean force = false;

        // The key here is isForced, while removeAppSpace reads isForce.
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
        // When the AppNode is running and force is set, it is looked up and stopped with the given
        // timeout. If it is not in the datastore, the stop is skipped and the deletion goes ahead.
        if (BW6DomainManagementUtil.isAppNodeRunning(domainHome, domainName, appSpaceName, name)) {
            if (!force) {
                if (logger.isErrorEnabled()) {
                    logger.error("The AppNode is still running, can not delete it, stop the AppNode first and then re-try");
                }
                replyProperties.put("status", "failed");

                replyProperties.put("message", "The AppNode is still running, can not delete it, stop the AppNode first and then re-try");
                return replyProperties;

            } else {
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
            // null is passed for the port here, while createAppNode's rollback passes the HTTP
            // port.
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
        // AppInstance deletion failures are logged per application and do not stop the deletion.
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
        try {
            // Record, configuration and runtime state are deleted in one try. If a later deletion
            // fails, the earlier ones stay done and the reply is failed.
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
        try {
            // Reuses the AppSpace query from above, which has domain and name but no agent, so the
            // AppSpace is loaded with the configs of all agents.
            appSpaceEntity = adm.getAppSpace(builder.build());
        } catch (Exception e3) {
            if (logger.isDebugEnabled())
                logger.debug(e3.getMessage());
        }
        if (appSpaceEntity != null) {
            Collection<AppSpaceConfig> appSpaceConfigs = appSpaceEntity.getAppspaceConfigs();
            // This agent's part is removed only when more than one agent hosts the AppSpace. With
            // a single config, the AppSpace is kept even after its last AppNode is deleted.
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
                    // If the AppSpace cannot be deleted locally and this agent still has AppNodes
                    // in it, the cleanup is skipped and the reply is success. An error in the
                    // check is logged, and the cleanup goes ahead.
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
                try {
                    // Local and datastore removal of this agent's AppSpace are both best effort.
                    // Their failures are logged as warnings, and the reply stays success.
                    BW6DomainManagementUtil.deleteAppSpace(appSpaceName, domainHome, domainName);
                } catch (Exception e) {
                    if (logger.isWarnEnabled()) {
                        logger.warn("Error in deleting the AppSpace on the local file system.", e);

                    }
                }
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
        replyProperties.put("status", "success");

        replyProperties.put("message", "The AppNode is deleted successfully");
        logger.info(new StringBuilder("Deleted the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" successfully").toString());
        return replyProperties;

    }
    
	/**
	 * Starts or stops an AppNode, depending on commandName. It first marks the AppNode's last
	 * lifecycle action as start or stop with the result In progress in the datastore, then acts,
	 * and in the finally replaces the result with success or Failed. Failure statuses here are
	 * spelled Failed with a capital F. A successful start reports the runtime state string as its
	 * status.
	 */
	private HashMap<String, Object> startStopAppNode(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String) requestMessage.get("domainName");
        String name = (String) requestMessage.get("serverName");
        String agentName = (String) requestMessage.get("agentName");
        String appSpaceName = (String) requestMessage.get("appSpaceName");
        String httpPort = (String)requestMessage.get("httpPort");
        long apnStartTimeout = 0L;
        // appNodeStartTimeout is read only for a start and defaults to 0. When present it must be
        // a Long.
        if (requestMessage.get("commandName").equals("startappnode")
                && requestMessage.containsKey("appNodeStartTimeout")) {
            try {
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
        AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
        ApplicationNode appNode = null;
        try {
            // A missing AppNode is not an error here: the lifecycle bookkeeping is skipped, and
            // the start or stop still runs with the request's httpPort. A datastore exception does
            // fail the request.
            appNode = adm.getAppNode(builder.build());
            if (appNode != null) {
                if (requestMessage.get("commandName").equals("startappnode")) {
                    appNode.setLastLifeCycleAction("start");
                } else {
                    appNode.setLastLifeCycleAction("stop");
                }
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

                // The start returns a runtime state. StartFailed is reported as Failed with a
                // message naming the node and the request's port; any other state is passed
                // through as the status.
                AppNodeRuntimeState runtimeState = BW6DomainManagementUtil.startAppNode(domainHome, domainName,
                        appSpaceName, name, httpPort, apnStartTimeout);
                String details = "";

                if (runtimeState.getState()
                        .equals(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed.toString())) {
                    appNodeActionStatus = "Failed";
                    replyProperties.put("status", "Failed");
                    // The details are appended right after this text, each followed by a comma and
                    // a space. Example: node n1, port 8090, details [timeout] give the message
                    // Failed to start Appnode n1 on port 8090timeout, followed by a comma and a
                    // space.
                    details += ("Failed to start Appnode ")+ (name) + (" on port ") + (httpPort);
                    if (logger.isDebugEnabled()) {
                    	logger.debug(new StringBuilder("Failed to start the AppNode ").append(name).append(" in the AppSpace ")
                                .append(appSpaceName).append(" Domain ").append(domainName).toString());
                    }
                    
                } else {
                    appNodeActionStatus = "success";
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
                
                // The stop timeout must be present as a Long. A missing value throws into the
                // catch, which records the failure. The recorded HTTP port is used when the
                // AppNode is known, otherwise the request's.
                long timeOutToForceShutdown = (Long)requestMessage.get("timeouttoforceshutdown") ;
                AppNodeRuntimeState state = BW6DomainManagementUtil.stopAppNode(domainHome, domainName, appSpaceName,
                        name, appNode != null ? appNode.getHttpPort() : httpPort, timeOutToForceShutdown);
                appNodeActionStatus = "success";
                replyProperties.put("status", "Stopped");
                replyProperties.put("message", "Stopped the app node successfully.");
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("Stopped the AppNode [").append(name).append("] successfully.")
                            .toString());
                }
                
                // The returned state's uptime is set to 0 before the state is stored as the
                // AppNode's runtime state.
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
            // A failed stop stores a runtime state of Stopping with the exception text. A failed
            // start stores no state here.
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
            // Replaces "In progress" with "success" or "Failed". A failure here is logged as an
            // error and marks the reply as failed.
            if (appNode != null) {
                appNode.setLastLifeCycleActionResult(appNodeActionStatus);
                try {
                    adm.updateAppNode(builder.build(), appNode);
                } catch (Exception e) {
                    logger.error("ActionStatus of  AppNode could not be updated", e);
                    replyProperties.put("status", "Failed");
                    replyProperties.put("message", new StringBuilder(String.valueOf(replyProperties.get("message")))
                            .append(" The lifecycle action result of the AppNode could not be updated in datastore: ")
                            .append(e.getMessage()).toString());
                }
            }
        }
		return replyProperties;
	}

	/**
	 * Returns the live status of one AppNode. The AppNode must exist in the datastore.
	 * getStatusOfAppNode is then asked with the recorded HTTP port, and its state, pid, config
	 * state, domain, AppSpace and uptime are copied into the reply. status carries the runtime
	 * state string rather than success.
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
        AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName,
                appNode.getName(), appNode.getHttpPort());
        replyProperties.put("status", status.getState());
        replyProperties.put("pid", status.getPid());
        replyProperties.put("configState", status.getConfigState());
        replyProperties.put("domain", status.getDomain());
        replyProperties.put("appspace", status.getAppspace());
        replyProperties.put("name", name);
        replyProperties.put("uptime", status.getUptime());
        // Details are joined with a comma and a space after each one. Example: [a, b] gives a,
        // then a comma, then b, then a trailing comma and space. With no details the reply has no
        // message key.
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

	/**
	 * Deploys an application on this agent in stages, reporting deploy.status for placing it in
	 * the AppSpace, install.status for installing it on AppNodes, and startup.status when
	 * startOnDeploy asks for a start. It loads the Application record, makes sure the EAR is on
	 * local disk, deploys and configures it (undoing the deploy on failure), creates or updates an
	 * AppInstance per AppNode of this agent, installs at AppSpace level, and optionally starts it.
	 */
	private HashMap<String, Object> deployApplication(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String category = (String)requestMessage.get("appType");
        String appName = (String)requestMessage.get("appName");
        String appVersion = (String)requestMessage.get("appVersion");
        String earFileName = (String)requestMessage.get("earFileName");
        String earFilePath = (String)requestMessage.get("earFilePath");
        String earVersion = (String)requestMessage.get("earVersion");
        int requestTimeout = 60000;
        try {
		    // The default of 60000 is replaced by the request value. The cast unboxes an Integer,
		    // so a missing key throws a NullPointerException. That is not the
		    // NumberFormatException caught here, so it reaches the dispatcher's failure reply.
		    requestTimeout = (int)requestMessage.get("bw.agent.technology.requestTimeout");
        } catch (NumberFormatException ne) {
        	replyProperties.put("status", "failed");
        	replyProperties.put("message", BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_INVOCATION_TIMEOUT_ERROR + ne.getMessage());
        	return replyProperties;
        }

        boolean autoStart = false;
		if(requestMessage.get("startOnDeploy") != null) {
			// startOnDeploy defaults to false and must be a Boolean when present.
			autoStart = (boolean)requestMessage.get("startOnDeploy");
        }
        String agentName = (String)requestMessage.get("agentName");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("DeployApp  AppSpace:").append(appSpaceName).
					append(" Domain:").append(domainName).
					append(" Application:").append(appName).
					append(" Category :").append(category).toString());
		}
        BWAdminDataManager adm;	
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to get the DataManager ",e1);
			}
			replyProperties.put("status", "failed");
        	replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
        	return replyProperties;
		}
		String domainHome = null;
		try{
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch(Exception e) {
			if(logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}
		}
		if(domainHome == null) {
			replyProperties.put("status", "failed");
        	replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
        	return replyProperties;
		}
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
		ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
		builder2 = builder2.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName).withCategory(category).withVersion(appVersion);
		ApplicationQuery applicationQuery = builder2.build();
		Application application = null;

		try {
			// A missing application record is turned into an exception, so it shares the failed
			// reply with lookup errors.
			application = adm.getApplication(applicationQuery);
			if (application == null) {
				throw new Exception("Application not found");
			}
		} catch (Exception ex) {
			replyProperties.put("status", "failed");
        	replyProperties.put("message", new StringBuilder("Cound not read Application from datastore, ").append(ex.getMessage()).toString());
        	return replyProperties;
		}



		/*
		 * Check if the ear file is present on the domain
		 */
		File localEarFile = BW6DomainManagementUtil.getLocalEarFile(domainHome, domainName, earFilePath, earFileName);
		EarFile earFile = null;
		EarFileQuery.EarFileQueryBuilder query1 = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath);
		EarFileQuery query = query1.build();
		// Content is requested only when there is no local EAR, because only then must the bytes
		// be written to disk.
		if(localEarFile == null) {
			query.setContent(true);
		}
		try {
			earFile = adm.getEarFileSummary(query);
		} catch (Exception e) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Exception while getting the ear file for [").append(appName).append("][").append(earVersion)
					.append("] from datastore :").append(e.getMessage())
					.toString());
			return replyProperties;
		}
		// A missing EAR record is only logged here, and the copy below is then called with null.
		if(earFile == null) {
			if (logger.isDebugEnabled()){
				logger.debug(new StringBuilder("The ear file for [").append(appName).append("][").append(earVersion).append("] is not present in the domain [")
						.append(domainName).append("]").toString());
			}		
		}
		if (localEarFile == null) {
			localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
		}
		/*
		 * Deploy the Application
		 */
		Collection<ApplicationNode> appNodes = null;
		try {
			// This agent's AppNodes are loaded before deploying, because they are needed for the
			// AppInstances afterwards. A failure here stops before anything is deployed.
			appNodes = adm.getAllAppNodes(AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName).withName(appSpaceName).withAgentName(agentName).build());
		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("deploy.status", "failed");
			replyProperties.put("message", new StringBuilder("Failed to deploy application on agent [").append(agentName).append("], <CausedBy> ").append(e1.getMessage()).toString());
			logger.error(new StringBuilder("Failed to deploy application [").append(appName).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("]").toString(),e1);
			return replyProperties;
		}
		try {
			// deploy.status is set to success after deploy and again after configure. A failure in
			// either overwrites it with failed and undoes the deployment.
			BW6DeploymentUtil.deployApplication(domainName,appSpaceName,appName,appVersion,category,localEarFile);
			replyProperties.put("deploy.status", "success");
		} catch (Exception e) {
			replyProperties.put("status", "failed");
			replyProperties.put("deploy.status", "failed");
			replyProperties.put("message", new StringBuilder("Failed to deploy application on agent [").append(agentName).append("], <CausedBy> ").append(e.getMessage()).toString());
			if(logger.isErrorEnabled()){
				logger.error(new StringBuilder("Failed to deploy application ").append(appName).
						append(" AppSpace:").append(appSpaceName).
						append(" Domain:").append(domainName).toString(),e);
	    	}
			try {
				BW6DeploymentUtil.undeployApplication(domainName,appSpaceName,appName,appVersion,category);
			} catch(Exception ex) {
				logger.error("Error in reverting deployment from file system.", ex);
			}
			return replyProperties;
		}
		try { 
			BW6DeploymentUtil.configureApplication(application);
			replyProperties.put("deploy.status", "success");
		} catch (Exception e) {
			replyProperties.put("status", "failed");
			replyProperties.put("deploy.status", "failed");
			replyProperties.put("message", new StringBuilder("Failed to configure application on agent [").append(agentName).append("], <CausedBy> ").append(e.getMessage()).toString());
			if(logger.isErrorEnabled()){
				logger.error(new StringBuilder("Failed to deploy configure ").append(appName).
						append(" AppSpace:").append(appSpaceName).
						append(" Domain:").append(domainName).toString(),e);
	    	}
			try {
				BW6DeploymentUtil.undeployApplication(domainName,appSpaceName,appName,appVersion,category);
			} catch(Exception ex) {
				logger.warn("Error in reverting deployment from file system.", ex);
			}
			return replyProperties;
		}
		/*
		 * Application is deployed successfully
		 */
		for(ApplicationNode appNode : appNodes){
			// Every AppNode of this agent ends with an AppInstance marked Deployed. Existing
			// instances are updated best effort; missing ones are created, and a creation failure
			// fails the reply without undoing the deployment.
			AppInstanceQuery.AppInstanceQueryBuilder querybuilder= AppInstanceQuery.AppInstanceQueryBuilder.newQuery();
			querybuilder = querybuilder.withAppNodeName(appNode.getName()).withAppId(application.getId());
			AppInstanceQuery iquery = querybuilder.build();
			AppInstance appInstance = null;
			try {
				appInstance = adm.getAppInstance(iquery);
			} catch (Exception e1) {
				if (logger.isDebugEnabled()){
					logger.debug("Error in getting the AppInstance ",e1);
				}
			}
			if(appInstance != null){
				
				appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
				try {
					adm.updateAppInstance(iquery,appInstance,application);
				} catch (Exception e) {
					if (logger.isDebugEnabled()){
						logger.debug("Error in updating the AppInstance ",e);
					}
				}
			}else{
				appInstance = new AppInstance();
				appInstance.setAppNodeName(appNode.getName());
				appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.Deployed.toString());
				try {
					adm.createAppInstance(application, appInstance);
				} catch (Exception e) {
		    		replyProperties.put("status", "failed");
		    		replyProperties.put("deploy.status", "failed");
		    		replyProperties.put("message", new StringBuilder("Failed to create "
		    				+ " Application Instances for Application ").append(appName).
		    				append(" AppSpace:").append(appSpaceName).
		    				append(" Domain:").append(domainName).append(" ").append(e.getMessage()).toString());
		    		if(logger.isErrorEnabled()){
		    			logger.error(new StringBuilder("Failed to create "
		    				+ " Application Instances for Application ").append(appName).
		    				append(" AppSpace:").append(appSpaceName).
		    				append(" Domain:").append(domainName).toString(),e);
		    		}
		    		return replyProperties;
				}
			}
		}
		
		/*
		 * Install Application could be appspace level only
		 */
		
		try {
			// Installation is done for the whole AppSpace, with null for the AppNode. A
			// ContainingException collects the failures of individual nodes.
			BW6DeploymentUtil.installApplication(domainName,domainHome,appSpaceName,null,appName,appVersion,category);
		} catch(ContainingException cex) {
			/*
			 * Handle the category appspace at a time
			 */
			replyProperties.put("status", "failed");
			replyProperties.put("install.status", "failed");
			replyProperties.put("message", new StringBuilder("Failed to install on one or multiple AppNodes : ").append(cex.getMessage()).toString());
			/*
			 * Update datastore with status
			 */
			for(Throwable t : cex.getChildren()) {
				ApplicationNode failedAppNode = null;
				for(ApplicationNode appNode1 : appNodes){
					if(t.getMessage() != null && t.getMessage().contains(appNode1.getName())) {
						failedAppNode = appNode1;
						if (logger.isDebugEnabled()){
							logger.debug(new StringBuilder("Failed to install application ").append(appName).
									append(" AppNode ").append(failedAppNode.getName()).
									append(" AppSpace:").append(appSpaceName).
									append(" Domain:").append(domainName).toString(),cex);
						}
					}
				}
				if (failedAppNode == null) {
					continue;
				}
				AppInstanceQuery.AppInstanceQueryBuilder aiquerybuilder= AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppNodeName(failedAppNode.getName()).withAppId(application.getId());
				AppInstanceQuery aiquery = aiquerybuilder.build();
		
				try {
					// getAppInstance may return null, in which case the update throws and the
					// error is only logged.
					AppInstance appInstance = adm.getAppInstance(aiquery);
		            appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.DeployFailed.toString());
			        appInstance.setDeploymentStatusDetail(new StringBuilder("Failed to install application on AppNode [").append(failedAppNode.getName()).append("], <CausedBy> ").append(cex.getMessage()).toString());
		            adm.updateAppInstance(aiquery, appInstance,application);
				} catch (Exception e) {
		    		if(logger.isErrorEnabled()){
		    			logger.error(new StringBuilder("Failed to update "
		    				+ " Application Instances for Application ").append(appName).
		    				append(" AppSpace:").append(appSpaceName).
		    				append(" Domain:").append(domainName).toString(),cex);
		    		}
				}
			}
			return replyProperties;
		} catch (Exception e) {
			// Any other install failure marks the instance on every AppNode as DeployFailed with
			// the same cause.
			replyProperties.put("status", "failed");
			replyProperties.put("install.status", "failed");
			replyProperties.put("message", new StringBuilder("Failed to install application ").append(appName).
					append(" AppSpace:").append(appSpaceName).
					append(" Domain:").append(domainName).append(" ").append(e.getMessage()).toString());
			if (logger.isDebugEnabled()){
				logger.debug(new StringBuilder("Failed to install application ").append(appName).
						append(" AppSpace:").append(appSpaceName).
						append(" Domain:").append(domainName).toString(),e);
			}
			/*
			 * Update datastore with status
			 */
			for(ApplicationNode appNode : appNodes){
				AppInstanceQuery.AppInstanceQueryBuilder  aiquerybuilder= AppInstanceQuery.AppInstanceQueryBuilder.newQuery().withAppNodeName(appNode.getName()).withAppId(application.getId());
				AppInstanceQuery aiquery = aiquerybuilder.build();

				try {
		            AppInstance appInstance = adm.getAppInstance(aiquery);
		            appInstance.setDeploymentStatus(AppInstance.ApplicationDeploymentStates.DeployFailed.toString());
		            appInstance.setDeploymentStatusDetail(new StringBuilder("Failed to install application on AppNode [").append(appNode.getName()).append("], <CausedBy> ").append(e.getMessage()).toString());
		            adm.updateAppInstance(aiquery, appInstance,application);
				} catch (Exception e1) {
		    		if(logger.isErrorEnabled()){
		    			logger.error(new StringBuilder("Failed to update "
		    				+ " Application Instances for Application ").append(appName).
		    				append(" AppSpace:").append(appSpaceName).
		    				append(" Domain:").append(domainName).toString(),e);
		    		}
				}
			}
			return replyProperties;
		}

		/*
		 * Start the application if autoStart is enabled.
		 */

		if (autoStart) {
			try {
				// The start uses the request timeout. A start failure leaves the application
				// deployed and installed; only startup.status and status report it.
				BW6DeploymentUtil.startApplication(domainName,domainHome,appSpaceName,null,appName,appVersion,category,requestTimeout);
				replyProperties.put("startup.status", "success");
			} catch (Exception e) {
				replyProperties.put("status", "failed");
				replyProperties.put("startup.status", "failed");
				replyProperties.put("message", e.getMessage());	                
				if(logger.isErrorEnabled()){
					logger.error(new StringBuilder("Failed to start the application ").append(appName).
							append(" AppSpace:").append(appSpaceName).
							append(" Domain:").append(domainName).toString(),e);
				}	
				return replyProperties;
			}
		}
		// The success message overwrites nothing set earlier, because every failure above has
		// already returned.
		replyProperties.put("message", "Deployed the application successfully");
		replyProperties.put("status","success");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Deployed the application ").append(appName).
					append(" AppSpace:").append(appSpaceName).
					append(" Domain:").append(domainName).append(" successfully").toString());
		}
		return replyProperties;
	}

	/**
	 * Uninstalls and then undeploys an application on this agent, then deletes its AppInstances on
	 * this agent's AppNodes. An ApplicationNotFoundException is treated as already removed, and
	 * the datastore cleanup still runs. Other failures stop with a failed reply before the
	 * datastore is touched.
	 */
	private HashMap<String, Object> undeployApplication(HashMap<String, Object> requestMessage) throws Exception {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String category = (String)requestMessage.get("appType");
        String appName = (String)requestMessage.get("appName");
        String appVersion = (String)requestMessage.get("appVersion");

        String agentName = (String)requestMessage.get("agentName");
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("UndeployApp  AppSpace:").append(appSpaceName).
					append(" Domain:").append(domainName).
					append(" Application:").append(appName).
					append(" Category :").append(category).toString());
		}
        BWAdminDataManager adm;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if(logger.isErrorEnabled()){
				logger.error("Failed to get the DataManager",e1);
			}
			replyProperties.put("status", "failed");
        	replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
        	return replyProperties;
		}
        String domainHome = null;
		try{
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch(Exception e) {
			if(logger.isErrorEnabled()){
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}
		}
		if(domainHome == null){
			replyProperties.put("status", "failed");
        	replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
        	return replyProperties;
		}
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
		}
		/*
		 * Uninstall the application
		 */
		try {
			// If uninstall throws ApplicationNotFoundException, the undeploy below is skipped as
			// well, because both calls share this try.
			BW6DeploymentUtil.uninstallApplication(domainName,domainHome,appSpaceName,null,appName,appVersion,category);
			if(logger.isDebugEnabled()) {
	    		logger.debug("Uninstalled application [{}]", new StringBuilder(String.valueOf(appName)).append(" Will try to undeploy now.").toString());
	    	}
			/*
			 * Undeploy Application
			 */
			BW6DeploymentUtil.undeployApplication(domainName,appSpaceName,appName,appVersion,category);
		} catch (ApplicationNotFoundException anfex) {
			if(logger.isDebugEnabled()) {
	    		logger.debug(new StringBuilder("Application : ").append(appName).append(" is not present in AppSpace : ").append(appSpaceName).append(" in Domain : ").append(domainName).toString(),anfex);
	    	}
		} catch (Exception e) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
			if(logger.isErrorEnabled()){
				logger.error(new StringBuilder("Failed to undeploy application ").append(appName).
						append(" AppSpace:").append(appSpaceName).
						append(" Domain:").append(domainName).toString(),e);
			}	
        	return replyProperties;
		}
		/*
		 * Remove application details from the data store
		 */
		ApplicationQuery.ApplicationQueryBuilder builder2 = ApplicationQuery.ApplicationQueryBuilder.newQuery();
		builder2 = builder2.withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName).withCategory(category).withVersion(appVersion);
		Application application = null;
		try {
			application = adm.getApplication(builder2.build());
		} catch (Exception e) {
			if(logger.isWarnEnabled()) {
				logger.warn(new StringBuilder("Error in getting the application  [ ").append(appName).append("] from datastore").toString(), e);
			}
		}
		// A missing application record skips the instance cleanup, and the reply is still success.
		if(application != null) {
			AppSpaceQuery.AppSpaceQueryBuilder builder1 = AppSpaceQuery.AppSpaceQueryBuilder.newQuery();
			builder1 = builder1.withDomainName(domainName).withName(appSpaceName).withAgentName(agentName);
			Collection<ApplicationNode> appNodes = null;
			try {
				appNodes = adm.getAllAppNodes(builder1.build());
			} catch (Exception e) {
				replyProperties.put("status", "failed");
				replyProperties.put("message", new StringBuilder("Error while getting all the appnodes ").append(e.getMessage()).toString());
				return replyProperties;
			}
			for(ApplicationNode appNode : appNodes) {
				try {
					AppInstanceQuery.AppInstanceQueryBuilder builder3 = AppInstanceQuery.AppInstanceQueryBuilder.newQuery();
					builder3 = builder3.withAppNodeName(appNode.getName()).withAppId(application.getId());
					AppInstance appInstance = adm.getAppInstance(builder3.build());
					// Only existing instances are deleted. A delete failure is logged per AppNode
					// and does not change the reply.
					if (appInstance != null) {
						adm.deleteAppInstance(application.getId(), appNode.getName());
					}				
				} catch (Exception ex) {
					logger.error(new StringBuilder("Can not delete the ApplictionInstance of [ ").append(appName).append("] + on AppNode [").
							append(appNode.getName()).append("] from datastore").toString(), ex);
				}
			}
			
		}
		/*
		 * Sending the response back
		 */
		replyProperties.put("status","success");
		replyProperties.put("message", new StringBuilder("Undeployed the application ").append(appName).
				append(" AppSpace:").append(appSpaceName).
				append(" Domain:").append(domainName).append(" successfully").toString());
		
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Undeployed the application ").append(appName).
					append(" AppSpace:").append(appSpaceName).
					append(" Domain:").append(domainName).
					append(" successfully").toString());
		}
		return replyProperties;
	} 

	// Start or stop the application, or preview what a stop would do.
	private HashMap<String, Object> startStopApplication(HashMap<String, Object> requestMessage) 
	{
		// Starts, stops, or previews the stop of an application on one AppNode, or on the whole
		// AppSpace when appNodeName is null. The result of a start is returned as is, a stop's
		// results are reported only in preview, and every exception fails the reply.
		HashMap<String, Object> replyProperties=new HashMap<String, Object>();
		
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String category = (String) requestMessage.get("appType");
		String appName=(String) requestMessage.get("appName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		// start starts the application. Any other value, including a missing action, takes the
		// stop branch.
		String action = (String) requestMessage.get("action");
		int requestTimeout = 60000;
		try
    	{
			// requestTimeout must be present as an Integer. A missing key unboxes null and throws
			// out of this method, because only NumberFormatException is caught.
			requestTimeout = (Integer) requestMessage.get("bw.agent.technology.requestTimeout");
    	}
		catch(NumberFormatException ne)
		{
			replyProperties.put("status","failed");
			replyProperties.put("message",BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_INVOCATION_TIMEOUT_ERROR + ne.getMessage());
		    return replyProperties;
		}
    	boolean preview = false;
    	if(requestMessage.get("previewStop")!=null)
    	{
    		// previewStop defaults to false and must be a Boolean when present.
    		preview = (Boolean)requestMessage.get("previewStop");
    	}
		
		if(logger.isDebugEnabled())
		{
			logger.debug(new StringBuilder("StartStopApp  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" Application:").append(appName).append(" Category :").append(category).append(" Action:").append(action).toString());
		}
		
		BWAdminDataManager adm = null;
	    try 
	    {
	        adm=  BWAdminDataManagerFactory.getInstance();
	    } 
	    catch (Exception e1) 
	    {
	        if (logger.isErrorEnabled())
	        {
	            logger.error("Failed to get the DataManager ",e1);      
	        }
	        replyProperties.put("status","failed");
	        replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
	        return replyProperties;
	    }
	    
	    String domainHome = null;
	    try
	    {
	    	DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
	    	domainHome = machine.getHome();
	    }
	    catch(Exception e)
	    {
	    	if (logger.isErrorEnabled())
      		{
      			logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
	    	}
	    }
	
	    if(domainHome == null)
	    {
	    	replyProperties.put("status","failed");
	        replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
	        return replyProperties;
	    }
	    
	    if (logger.isDebugEnabled())
	    {
	    	logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
	    }
	  
		Collection<String> stopResults=null;
		try 
		{
			if("start".equals(action))
			{	
				BW6AdminServerResponse serverResponse = BW6DeploymentUtil.startApplication(domainName,domainHome, appSpaceName, appNodeName, appName, appVersion, category, requestTimeout);
				// The start's server response is put into the reply as is, so it has to be
				// serializable for the reply to be encoded.
				replyProperties.put("serverResponse", serverResponse);
			}
			else
			{
				stopResults = BW6DeploymentUtil.stopApplication(domainName,domainHome, appSpaceName, appNodeName, appName,appVersion, category, preview);
				String aggregateStopPreviewResult = "";
				// Preview joins the stop results with no separator and returns at once. Example:
				// [a, b] gives ab. Outside preview the results are not put in the reply.
				if(preview)
				{
					for(String stopResult : stopResults)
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
			replyProperties.put("status","failed");
			replyProperties.put("message",e.getMessage());
			return replyProperties;
		}
		logger.debug(new StringBuilder("Application [ ").append(appName).append("] in AppSpace [").append(appSpaceName).append("] ").append(action).append("ed the application successfully").toString());
		// The message appends ed to the action. Example: start gives started the application
		// successfully.
		replyProperties.put("message",new StringBuilder(String.valueOf(action)).append("ed the application successfully").toString());
		replyProperties.put("status","success");
		return replyProperties;
	}
		
	/**
	 * Writes an application's configuration for one AppNode, or for the AppSpace when appNodeName
	 * is null. The per-key results from configureApplication are copied into the reply, and status
	 * and message are then set to success. When an AppNode is named, its AppInstance is marked
	 * Deployed afterwards, best effort.
	 */
	private HashMap<String, Object> configureApplication(HashMap<String, Object> requestMessage) 
	{
		HashMap<String, Object> replyProperties=new HashMap<String, Object>();
		
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String category = (String) requestMessage.get("appType");
		String appName=(String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");
		
		
		if(this.logger.isDebugEnabled())
		{
			this.logger.debug(new StringBuilder("DeployApp  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" Application:").append(appName).append(" Category :").append(category).toString());
		}
		
		BWAdminDataManager adm = null;
	    try 
	    {
	        adm=  BWAdminDataManagerFactory.getInstance();
	    } 
	    catch (Exception e1) 
	    {
	        if (this.logger.isErrorEnabled())
	        {
	            this.logger.error("Failed to get the DataManager ",e1);      
	        }
	        replyProperties.put("status","failed");
	        replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
	        return replyProperties;
	    }

	    //get the application from the data store 
	    Application application = null;
	    try
	    {
	    	application = adm.getApplication(ApplicationQuery.ApplicationQueryBuilder.newQuery().
	                withDomainName(domainName).withAppSpaceName(appSpaceName).withName(appName).withCategory(category).withVersion(appVersion).build());
	    	// A missing record is turned into an exception, so the reply uses the same failed
	    	// message for not found and for lookup errors.
	    	if(application == null)
	    	{
	    		 throw new Exception("Application not found");
	    	}
	    }
	    catch(Exception ex)
	    {
	    	replyProperties.put("status","failed");
	    	replyProperties.put("message", new StringBuilder("The application could not be obtained from datastore, <CausedBy> ").append(ex.getMessage()).toString());
	    	return replyProperties;
	    }
	    
		try 
		{
			// Result keys are copied first, so any status or message they contain is replaced by
			// the success values further down.
			Map<String, String> resultstates =BW6DeploymentUtil.configureApplication(application, appNodeName);
			for(Map.Entry<String, String> e : resultstates.entrySet())
			{
				replyProperties.put(e.getKey(), e.getValue());
			}
		}
		catch (Exception e)
		{
			replyProperties.put("status","failed");
			replyProperties.put("message", new StringBuilder("Failed to configure Application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" ").append(e.getMessage()).toString());
			if (this.logger.isErrorEnabled())
			{
				logger.error(new StringBuilder("Failed to configure application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString(), e);
			}
			return replyProperties;
		}
		
		//update the deployment status of the app instance
	    if(appNodeName != null)
	    {
	    	try
	    	{
    			// The AppInstance update is skipped when no instance exists, and its failure is
    			// only logged. The reply stays success.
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
		if(this.logger.isDebugEnabled())
		{
			this.logger.debug(new StringBuilder("Configured the application ").append(appName).append(" AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" successfully").toString());
		}
	    return replyProperties;
	}
	
	/**
	 * Reports the state of each application or library on one AppNode. If the node is Running or
	 * Stopping, the states come live from getAppStatus; otherwise they are built from the
	 * datastore list with a fixed Stopped or Deactivated state. Each entry is a JSON string under
	 * the key name;version, for example app1;1.0, and a successful reply has no status key.
	 */
	private HashMap<String, Object> getApplicationStatus(HashMap<String, Object> requestMessage) 
	{
		HashMap<String, Object> replyProperties=new HashMap<String, Object>();
		
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String category = (String) requestMessage.get("category");
		String level = (String) requestMessage.get("level");
		
		if(logger.isDebugEnabled())
		{
			logger.debug(new StringBuilder("AppNodeStatus  AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).append(" AppNode:").append(name).toString());
		}
		
		BWAdminDataManager adm = null;
	    try 
	    {
	        adm=  BWAdminDataManagerFactory.getInstance();
	    } 
	    catch (Exception e1) 
	    {
	        replyProperties.put("status","failed");
	        replyProperties.put("message", new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
	        if (logger.isErrorEnabled())
	        {
	            logger.error(new StringBuilder("Failed to get the DataManager ").append(e1.getMessage()).toString());      
	        }
	        return replyProperties;
	    }
	    
	    String domainHome = null;
	    try
	    {
	    	DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
	    	domainHome = machine.getHome();
	    }
	    catch(Exception e)
	    {
	    	if (logger.isErrorEnabled())
      		{
      			logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").append(e.getMessage()).toString());
	    	}
	    }
	    
	    if(domainHome == null)
	    {
	    	replyProperties.put("status","failed");
	        replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
	        return replyProperties;
	    }
	    
	    if (logger.isDebugEnabled())
	    {
	    	logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
	    }
		
		
		//get the AppNode from the datastore to know which all are running
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode = null;
		try 
		{
			appNode = adm.getAppNode(builder.build());
		}
		catch(Exception e)
		{
			 if (logger.isErrorEnabled())
		        {
		            logger.error(new StringBuilder("Error in getting the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" from the datastore, Exception:").append(e.getMessage()).toString());      
		        }
		}
		if(appNode == null)
		{	
			replyProperties.put("status", "failed");
			replyProperties.put("message",new StringBuilder("The AppNode ").append(name).append("  in the domain is not present.").toString());
			if(logger.isErrorEnabled())
			{
				logger.error(new StringBuilder("AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(" is not found in the the datastore.").toString());
			}
			return replyProperties;
		}
		
		AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName, appNode.getName(), appNode.getHttpPort());
		
		if(logger.isDebugEnabled())
		{
			logger.debug(new StringBuilder("AppNode [").append(name).append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName).append("] is ").append(status.getState()).toString());
		}
		// Stopping counts as live too, so a node that is shutting down is still asked directly.
		if(AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(status.getState()) || AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString().equals(status.getState()))
		{
			List<Map<String , Object>> applications = null;
			try
			{
				// level2 is passed through only when requested; any other level becomes null.
				if("level2".equals(level))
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
				replyProperties.put("message", new StringBuilder("Cannot get the status of applications from the AppNode ").append(name).toString());
				if(logger.isDebugEnabled())
				{
					logger.debug(new StringBuilder("Cannot get the status of applications from the AppNode ").append(name).append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName).append(", Exception:").append(e.getMessage()).toString());
				}
			}
			
			// If the live query failed, the reply carries a failed status and no application
			// entries.
			if(applications == null)
			{
				// Reached after a failed live query, so the reply has status failed and no
				// application entries.
				return replyProperties;
			}
			if(logger.isDebugEnabled())
			{
				logger.debug(new StringBuilder("Obtained the status of applications successfully from AppNode ").append(name).toString());
			}
			
			for(Map<String, Object> application : applications)
			{
				String appStateString = null;
				try
				{
					// An entry that cannot be converted to JSON is left out of the reply, and the
					// rest are still returned.
					appStateString = ConverterUtil.mapToJSONString(application);
				}
				catch(Exception e)
				{
					if(logger.isDebugEnabled())
					{
						logger.debug(new StringBuilder(" Cannot serialize the application [").append(application.get("name")).append("] into json").toString());
					}
				}
				if(appStateString != null)
				{
					replyProperties.put(application.get("name")+";"+application.get("version"), appStateString);
				}
			}
		}
		else
		{
			if(logger.isDebugEnabled())
			{
				logger.debug(new StringBuilder("The AppNode ").append(name).append(" is not running, so obtaining the applications from datastore and populating the status").toString());
			}
			Collection<Application> applications=null;
			try
			{
				// The datastore list is filtered by the requested category. A failure to read it
				// fails the reply.
				applications=adm.getApplications(ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(domainName).withAppSpaceName(appSpaceName).withCategory(category).build());
			}
			catch(Exception e)
			{
				replyProperties.put("status","failed");
				replyProperties.put("message","Failed to get the list fo applications of an appspace from datastore.");
				if(logger.isErrorEnabled())
				{
					logger.error(new StringBuilder("Failed to get the list fo applications of an appspace ").append(appSpaceName).append(" from datastore.").toString());
				}
				return replyProperties;
			}
			
			String appStateString = null;
			for(Application app : applications)
			{
				// Category apps produces application states; any other category is treated as
				// libraries.
				if("apps".equals(category))
				{
					Map<String, Object> appState = new HashMap<String, Object>();
					appState.put("name", app.getName());
					appState.put("version", app.getVersion());
					appState.put("state", ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString());
					appState.put("details", new String[]{"AppNode is not running"});
					appState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
					appStateString = null;
					try
					{
						appStateString = ConverterUtil.mapToJSONString(appState);
					}
					catch(Exception e)
					{
						if(logger.isDebugEnabled())
						{
							logger.debug(new StringBuilder(" Can not serialize the application [").append(app.getName()).append("] into json").toString());
						}
					}
					if(appStateString!= null)
					{
						replyProperties.put(appState.get("name")+";"+appState.get("version"), appStateString);
					}
				}
				else
				{
					Map<String, Object> libState = new HashMap<String,Object>();
					libState.put("name", app.getName());
					libState.put("version", app.getVersion());
					libState.put("state", LibraryRuntimeState.LibraryRuntimeStates.Deactivated.toString());
					libState.put("details", new String[]{"AppNode is not running"});
					libState.put("configState", ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
					appStateString = null;
					try
					{
						appStateString = ConverterUtil.mapToJSONString(libState);
					}
					catch(Exception e)
					{
						if(logger.isDebugEnabled())
						{
							logger.debug(new StringBuilder("Can not serialize the library state [").append(app.getName()).append("] into json").toString());
						}
					}
					if(appStateString!= null)
					{
						replyProperties.put(libState.get("name")+";"+libState.get("version"), appStateString);
					}
				}
			}
		}
			if(logger.isDebugEnabled())
			{
				logger.debug(new StringBuilder("Returning the status of applications on AppNode ").append(name).toString());
			}
		return replyProperties;
	}
	
	/**
	 * Copies an EAR from the datastore into this agent's local domain. earFilePath defaults to an
	 * empty string, and the EAR is fetched with its content. A missing record or a failed copy
	 * fails the reply.
	 */
	private HashMap<String, Object> uploadEAR(HashMap<String, Object> requestMessage)
	{
		HashMap<String, Object> replyProperties=new HashMap<String, Object>();
		
		String domainName = (String) requestMessage.get("domainName");
		String appName=(String) requestMessage.get("appName");
		requestMessage.get("appVersion");
		String earFileName = (String) requestMessage.get("earFileName");
		String earFilePath = (String) requestMessage.get("earFilePath");
		String earFileVersion = (String) requestMessage.get("earVersion");
		String agentName = (String) requestMessage.get("agentName");
	
		BWAdminDataManager adm = null;
	    try 
	    {
	        adm=  BWAdminDataManagerFactory.getInstance();
	    } 
	    catch (Exception e1) 
	    {
	        if (logger.isErrorEnabled())
	        {
	            logger.error("Failed to get the DataManager ",e1);      
	        }
	        replyProperties.put("status","failed");
	        replyProperties.put("message",new StringBuilder("Error while getting DataManager ").append(e1.getMessage()).toString());
	        return replyProperties;
	    }
	    
	    String domainHome = null;
	    try
	    {
	    	DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
	    	domainHome = agent.getHome();
	    }
	    catch(Exception e)
	    {
	    	if(logger.isErrorEnabled())
      		{
      			logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(), e);
	    	}
	    }
	    
	    if(domainHome == null)
	    {
	    	replyProperties.put("status", "failed");
	        replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName).append("] is not present.").toString());
	        return replyProperties;
	    }
	    
	    if(logger.isDebugEnabled())
	    {
	    	logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :").append(domainHome).toString());
	    }
		
		if(earFilePath == null)
		{
			// An empty path is used for EARs stored without one, so the query never carries a null
			// path.
			earFilePath = "";
		}
		EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath).withContent(true).build();
		EarFile earFile = null;
		try
		{
			earFile = adm.getEarFileSummary(query);
		}
		catch(Exception e)
		{
			replyProperties.put("status", "failed");
			replyProperties.put("message",new StringBuilder("Exception while getting the ear file for [").append(appName).append("][").append(earFileVersion).append("] from datastore :").append(e.getMessage()).toString());
			return replyProperties;
		}
		if(earFile == null)
		{
			if(logger.isDebugEnabled())
			{
				logger.debug(new StringBuilder("The ear file for [").append(appName).append("][").append(earFileVersion).append("] is not present in the domain [").append(domainName).append("]").toString());
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Ear file could not be downloaded to the local machine : [").append(appName).append("][").append(earFileVersion).append("] from datastore.").toString());
			return replyProperties;
		}
		
		File localEarFile = BW6DomainManagementUtil.copyEarFileToDomain(domainHome, domainName, earFile);
		if(localEarFile == null)
		{
			replyProperties.put("status", "failed");
			replyProperties.put("message",new StringBuilder("Could not copy the ear file for [").append(appName).append("][").append(earFileVersion).append("] into the domain :").append(domainName).toString());
			return replyProperties;
		}
		
		replyProperties.put("status", "success");
		replyProperties.put("message", new StringBuilder("Copied the ear file for [").append(appName).append("][").append(earFileVersion).append("] into the domain :").append(domainName).append("on the agent [").append(agentName).append("]").toString());
		return replyProperties;
	}

	/**
	 * Deletes a local EAR file from this agent's domain. The datastore record is not changed.
	 */
	private HashMap<String, Object> deleteEAR(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String earFileName = (String) requestMessage.get("earFileName");
		String earFilePath = (String) requestMessage.get("earFilePath");
		String agentName = (String) requestMessage.get("agentName");
		String domainHome = null;
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e);
			}
			hmap.put("status", "failed");
			hmap.put("message", "Error while getting DataManager "
					+ e.getMessage());
			return hmap;
		}
		DomainConfig obj;
		try {
			obj = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = obj.getHome();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]", e1);
			}

		}
		if (domainHome == null) {
			hmap.put("status", "failed");
			hmap.put("message", "The agent [" + agentName
					+ "] in the domain [" + domainName + "] is not present.");
			return hmap;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}
		try {
			// Any failure becomes a fixed failed message that names the file and domain but not
			// the cause.
			BW6DomainManagementUtil.deleteEarFileFromDomain(domainHome,
					domainName, earFilePath, earFileName);
		} catch (Exception e) {
			hmap.put("status", "failed");
			hmap.put("message", "Could not delete the ear file [" + earFileName
					+ "] from the domain :" + domainName);
			return hmap;
		}
		hmap.put("status", "success");
		hmap.put("message", "Deleted the ear file [" + earFileName
				+ "] from the domain :" + domainName + "on the agent ["
				+ agentName + "]");
		return hmap;

	}

	/**
	 * Describes this agent using BW6DomainManagementUtil.getAgentInfo. If no info is available,
	 * the reply carries result Failed and no status key. state is always reported as Running.
	 * configjson is left out if the config map cannot be converted to JSON.
	 */
	private HashMap<String, Object> getAgentInfo(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<String, Object>();
		String agentName = (String) requestMessage.get("agentName");
		if (logger.isDebugEnabled()) {
			logger.debug("Agent info of " + agentName);
		}
		AgentInfo agentInfoObj = BW6DomainManagementUtil.getAgentInfo();
		if (agentInfoObj == null) {
			hmap.put("result", "Failed");
		} else {
			hmap.put("bw.admin.mode", agentInfoObj.getAdminMode());

			// description is added only when set, so the key is missing rather than null.
			if (agentInfoObj.getDescription() != null)
				hmap.put("description", agentInfoObj.getDescription());
			hmap.put("httpHost", agentInfoObj.getHttpHost());
			hmap.put("httpPort", agentInfoObj.getHttpPort());
			hmap.put("internalPort", agentInfoObj.getInternalPort());
			hmap.put("machineName", agentInfoObj.getMachineName());
			hmap.put("agentName", agentInfoObj.getName());
			hmap.put("agentVersion", agentInfoObj.getVersion());
			hmap.put("pid", agentInfoObj.getPid());
			hmap.put("state", AgentInfo.AgentStates.Running.toString());
			hmap.put("configState", agentInfoObj.getConfigState());
			hmap.put("uptime", agentInfoObj.getUptime());
			try {
				hmap.put("configjson",
						ConverterUtil.mapToJSONString(agentInfoObj
								.getConfigMap()));
			} catch (Exception e) {
				if (logger.isDebugEnabled()) {
					logger.debug(
							"Failed to convert the agent configuration properties to json string",
							e);
				}
			}
		}
		return hmap;

	}

	/**
	 * Turns on the AppNode console bound to the requested host and port. port must be present as
	 * an Integer; a missing value throws before any lookup, and the dispatcher sends a failed
	 * reply.
	 */
	private HashMap<String, Object> enableConsole(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String host = (String) requestMessage.get("host");
		int port = (int) requestMessage.get("port");

		if (logger.isDebugEnabled()) {
			logger.debug("Enable console in Domain:" + domainName + " AppNode:"
					+ name);
		}
		String domainHome = null;
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			hmap.put("status", "failed");
			hmap.put("message", "Error while getting DataManager "
					+ e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return hmap;
		}
		DomainConfig obj;
		try {
			obj = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = obj.getHome();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]", e1);
			}
		}
		if (domainHome == null) {
			hmap.put("status", "Failed");
			hmap.put("message", "The machine  in the domain [" + domainName
					+ "] is not present.");
			return hmap;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}
		try {
			// Failure statuses in this handler use Failed with a capital F, except a missing data
			// manager, which uses failed.
			BW6DomainManagementUtil.enableAppNodeConsole(domainHome,
					domainName, appSpaceName, name, host, port);
			hmap.put("status", "success");
			hmap.put("message", "console enabled");
			if (logger.isDebugEnabled()) {
				logger.debug("Enabled console configuration on AppNode "
						+ name);
			}
		} catch (Exception e) {
			hmap.put("message", e.getMessage());
			hmap.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to enable console configuration on AppNode "
						+ name, e);
			}
		}
		return hmap;
	}

	/**
	 * Turns off the AppNode console, using the same domain-home lookup as enableConsole.
	 */
	private HashMap<String, Object> disableConsole(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");

		if (logger.isDebugEnabled()) {
			logger.debug("Disable console in Domain:" + domainName + " AppNode:"
					+ name);
		}
		String domainHome = null;
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			hmap.put("status", "Failed");
			hmap.put("message", "Error while getting DataManager "
					+ e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return hmap;
		}
		DomainConfig obj;
		try {
			obj = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = obj.getHome();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]", e1);
			}
		}
		if (domainHome == null) {
			hmap.put("status", "Failed");
			hmap.put("message", "The machine  in the domain [" + domainName
					+ "] is not present.");
			return hmap;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}
		try {
			// The utility's exception message becomes the reply message.
			BW6DomainManagementUtil.disableAppNodeConsole(domainHome,
					domainName, appSpaceName, name);
			hmap.put("status", "success");
			hmap.put("message", "console disabled");
			if (logger.isDebugEnabled()) {
				logger.debug("Disabled console configuration on AppNode "
						+ name);
			}
		} catch (Exception e) {
			hmap.put("message", e.getMessage());
			hmap.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to disable console configuration on AppNode "
						+ name, e);
			}
		}
		return hmap;
	}

	/**
	 * Reads an application's .config file from the AppSpace repository and returns the
	 * bw.application.<name>_<version> entry as JSON together with its profile name. Example: app1
	 * version 1.0 in category apps reads <repo>/apps/app1/1.0/app1_1.0_.config without a node, or
	 * app1_1.0_n1.config for node n1.
	 */
	private HashMap<String, Object> getAppConfig(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String category = (String) requestMessage.get("appType");
		String appName = (String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		boolean preserveDerivedType = false;
		if (requestMessage.get("preserveDerivedType") != null) {
			// preserveDerivedType defaults to false and is passed to getSubVarPropertiesMap when
			// the JSON is built.
			preserveDerivedType = (boolean) requestMessage
					.get("preserveDerivedType");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("GetAppConfiguration  AppSpace:" + appSpaceName
					+ " Domain:" + domainName + " Application:" + appName
					+ " Category :" + category);
		}
		String domainHome = null;
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			hmap.put("status", "failed");
			hmap.put("message", "Error while getting DataManager "
					+ e1.getMessage());
			return hmap;
		}
		DomainConfig obj;
		try {
			obj = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = obj.getHome();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]", e1);
			}
		}
		if (domainHome == null) {
			hmap.put("status", "failed");
			hmap.put("message", "The agent [" + agentName
					+ "] in the domain [" + domainName + "] is not present.");
			return hmap;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}

		RepositoryHandler handler = null;
		try {
			// The repository location comes from the AppSpace's repository handler; a failure ends
			// the request with its message.
			handler = BW6DeploymentUtil.getRepoHandler(domainName, appSpaceName);
		} catch (BaseException e) {
			hmap.put("status", "failed");
			hmap.put("message",
					"Failed to get the repository handler for the AppSpace ["
							+ appSpaceName + "] in Domain [" + domainName
							+ "] " + e.getMessage());
			return hmap;

		}

		Path appfolder = Paths.get(handler.getLocation(), category, appName,
				appVersion);
		File cfgFile = null;
		if (appNodeName == null) {
			cfgFile = appfolder.resolve(
					appName + "_" + appVersion + "_" + ".config").toFile();

		} else {
			cfgFile = appfolder.resolve(
					appName + "_" + appVersion + "_" + appNodeName + ".config")
					.toFile();
		}

		// Category, name, version and node come from the request and may contain .. segments. The
		// resolved file must lie strictly inside the repository folder, or the request fails.
		if (!isInsideFolder(Paths.get(handler.getLocation()), cfgFile)) {
			hmap.put("status", "failed");
			hmap.put("message",
					"The application configuration file for [" + appName
							+ "] is not located in the repository of the AppSpace ["
							+ appSpaceName + "]");
			return hmap;
		}

		Map<String, Dictionary<String, Object>> configProperties = null;

		try {
			// Parsing errors are reported with the file's absolute path.
			configProperties = FileUtils.readConfigurations(cfgFile);
		} catch (IOException e) {
			hmap.put("status", "failed");
			hmap.put("message",
					"Failed to read the application configuration file  ["
							+ cfgFile.getAbsolutePath().toString() + "] "
							+ e.getMessage());
			return hmap;

		}

		String profileName = null;
		String pid = null;
		// Example: app1 and 1.0 give the pid bw.application.app1_1.0.
		pid = "bw.application." + appName + "_" + appVersion;

		Dictionary<String, Object> properties = configProperties.get(pid);
		// The file may hold other pids; only this application's entry is used.
		if (properties == null) {
			hmap.put("status", "failed");
			hmap.put("message", "The configuration [" + pid + "] is not present in the file ["
					+ cfgFile.getAbsolutePath() + "]");
			return hmap;
		}
		// profileName stays null when the entry has no .profile.name, and the null value is still
		// put in the reply.
		if (null != properties.get(".profile.name")) {
			profileName = (String) properties.get(".profile.name");
		}
		Collection<Map<String, Object>> subVars = BW6DeploymentUtil
				.getSubVarPropertiesMap(properties, preserveDerivedType);

		String jsonConfig = null;

		try {
			jsonConfig = ConverterUtil.mapsToJSONString(subVars);
		} catch (Exception e) {
			hmap.put("status", "failed");
			hmap.put("message",
					"Failed to convert the application configuration into json  ["
							+ appName + "] " + e.getMessage());
			return hmap;
		}

		hmap.put("status", "success");
		hmap.put("configuration", jsonConfig);
		hmap.put("profileName", profileName);

		return hmap;
	}

	/**
	 * Lexical containment check: both paths are made absolute and normalized, so .. segments are
	 * resolved without touching the file system or following links. Path.startsWith compares whole
	 * name elements, so /repo2/x is not inside /repo, and the base itself does not count. Example:
	 * /repo/apps/a/1/../../../../etc normalizes to /etc, so the result is false.
	 */
	private static boolean isInsideFolder(Path baseFolder, File file) {
		Path base = baseFolder.toAbsolutePath().normalize();
		Path target = file.toPath().toAbsolutePath().normalize();
		return target.startsWith(base) && !target.equals(base);
	}

	/**
	 * Fetches a thread dump from one AppNode through the local utility and returns it under
	 * threadDump.
	 */
	private HashMap<String, Object> getAppNodeThreadDump(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");

		if (logger.isDebugEnabled()) {
			logger.debug("StartAppNode  Domain:" + domainName + " AppNode:"
					+ name);
		}
		String domainHome = null;
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			hmap.put("status", "Failed");
			hmap.put("message", "Error while getting DataManager "
					+ e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return hmap;
		}
		DomainConfig obj;
		try {
			obj = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = obj.getHome();
		} catch (Exception e1) {
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ "
						+ domainName + "]", e1);
			}
		}
		if (domainHome == null) {
			hmap.put("status", "Failed");
			hmap.put("message", "The machine  in the domain [" + domainName
					+ "] is not present.");
			return hmap;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :"
					+ domainHome);
		}
		try {
			String threadDump = BW6DomainManagementUtil
					.getLocalAppNodeThreadDump(domainHome, domainName,
							appSpaceName, name);
			hmap.put("threadDump", threadDump);
			hmap.put("status", "success");
			if (logger.isDebugEnabled()) {
				logger.debug("Obtained the thread dump of the AppNode successfully");
			}

		} catch (Exception e) {
			// The localized message is used as the reply message, and the status is Failed with a
			// capital F.
			hmap.put("message", e.getLocalizedMessage());
			hmap.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug("Could not obtain the thread dump of the AppNode",
						e);
			}
		}
		return hmap;
	}

	/**
	 * Registers this agent with the server at serverUrl through a new TEAAgentRegistrator. The
	 * last two arguments are passed as null.
	 */
	private HashMap<String, Object> registerTeaAgent(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();
		String agentName = (String) requestMessage.get("agentName");
		String serverUrl = (String) requestMessage.get("serverUrl");
		requestMessage.get("teaUserName");

		if (logger.isDebugEnabled()) {
			logger.debug("Register TEA Agent [" + agentName
					+ "] with TEA server [" + serverUrl + "]");
		}

		try {
			TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory
					.getInstance().createTEAAgentRegistrator();
			// The agent name from the request is registered. messagesReceived has already made
			// sure it equals this agent's name.
			teaAgentRegistrator.registerTEAAgent(agentName, serverUrl, null,
					null);
		} catch (Exception e) {
			hmap.put("status", "failed");
			hmap.put("message",
					"TEA Agent registration failed, " + e.getMessage());
			logger.error("TEA Agent registration failed ", e);
			return hmap;

		}
		hmap.put("status", "success");
		hmap.put("message", "Registered TEA Agent with TEA server successfully");
		return hmap;
	}

	/**
	 * Removes this agent's registration from the server at serverUrl. A failure is logged and
	 * reported with its message.
	 */
	private HashMap<String, Object> unregisterTeaAgent(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();
		String agentName = (String) requestMessage.get("agentName");
		String serverUrl = (String) requestMessage.get("serverUrl");

		if (logger.isDebugEnabled()) {
			logger.debug("Unregister TEA Agent [" + agentName
					+ "] with TEA server [" + serverUrl + "]");
		}

		try {
			TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory
					.getInstance().createTEAAgentRegistrator();
			teaAgentRegistrator.unregisterTEAAgent(agentName, serverUrl);
		} catch (Exception e) {
			hmap.put("status", "failed");
			hmap.put("message",
					"TEA Agent unregistration failed, " + e.getMessage());
			logger.error("TEA Agent unregistration failed ", e);
			return hmap;

		}
		hmap.put("status", "success");
		hmap.put("message",
				"Unregistered TEA Agent with TEA server successfully");
		return hmap;
	}

	/**
	 * Turns on automatic registration through a new TEAAgentRegistrator. The request's contents
	 * are not read.
	 */
	private HashMap<String, Object> enableAutoRegistration(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();

		try {
			TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory
					.getInstance().createTEAAgentRegistrator();
			teaAgentRegistrator.enableAutoRegistration(true);
		} catch (Exception e) {
			hmap.put("status", "failed");
			hmap.put("message","Enable TEA Agent auto registration failed, "
							+ e.getMessage());
			logger.error("Enable TEA Agent auto registration failed ", e);
			return hmap;

		}
		hmap.put("status", "success");
		hmap.put("message",
				"Enabled TEA Agent auto registration successfully");
		return hmap;
	}
	
	/**
	 * Turns off automatic registration, the counterpart of enableAutoRegistration.
	 */
	private HashMap<String, Object> disableAutoRegistration(
			HashMap<String, Object> requestMessage) {
		HashMap<String, Object> hmap = new HashMap<>();

		try {
			TEAAgentRegistrator teaAgentRegistrator = TEAAgentRegistratorFactory
					.getInstance().createTEAAgentRegistrator();
			teaAgentRegistrator.enableAutoRegistration(false);
		} catch (Exception e) {
			hmap.put("status", "failed");
			hmap.put("message",
					"Disable TEA Agent auto registration failed, "
							+ e.getMessage());
			logger.error("Disable TEA Agent auto registration failed ", e);
			return hmap;

		}
		hmap.put("status", "success");
		hmap.put("message",
				"Disabled TEA Agent auto registration successfully");
		return hmap;
	}
	
	
/**
 * Pauses or resumes an application, depending on action; any other action fails. Every result
 * string other than success, compared ignoring case, is collected with a trailing comma. An empty
 * collection gives status success, otherwise status is incomplete. Example: results [success,
 * node2 down] give pause of the application was not entirely successful. node2 down, with a
 * trailing comma.
 */
private HashMap<String,Object> pauseResumeApp(HashMap<String,Object> requestMessage){
		
		HashMap<String,Object> replyProperties = new HashMap<String,Object>();
		
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName =(String) requestMessage.get("appName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		
		String  action =(String) requestMessage.get("action");
	
		
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("PauseResumeApp  AppSpace:")
							.append(appSpaceName)
							.append(" Domain:")
							.append(domainName)
							.append(" Application:")							
							.append(appName)
				            .append(" Action:")
				            .append(action).toString());
		}
		
		String domainHome = null;
		BWAdminDataManager adm = null;
		
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception exp) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", exp);
			}			
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ")
					.append(exp.getMessage()).toString());
			return replyProperties;
		}
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(
						new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
								.append("]").toString(),
						e);
			}
		}

		
		if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder("The machine  in the domain [").append(domainName)
						.append("] is not present.").toString());
	
				return replyProperties;
			}

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
			            .append("] :").append(domainHome).toString());
			}
				Collection<String> results = null;
		try{
				// A null appNodeName is passed through unchanged to the pause or resume call.
				if("pause".equals(action))
					results = BW6DeploymentUtil.pauseApplication(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion);
				else if("resume".equals(action))
					results = BW6DeploymentUtil.resumeApplication(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion);
				else
					throw new Exception(new StringBuilder("unsupported command ").append(action).toString());
			
			}catch(Exception e){
				logger.error(e.getMessage(),e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());

				return replyProperties;
			
			}
			StringBuilder msg = new StringBuilder("");
			for(String s : results){
				if(!"success".equalsIgnoreCase(s))	
					msg.append(s).append(',');
			}
		
					
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Application [ ")
					.append(appName)
					.append("] in AppSpace [")
					.append(appSpaceName)
					.append("] ")
					.append(action)
			        .append("ed the application successfully")
			        .toString());
		}
		
		if("".equals(msg.toString())){
			replyProperties.put("message", new StringBuilder().append(action).append("ed the application successfully").toString());		
			replyProperties.put("status", "success");
		}else{
			replyProperties.put("message", new StringBuilder().append(action).append(" of the application was not entirely successful. ").append(msg).toString());		
			replyProperties.put("status", "incomplete");
		}
		
		return replyProperties;
	
	}

/**
 * Suspends or resumes the given process instances, depending on the action
 * in the request.
 */
private HashMap<String,Object> SuspendResumeProcessInstance(HashMap<String,Object> requestMessage){
	
	HashMap<String,Object> replyProperties = new HashMap<String,Object>();
	
	String domainName = (String) requestMessage.get("domainName");
	String appSpaceName = (String) requestMessage.get("appSpaceName");
	String appName =(String) requestMessage.get("appName");
	String appNodeName = (String) requestMessage.get("appNodeName");
	String appVersion = (String) requestMessage.get("appVersion");
	String agentName = (String) requestMessage.get("agentName");
	String processName = (String) requestMessage.get("processName");
	// The list is cast without checking its elements. The request decoder admits ArrayList and
	// String, so a list of strings decodes.
	List<String> processInstanceIDs = (List<String>) requestMessage.get("processInstanceID");
	String  action =(String) requestMessage.get("action");
    
	
	if (logger.isDebugEnabled()){
		logger.debug(new StringBuilder("SuspendResumeProcessInstance  AppSpace:")
						.append(appSpaceName)
						.append(" Domain:")
						.append(domainName)
						.append(" Application:")							
						.append(appName)
						.append("Process Name:")
						.append(processName)
						.append(" Action:")
			            .append(action).toString());
	}
	
	String domainHome = null;
	BWAdminDataManager adm = null;
	
	try {
		adm = BWAdminDataManagerFactory.getInstance();
	} catch (Exception exp) {
		if (logger.isErrorEnabled()) {
			logger.error("Failed to get the DataManager ", exp);
		}			
		replyProperties.put("status", "failed");
		replyProperties.put("message", new StringBuilder("Error while getting DataManager ")
				.append(exp.getMessage()).toString());
		return replyProperties;
	}
	try {
		DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		domainHome = agent.getHome();
	} catch (Exception e) {
		if (logger.isErrorEnabled()) {
			logger.error(
					new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
							.append("]").toString(),
					e);
		}
	}

	
	if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message",
					new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
		            .append("] :").append(domainHome).toString());
		}
	Map<String,Object> resultList = new HashMap<String,Object>();
	
		try{
			// suspend and resume are the only actions; anything else becomes an unsupported
			// command failure.
			if("suspend".equals(action))
				resultList = BW6DeploymentUtil.suspendProcessInstance(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion,processInstanceIDs);
			else if("resume".equals(action))
				resultList = BW6DeploymentUtil.resumeProcessInstance(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion,processInstanceIDs);
			else
				throw new Exception(new StringBuilder("unsupported command ").append(action).toString());
		
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());

			return replyProperties;
		
		}
				
		String resultstatString = null;
		// Unlike pauseResumeApp, success here depends on whether the result map has entries. Any
		// entry gives success with the map as JSON under Result; an empty map gives incomplete.
		if (!resultList.isEmpty()) {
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
			replyProperties.put("message",
					new StringBuilder().append(action).append("ed the process instances successfully").toString());
			replyProperties.put("status", "success");
		} else {
			replyProperties.put("message", new StringBuilder().append(action)
					.append(" of the process instances was not entirely successful. ").toString());
			replyProperties.put("status", "incomplete");
		}
		
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Application [ ")
					.append(appName)
					.append("] in AppSpace [")
					.append(appSpaceName)
					.append("] ")
					.append(action)
			        .append("ed the process Instances successfully")
			        .toString());
		}
	
	return replyProperties;

	}





	/**
	 * Starts or stops all the process starters of the application, depending
	 * on the action in the request.
	 */
	private HashMap<String,Object> startStopProcessStarters(HashMap<String,Object> requestMessage){
		
		// Starts or stops every process starter of an application. The action must be
		// startprocessstarters or stopprocessstarters; results other than success are collected as
		// in pauseResumeApp.
		HashMap<String,Object> replyProperties = new HashMap<String,Object>();
		
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName =(String) requestMessage.get("appName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		
		String  action =(String) requestMessage.get("action");
	
		
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("StartStop process starters of :")
							.append(appSpaceName)
							.append(" Domain:")
							.append(domainName)
							.append(" Application:")							
							.append(appName)
				            .append(" Action:")
				            .append(action).toString());
		}
		
		String domainHome = null;
		BWAdminDataManager adm = null;
		
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception exp) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", exp);
			}			
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("Error while getting DataManager ")
					.append(exp.getMessage()).toString());
			return replyProperties;
		}
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(
						new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
								.append("]").toString(),
						e);
			}
		}

		
		if (domainHome == null) {
				replyProperties.put("status", "failed");
				replyProperties.put("message",
						new StringBuilder("The machine  in the domain [").append(domainName)
						.append("] is not present.").toString());
	
				return replyProperties;
			}

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
			            .append("] :").append(domainHome).toString());
			}
				Collection<String> results = null;
		try{
				if("startprocessstarters".equals(action))
					results = BW6DeploymentUtil.startProcessStarters(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion);
				else if("stopprocessstarters".equals(action))
					results = BW6DeploymentUtil.stopProcessStarters(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion);
				else
					throw new Exception(new StringBuilder("unsupported command ").append(action).toString());
			
			}catch(Exception e){
				logger.error(e.getMessage(),e);
				replyProperties.put("status", "failed");
				replyProperties.put("message", e.getMessage());

				return replyProperties;
			
			}
			StringBuilder msg = new StringBuilder("");
			for(String s : results){
				if(!"success".equalsIgnoreCase(s))	
					msg.append(s).append(',');
			}
		
					
		
		// When every result is success, the message depends on the action. Otherwise the collected
		// texts follow the fixed message directly, without a separator.
		if("".equals(msg.toString())){
			if("startprocessstarters".equals(action)){
				replyProperties.put("message","Process starters started successfully");
				if (logger.isDebugEnabled()){
					logger.debug(new StringBuilder("Process starters of application [ ")
							.append(appName)
							.append("] in AppSpace [")
							.append(appSpaceName)
							.append("] ")
					        .append("started successfully")
					        .toString());
				}
			}
			if("stopprocessstarters".equals(action)){
				replyProperties.put("message","Process starters stopped successfully");
				if (logger.isDebugEnabled()){
					logger.debug(new StringBuilder("Process starters of application [ ")
							.append(appName)
							.append("] in AppSpace [")
							.append(appSpaceName)
							.append("] ")
					        .append("stopped successfully")
					        .toString());
				}
			}
			replyProperties.put("status", "success");
		}else{
			if("startprocessstarters".equals(action)){
				replyProperties.put("message", new StringBuilder("Process starters could not be started successfully").append(msg).toString());
					if (logger.isDebugEnabled()){
					logger.debug(new StringBuilder("Failed to start process starters of application [ ").append(appName)
							.append("] in AppSpace [")
							.append(appSpaceName)
							.append("] ").toString());
				}
			}
			if("stopprocessstarters".equals(action)){
				replyProperties.put("message", new StringBuilder("Process starters could not be stopped successfully").append(msg).toString());		
					if (logger.isDebugEnabled()){
						logger.debug(new StringBuilder("Failed to stop process starters of application [ ").append(appName)
								.append("] in AppSpace [")
								.append(appSpaceName)
								.append("] ").toString());
				}
			}
			replyProperties.put("status", "incomplete");
		}
		
		
		return replyProperties;
	
	}





	/**
	 * Starts the component.
	 */
public HashMap<String,Object> startComponent(HashMap<String,Object> requestMessage){
	
	// Starts one component of an application on the AppNode, or on the whole AppSpace when
	// appNodeName is null. The results are judged like those of pauseResumeApp: any non-success
	// result makes the status incomplete.
	HashMap<String,Object> replyProperties = new HashMap<String,Object>();
	
	String domainName = (String) requestMessage.get("domainName");
	String appSpaceName = (String) requestMessage.get("appSpaceName");
	String appName =(String) requestMessage.get("appName");
	String componentName =(String) requestMessage.get("componentName");
	String appNodeName = (String) requestMessage.get("appNodeName");
	String appVersion = (String) requestMessage.get("appVersion");
	String agentName = (String) requestMessage.get("agentName");
	
	if (logger.isDebugEnabled()){
		logger.debug(new StringBuilder("startComponent  : Domain:")
						.append(domainName)
						.append(" AppSpace:")
						.append(appSpaceName)
						.append(" Application:")							
						.append(appName)
						.append(" Component:")
			            .append(componentName).toString());
	}
	
	String domainHome = null;
	BWAdminDataManager adm = null;
	
	try {
		adm = BWAdminDataManagerFactory.getInstance();
	} catch (Exception exp) {
		if (logger.isErrorEnabled()) {
			logger.error("Failed to get the DataManager ", exp);
		}			
		replyProperties.put("status", "failed");
		replyProperties.put("message", new StringBuilder("Error while getting DataManager ")
				.append(exp.getMessage()).toString());
		return replyProperties;
	}
	try {
		DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		domainHome = agent.getHome();
	} catch (Exception e) {
		if (logger.isErrorEnabled()) {
			logger.error(
					new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
							.append("]").toString(),
					e);
		}
	}

	
	if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message",
					new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
		            .append("] :").append(domainHome).toString());
		}
			Collection<String> results = null;
	try{
				// Any exception from the start fails the reply with its message, and nothing is
				// collected.
				results = BW6DeploymentUtil.startComponent(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion,componentName);		
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());

			return replyProperties;
		
		}
		StringBuilder msg = new StringBuilder("");
		for(String s : results){
			if(!"success".equalsIgnoreCase(s))	
				msg.append(s).append(',');
		}
	
				
	if("".equals(msg.toString())){
			replyProperties.put("message","Component started successfully");
			if (logger.isDebugEnabled()){
				logger.debug(new StringBuilder("Component [")
						.append(componentName)
						.append(" ] of application [ ")
						.append(appName)
						.append("] in AppSpace [")
						.append(appSpaceName)
						.append("] ")
				        .append("started successfully")
				        .toString());
			}
		
		replyProperties.put("status", "success");
	}else{		
		
		replyProperties.put("message", new StringBuilder("Component could not be started successfully").append(msg).toString());
		
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Failed to start component [")
					.append(componentName)
					.append(" ] of application [ ")
					.append(appName)
					.append("] in AppSpace [")
					.append(appSpaceName)
					.append("] ").toString());
		}
		replyProperties.put("status", "incomplete");
	}
	
	
	return replyProperties;

}



	/**
	 * Stops the component.
	 */
public HashMap<String,Object> stopComponent(HashMap<String,Object> requestMessage){
	
	// Stops one component of an application; the mirror image of startComponent, with the same
	// result handling.
	HashMap<String,Object> replyProperties = new HashMap<String,Object>();
	
	String domainName = (String) requestMessage.get("domainName");
	String appSpaceName = (String) requestMessage.get("appSpaceName");
	String appName =(String) requestMessage.get("appName");
	String componentName =(String) requestMessage.get("componentName");
	String appNodeName = (String) requestMessage.get("appNodeName");
	String appVersion = (String) requestMessage.get("appVersion");
	String agentName = (String) requestMessage.get("agentName");
	
	if (logger.isDebugEnabled()){
		logger.debug(new StringBuilder("stopComponent  : Domain:")
						.append(domainName)
						.append(" AppSpace:")
						.append(appSpaceName)
						.append(" Application:")							
						.append(appName)
						.append(" Component:")
			            .append(componentName).toString());
	}
	
	String domainHome = null;
	BWAdminDataManager adm = null;
	
	try {
		adm = BWAdminDataManagerFactory.getInstance();
	} catch (Exception exp) {
		if (logger.isErrorEnabled()) {
			logger.error("Failed to get the DataManager ", exp);
		}			
		replyProperties.put("status", "failed");
		replyProperties.put("message", new StringBuilder("Error while getting DataManager ")
				.append(exp.getMessage()).toString());
		return replyProperties;
	}
	try {
		DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		domainHome = agent.getHome();
	} catch (Exception e) {
		if (logger.isErrorEnabled()) {
			logger.error(
					new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
							.append("]").toString(),
					e);
		}
	}

	
	if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message",
					new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
		            .append("] :").append(domainHome).toString());
		}
			Collection<String> results = null;
	try{
				// Any exception from the stop fails the reply with its message.
				results = BW6DeploymentUtil.stopComponent(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion,componentName);		
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());

			return replyProperties;
		
		}
		StringBuilder msg = new StringBuilder("");
		for(String s : results){
			if(!"success".equalsIgnoreCase(s))	
				msg.append(s).append(',');
		}
	
				
	if("".equals(msg.toString())){
			replyProperties.put("message","Component stopped successfully");
			if (logger.isDebugEnabled()){
				logger.debug(new StringBuilder("Component [")
						.append(componentName)
						.append(" ] of application [ ")
						.append(appName)
						.append("] in AppSpace [")
						.append(appSpaceName)
						.append("] ")
				        .append("stopped successfully")
				        .toString());
			}
		
		replyProperties.put("status", "success");
	}else{		
		
		replyProperties.put("message", new StringBuilder("Component could not be stopped successfully").append(msg).toString());
		
		if (logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Failed to stop component [")
					.append(componentName)
					.append(" ] of application [ ")
					.append(appName)
					.append("] in AppSpace [")
					.append(appSpaceName)
					.append("] ").toString());
		}
		replyProperties.put("status", "incomplete");
	}
	
	
	return replyProperties;

}




	/**
	 * Returns the details of the component.
	 */
public HashMap<String,Object> getComponentDetail(HashMap<String,Object> requestMessage){
	
	// Returns the details of one component, merging the utility's result map into the reply.
	HashMap<String,Object> replyProperties = new HashMap<String,Object>();
	
	String domainName = (String) requestMessage.get("domainName");
	String appSpaceName = (String) requestMessage.get("appSpaceName");
	String appName =(String) requestMessage.get("appName");
	String componentName =(String) requestMessage.get("componentName");
	String appNodeName = (String) requestMessage.get("appNodeName");
	String appVersion = (String) requestMessage.get("appVersion");
	String agentName = (String) requestMessage.get("agentName");
	
	if (logger.isDebugEnabled()){
		logger.debug(new StringBuilder("getComponentDetail  : Domain:")
						.append(domainName)
						.append(" AppSpace:")
						.append(appSpaceName)
						.append(" Application:")							
						.append(appName)
						.append(" Component:")
			            .append(componentName).toString());
	}
	
	String domainHome = null;
	BWAdminDataManager adm = null;
	
	try {
		adm = BWAdminDataManagerFactory.getInstance();
	} catch (Exception exp) {
		if (logger.isErrorEnabled()) {
			logger.error("Failed to get the DataManager ", exp);
		}			
		replyProperties.put("status", "failed");
		replyProperties.put("message", new StringBuilder("Error while getting DataManager ")
				.append(exp.getMessage()).toString());
		return replyProperties;
	}
	try {
		DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		domainHome = agent.getHome();
	} catch (Exception e) {
		if (logger.isErrorEnabled()) {
			logger.error(
					new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
							.append("]").toString(),
					e);
		}
	}

	
	if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message",
					new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
		            .append("] :").append(domainHome).toString());
		}
		
	try{
		Map<String,String> results = BW6DeploymentUtil.getComponentDetail(domainName, domainHome, appSpaceName, appNodeName,appName,appVersion,componentName);
	
		// A result whose status is not found is passed through without success being added, so the
		// caller sees not found as the status.
		if("not found".equals(results.get("status"))){
			replyProperties.putAll(results);
		}else{
			replyProperties.put("status", "success");
			replyProperties.putAll(results);
		}
		return replyProperties;
	}catch(Exception e){
		logger.error(e.getMessage(),e);
		replyProperties.put("status", "failed");
		replyProperties.put("message", e.getMessage());

		return replyProperties;
	
	}

}

	 



    
    
//Get the components for the application
    public HashMap<String, Object> getComponents(HashMap<String, Object> requestMessage){
    	// Lists an application's components. The result is a JSON string under the key
    	// appName;appVersion, for example app1;1.0, and an empty list gives an empty string under
    	// that key.
    	HashMap<String, Object> replyProperties = new HashMap<String, Object>();
    	String domainName = (String) requestMessage.get("domainName");
    	String appSpaceName = (String) requestMessage.get("appSpaceName");
    	String appName = (String) requestMessage.get("appName");
        String appNodeName = (String) requestMessage.get("appNodeName");
    	String appVersion = (String) requestMessage.get("appVersion");

        //The agent name selects the agent whose domain home is used
        String agentName = (String)requestMessage.get("agentName");
		    if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("getComponents  : Domain:")
							.append(domainName).append(" AppSpace:").append(appSpaceName)
							.append(" Application:").append(appName).toString());

		}

        BWAdminDataManager adm = null;
	    String domainHome = null;
	    try{
		    adm = BWAdminDataManagerFactory.getInstance();
	    }catch(Exception e) {
		    if (logger.isErrorEnabled()) {
			    logger.error("Failed to get the DataManager ",e);
		    }
		    replyProperties.put("status","failed");
		    replyProperties.put("message","Error while getting DataManager "+e.getMessage());
		   return replyProperties;
	    }
    	try{
		    DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		    domainHome = agent.getHome();
		}catch(Exception e){
	   		if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}
	    }
		if (domainHome==null) {
			replyProperties.put("status","failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
					.append("] :").append(domainHome)
					.toString());
		}
		try{
			// The utility returns component names; the reply carries them only as JSON, never as a
			// list object.
			List<String> results = BW6DeploymentUtil.getComponents(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion);
			if(results.isEmpty()){
				replyProperties.put( new StringBuilder().append(appName).append(";").append(appVersion).toString(), "");

			}else{
				String componets = ConverterUtil.toJSONString(results);
				replyProperties.put( new StringBuilder().append(appName).append(";").append(appVersion).toString(),componets);
			}
			replyProperties.put("status","success");
			return replyProperties;
		}catch(Exception e){
			logger.error(e.getMessage(),e);
			replyProperties.put("status","failed");
			replyProperties.put("message",e.getMessage());
			return replyProperties;
		}
    	
    } 
	/**
	 * Returns metrics from one AppNode, reached on its recorded HTTP port. With scope missing or
	 * appnode, there is one JSON entry per application under name;version; any other scope returns
	 * one entry for the node, keyed by its name. A successful reply has no status key.
	 */
	private HashMap<String, Object> appMetrics(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name= (String) requestMessage.get("serverName");
        String agentName = (String)requestMessage.get("agentName");
		String appSpaceName =(String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");

		String scope = (String) requestMessage.get("scope");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("AppNodeStatus  AppSpace:").append(appSpaceName)
					.append(" Domain:").append(domainName).append(" AppNode:").append(name).toString());
		}

		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		}catch (Exception e1) {
			replyProperties.put("status","failed");
			replyProperties.put("message","Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Failed to get the DataManager ").append(e1.getMessage()).toString());
			}
			return  replyProperties;
		}
		try{
	        DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
	        domainHome = machine.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").append(e.getMessage()).toString());
			}			
		}
		if (domainHome==null) {
			replyProperties.put("status","failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
					.append("] :").append(domainHome).toString());
		}
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(name).withAppSpaceName(appSpaceName);
		ApplicationNode appNode = null;
		try {
			appNode = adm.getAppNode(builder.build());
		} catch (Exception e) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the AppNode ").append(name)
						.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
						.append(" from the datastore, Exception:").append(e.getMessage()).toString());
			}
		}
		if(appNode == null){
			replyProperties.put("status","failed");
			replyProperties.put("message", new StringBuilder("The AppNode ").append(name)
					.append("  in the domain is not present.").toString());
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("AppNode ").append(name)
						.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
						.append(" is not found in the the datastore.").toString());
			}
			return replyProperties;
		}
		try{
			String appStateString = null;
			if(scope==null || scope.equals("appnode")){
				Collection<Map<String, Object>> applications = 
						BW6DomainManagementUtil.getLocalApplicationMetricsForAppNodeApplications(domainHome, 
								domainName, appSpaceName, name, appName, appVersion, appNode.getHttpPort());

						for (Map<String, Object> application : applications) {
						appStateString = null;
						try{
							appStateString = ConverterUtil.mapToJSONString(application);
						}catch(Exception e){
							if (logger.isDebugEnabled()) {
								logger.debug(new StringBuilder(" Can not serialize the application [")
										.append(application.get("name")).append("] into json")
										.toString()); 
							}
						}
						// An application whose map cannot be converted to JSON is left out, and
						// the others are still returned.
						if(appStateString!=null)  replyProperties.put(application.get("name")+";"+application.get("version"), appStateString);
						}
			}else{
				//scope must be node
				Map<String, Object> node = BW6DomainManagementUtil.getLocalApplicationMetricsForAppNode( domainHome, 
						domainName, appSpaceName, name, appNode.getHttpPort());
				if(node!=null){
					try{
					appStateString = ConverterUtil.mapToJSONString(node);
					}catch(Exception e){
						if (logger.isDebugEnabled()) {
							logger.debug(new StringBuilder(" Can not serialize the node [")
									.append(node.get("name")).append("] into json").toString());
						}
					}
					// A null node map leaves the reply without entries and without a status.
					if(appStateString!=null) replyProperties.put((String)node.get("name"), appStateString);
				}
			}
		}catch(Exception e){
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("Can not get the metrics for applications from the AppNode ").append(name)
						.append(" in AppSpace ").append(appSpaceName).append(" in Domain ").append(domainName)
						.append(", Exception:").append(e.getMessage()).toString());  
			}
			replyProperties.put("status","failed");
			replyProperties.put("message",e.getMessage());
			return replyProperties;
		}	
		return  replyProperties;
	}

	/**
	 * Returns an AppNode's log file as a string. isLogBack must be present as a Boolean, and the
	 * two kinds of log are chosen through it.
	 */
	private HashMap<String, Object> getAppNodeLogFile(	HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name= (String) requestMessage.get("serverName");
        String agentName = (String)requestMessage.get("agentName");
		String appSpaceName =(String) requestMessage.get("appSpaceName");
		// A missing isLogBack unboxes null and throws before any lookup, and the dispatcher sends
		// a failed reply.
		boolean  isLogBack= (boolean) requestMessage.get("isLogBack");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("StartAppNode  Domain:").append(domainName)
					.append(" AppNode:").append(name).toString());
		}
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		}catch (Exception e1) {
			replyProperties.put("status","Failed");
			replyProperties.put("message","Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ",e1);
			}
			return  replyProperties;
		}
		try{
	        DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
	        domainHome = agent.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}			
		}
		if (domainHome==null) {
			replyProperties.put("status","Failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
					.append("] :").append(domainHome).toString());
		}
		try{
			String appNodeLogFile = null;
			// The whole file is read into one string, so the reply size grows with the log.
			appNodeLogFile = BW6DomainManagementUtil.getLogFileAsString( domainHome, domainName,
					appSpaceName, name, isLogBack);
			replyProperties.put("logFile",appNodeLogFile);
			replyProperties.put("status", "success");
			if (logger.isDebugEnabled()) {
				logger.debug("Obtained the log file of the AppNode successfully");
			}
		}catch(Exception e){
			replyProperties.put("message",e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if(logger.isDebugEnabled()){
				logger.debug("Could not obtain the log file of the AppNode", e);
			}
		}
		return replyProperties;
	}

	/**
	 * Returns an AppNode's TRA file as raw bytes under content.
	 */
	private HashMap<String, Object> getAppNodeTRAFile( HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name= (String) requestMessage.get("serverName");
		String agentName = (String)requestMessage.get("agentName");
		String appSpaceName =(String) requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Get AppNodeTRAFile  Domain [").append(domainName)
					.append("] AppSpace [").append(appSpaceName).append("] AppNode [").append(name).append("]").toString());
		}
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		}catch (Exception e1) {
			replyProperties.put("status","Failed");
			replyProperties.put("message","Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ",e1);
			}
			return  replyProperties;
		}
		try{
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}		
		}
		if (domainHome==null) {
			replyProperties.put("status","Failed");
			replyProperties.put("message", new StringBuilder("No domain home found for domain [").append(domainName)
					.append("]").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [").append(domainName)
					.append("] : ").append(domainHome).toString());
		}
		try{

			// Note the argument order: node name, AppSpace, home, domain.
			byte[] content = BW6DomainManagementUtil.getAppNodeTRAFile(name, appSpaceName, domainHome, domainName);
			replyProperties.put("content",content);
			replyProperties.put("status", "success");
			if(logger.isDebugEnabled()){
				logger.debug("Obtained the TRA file of the AppNode");
			}
		}catch(Exception e){
			replyProperties.put("message",e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if(logger.isDebugEnabled()){
				logger.debug("Could not obtain the log file of the AppNode", e);
			}
		}
		return replyProperties;
	}	
	
	
	

	/**
	 * Returns an AppSpace's TRA file as raw bytes under content.
	 */
	private HashMap<String, Object> getAppSpaceTRAFile( HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String)requestMessage.get("agentName");
		String appSpaceName =(String) requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Get AppSpaceTRAFile  Domain [").append(domainName)
					.append("] AppSpace [").append(appSpaceName).append("]").toString());
		}
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		}catch (Exception e1) {
			replyProperties.put("status","Failed");
			replyProperties.put("message","Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ",e1);
			}
			return  replyProperties;
		}
		try{
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}		
		}
		if (domainHome==null) {
			replyProperties.put("status","Failed");
			replyProperties.put("message", new StringBuilder("No domain home found for domain [").append(domainName)
					.append("]").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [").append(domainName)
					.append("] : ").append(domainHome).toString());
		}
		try{

			byte[] content = BW6DomainManagementUtil.getAppSpaceTRAFile(appSpaceName, domainHome, domainName);
			replyProperties.put("content",content);
			replyProperties.put("status", "success");
			if(logger.isDebugEnabled()){
				logger.debug("Obtained the TRA file of the AppSpace");
			}
		}catch(Exception e){
			replyProperties.put("message",e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if(logger.isDebugEnabled()){
				logger.debug("Could not obtain the log file of the AppNode", e);
			}
		}
		return replyProperties;
	}	
	
	/**
	 * Returns this agent's own log file under logfile. Only BaseException is caught here; other
	 * exceptions reach the dispatcher's failure reply.
	 */
	private HashMap<String, Object> getAgentLogFile(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		if(logger.isDebugEnabled()){
			logger.debug("Get the Agent log file");
		}
		String logFile = null;
		try{
			logFile = BW6DomainManagementUtil.getAgentLogFileAsString( );
		}catch(BaseException e){
			if(logger.isDebugEnabled()){
				logger.debug("Failed to get the Agent Log file"); 
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getLocalizedMessage());
			return replyProperties;
		}
		replyProperties.put("status", "success");
		replyProperties.put("logfile", logFile);
		return replyProperties;
	}
	
	//Always replies success, so the caller can tell that the agent is online.
	private HashMap<String, Object> pingAgent(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		
		replyProperties.put("status", "success");
		return replyProperties;
	}
	
	//Updates the ports of an AppNode.
	private HashMap<String, Object> updateAppNodePorts(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String appSpaceName =  (String) requestMessage.get("appSpaceName");
		String domainName = (String) requestMessage.get("domainName");
		String agentName = (String)requestMessage.get("agentName");
		String appNodeName = (String)requestMessage.get("appNodeName");
		// Only ports present in the request go into the properties. Example: a request with
		// httpPort 8090 only gives {org.osgi.service.http.port=8090}, and osgiPort stays null for
		// the port check.
		String httpPort = null; 
		String osgiPort = (String)requestMessage.get("osgiPort");
		Properties ports = new Properties();
		if(requestMessage.containsKey("httpPort")){
			httpPort = (String)requestMessage.get("httpPort");
			ports.put("org.osgi.service.http.port", httpPort);
		}
		if(requestMessage.containsKey("osgiPort")){
			osgiPort = (String)requestMessage.get("osgiPort");
			ports.put("osgi.console", osgiPort);
		}
		if(logger.isDebugEnabled()){
			logger.debug(new StringBuilder("Updating AppNode [").append(appNodeName)
					.append("] in AppSpace [").append(appSpaceName).append("] in Domain [")
					.append(domainName).append("] with ports ").append(ports.toString()).toString());
		}
    	// Held while checking and writing the ports, so two port updates or an AppNode creation on
    	// this instance cannot interleave.
    	synchronized (gate) {

		
    	
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		}catch (Exception e1) {
			replyProperties.put("status","failed");
			replyProperties.put("message","Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ",e1);
			}
			return  replyProperties;
		}
    	try{
    		DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
    		domainHome = agent.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName).append("]").toString(),e);
			}
	    }
		if (domainHome==null) {
			replyProperties.put("status","failed");
			replyProperties.put("message", new StringBuilder("The domain [").append(domainName)
					.append("] does not exist with the agent [").append(agentName).append("]").toString());

			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName)
					.append("] ").append(domainHome).toString());
		}

    	AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery().withDomainName(domainName)
				.withName(appNodeName).withAppSpaceName(appSpaceName).build();
		ApplicationNode appNode = null;

		try {
			// A lookup exception is logged at debug level and treated as not found.
			appNode = adm.getAppNode(anQuery);
		} catch (Exception e1) {			
			if (logger.isDebugEnabled()) {
				logger.debug(e1.getMessage(), e1);
			}				
		}
		if (appNode == null){
			logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			replyProperties.put("status","failed");
			replyProperties.put("message",BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName, appSpaceName, domainName));
			return replyProperties;
		}
		
		
		try{
			//Before we go getting the hands dirty update the local file we have to make sure if the ports are not clashing
			//with any other nodes.
			BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, appNodeName, httpPort, osgiPort);
		}catch(Exception ex){
			replyProperties.put("status","portUnavailable");
			replyProperties.put("message",ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage(), ex);
			}			
			return replyProperties;
		}		
		
		try{
			// Only the local AppNode files are written. This handler does not update the datastore
			// AppNode record.
			BW6DomainManagementUtil.updateLocalAppNodePorts(domainName, domainHome, appSpaceName, appNodeName, ports);
			}catch(Exception e){
				logger.error(new StringBuilder("Error updating the AppNode [")
						.append(appNodeName).append("] on the local file system ").toString(), e);
			replyProperties.put("status","failed");
			replyProperties.put("message",e.getMessage());
			return replyProperties;
		}	
	
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Updated ports of AppNode [").append(appNodeName)
					.append("] in AppSpace [").append(appSpaceName).append("] in Domain [").append(domainName)
					.append("]").toString());;
		}  
		
		replyProperties.put("status","success");
		replyProperties.put("message", new StringBuilder("Updated ports of AppNode [").append(appNodeName)
				.append("]").toString()); 
		return replyProperties;
	}
	}

    /**
     * Reads this process's system information through SigarUtil. Throwable is caught, so errors as
     * well as exceptions give a failed reply. A null info gives result Failed and no status key.
     */
    private HashMap<String, Object> getAgentProcessInfo(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String agentName =
            (String)requestMessage.get("agentName");
        if(logger.isDebugEnabled()){
            logger.debug("Agent system process info of "+agentName);
        }
        try {
            SystemProcessInfo systemProcInfo = SigarUtil.getSystemProcessInfo();
            if (systemProcInfo == null) {
                replyProperties.put("result", "Failed");
            } else {
                // Values are put as returned. Their boxed types must be among those that Java
                // serialization of the reply can encode.
                replyProperties.put("systemProcessId", systemProcInfo.getSystemProcessId());
                replyProperties.put("activeThreadCount", systemProcInfo.getActiveThreadCount());
                replyProperties.put("totalMemoryInBytes", systemProcInfo.getTotalMemoryInBytes());
                replyProperties.put("freeMemoryInBytes", systemProcInfo.getFreeMemoryInBytes());
                replyProperties.put("usedMemoryInBytes", systemProcInfo.getUsedMemoryInBytes());
                replyProperties.put("percentMemoryUsed", systemProcInfo.getPercentMemoryUsed());
                replyProperties.put("percentCpuUsed", systemProcInfo.getPercentCpuUsed());
                replyProperties.put("upSince", systemProcInfo.getUpSince());
                replyProperties.put("status", "success");
            }

        } catch (Throwable e) {
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting system process info "+e.getMessage());
        }
        return replyProperties;
    }
    /**
     * Enable the debug port for the node.
     */
    private HashMap<String, Object> enableDebugPort(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName =
            (String)requestMessage.get("domainName");
        String name =
            (String)requestMessage.get("serverName");
        String agentName =
            (String)requestMessage.get("agentName");

        String appSpaceName =
            (String)requestMessage.get("appSpaceName");

        String host = (String)requestMessage.get("host");
        // port must be present as an Integer; a missing value throws before the lookup, and the
        // dispatcher sends a failed reply.
        int port = (Integer)requestMessage.get("port");

        if(logger.isDebugEnabled()){
            logger.debug("Enable debug port in Domain:"+domainName+" AppNode:"+name);
        }
        String domainHome = null;
        BWAdminDataManager adm = null;
        try{
            adm = BWAdminDataManagerFactory.getInstance();
        }catch(Exception e1){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager ",e1);
            }
            return replyProperties;
        }
        try{
            DomainConfig cc = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = cc.getHome();
        }catch(Exception e){
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
            }
        }
        if(domainHome == null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
        try {
            // Enabling binds the engine's debug port to the requested host and port on the
            // AppNode.
            BW6DomainManagementUtil.enableEngineDebugPort(domainHome, domainName, appSpaceName,name,host,port);
            replyProperties.put("status", "success");
            replyProperties.put("message", "debugger enabled");
            if(logger.isDebugEnabled()){
                logger.debug("Enabled debug port on AppNode " + name);
            }
        } catch (Exception ex) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",ex.getMessage());
            if(logger.isDebugEnabled()){
                logger.debug("Failed to enable debug port on AppNode " + name,ex);
            }
        }
        return replyProperties;
    }

    /**
     * Disable the debug port for the node.
     */
    private HashMap<String, Object> disableDebugPort(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String domainName =
            (String)requestMessage.get("domainName");
        String name =
            (String)requestMessage.get("serverName");
        String agentName =
            (String)requestMessage.get("agentName");

        String appSpaceName =
            (String)requestMessage.get("appSpaceName");

        if(logger.isDebugEnabled()){
            logger.debug("Disable debug port in Domain:"+domainName+" AppNode:"+name);
        }
        String domainHome = null;
        BWAdminDataManager adm = null;
        try{
            adm = BWAdminDataManagerFactory.getInstance();
        }catch(Exception e1){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager ",e1);
            }
            return replyProperties;
        }
        try{
            DomainConfig cc = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = cc.getHome();
        }catch(Exception e){
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
            }
        }
        if(domainHome == null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
        try {
            // Disabling needs only the node's identity; no host or port is read.
            BW6DomainManagementUtil.disableEngineDebugPort(domainHome, domainName, appSpaceName,name);
            replyProperties.put("status", "success");
            replyProperties.put("message", "debugger enabled");
            if(logger.isDebugEnabled()){
                logger.debug("Disabled engine debug port on AppNode " + name);
            }
        } catch (Exception ex) {
            replyProperties.put("status", "failed");
            replyProperties.put("message",ex.getMessage());
            if(logger.isDebugEnabled()){
                logger.debug("Failed to disable engine debug port on AppNode " + name,ex);
            }
        }
        return replyProperties;
    }

    /**
     * Returns information about one engine of an AppNode. Unlike the other handlers, the domain
     * home comes from the agent's local registry rather than from the datastore, and a null home
     * is passed on as is.
     */
    private HashMap<String, Object> getBWEngineInfo(HashMap<String, Object> requestMessage) {
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String agentName =
            (String)requestMessage.get("agentName");
       if(logger.isDebugEnabled()){
           logger.debug("Agent system process info of "+agentName);
       }

       String domainName =
           (String)requestMessage.get("domainName");
       String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
       String appSpaceName =
           (String)requestMessage.get("appSpaceName");
       String appNodeName =
           (String)requestMessage.get("serverName");
       String httpPort =
           (String)requestMessage.get("httpPort");
       String engineName =
           (String)requestMessage.get("engineName");
       try{
           // The utility's map is merged after status, so a status key in it would replace
           // success.
           Map<String,Object> results = BW6DomainManagementUtil.getBWEngineInfo(domainHome, domainName, appSpaceName, appNodeName, httpPort,engineName);
           replyProperties.put("status", "success");
           replyProperties.putAll(results);
           return replyProperties;
       }catch(Exception e){
           if(logger.isDebugEnabled()){
               logger.debug(e.getMessage(),e);
           }
           replyProperties.put("status", "failed");
           replyProperties.put("message", e.getMessage());
           return replyProperties;
       }
    }

    /**
     * Turns statistics collection of one type on or off for an application. logbackAppenderFlag
     * must be present as a Boolean, and any action other than enable disables.
     */
    private HashMap<String, Object> enableDisableApplicationStats(HashMap<String, Object> context) {
        String domainName = (String)context.get("domainName");
        String appSpaceName	=	(String)context.get("appSpaceName");
        String appName = (String)context.get("appName");
        String appNodeName = (String)context.get("appNodeName");
        String appVersion = (String)context.get("appVersion");
        String agentName = (String)context.get("agentName");
        String action = (String)context.get("action");
        String statType = (String)context.get("statType");
        String processName = (String)context.get("processName");
        String activityName = (String)context.get("activityName");
        // A missing logbackAppenderFlag unboxes null and throws before the lookup, and the
        // dispatcher sends a failed reply.
        boolean logbackAppenderFlag = (Boolean)context.get("logbackAppenderFlag");
        if(logger.isDebugEnabled()){
            logger.debug("EnableDisableAppStats  AppSpace:"+appSpaceName+" Domain:"+domainName+" Application:"+appName+" Version:"+appVersion+" Type:"+statType+" Action:"+action);
        }
        HashMap<String,Object> result = new HashMap<String,Object>();
        String domainHome = null;
        BWAdminDataManager adm =  null;
        try{
            adm =  BWAdminDataManagerFactory.getInstance();
        }catch(Exception e1){
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager ",e1);
            }
            result.put("status", "failed");
            result.put("message", "Error while getting DataManager "+e1.getMessage());
            return result;
        }
        try{
            DomainConfig cc = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = cc.getHome();
        }catch(Exception e){
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]",e);
            }
        }
        if(domainHome == null){
            result.put("status", "failed");
            result.put("message", "The machine  in the domain [" +domainName+"] is not present.");
            return result;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
        try{
            if("enable".equals(action)){
                BW6DeploymentUtil.enableApplicationStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType, processName, activityName, logbackAppenderFlag);
            }else{
                BW6DeploymentUtil.disableApplicationStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType,processName, activityName, logbackAppenderFlag);
            }
        }catch(Throwable t){
        	if(logger.isDebugEnabled()){
                 logger.debug(t.getMessage(),t);
            }
            result.put("status", "failed");
            result.put("message", t.getMessage());
            return result;
        }
        if(logger.isDebugEnabled()){
            logger.debug("Application [ "+appName+"] in AppSpace ["+appSpaceName+ "] "+action+"ed the application successfully");
        }
        // Example: action enable gives The application statistics collection is successfully
        // enabled.
        result.put("message","The application statistics collection is successfully "+ action+"ed.");
        result.put("status","success");
        return result;
    }
    /**
     * Gets the Activity Stats
     */
    public HashMap<String, Object> getActivityStats(HashMap<String, Object> requestMessage){
        // Returns activity statistics from one AppNode as JSON entries keyed
        // appname;appversion;process. Scope missing or appnode gives one entry per process
        // statistic; any other scope gives a single entry. A successful reply has no status key.
        HashMap<String, Object> replyProperties = new HashMap<String, Object>();
        String agentName = (String)requestMessage.get("agentName");
        String domainName = (String)requestMessage.get("domainName");
        String appSpaceName = (String)requestMessage.get("appSpaceName");
        String appNodeName = (String)requestMessage.get("appNodeName");
        String appName = (String)requestMessage.get("appName");
        String appVersion = (String)requestMessage.get("appVersion");
        String processName = (String)requestMessage.get("processName");
        String scope = (String)requestMessage.get("scope");
        // logbackAppenderFlag must be present as a Boolean, as in the other statistics handlers.
        boolean logbackAppenderFlag = (Boolean)requestMessage.get("logbackAppenderFlag");
        if(logger.isDebugEnabled()){
          logger.debug("AppNodeStatus  AppSpace:"+appSpaceName+" Domain:"+domainName+" AppNode:"+appNodeName);
        }
        BWAdminDataManager adm = null;
        String domainHome = null;
        try{
            adm =  BWAdminDataManagerFactory.getInstance();
        }catch(Exception e1){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
            if(logger.isErrorEnabled()){
                logger.error("Failed to get the DataManager "+e1.getMessage());
            }
            return replyProperties;
        }
        try{
            DomainConfig cc = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = cc.getHome();
        }catch(Exception e){
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the domainHome for the domain [ "+domainName+"]"+e.getMessage());
            }
        }
        if(domainHome == null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The machine  in the domain ["+domainName+"] is not present.");
            return replyProperties;
        }else{
            if(logger.isDebugEnabled()){
                logger.debug("domainHome for the domain [ "+domainName+"] :"+domainHome);
            }
        }
        com.tibco.bw.thor.management.data.query.AppNodeQuery.AppNodeQueryBuilder builder =
            AppNodeQuery.AppNodeQueryBuilder.newQuery();
        builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
        ApplicationNode appNode = null;
        try{
            appNode = adm.getAppNode(builder.build());
        }catch(Exception e){
            if(logger.isErrorEnabled()){
                logger.error("Error in getting the AppNode "+appNodeName+" in AppSpace "+appSpaceName+" in Domain "+domainName+" from the datastore, Exception:"+e.getMessage());
            }
        }
        if(appNode == null){
            replyProperties.put("status", "failed");
            replyProperties.put("message", "The AppNode "+appNodeName+"  in the domain is not present.");
            if(logger.isDebugEnabled()){
                logger.debug("AppNode "+appNodeName+" in AppSpace "+appSpaceName+" in Domain "+domainName+" is not found in the the datastore.");
            }
            return replyProperties;
        }
        try{
            if(scope == null || scope.equals("appnode")){
                Collection<Map<String,Object>> activityStatsList = BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNodeApplications(domainHome, domainName, appSpaceName, appNodeName, appName, appVersion, processName,appNode.getHttpPort(),logbackAppenderFlag);
                String activitystatString = null;
                for(Map<String, Object> activityStatsMap :activityStatsList){
                    activitystatString = null;
                    try{
                        activitystatString = ConverterUtil.mapToJSONString(activityStatsMap);
                    }catch(Exception e){
                        if(logger.isDebugEnabled()){
                            logger.debug(" Cannot serialize the application ["+activityStatsMap.get("name")+"] into json");
                        }
                    }
                    if(activitystatString != null){
                        // Entries with the same app, version and process overwrite each other, so
                        // the last one wins.
                        replyProperties.put(activityStatsMap.get("appname")+";"+activityStatsMap.get("appversion")+";"+activityStatsMap.get("process"), activitystatString);
                    }
               }
               return replyProperties;
            }else{
                Map<String,Object> activityStatsMap = BW6DomainManagementUtil.getActivityInstrumentationStatsForAppNode(domainHome, domainName, appSpaceName, appNodeName, appName, appVersion, processName,appNode.getHttpPort(),logbackAppenderFlag);
                if(activityStatsMap != null){
                    String activitystatString = null;
                    try{
                        activitystatString = ConverterUtil.mapToJSONString(activityStatsMap);
                    }catch(Exception e){
                        if(logger.isDebugEnabled()){
                            logger.debug(" Cannot serialize the node ["+activityStatsMap.get("name")+"] into json");
                        }
                        // In this scope a serialization failure marks the reply failed; in the
                        // appnode scope above it is only logged.
                        replyProperties.put("status", "failed");
                        replyProperties.put("message", "Cannot serialize the activity statistics into json " + e.getMessage());
                    }
                    if(activitystatString != null){
                        replyProperties.put(activityStatsMap.get("appname")+";"+activityStatsMap.get("appversion")+";"+activityStatsMap.get("process"), activitystatString);
                    }
                }
            }
        }catch(Exception e){
        	if(logger.isDebugEnabled()){
                logger.debug("Cannot get the metrics for applications from the AppNode "+appNodeName+" in AppSpace "+appSpaceName+" in Domain "+domainName+", Exception:"+e.getMessage());
            }
            replyProperties.put("status", "failed");
            replyProperties.put("message", e.getMessage());
        }
        return replyProperties;
    }
	
	/**
	 * Get the process details stats of a particular process
	 * @param	requestMessage	the input message
	 * @return	the map containing the response
	 */
	public HashMap<String, Object> getProcessDetailsStats(HashMap<String, Object> requestMessage) {
		// Returns process detail statistics for one process on an AppNode as a single JSON entry
		// keyed appname;appversion;process. Only scope missing or appnode produces data; any other
		// scope returns a reply with no status and no entries.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String agentName 	= (String)requestMessage.get("agentName");
		String domainName 	= (String)requestMessage.get("domainName");
		String appSpaceName	= (String)requestMessage.get("appSpaceName");
		String appNodeName 	= (String)requestMessage.get("appNodeName");
		String appName 		= (String)requestMessage.get("appName");
		String appVersion 	= (String)requestMessage.get("appVersion");
		String processName  = (String)requestMessage.get("processName");
		String processState	= (String)requestMessage.get("processState");
		String scope 		= (String)requestMessage.get("scope");
		boolean logbackAppenderFlag = (boolean)requestMessage.get("logbackAppenderFlag");
		if (logger.isDebugEnabled()) {
			logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:" + domainName + " AppNode:" + appNodeName);
		}
		BWAdminDataManager adm = null;
		try{
			adm = BWAdminDataManagerFactory.getInstance();
		}catch(Exception e1){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager "+e1.getMessage());
			}
			return replyProperties;
		}
		String domainHome 				= null;
		try{
			DomainConfig machine		= adm.getBWAgentOfADomain(domainName, agentName);
			domainHome 				= machine.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]" +e.getMessage());
			}
		}
		if(domainHome == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		// check if the AppNode is present
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
		// check if the AppNode is present in the datastore
		ApplicationNode appNode = null;
		try{
			appNode = adm.getAppNode(builder.build());
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the AppNode "+appNodeName+ " in AppSpace "+appSpaceName+" in Domain "+domainName+
						" from the datastore, Exception:"+e.getMessage());
			}
		}
		if(appNode == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The AppNode "+ appNodeName +"  in the domain is not present.");
			if (logger.isDebugEnabled()) {
				logger.debug("AppNode "+appNodeName+ " in AppSpace "+appSpaceName+" in Domain "+domainName+
						" is not found in the the datastore.");
			}
			return replyProperties;
		}
		try{
			if(scope == null || scope.equals("appnode")){
				// The process state from the request is passed as a filter, together with the
				// recorded HTTP port.
				Map<String, Object> processStatsInfo = BW6DomainManagementUtil.getProcessDetailsStatsForAppNodeApplications(domainHome, domainName,
						appSpaceName, appNodeName, appName, appVersion, processName, processState, appNode.getHttpPort(), logbackAppenderFlag);
				String processDetailstatString = null;
				try {
					// A null map makes the serialization fail, which is only logged; the later get
					// call on null then throws into the outer catch, which fails the reply.
					processDetailstatString = ConverterUtil.mapToJSONString(processStatsInfo);
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
						logger.debug(" Cannot serialize the application [" + processStatsInfo.get("name") + "] into json");
					}
				}
				if ( processDetailstatString != null){
					replyProperties.put(processStatsInfo.get("appname")+";"+processStatsInfo.get("appversion")
							+";"+processStatsInfo.get("process"), processDetailstatString);
				}
			}
		}catch(Exception e){
			if (logger.isDebugEnabled()) {
				logger.debug("Cannot get the metrics for process details from the AppNode "+appNodeName+
						" in AppSpace "+appSpaceName+" in Domain "+domainName+
						", Exception:"+e.getMessage());
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
		}
		return replyProperties;
	}
	
	/**
	 * Get the stats of a process
	 * @param	requestMessage	the input message
	 * @return	the map containing the response
	 */
	public HashMap<String, Object> getProcessStats(HashMap<String, Object> requestMessage) {
		// Returns process statistics from one AppNode as JSON entries keyed
		// appname;appversion;process. Scope missing or appnode gives one entry per process; any
		// other scope gives one entry, or none if the utility returns null.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String agentName 	= (String)requestMessage.get("agentName");
		String domainName 	= (String)requestMessage.get("domainName");
		String appSpaceName	= (String)requestMessage.get("appSpaceName");
		String appNodeName 	= (String)requestMessage.get("appNodeName");
		String appName 		= (String)requestMessage.get("appName");
		String appVersion 	= (String)requestMessage.get("appVersion");
		String processName  = (String)requestMessage.get("processName");
		String scope 		= (String)requestMessage.get("scope");
		boolean logbackAppenderFlag = (boolean)requestMessage.get("logbackAppenderFlag");
		if (logger.isDebugEnabled()) {
			logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:" + domainName + " AppNode:" + appNodeName);
		}
		BWAdminDataManager adm = null;
		try{
			adm = BWAdminDataManagerFactory.getInstance();
		}catch(Exception e1){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager "+e1.getMessage());
			}
			return replyProperties;
		}
		String domainHome 				= null;
		try{
			DomainConfig machine		= adm.getBWAgentOfADomain(domainName, agentName);
			domainHome 				= machine.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]" +e.getMessage());
			}
		}
		if(domainHome == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		// check if the AppNode is present
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
		// check if the AppNode is present in the datastore
		ApplicationNode appNode = null;
		try{
			appNode = adm.getAppNode(builder.build());
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the AppNode "+appNodeName+ " in AppSpace "+appSpaceName+" in Domain "+domainName+
						" from the datastore, Exception:"+e.getMessage());
			}
		}
		if(appNode == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The AppNode "+ appNodeName +"  in the domain is not present.");
			if (logger.isDebugEnabled()) {
				logger.debug("AppNode "+appNodeName+ " in AppSpace "+appSpaceName+" in Domain "+domainName+
						" is not found in the the datastore.");
			}
			return replyProperties;
		}
		try{
			if(scope == null || scope.equals("appnode")){
				Collection<Map<String, Object>> processStatsList=BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNodeApplications(domainHome, domainName,
						appSpaceName, appNodeName, appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag);
				for ( Map<String, Object> processStatsMap : processStatsList ){
					String processstatString = null;
					try {
						processstatString = ConverterUtil.mapToJSONString(processStatsMap);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug(" Cannot serialize the application [" + processStatsMap.get("name") + "] into json");
						}
					}
					if ( processstatString != null){
						replyProperties.put(processStatsMap.get("appname")+";"+processStatsMap.get("appversion")
								+";"+processStatsMap.get("process"), processstatString);
					}
				}
			}else{
				Map<String, Object> processStatsMap = BW6DomainManagementUtil.getProcessInstrumentationStatsForAppNode(domainHome, domainName, 
						appSpaceName, appNodeName, appName, appVersion, processName, appNode.getHttpPort(), logbackAppenderFlag);
				if(processStatsMap == null){
					// A null map ends the request with no entries and no status key.
					return replyProperties;
				}
				String processstatString = null;
				try {
					processstatString = ConverterUtil.mapToJSONString(processStatsMap);
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
						logger.debug(" Can not serialize the node [" + processStatsMap.get("name") + "] into json");
					}
				}
				if ( processstatString!= null){
					replyProperties.put(processStatsMap.get("appname")+";"+processStatsMap.get("appversion")
							+";"+processStatsMap.get("process"), processstatString);
				}
			}
		}catch(Exception e){
			if (logger.isDebugEnabled()) {
				logger.debug("Can not get the metrics for applications from the AppNode "+appNodeName+
						" in AppSpace "+appSpaceName+" in Domain "+domainName+
						", Exception:"+e.getMessage());
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
		}
		return replyProperties;
	}
	
	/**
	 * Get the stats collection enablements of an appnode
	 * @param	requestMessage	the input message
	 * @return	the map containing the response
	 */
	public HashMap<String, Object> getStatsCollectionEnablements(HashMap<String, Object> requestMessage) {
		// Returns which statistics are enabled. With no app name and no version, the reply holds a
		// node-level entry keyed by the AppNode name. Otherwise scope missing or appnode gives one
		// entry per application keyed name;version, and any other scope gives a single application
		// entry.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String agentName 	= (String)requestMessage.get("agentName");
		String domainName 	= (String)requestMessage.get("domainName");
		String appSpaceName	= (String)requestMessage.get("appSpaceName");
		String appNodeName 	= (String)requestMessage.get("appNodeName");
		String appName 		= (String)requestMessage.get("appName");
		String appVersion 	= (String)requestMessage.get("appVersion");
		String scope 		= (String)requestMessage.get("scope");
		boolean logbackAppenderFlag = (boolean)requestMessage.get("logbackAppenderFlag");
		if (logger.isDebugEnabled()) {
			logger.debug("AppNodeStatus  AppSpace:" + appSpaceName + " Domain:" + domainName + " AppNode:" + appNodeName);
		}
		BWAdminDataManager adm = null;
		try{
			adm = BWAdminDataManagerFactory.getInstance();
		}catch(Exception e1){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager "+e1.getMessage());
			}
			return replyProperties;
		}
		String domainHome 				= null;
		try{
			DomainConfig machine		= adm.getBWAgentOfADomain(domainName, agentName);
			domainHome 				= machine.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]" +e.getMessage());
			}
		}
		if(domainHome == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		// check if the AppNode is present
		AppNodeQuery.AppNodeQueryBuilder builder = AppNodeQuery.AppNodeQueryBuilder.newQuery();
		builder.withDomainName(domainName).withName(appNodeName).withAppSpaceName(appSpaceName);
		// check if the AppNode is present in the datastore
		ApplicationNode appNode = null;
		try{
			appNode = adm.getAppNode(builder.build());
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the AppNode "+appNodeName+ " in AppSpace "+appSpaceName+" in Domain "+domainName+
						" from the datastore, Exception:"+e.getMessage());
			}
		}
		if(appNode == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The AppNode "+ appNodeName +"  in the domain is not present.");
			if (logger.isDebugEnabled()) {
				logger.debug("AppNode "+appNodeName+ " in AppSpace "+appSpaceName+" in Domain "+domainName+
						" is not found in the the datastore.");
			}
			return replyProperties;
		}
		try{
			// Both must be null for the node-level shape. A request with only one of them set
			// takes the application branches.
			if(appName == null && appVersion == null){
				Map<String, Object> appEnablement = BW6DomainManagementUtil.getStatsEnablementsForAppNode(domainHome, domainName,
						appSpaceName, appNodeName, appNode.getHttpPort(), logbackAppenderFlag);
				if(appEnablement != null){
					String appEnablementString = null;
					try {
						appEnablementString = ConverterUtil.mapToJSONString(appEnablement);
					} catch (Exception e) {
						if (logger.isDebugEnabled()) {
							logger.debug("Cannot serialize the data into json");
						}
					}
					if ( appEnablementString!= null){
						replyProperties.put((String) appEnablement.get("appnode"), appEnablementString);
					}
				}
			}else{
				if(scope == null || scope.equals("appnode")){
					Collection<Map<String, Object>> appEnablements = BW6DomainManagementUtil.getStatsEnablementsForApplications(domainHome, domainName,
							appSpaceName, appNodeName, appName, appVersion, appNode.getHttpPort(), logbackAppenderFlag);
					String appEnablementString = null;
					for(Map<String, Object> tEnablement : appEnablements){
						appEnablementString = null;
						try {
							appEnablementString = ConverterUtil.mapToJSONString(tEnablement);
						} catch (Exception e) {
							if (logger.isDebugEnabled()) {
								logger.debug("Cannot serialize the data into json");
							}
						}
						if ( appEnablementString != null){
							replyProperties.put(tEnablement.get("appname")+";"+tEnablement.get("appversion"), appEnablementString);
						}
					}
				}else{
					Map<String, Object> appEnablement = BW6DomainManagementUtil.getStatsEnablementsForNodeApplication(domainHome, domainName,
							appSpaceName, appNodeName, appName, appVersion, appNode.getHttpPort(), logbackAppenderFlag);
					if(appEnablement != null){
						String appEnablementString = null;
						try {
							appEnablementString = ConverterUtil.mapToJSONString(appEnablement);
						} catch (Exception e) {
							if (logger.isDebugEnabled()) {
								logger.debug("Cannot serialize the data into json");
							}
						}
						if ( appEnablementString != null){
							replyProperties.put(appEnablement.get("appname")+";"+appEnablement.get("appversion"), appEnablementString);
						}
					}
				}
			}
		}catch(Exception e){
			if (logger.isDebugEnabled()) {
				logger.debug("Can not get the metrics for applications from the AppNode "+appNodeName+
						" in AppSpace "+appSpaceName+" in Domain "+domainName+
						", Exception:"+e.getMessage());
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
		}
		return replyProperties;
	}
	
	/**
	 * Get the runtime info of an appnode
	 * @param	requestMessage	the input message
	 * @return	the map containing the response
	 */
	public HashMap<String, Object> getAppNodeRuntimeInfo(HashMap<String, Object> requestMessage) {
		// Returns an AppNode's runtime information as a map placed under the AppNode's own name,
		// so the caller looks it up by the serverName it sent.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName 		= (String)requestMessage.get("domainName");
		String name 			= (String)requestMessage.get("serverName");
		String agentName 		= (String)requestMessage.get("agentName");
		String appSpaceName		= (String)requestMessage.get("appSpaceName");
		requestMessage.get("httpPort");
		if (logger.isDebugEnabled()) {
			logger.debug("StartAppNode  Domain:" + domainName + " AppNode:" + name);
		}
		BWAdminDataManager adm = null;
		try{
			adm = BWAdminDataManagerFactory.getInstance();
		}catch(Exception e1){
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		String domainHome 				= null;
		try{
			DomainConfig agent			= adm.getBWAgentOfADomain(domainName, agentName);
			domainHome 				= agent.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]",e);
			}
		}
		if(domainHome == null){
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}

		try {
			// The map is put in the reply as is, so its values have to be serializable for the
			// reply to be encoded.
			Map<String, Object> aRInfo = BW6DomainManagementUtil.getAppNodeRuntimeInfo(domainHome, domainName, appSpaceName, name);
			replyProperties.put(name, aRInfo);
			replyProperties.put("status", "success");
			if (logger.isDebugEnabled()) {
				logger.debug("Obtained the runtime info of the AppNode successfully");
			}
		} catch (Exception e) {
			replyProperties.put("message", e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug("Could not obtain the runtime info of the AppNode",e);
			}
		}
		return replyProperties;
	}
	
	/**
	 * Update the logback file of an appnode
	 * @param	requestMessage	the input message
	 * @return	the map containing the response
	 */
	public HashMap<String, Object> updateLogbackFileAppnode(HashMap<String, Object> requestMessage) {
		// Uploads a logback file for an AppNode from the request bytes. The uploader, agent and
		// HTTP port are passed on with the content.
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String appSpaceName	= (String)requestMessage.get("appSpaceName");
		String domainName 	= (String)requestMessage.get("domainName");
		String agentName = (String)requestMessage.get("agentName");
		String appNodeName 	= (String)requestMessage.get("appNodeName");
		String uploadedBy = (String)requestMessage.get("uploadedBy");
		byte[] uploadInputStreamBytes = (byte[])requestMessage.get("uploadInputStreamBytes");
		String httpPort = (String)requestMessage.get("httpPort");
		BWAdminDataManager adm = null;
		try{
			adm = BWAdminDataManagerFactory.getInstance();
		}catch(Exception e1){
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "Error while getting DataManager "+e1.getMessage());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		String domainHome 				= null;
		try{
			DomainConfig machine		= adm.getBWAgentOfADomain(domainName, agentName);
			domainHome 				= machine.getHome();
		}catch(Exception e){
			if (logger.isErrorEnabled()) {
				logger.error("Error in getting the domainHome for the domain [ " + domainName + "]" ,e);
			}
		}
		if(domainHome == null){
			replyProperties.put("status", "failed");
			replyProperties.put("message", "The machine  in the domain [" + domainName + "] is not present.");
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
		}
		try {
			// Any failure of the upload becomes a failed reply with its message. Success carries
			// no message.
			BW6DomainManagementUtil.addLogbackFile(domainHome, uploadedBy, domainName, appSpaceName, appNodeName, uploadInputStreamBytes, agentName, httpPort);
		} catch (Exception ex) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage(),ex);
			}
			return replyProperties;
		}
		replyProperties.put("status", "success");
		return replyProperties;
	}

	/**
	 * Class names that may appear while a request map is decoded: HashMap, ArrayList, Date, String
	 * and the boxed primitives, plus byte[] ([B) and String[] ([Ljava.lang.String;).
	 * java.lang.Number is needed because deserializing a boxed number also resolves its
	 * superclass. Any other type anywhere in a request, such as a HashSet, makes the whole request
	 * fail to decode.
	 */
	private static final Set<String> MESSAGE_PROPERTY_TYPES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
			"java.util.HashMap", "java.util.ArrayList", "java.util.Date", "java.lang.String", "java.lang.Boolean",
			"java.lang.Number", "java.lang.Integer", "java.lang.Long", "java.lang.Short", "java.lang.Byte",
			"java.lang.Double", "java.lang.Float", "java.lang.Character", "[B", "[Ljava.lang.String;")));
	
	
	// Request properties travel as a serialized HashMap in the "bw-opaque" field.
	private HashMap<String, Object> getMessageProperties(Message msg) throws Exception {
		// If the bw-opaque field cannot be read or parsed, the exception reaches messagesReceived,
		// which sends a failed reply.
		byte[] bytes = msg.getOpaque("bw-opaque");
		ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
		// resolveClass is called for every class descriptor in the stream, including nested values
		// and superclasses, so a class outside the list stops decoding with InvalidClassException
		// before it is loaded.
		ObjectInputStream in = new ObjectInputStream(byteIn) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!MESSAGE_PROPERTY_TYPES.contains(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Unsupported type in message properties");
				}
				return super.resolveClass(desc);
			}
		};
		// The top-level object is cast without a check. An allowed but different top-level type,
		// such as an ArrayList, fails here with ClassCastException.
		HashMap<String, Object> properties = (HashMap<String, Object>) in.readObject();
		return properties;
	}

	/**
	 * Turns on audit events for one AppNode through the local utility.
	 */
	private HashMap<String, Object> enableAuditEvents(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("EnableAuditEvents AppNode:").append(name).append("AppSpace:")
					.append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ")
					.append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);

			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {

				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {

			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [")
					.append(domainName).append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {

			// The utility's exception message becomes the reply message, with status Failed.
			BW6DomainManagementUtil.enableAuditEvents(domainHome, domainName, appSpaceName, name);
			replyProperties.put("status", "success");
			replyProperties.put("message", "Audit Events enabled");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Enable Audit Events on AppNode ").append(name).toString());
			}

		} catch (Exception e) {
			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Failed to enable Audit Events on AppNode ").append(name).toString(), e);
			}
		}
		return replyProperties;
	}

	/**
	 * Turns off audit events for one AppNode, mirroring enableAuditEvents.
	 */
	private HashMap<String, Object> disableAuditEvents(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("DisableAuditEvents AppNode:").append(name).append("AppSpace:")
					.append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ")
					.append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);

			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {

				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {

			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [")
					.append(domainName).append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {

			BW6DomainManagementUtil.disableAuditEvents(domainHome, domainName, appSpaceName, name);
			replyProperties.put("status", "success");
			replyProperties.put("message", "Audit Events disabled");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Disabled Audit Events on AppNode ").append(name).toString());
			}

		} catch (Exception e) {
			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Failed to disable Audit Events on AppNode ").append(name).toString(), e);
			}
		}
		return replyProperties;
	}

	/**
	 * Adds input and output data to the audit events of one AppNode.
	 */
	private HashMap<String, Object> enableInputOutputDataForAuditEvents(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("EnableInputOutputDataForAuditEvents AppNode:").append(name)
					.append("AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ")
					.append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);

			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {

				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {

			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [")
					.append(domainName).append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {

			BW6DomainManagementUtil.enableInputOutputDataForAuditEvents(domainHome, domainName, appSpaceName, name);
			replyProperties.put("status", "success");
			replyProperties.put("message", "Input Output Data For Audit Events enabled");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Enable Input Output Data For Audit Events fon AppNode ")
						.append(name).toString());
			}

		} catch (Exception e) {
			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Failed to enable Input Output Data For Audit Events on AppNode ")
						.append(name).toString(), e);
			}
		}
		return replyProperties;
	}

	/**
	 * Removes input and output data from the audit events of one AppNode.
	 */
	private HashMap<String, Object> disableInputOutputDataForAuditEvents(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("DisableInputOutputDataForAuditEvents AppNode:").append(name)
					.append("AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ")
					.append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [")
					.append(domainName).append("] is not present.").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {
			BW6DomainManagementUtil.disableInputOutputDataForAuditEvents(domainHome, domainName, appSpaceName, name);
			replyProperties.put("status", "success");
			replyProperties.put("message", "Input Output Data For Audit Events disabled");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Disabled Input Output Data For Audit Events on AppNode ")
						.append(name).toString());
			}
		} catch (Exception e) {
			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Failed to disable Input Output Data For Audit Events on AppNode ")
						.append(name).toString(), e);
			}
		}
		return replyProperties;
	}

	/**
	 * Turns on open tracing for one AppNode through the local utility.
	 */
	private HashMap<String, Object> enableOpenTracing(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("EnableOpenTracing AppNode:").append(name).append("AppSpace:")
					.append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ")
					.append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {

				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {

			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [")
					.append(domainName).append("] is not present.").toString());

			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {

			BW6DomainManagementUtil.enableOpenTracing(domainHome, domainName, appSpaceName, name);
			replyProperties.put("status", "success");
			replyProperties.put("message", "open tracing enabled");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Enable open tracing on AppNode ").append(name).toString());
			}

		} catch (Exception e) {
			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Failed to enable open tracing on AppNode ").append(name).toString(), e);
			}
		}
		return replyProperties;
	}

	/**
	 * Turns off open tracing for one AppNode.
	 */
	private HashMap<String, Object> disableOpenTracing(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("DisableOpenTracing AppNode:").append(name).append("AppSpace:")
					.append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ")
					.append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {

				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {

			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [")
					.append(domainName).append("] is not present.").toString());

			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {

			BW6DomainManagementUtil.disableOpenTracing(domainHome, domainName, appSpaceName, name);
			replyProperties.put("status", "success");
			replyProperties.put("message", "open tracing disabled");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Disabled open tracing on AppNode ").append(name).toString());
			}

		} catch (Exception e) {
			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Failed to disable open tracing on AppNode ").append(name).toString(), e);
			}
		}
		return replyProperties;
	}

	/**
	 * Sets whether one component of an application starts automatically, by rewriting its
	 * configuration file. Category is fixed to apps, and no domain home is looked up here; the
	 * utility gets the names directly.
	 */
	public HashMap<String, Object>  updateAutoStartComponent(HashMap<String, Object> requestMessage) {

		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String category = "apps";
		String appName = (String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		String componentName = (String) requestMessage.get("componentName");
		// Boolean.valueOf gives true only for true in any letter case, so a missing or different
		// value means false. The value must be a String, because a Boolean would fail the cast.
		boolean autoStart = Boolean.valueOf((String) requestMessage.get("autoStart"));

		try {

			BW6DeploymentUtil.updateComponentAutoStartInConfigFile(domainName, appSpaceName, appNodeName, category, appName,
					appVersion, agentName, componentName, autoStart);
		} catch (IOException ie) {

			// IOException and other exceptions are handled the same way, both failing with their
			// message.
			replyProperties.put("message", ie.getMessage());
			replyProperties.put("status", "failed");
			return replyProperties;
		} catch (Exception e) {

			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "failed");
			return replyProperties;
		}

		replyProperties.put("message", new StringBuilder().append("AutoStart property of [").append(componentName).append("] of Aplication [")
				.append(appName).append("] updated successfully").toString());
		replyProperties.put("status", "success");
		return replyProperties;
	}

	/**
	 * Runs an OSGi console command on one AppNode and returns its output under osgicommand.
	 * httpPort is only logged and is not passed on.
	 */
	public HashMap<String, Object> executeOSGICommand(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String command = (String) requestMessage.get("command");
		String httpPort = (String) requestMessage.get("httpPort");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("OsgiCommand For Domain:").append(domainName).append(" AppSpace:")
					.append(appSpaceName).append(" AppNode:").append(name).append(" httpPort: ").append(httpPort).append(" Command:")
					.append(command).toString());
		}

		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception e1) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage())
					.toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);

			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {

				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName)
							.append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {

			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {

			// The command string from the request is passed through unchanged.
			String osgiCommand = BW6DomainManagementUtil.executeOsgiCommand(domainHome, domainName, appSpaceName, name, command);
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



	/**
	 * Turns replay statistics of one type on or off for an application. Any action other than
	 * enable disables.
	 */
	public HashMap<String, Object> enableDisableApplicationReplayStats(HashMap<String, Object> requestMessage) {

		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		String action = (String) requestMessage.get("action");
		String statType = (String) requestMessage.get("statType");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("EnableDisableAppReplayStats").append("  AppSpace:").append(appSpaceName)
					.append(" Domain:").append(domainName).append(" Application:").append(appName).append(" Version:")
					.append(appVersion).append(" Type:").append(statType).append(" Action:").append(action)
					.toString());
		}

		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", ex);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message",
					new StringBuilder("Error while getting DataManager ").append(ex.getMessage()).toString());
			return replyProperties;
		}
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
						.append("]").toString(), ex);
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}
		try {
			if (("enable").equals(action))
				BW6DeploymentUtil.enableApplicationReplayStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType);
			else
			{
				BW6DeploymentUtil.disableApplicationReplayStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType);
			}
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) {
				logger.debug(t.getMessage(), t);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", t.getMessage());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Application [ ").append(appName).append("] in AppSpace [")
					.append(appSpaceName).append("] ").append(action)
					.append("ed the application successfully").toString());
		}
		replyProperties.put("message",
				new StringBuilder("The application replay statistics collection is successfully ").append(action)
						.append("ed.").toString());
		replyProperties.put("status", "success");
		return replyProperties;
	}
	
	/**
	 * Collects, lists, downloads or deletes diagnostic data of an AppNode. operation is checked
	 * ignoring case against ALL, INCLUDE, EXCLUDE, LIST, DOWNLOAD and DELETE, and the other string
	 * options are passed through unchanged.
	 */
	public HashMap<String, Object> collectAppNodedata(HashMap<String, Object> requestMessage) {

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
			logger.debug(new StringBuilder("CollectAppNodeData").append("  AppSpace:").append(appSpaceName)
					.append(" Domain:").append(domainName).append(" Application:").append(appName)
					.append(" Operation: ").append(operation).append(" Input: ").append(input).append(" Override: ")
					.append(override).append(" Path: ").append(path).append(" all: ").append(all)
					.append(" downloadanddelete: ").append(downloadanddelete).append(" downloadpath: ")
					.append(downloadpath).toString());
		}

		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", ex);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message",
					new StringBuilder("Error while getting DataManager ").append(ex.getMessage()).toString());
			return replyProperties;
		}
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
						.append("]").toString(), ex);
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}
		List<String> resultList = null;
		try {
			// A missing operation throws on equalsIgnoreCase, and the catch turns that into a
			// failed reply.
			if (operation.equalsIgnoreCase("ALL") || operation.equalsIgnoreCase("INCLUDE")
					|| operation.equalsIgnoreCase("EXCLUDE") || operation.equalsIgnoreCase("LIST")
					|| operation.equalsIgnoreCase("DOWNLOAD") || operation.equalsIgnoreCase("DELETE")) {
				resultList = BW6DomainManagementUtil.collectAppNodeData(domainHome, domainName, appSpaceName,
						appNodeName, operation, input, path, override, all, downloadanddelete, downloadpath);
			} else {
				throw new Exception(
						new StringBuilder("unsupported command operation ").append(operation).toString());
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Collected AppNode data for AppNode [ ").append(appNodeName)
					.append("] in AppSpace [").append(appSpaceName).append("] ").append(" in domain [")
					.append(domainName).append("].").toString());
		}
		replyProperties.put("status", "success");
		// On success the result list is sent as the message value, so message is a list here
		// rather than a string.
		replyProperties.put("message", resultList);
		return replyProperties;
	}
	

	/**
	 * Throws any Throwable without wrapping or declaring it. At the call site T is inferred as
	 * RuntimeException, and the cast to T is unchecked and erased, so the original checked
	 * exception propagates unchanged. The return type only lets callers write throw rethrow$(x);
	 * the method never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable x) throws T {
		throw (T) x;
	}
}
