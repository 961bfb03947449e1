/*
 * Receives one message from a queue over AMQP 1.0 through the JMS API, for an asynchronous
 * activity. init opens a connection from the shared resource's build factory, creates a session
 * whose acknowledge mode comes from the activity config, and binds a consumer to the configured
 * queue. run calls evalOutput, which blocks for one message, checks its class against the
 * configured message type, acknowledges it in client mode, closes consumer and session, and builds
 * the structured output. run then hands either that output or a fault to the completion notifier.
 * init must come before run, and each init serves a single receive.
 */
package com.tibco.bw.palette.amqp.runtime.getamqp.qpid;

import com.tibco.bw.palette.amqp.model.amqp.GetAmqpMessage;
import com.tibco.bw.palette.amqp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amqp.runtime.common.BeanUtils;
import com.tibco.bw.palette.amqp.runtime.common.ExceptionUtil;
import com.tibco.bw.palette.amqp.runtime.common.LoggerUtil;
import com.tibco.bw.palette.amqp.runtime.common.XMLUtil;
import com.tibco.bw.palette.amqp.runtime.fault.AmqpConnectionException;
import com.tibco.bw.palette.amqp.runtime.fault.AmqpPluginException;
import com.tibco.bw.palette.amqp.runtime.getamqp.BaseGetAmqpMessage;
import com.tibco.bw.palette.amqp.runtime.getamqp.GetAmqpMessageOutputConstructor;
import com.tibco.bw.palette.amqp.runtime.getamqp.IGetAmqpMessage;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResource;
import com.tibco.bw.sharedresource.amqp.runtime.connection.AmqpBuildFactory;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.NamingException;

import org.genxdm.ProcessingContext;

public class QpidGetAmqpMessage<N> extends BaseGetAmqpMessage implements IGetAmqpMessage {
	private N input;
	private ProcessContext<N> processContext;
	private ActivityContext<N> activityContext;
	private AsyncActivityCompletionNotifier notifier;
	private MessageConsumer messageConsumer;
	private Connection connection;
	private Session session;
	private Queue queue;
	private ActivityLogger logger;
	Context context = null;
	/**
	 * Acknowledge mode from the config, passed straight to createSession, where the JMS constants
	 * map 1 to AUTO_ACKNOWLEDGE and 2 to CLIENT_ACKNOWLEDGE.
	 */
	int ackmode;
	private Message msg;
	// default is null
	private Object amqpMessageType = null;
	// true means can receive the incoming message
	private boolean receiveSuccess = false;

	/**
	 * Context class loader of the thread that called init. init restores it when it finishes, and
	 * run later reuses it when serializing input and output for debug logs.
	 */
	ClassLoader loader = null;

	/**
	 * Stores the collaborators and reads queue name, ack mode and expected message type from the
	 * config. The protocol version is fixed to AMQP-1-0 here, so init always takes the first
	 * branch.
	 */
	public QpidGetAmqpMessage(AsyncActivityCompletionNotifier notifier, ActivityContext<N> activityContext, ProcessContext<N> processContext,
			GetAmqpMessage activityConfig, AmqpConnectionResource sharedResource, N input, ActivityLogger activityLogger) {
		this.activityConfig = activityConfig;
		this.sharedResource = sharedResource;
		this.input = input;
		this.notifier = notifier;
		this.processContext = processContext;
		this.activityContext = activityContext;
		
		this.queueName = BeanUtils.getQueueName(activityConfig);
		this.protocolVersion = "AMQP-1-0";
		logger = activityLogger;
		ackmode = BeanUtils.getAckMode(activityConfig);
		amqpMessageType = BeanUtils.getAMQPMessageType(activityConfig);
	}

	@Override
	public void init() throws ActivityFault {
		AmqpBuildFactory amqpBuildFactory = sharedResource.getAmqpBuildFactory();

		// Swaps in this plugin's class loader while the connection is set up, so client libraries
		// that look up classes through the context loader resolve them from the plugin. The
		// finally block restores the saved loader on success and failure alike.
		loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
	
			try {
				connection = amqpBuildFactory.getQpidConnection();

				// AMQP-1-0, use QPID
				if (protocolVersion.equals("AMQP-1-0")) {
					// Only ack modes 1 and 2 create a session. Transactions are off in both, so
					// the mode alone decides how receipt is confirmed.
					if (ackmode == 1) {

						session = connection.createSession(false, 1);
					} else if (ackmode == 2) {
						session = connection.createSession(false, 2);
					}
				} 
				// other protocol versions
				else {
					if (ackmode == 1)
						session = connection.createSession(false, 1);
					else if (ackmode == 2)
						session = connection.createSession(false, 2);
				}
				// Queue and consumer depend on the session, so they must follow it. This consumer
				// is the one evalOutput reads from and closes.
				queue = session.createQueue(queueName);
				
				messageConsumer = session.createConsumer(queue);
				
				LoggerUtil.onInfo(logger, RuntimeMessageBundle.AMQP_INFO_INFORMATION, "Activates the connection");
			
				
			} catch (URISyntaxException e) {
				// Each checked failure is mapped to its own message key before being raised as a
				// connection exception.
				ExceptionUtil.throwAmqpConnectionException(logger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_PARSE_PLAIN_URL, e);
			} catch (IOException e) {
				ExceptionUtil.throwAmqpConnectionException(logger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_GENERATE_CONNECTION_FILE,
						e.getMessage());
			} catch (NamingException e) {
				ExceptionUtil.throwAmqpConnectionException(logger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_INITIALIZE_CONNECTIONFACTORY,
						e.getMessage());
			} catch (JMSException e) {
				ExceptionUtil.throwAmqpConnectionException(logger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_START_CONNECTION, e.getMessage());
			} finally {
				// reset the context class loader
				Thread.currentThread().setContextClassLoader(loader);
			}
		}

	@Override
	public void run() {

		N output = null;
		// log the activity context
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, new Object[] { "execute()", activityContext.getActivityName(),
					activityContext.getProcessName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() });
		}
		// Logs the input parameter if input is not null.
		if (input != null) {
			String inputXML = XMLUtil.serializeNodeWithPrettyFormat(input, processContext.getXMLProcessingContext(), loader);
			logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { activityContext.getActivityName(), inputXML });
		}

		// Any failure inside evalOutput is reported to the notifier as an AmqpPluginException
		// rather than thrown, and run returns without producing output.
		try {
			output = evalOutput(input, processContext.getXMLProcessingContext());
		} catch (Exception fault) {
			this.notifier.setReady(new AmqpPluginException(activityContext, RuntimeMessageBundle.ERROR_OCCURED_GET_MESSAGE_CONTENT.getErrorCode(),
					RuntimeMessageBundle.ERROR_OCCURED_GET_MESSAGE_CONTENT.format(fault.getMessage()), fault));
			return;
		}
		// The result is wrapped with the processing context and passed to the notifier, which
		// completes the activity. Output logging happens only afterwards.
		SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);

		notifier.setReady(wrapper);
		// Logs the output parameter if output is not null.
		if (output != null) {
			String outputXML = XMLUtil.serializeNodeWithPrettyFormat(output, processContext.getXMLProcessingContext(), loader);
			logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { activityContext.getActivityName(), outputXML });
		}

	}

	@SuppressWarnings("unchecked")
	private N evalOutput(N input, ProcessingContext<N> processingContext) throws AmqpPluginException, AmqpConnectionException,
			JMSException {
	
		// This local loader shadows the field, so the call restores whichever loader its own
		// caller had, not the one saved in init.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
				Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

			try {

				if (messageConsumer != null) {
					// receive() with no timeout blocks until a message arrives.
					msg = messageConsumer.receive();

				}

				// if the receive user-defined message is not equal to the
				// incoming message throw an exception
				if (!msg.getClass().equals(amqpMessageType.getClass())) {
					// Reached when the delivered message's runtime class is not exactly that of
					// the configured type object; a subclass also counts as a mismatch. The flag
					// stays false, so the finally block will not acknowledge the message.
					receiveSuccess = false;
					ExceptionUtil.throwAmqpPluginException(logger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_GET_MESSAGE_CONTENT,
							"ClassCast Exception, cannot read this message...");
				}
				// if the two messages are same class type, then the receive
				// amqp activities received this amqp message successfully
				else {
					receiveSuccess = true;
				}
			} catch (Exception e) {

				// Any exception from the try, including the mismatch raised above or a failed
				// receive, is reported under the same key and text.
				ExceptionUtil.throwAmqpPluginException(logger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_GET_MESSAGE_CONTENT,
						"ClassCast Exception, cannot read this message...");
			} finally {

				try {
				// Acknowledgement happens only for a matched message and only in ack mode 2,
				// client acknowledge. In mode 1 the session confirms the message on delivery.
				if (msg != null && receiveSuccess) {
					if (ackmode == 2) {
						msg.acknowledge();

					}
				}
				} finally {

				// The nested finally closes consumer and session and restores the loader even if
				// acknowledge throws. After one call this instance cannot receive again without a
				// new init.
				if (messageConsumer != null) {

					messageConsumer.close();
				}
				if (session != null)
					session.close();

				Thread.currentThread().setContextClassLoader(loader);
				}

			}

			// Output is built from the received message, using the broker type read from the
			// shared resource's configuration.
			return new GetAmqpMessageOutputConstructor<N, Object>(activityContext, processingContext, activityConfig).buildStructuredOutput(msg, sharedResource.getAmqpConfiguration()
					.getAmqpBasicConfiguration().getBrokerType(), activityConfig);

		
	}

	@Override
	public void destroy() throws ActivityFault {

	}

}
