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

/**
 * FTL subscriber callback that receives command messages, dispatches those addressed
 * to this agent, and sends a failure reply when invocation goes wrong.
 */
public class BW6FTLRemoteInvocable implements SubscriberListener {

    private Realm realm;

    private String agentName;

    private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());

    public void messagesReceived(List<Message> messages, EventQueue queue) {
        String cmdName = null;
        /*
         * Submit request work to be processed by pool of threads. Keep track of submitted Future object to be able to
         * cancel in case if exception occurs.
         */
        Future submittedTask = null;

        // Only the first message of each batch is read; an empty list throws here, outside the try
        // block, so no failure reply is sent.
        Message message = messages.get(0);
		try {
            if (message == null) {
				return;
			}

		    /**
		     *  1. Get message properties
		     */
            HashMap<String, Object> requestMessage = getMessageProperties(message);

            // Any failure from here on, such as a missing "agentName" property, is caught below
            // and answered with a failure reply.
            cmdName = (String) requestMessage.get("commandName");

            String agent = (String) requestMessage.get("agentName");

            /*
             *  Only dispatch messages that are addressed to this agent.
             */
			if (agent.equals(agentName)) {
				// The dispatcher gets a mutable copy so that it can keep using the message after
				// this callback returns.
				submittedTask = pool.submit(new DefaultDispatcher(message.mutableCopy(), requestMessage));
			}

        } catch (Exception ex) {

            if (submittedTask != null) {
                submittedTask.cancel(true);
            }
            HashMap<String, Object> replyProperties = new HashMap<String, Object>();
            replyProperties.put("status", "failed");
            // The text may be null when the exception carries no message.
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

                // The request is acknowledged before the reply is built, so a failure to send the
                // reply does not leave it unacknowledged.
                message.acknowledge();

                byteOut = new ByteArrayOutputStream();
                out = new ObjectOutputStream(byteOut);
                // The reply body is a Java-serialized HashMap holding "status" and "message".
                out.writeObject(replyProperties);
				String portType = BWFTLConnectionFactory.getPropertyValue(realm, "bw.agent.technology.dbftl.ftl.port.type");
				String dformat = BWFTLConnectionFactory.getPropertyValue(realm,
				        "bw.agent.technology.dbftl.ftl.dataformat");
				replyMessage = this.realm.createMessage(dformat);
				replyMessage.setOpaque("bw-opaque", byteOut.toByteArray());
				// With a dynamic port the reply goes to the requester's "bw-inbox" inbox.
				// Otherwise it is published on the fixed remote connect endpoint. A missing port
				// type throws here and is only logged.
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

                // A new message and publisher are created for every failure reply, so both are
                // released here.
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

    private ExecutorService pool;

    private final Object gate = new Object();

    private static final String SEPARATOR_CHAR = ";";

    public BW6FTLRemoteInvocable(final Realm realm, final String agentName) {
        this.realm = realm;
        this.agentName = agentName;

        // At most 20 commands run at once. Later submissions wait in the pool's unbounded queue.
        pool = Executors.newFixedThreadPool(20);
    }

    /**
     * Task that processes a received command message on the thread pool.
     */
    class DefaultDispatcher implements Runnable {

        private final Message message;

        private final HashMap<String, Object> requestMessage;

        public DefaultDispatcher(Message message, HashMap<String, Object> requestMessage) {
            this.message = message;
            this.requestMessage = requestMessage;
        }

	}
}
