/*
 * Sends administrative commands to remote agents over JMS queues and blocks until each reply
 * arrives or times out. initConnection must run first: it copies the properties, resolves the
 * password and the two timeouts, and opens the shared queue connection, a 20-thread pool, the data
 * manager and an observer group connection. syncInvokeRemoteMethod looks up the agent's queue
 * address and checks that the agent is a current group member. It then serializes the command name
 * plus inputs as one map into a bytes message with a temporary reply queue. A DefaultDispatcher on
 * the pool reads and deserializes the reply and releases a latch the caller waits on;
 * destroyConnection closes the connections.
 */
package com.tibco.bw.thor.management.transport.ems.client;

import com.tibco.bw.thor.management.domain.exceptions.BWAgentUnreachableException;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.domain.utils.LDAPConnectionFactory;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.ems.BWEMSConnectionFactory;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.gms2.GroupConnection;
import com.tibco.neo.gms2.GroupListener;
import com.tibco.neo.gms2.qin.QinGroupConnectionProvider;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.tibjms.TibjmsConnectionFactory;
import com.tibco.tibjms.TibjmsQueue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jms.BytesMessage;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.QueueConnection;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.TopicConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *         A BW EMS based implementation of BWAdminClient.
 */

public class BWEMSAdminClient implements BWAdminClient {

    private final Logger logger = LoggerFactory.getLogger(BWEMSAdminClient.class.getName());

    /**
     * Property key for this client's group member name; initGroupConnection reads the same key by
     * its literal text.
     */
    public static final String MEMBER_NAME = "bw.agent.memberName";

    /**
     * Property key for the group (network) name joined by initGroupConnection, also read there by
     * its literal text.
     */
    public static final String NETWORK_NAME = "bw.agent.networkName";

    /** An agent's reply holds plain values, maps, lists and arrays, and its start response. */
    private static final ObjectInputFilter REPLY_CLASSES = ObjectInputFilter.Config.createFilter(
            "java.lang.*;java.util.*;" + BW6AdminServerResponse.class.getName() + ";!*");

    /**
     * General reply wait in milliseconds, 60000 unless configured; used by every command that
     * doesn't pick the status timeout.
     */
    int requestTimeout;

    /**
     * Reply wait in milliseconds for the status-style commands: appnodestatus, appstatus,
     * agentinfo, pingagent, agentprocessinfo and engineinfo.
     */
    int statusRequestTimeout;

    /**
     * One connection shared by all calls; each call opens its own sessions on it, and
     * EMSExceptionListener may set it back to null so the next call reconnects.
     */
    QueueConnection queueConnection;

    /**
     * Closed and cleared by destroyConnection when set.
     */
    TopicConnection topicConnection;

    DefaultDispatcher defdispatcher;

    /**
     * Runs one DefaultDispatcher per request; with 20 threads at most 20 replies are awaited at
     * once, and later requests wait in the pool queue before their receive timeout even starts.
     */
    ExecutorService pool;

    /**
     * Private copy of the configuration; initGroupConnection adds the user_name, password,
     * server_url and prefix keys to it for the group provider.
     */
    Properties props;

    /**
     * Cast to BWRDBMSDataManager when resolving agent addresses, so the factory must return that
     * type for requests to work.
     */
    BWAdminDataManager adm;

    /**
     * Observer membership in the agents' group; its member list is what decides whether an agent
     * counts as up.
     */
    GroupConnection groupConnection;

    /**
     * Reads the timeouts and password from the passed properties and builds the connection, pool,
     * data manager and group connection; syncInvokeRemoteMethod depends on every one of them.
     */
    public void initConnection(Properties props) throws Exception {

        // Cloned before initGroupConnection writes its extra keys into this.props, so those keys
        // don't land in the caller's object.
        this.props = (Properties)props.clone();

        String emsPassword = props.getProperty("bw.agent.technology.dbems.ems.password");

        char[] decryptedPassword = null;

        // An absent or empty password leaves the password key unset.
        if ((emsPassword != null) && (emsPassword.length() > 0)) {
            try {
                // A value with the encryption prefix is decrypted; any other value is used as
                // plain text.
                if (ObfuscationEngine.hasEncryptionPrefix(String.valueOf(emsPassword)))
                    decryptedPassword = ObfuscationEngine.decrypt(emsPassword);
                else {
                    decryptedPassword = emsPassword.toCharArray();
                }
                if (decryptedPassword != null) {
                    // Stored under the key password on the passed properties, which are what
                    // BWEMSConnectionFactory receives below.
                    props.setProperty("password", String.valueOf(decryptedPassword));
                }

            } catch (AXSecurityException e) {

                // A decryption failure aborts initialisation before any connection is opened.
                throw new BaseException("Failed to decrypt the EMS user password", e);

            }
        }
        try {

            // A non-numeric value makes parseInt throw, and the error is rewrapped with the
            // timeout message.
            this.requestTimeout = Integer.parseInt(props.getProperty("bw.agent.technology.requestTimeout",
                    "60000"));

            logger.info("bw.agent.technology.requestTimeout : " + this.requestTimeout);

        } catch (Exception ex) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_INVOCATION_TIMEOUT_ERROR, ex);
        }

        try {
            // Precedence: an explicit status timeout, else 90% of an explicit general timeout,
            // else 30000. Example: requestTimeout 60000 gives percentage 6000 and a status timeout
            // of 54000. When only the 60000 default applies, the status timeout is 30000, not
            // 54000.
            if (props.containsKey("bw.agent.technology.remote.status.requestTimeout")) {
                this.statusRequestTimeout = Integer.parseInt(props
                        .getProperty("bw.agent.technology.remote.status.requestTimeout"));
            } else if (props.containsKey("bw.agent.technology.requestTimeout")) {
                // status requests get 90% of the general request timeout
                int percentage = (int) (this.requestTimeout * 0.1f);
                this.statusRequestTimeout = this.requestTimeout - percentage;
            } else {
                this.statusRequestTimeout = Integer.parseInt("30000");
            }

            logger.info("bw.agent.technology.remote.status.requestTimeout : " + this.statusRequestTimeout);

        } catch (Exception ex) {
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_REMOTE_STATUS_REQUEST_TIMEOUT_ERROR, ex);
        }


        // An already open connection is reused rather than replaced.
        if (this.queueConnection == null) {
            this.queueConnection = BWEMSConnectionFactory.getQueueConnection(props);
            this.queueConnection.setExceptionListener(new EMSExceptionListener());
        }


        // Dispatcher threads wait on reply queues; the pool size caps concurrent waits.
        this.pool = Executors.newFixedThreadPool(20);

        adm = BWAdminDataManagerFactory.getInstance(props);

        // Needs this.props from the clone above; a failure here propagates out of initConnection.
        this.initGroupConnection();

        if (logger.isInfoEnabled()) {

            logger.info("Initialized agent with DB for persistence and EMS for transport");

        }

    }

    /**
     * Closes the queue, topic and group connections in that order; a JMSException is printed and
     * ends the sequence.
     */
    public void destroyConnection() {

        try {

            if (this.queueConnection != null) {
                this.queueConnection.close();
                this.queueConnection = null;

            }

            if (this.topicConnection != null) {
                this.topicConnection.close();
                this.topicConnection = null;

            }

            if (this.groupConnection != null) {
                this.groupConnection.close();

            }

        } catch (JMSException e) {

            e.printStackTrace();

        }

    }

    /**
     * Sends one command to the agent named by inputs["agentName"] and returns the reply map the
     * agent sent back. It throws BWAgentUnreachableException when the agent has no address or is
     * not a group member. It throws BaseException when no usable reply arrives in time.
     */
    public Map<String, Object> syncInvokeRemoteMethod(String methodId, Map<String, Object> inputs) throws Exception {

        String agentName = (String) inputs.get("agentName");

        // The address is the name of the queue the agent listens on; a null or empty value ends in
        // BWAgentUnreachableException below.
        String agentAddress = ((BWRDBMSDataManager) adm).getAgentAddress(agentName);

        // Reconnects after EMSExceptionListener has cleared the connection.
        if (this.queueConnection == null) {
            this.queueConnection = BWEMSConnectionFactory.getQueueConnection(props);
            queueConnection.setExceptionListener(new EMSExceptionListener());

            if (this.queueConnection == null) {

                Map<String, Object> response = new HashMap<String, Object>();

                if ("appnodestatus".equalsIgnoreCase(methodId)) {

                    if (logger.isDebugEnabled()) {

                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING.format(agentName));

                    }

                    response.put("status", AppNodeRuntimeState.AppNodeRuntimeStates.Unreachable);

                    response.put("message", BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING.format(agentName));

                    return response;

                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING.format(agentName));

                    }

                    throw new BWAgentUnreachableException(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING.format(agentName));

                }

            }

        }

        // isAgentUp returns false on any error, so a broken group connection also reports the
        // agent as unreachable.
        if (!this.isAgentUp(agentName)) {

            if (logger.isDebugEnabled()) {
                logger.debug(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING.format(agentName));

            }

            throw new BWAgentUnreachableException(new Object[] { agentName });

        }

        if ((agentAddress != null) && !"".equals(agentAddress)) {

            // Default wait; the branches below may replace it with the status timeout or a
            // stop-node value.
            long timeout = this.requestTimeout;

            // Counted down once by the dispatcher, whether it got a reply, timed out or failed.
            CountDownLatch counter = new CountDownLatch(1);

            // Requests and replies get separate sessions; the reply session owns the consumer that
            // the dispatcher uses on a pool thread.
            Session requestSession = this.queueConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);

            Session replySession = this.queueConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);

            TibjmsQueue requestQueue = (TibjmsQueue) requestSession.createQueue(agentAddress);

            // A fresh temporary queue per call keeps replies to concurrent calls apart; the
            // dispatcher deletes it when done.
            TibjmsQueue replyQueue = (TibjmsQueue) replySession.createTemporaryQueue();

            MessageProducer requestProducer = requestSession.createProducer(requestQueue);

            MessageConsumer replyConsumer = replySession.createConsumer(replyQueue);

            HashMap<String, Object> msgProps = new HashMap<String, Object>();

            // Maps each known method id, compared case-insensitively, to its lower-case command
            // name, so "StartApp" is sent as "startapp". Unknown ids fall through to the final
            // branch and are sent unchanged.
            if ("joinmachine".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "joinmachine");


            } else if ("removemachine".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "removemachine");

            } else if ("machinestatus".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "machinestatus");

            } else if ("addappspace".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "addappspace");

            } else if ("configureappspace".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "configureappspace");

            } else if ("removeappspace".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "removeappspace");

            } else if ("startappspace".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "startappspace");

            } else if ("createappnode".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "createappnode");

            } else if ("configureappnode".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "configureappnode");

            } else if ("appnodeconfig".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "appnodeconfig");

            } else if ("deleteappnode".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "deleteappnode");

            } else if ("startappnode".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "startappnode");

            } else if ("stopappnode".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "stopappnode");

                // The value must be a Long; the cast fails for any other type.
                if (inputs.get("timeouttoforceshutdown") != null) {

                    long forceStopTime = (Long) inputs.get("timeouttoforceshutdown");

                    // Minutes converted to milliseconds plus 5000 of margin. Example: 2 gives 2 *
                    // 60 * 1000 + 5000 = 125000. Zero or negative keeps the general timeout.
                    if (forceStopTime > 0)
                        timeout = forceStopTime * 60 * 1000L + 5000;

                }

            } else if ("appnodestatus".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "appnodestatus");

                // Status queries use the status timeout instead of the general one.
                timeout = this.statusRequestTimeout;

                if (logger.isDebugEnabled()) {

                    logger.debug("appnodestatus bw.agent.technology.remote.status.requestTimeout : "
                            + this.statusRequestTimeout);

                }

            } else if ("deploy".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "deploy");

            } else if ("undeploy".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "undeploy");

            } else if ("startapp".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "startapp");

            } else if ("stopapp".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "stopapp");

            } else if ("configureapp".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "configureapp");

            } else if ("appstatus".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "appstatus");

                timeout = this.statusRequestTimeout;

                if (logger.isDebugEnabled()) {

                    logger.debug("appstatus bw.agent.technology.remote.status.requestTimeout : "
                            + this.statusRequestTimeout);

                }

            } else if ("uploadear".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "uploadear");

            } else if ("uploadear".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "deleteear");

            } else if ("agentinfo".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "agentinfo");

                timeout = this.statusRequestTimeout;

                if (logger.isDebugEnabled()) {

                    logger.debug("agentinfo bw.agent.technology.remote.status.requestTimeout : "
                            + this.statusRequestTimeout);

                }

            } else if ("enableconsole".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "enableconsole");

            } else if ("disableconsole".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "disableconsole");

            } else if ("getappconfig".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "getappconfig");

            } else if ("getappnodethreaddump".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "getappnodethreaddump");

            } else if ("executeosgicommand".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "executeosgicommand");

            } else if ("getappnoderuntimeinfo".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "getappnoderuntimeinfo");

            } else if ("registerteaagent".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "registerteaagent");

            } else if ("unregisterteaagent".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "unregisterteaagent");

            } else if ("enableautoregistration".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "enableautoregistration");

            } else if ("disableautoregistration".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "disableautoregistration");

            } else if ("pauseapp".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "pauseapp");

            } else if ("resumeapp".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "resumeapp");

            } else if ("resumeprocessinstance".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "resumeprocessinstance");

            } else if ("suspendprocessinstance".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "suspendprocessinstance");

            } else if ("startprocessstarters".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "startprocessstarters");

            } else if ("stopprocessstarters".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "stopprocessstarters");

            } else if ("appmetrics".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "appmetrics");

            } else if ("getappnodelogfile".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "getappnodelogfile");

            } else if ("getagentlogfile".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "getagentlogfile");

            } else if ("pingagent".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "pingagent");

                timeout = this.statusRequestTimeout;

                if (logger.isDebugEnabled()) {

                    logger.debug("pingagent bw.agent.technology.remote.status.requestTimeout : " + this.statusRequestTimeout);

                }

            } else if ("updateappnodeports".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "updateappnodeports");

            } else if ("agentprocessinfo".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "agentprocessinfo");

                timeout = this.statusRequestTimeout;

                if (logger.isDebugEnabled()) {

                    logger.debug("agentprocessinfo bw.agent.technology.remote.status.requestTimeout : "
                            + this.statusRequestTimeout);

                }

            } else if ("enabledebugport".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "enabledebugport");

            } else if ("disabledebugport".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "disabledebugport");

            } else if ("engineinfo".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "engineinfo");

                timeout = this.statusRequestTimeout;

                if (logger.isDebugEnabled())
                    logger.debug("engineinfo bw.agent.technology.remote.status.requestTimeout : " + this.statusRequestTimeout);

            } else if ("enableappstats".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "enableappstats");

            } else if ("disableappstats".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "disableappstats");

            } else if ("activitystat".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "activitystat");

            } else if ("processdetailsstat".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "processdetailsstat");

            } else if ("processstat".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "processstat");

            } else if ("statsenablement".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "statsenablement");

            } else if ("startcomponent".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "startcomponent");

            } else if ("stopcomponent".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "stopcomponent");

            } else if ("getcomponents".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "getcomponents");

            } else if ("getcomponentdetail".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "getcomponentdetail");

            } else if ("updatelogbackfileappnode".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "updatelogbackfileappnode");

            } else if ("enableauditevents".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "enableauditevents");

            } else if ("disableauditevents".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "disableauditevents");

            } else if ("enableinputoutputdataforauditevents".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "enableinputoutputdataforauditevents");

            } else if ("disableinputoutputdataforauditevents".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "disableinputoutputdataforauditevents");

            } else if ("enableopentracing".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "enableopentracing");

            } else if ("disableopentracing".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "disableopentracing");

            } else if ("updateautostartcomponent".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "updateautostartcomponent");

            } else if ("collectappnodedata".equalsIgnoreCase(methodId)) {

                msgProps.put("commandName", "collectappnodedata");

            } else {

                // Any other method id is forwarded verbatim as the command name.
                msgProps.put("commandName", methodId);

            }

            // Copied after commandName, so an input key named commandName would replace it;
            // agentName travels in the message too.
            for (Map.Entry<String, Object> entry : inputs.entrySet()) {

                msgProps.put(entry.getKey(), entry.getValue());

            }

            // Both timeouts are sent to the agent and are written last, so they replace same-named
            // input keys.
            msgProps.put("bw.agent.technology.remote.status.requestTimeout", statusRequestTimeout);

            msgProps.put("bw.agent.technology.requestTimeout", requestTimeout);


            BytesMessage requestMessage = requestSession.createBytesMessage();

            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

            // Java serialization of the whole map; every input value must be Serializable, or the
            // call fails here before anything is sent.
            ObjectOutputStream out = new ObjectOutputStream(byteOut);

            out.writeObject(msgProps);

            requestMessage.writeBytes(byteOut.toByteArray());

            // The agent is expected to answer on this temporary queue.
            requestMessage.setJMSReplyTo(replyQueue);

            requestProducer.send(requestMessage);

            // Given the consumer, the queue to delete afterwards, and the wait chosen above.
            DefaultDispatcher defaultdispatcher = new DefaultDispatcher(counter, replyConsumer, (TemporaryQueue) replyQueue,
                    agentName, timeout, methodId);


            // The latch below is awaited without a limit; the dispatcher's receive timeout and its
            // finally block are what bound this wait.
            pool.submit(defaultdispatcher);

            // wait until the dispatcher has received the reply or timed out
            counter.await();

            // Releases this call's producer and sessions once the dispatcher has finished waiting.
            try {

                if (requestProducer != null)
                    requestProducer.close();

                if (requestSession != null)
                    requestSession.close();

                if (replySession != null)
                    replySession.close();

            } catch (JMSException ex) {

                logger.error("Error while deleting the EMS reply queue - " + ex);

            }

            // Null means no reply before the timeout, a receive error, or a reply body that failed
            // to deserialize or was rejected by the class filter.
            if (defaultdispatcher.response == null) {

                String msg = new StringBuilder("Internal error when running [").append(methodId).append("]").toString();

                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_AGENT_REQUEST_FAILED, new Object[] { msg });

            }
            // The agent's own map, as deserialized from the reply body.
            return defaultdispatcher.response;

        } else {

            // No registered queue address for this agent.
            throw new BWAgentUnreachableException(new Object[] { agentName });

        }

    }

    /**
     * Delegates to the synchronous path, so this call blocks just the same.
     */
    public Map<String, Object> asyncInvokeRemoteMethod(String methodId, Map<String, Object> inputs) throws Exception {
        return this.syncInvokeRemoteMethod(methodId, inputs);
    }

    /**
     * Sends pingagent with the status timeout; any failure, whether unreachable, timeout or other,
     * is reported as the agent not running.
     */
    public void pingRemoteAgent(String agentName) throws Exception {

        Map<String, Object> inputs = new HashMap<String, Object>();

        inputs.put("agentName", agentName);

        try {
            // The reply content is ignored; only success or failure matters.
            this.syncInvokeRemoteMethod("pingagent", inputs);

        } catch (Exception e) {

            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_MACHINE_AGENT_NOT_RUNNING, new Object[] { agentName });

        }

    }

    /**
     * Reads the whole reply body and deserializes it. REPLY_CLASSES admits only java.lang,
     * java.util and BW6AdminServerResponse classes, and any other class makes readObject throw.
     * The top-level object must be a HashMap or the cast fails.
     */
    private static HashMap<String, Object> getMessageProperties(BytesMessage msg) throws Exception {

        // Body length is cast to int, which assumes the reply body fits in one array.
        byte[] bytes = new byte[(int) msg.getBodyLength()];

        msg.readBytes(bytes);

        ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);

        ObjectInputStream in = new ObjectInputStream(byteIn);

        in.setObjectInputFilter(REPLY_CLASSES);

        HashMap<String, Object> properties = (HashMap<String, Object>) in.readObject();

        return properties;

    }

    private static void setMessageProperties(Message msg, Map<String, Object> properties) throws JMSException {

        if (properties == null) {

            return;

        }

        String propertyName;

        for (Map.Entry<String, Object> entry : properties.entrySet()) {

            propertyName = entry.getKey();

            Object value = entry.getValue();

            if (value != null) {

                if (value instanceof String) {

                    msg.setStringProperty(propertyName, String.valueOf(value));

                } else {

                    msg.setObjectProperty(propertyName, value);

                }

            }

        }

    }

    /**
     * Lazily opens the group connection, then tests exact membership of agentName in the current
     * member list; any exception counts as down.
     */
    private boolean isAgentUp(String agentName) throws Exception {

        Collection<String> agents;

        try {

            if (this.groupConnection == null) {

                this.initGroupConnection();

            }

            agents = this.groupConnection.getMembers();

            return (agents.contains(agentName));

        } catch (Exception ex) {

            if (logger.isDebugEnabled()) {

                logger.debug("Error while checking if agent " + agentName + " is up - " + ex);

            }

            return false;

        }

    }

    /**
     * Joins the agents' group as an observer under a derived member name so the client can see
     * which agents are present. Example: memberName "host1" becomes "host1.<random
     * uuid>.AdminClientObserver". A name containing ".admin.cli." gets no UUID, e.g.
     * "x.admin.cli.y.AdminClientObserver".
     */
    private void initGroupConnection() throws Exception {


        // Must be set; a missing value throws here, before the try block.
        String memberName = this.props.getProperty("bw.agent.memberName");

        if (!memberName.contains(".admin.cli.")) {

            // The random suffix gives each connection a distinct member name.
            memberName += "." + UUID.randomUUID().toString();

        }

        memberName += ".AdminClientObserver";


        String groupName = this.props.getProperty("bw.agent.networkName");

        try {

            // Defaults to admin and is passed to the group provider under user_name.
            String emsUserName = this.props.getProperty("bw.agent.technology.dbems.ems.userName");

            if (emsUserName == null) {

                emsUserName = "admin";

            }

            this.props.setProperty("user_name", emsUserName);


            // Same password resolution as initConnection, but stored in this.props for the group
            // provider.
            String emsPassword = this.props.getProperty("bw.agent.technology.dbems.ems.password");

            char[] decryptedPassword = null;

            if ((emsPassword != null) && (emsPassword.length() > 0)) {
                try {
                    if (ObfuscationEngine.hasEncryptionPrefix(String.valueOf(emsPassword)))
                        decryptedPassword = ObfuscationEngine.decrypt(emsPassword);
                    else {
                        decryptedPassword = emsPassword.toCharArray();
                    }
                    if (decryptedPassword != null) {
                        this.props.setProperty("password", String.valueOf(decryptedPassword));
                    }

                } catch (AXSecurityException e) {
                    throw new BaseException("Failed to decrypt the EMS user password", e);
                }
            }


            // The server URL must be set and at least five characters long, or substring throws
            // and the error is rethrown below.
            String emsServerUrl = this.props.getProperty("bw.agent.technology.dbems.ems.serverUrl");

            // An ldap: URL is resolved through a shared LDAP context and a named connection
            // factory, and that factory's current URL is used instead.
            if (emsServerUrl.substring(0, 5).equals("ldap:")) {

                // The LDAP context is created only once and reused afterwards.
                if (LDAPConnectionFactory.getCtxForeign() == null) {

                    LDAPConnectionFactory.createInitialContext(emsServerUrl);

                }

                String connectionFactoryName = props.getProperty("bw.agent.technology.dbems.ems.connectionFactoryName");

                TibjmsConnectionFactory factory = LDAPConnectionFactory.getConnectionfactory(connectionFactoryName);

                emsServerUrl = factory.getCurrentUrl().toString();

            }


            if (emsServerUrl != null) {

                this.props.setProperty("server_url", emsServerUrl);


            }

            // An optional group prefix is passed on under the key prefix.
            String qinGroupPrefix = this.props.getProperty("bw.agent.technology.dbems.ems.qin.EMSPrefix");

            if (qinGroupPrefix != null) {

                this.props.setProperty("prefix", qinGroupPrefix);

            }

            Hashtable<String, Object> environment = BWEMSConnectionFactory.constructEnv(emsServerUrl, this.props);

            QinGroupConnectionProvider provider = new QinGroupConnectionProvider(this.props, environment);

            // Observer membership lets this client read the member list used by isAgentUp.
            this.groupConnection = provider.createGroupConnection(groupName, memberName, GroupConnection.MemberType.OBSERVER);

            // The listener ignores every event; membership is read on demand instead.
            this.groupConnection.registerListener(new GroupListenerImpl());

            this.groupConnection.start();

            if (logger.isDebugEnabled()) {

                logger.debug("Started observer group connection: " + groupName + ":" + memberName);

            }

        } catch (Exception ex) {

            if (logger.isDebugEnabled()) {

                logger.debug("Error creating observe group connection [" + groupName + ":" + memberName + "] - " + ex);

            }

            // Rethrown after logging, so both initConnection and isAgentUp see the failure;
            // isAgentUp turns it into false.
            throw ex;

        }

    }

    /**
     * Group listener whose callbacks do nothing; agent presence is checked through getMembers in
     * isAgentUp rather than through events.
     */
    class GroupListenerImpl implements GroupListener {


        public GroupListenerImpl() {
        }


        public void onMessage(String sourceMemberName, Map<String, String> map) {


        }


        public void onMemberDown(String memberName) {


        }


        public void onMemberUp(String memberName) {


        }


        public void onMemberFailed(String memberName) {


        }


        public void onNewLeader(String memberName) {


        }


    }

    /**
     * Waits for one reply on a pool thread, keeps the decoded map, releases the caller, then
     * deletes the temporary queue. Each instance serves exactly one request.
     */
    class DefaultDispatcher implements Runnable {

        private CountDownLatch counter = null;

        private MessageConsumer replyConsumer = null;

        private TemporaryQueue replyQueue = null;

        private long requestTimeout = 0L;

        private String agentName = null;

        private String methodId = null;

        /**
         * Written on the pool thread and read by the caller after the latch; countDown happens
         * before await returns, so the caller sees the final value.
         */
        private Map<String, Object> response = null;

        public DefaultDispatcher(CountDownLatch counter, MessageConsumer replyConsumer, TemporaryQueue replyQueue,
                                 String name, long t, String methodId) {

            this.counter = counter;
            this.replyConsumer = replyConsumer;
            this.replyQueue = replyQueue;
            this.agentName = name;
            this.requestTimeout = t;
            this.methodId = methodId;

        }

        public void run() {

            try {

                // Waits up to requestTimeout milliseconds; under JMS rules a value of 0 waits with
                // no limit. A reply that isn't a BytesMessage fails the cast and ends as a null
                // response.
                BytesMessage msg = (BytesMessage) replyConsumer.receive(this.requestTimeout);

                // Null from receive means the timeout expired with no reply.
                if (msg == null) {

                    this.response = null;

                } else {

                    this.response = BWEMSAdminClient.getMessageProperties(msg);

                }

            } catch (Exception e) {

                // Any receive or decoding error is reduced to a null response, which the caller
                // turns into a BaseException.
                this.response = null;

            } finally {

                // Counted down in finally so the caller is always released; this happens before
                // the consumer and queue cleanup.
                counter.countDown();

                try {

                    if (replyConsumer != null)
                        replyConsumer.close();

                    // Deleting the temporary queue discards any reply that arrives too late.
                    if (replyQueue != null)
                        replyQueue.delete();

                } catch (JMSException ex) {

                    logger.error("Error while deleting the EMS reply queue - " + ex);

                }

            }

        }

    }

    /**
     * Drops the shared queue connection when the provider reports it terminated, so the next
     * syncInvokeRemoteMethod opens a new one.
     */
    class EMSExceptionListener implements ExceptionListener {

        public void onException(JMSException jmsEx) {
            try {

                // Other exceptions leave the connection in place.
                if (jmsEx.getMessage().contains("Connection has been terminated")) {

                    BWEMSAdminClient.this.queueConnection.close();
                    BWEMSAdminClient.this.queueConnection = null;

                }

            } catch (JMSException e) {
                e.printStackTrace();
            }
        }

    }


}
