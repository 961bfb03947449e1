/*
 * Fetches one message from a RabbitMQ queue by polling, for an asynchronous activity. init takes a
 * connection from the shared resource's build factory and opens a channel on it. run calls
 * evalOutput, which polls the configured queue, acknowledges the message when needed, builds the
 * structured output and closes the channel. run then reports either the output or a fault to the
 * completion notifier. init must precede run, and each init supports a single fetch.
 */
package com.tibco.bw.palette.amqp.runtime.getamqp.rabbitmq;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.GetResponse;
import com.rabbitmq.client.QueueingConsumer;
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
import java.util.concurrent.TimeoutException;

import org.genxdm.ProcessingContext;

public class RabbitMQGetAmqpMessage<N> extends BaseGetAmqpMessage implements IGetAmqpMessage {
	private N input;
	private ProcessContext<N> processContext;
	private ActivityContext<N> activityContext;
	private AsyncActivityCompletionNotifier notifier;
	private Connection connection;
	private Channel channel;
	private ActivityLogger logger;
	/**
	 * Passed to basicGet. True lets the broker treat the message as acknowledged on delivery;
	 * false requires the explicit basicAck in evalOutput.
	 */
	boolean autoAck;
	boolean queueDurable;
	QueueingConsumer.Delivery delivery;
	GetResponse chResponse;
	int ackMode;
	/**
	 * Caller's context class loader, saved in init. run reuses it for debug serialization.
	 */
	ClassLoader loader = null;
	
	public RabbitMQGetAmqpMessage(AsyncActivityCompletionNotifier notifier, ActivityContext<N> activityContext, ProcessContext<N> processContext,
			GetAmqpMessage activityConfig, AmqpConnectionResource sharedResource, N input, ActivityLogger activityLogger) {

		this.activityConfig = activityConfig;
		this.sharedResource = sharedResource;
		this.input = input;
		this.notifier = notifier;
		this.processContext = processContext;
		this.activityContext = activityContext;
		this.queueName = BeanUtils.getQueueName(activityConfig);
		this.ackMode = BeanUtils.getAckMode(activityConfig);
		this.logger = activityLogger;
		// messages are acknowledged explicitly unless ack mode 1 is configured
		this.autoAck = false;
	}
	
	@Override
	public void init() throws ActivityFault {
		AmqpBuildFactory amqpBuildFactory = sharedResource.getAmqpBuildFactory();
		try{
				// Connection failures are raised as plugin exceptions, with a key chosen by
				// exception type. The generic catch covers anything the first two catches miss.
				connection = amqpBuildFactory.getRabbitMQConnection();
				LoggerUtil.onInfo(logger, RuntimeMessageBundle.AMQP_INFO_INFORMATION, "Create the connection");
			 
		
		} catch (URISyntaxException e) {
			ExceptionUtil.throwAmqpPluginException(logger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_PARSE_PLAIN_URL, e);
		} catch (TimeoutException e) {
			ExceptionUtil.throwAmqpPluginException(logger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_CREATE_CONNECTION_TIMEOUT, e.getMessage());
		} catch (Exception e) {
			ExceptionUtil.throwAmqpPluginException(logger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_START_CONNECTION, e.getMessage());
		}
		
		// The plugin's own class loader is active only while the channel is created, and the
		// finally block restores the saved one.
		loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		
		
			try {

				// This channel is the only broker handle evalOutput uses, and it is closed there,
				// so it lasts for one fetch.
				channel = connection.createChannel();
				LoggerUtil.onInfo(logger, RuntimeMessageBundle.AMQP_INFO_INFORMATION, "Create the channel");

			} catch (IOException e) {
				ExceptionUtil.throwAmqpPluginException(logger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_INITIALIZE_CHANNEL, e.getMessage());
			} finally {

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

		// Failures are sent to the notifier as AmqpPluginException and do not propagate out of
		// run.
		try {
			output = evalOutput(input, processContext.getXMLProcessingContext());
		} catch (Exception fault) {
			this.notifier.setReady(new AmqpPluginException(activityContext, RuntimeMessageBundle.ERROR_OCCURED_GET_MESSAGE_CONTENT.getErrorCode(),
					RuntimeMessageBundle.ERROR_OCCURED_GET_MESSAGE_CONTENT.format(fault.getMessage()), fault));
			return;
		}
		SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);

		// The notifier completes the activity with the wrapped output, and logging follows.
		notifier.setReady(wrapper);
		// Logs the output parameter if output is not null.
		if (output != null) {
			String outputXML = XMLUtil.serializeNodeWithPrettyFormat(output, processContext.getXMLProcessingContext(), loader);
			logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { activityContext.getActivityName(), outputXML });
		}

	}

	@SuppressWarnings("unchecked")
	private N evalOutput(N input, ProcessingContext<N> processingContext) throws AmqpPluginException, AmqpConnectionException, IOException {

		N output = null;
		
		try {
			
			// Ack mode 1 switches to broker-side acknowledgement. Any other mode keeps autoAck
			// false, and the message is acked below.
			if (ackMode == 1) {
				autoAck = true;
			}
			// basicGet does not wait: it returns null at once when the queue is empty.
			chResponse = channel.basicGet(queueName, autoAck);
			if(chResponse == null){
				// An empty queue is retried once a second up to 150 more times, so the activity
				// waits about 150 seconds before giving up. The first non-null response ends the
				// loop early.
				for (int i = 1; i <= 150; i++) {
					Thread.sleep(1000); //waits for the queue if the queue is empty
					chResponse = channel.basicGet(queueName, autoAck);
					if(chResponse != null){
						break;
					}
				}
			}
			if(chResponse != null){
				long deliveryTag = chResponse.getEnvelope().getDeliveryTag();
				if (!autoAck) {
					// With multiple=false, only this delivery tag is acknowledged, and other
					// unacknowledged deliveries on the channel are left as they are.
					channel.basicAck(deliveryTag, false);
				}
			}

			// A queue still empty after the retries ends here. The catch below turns this into a
			// plugin exception under the get-message-content key.
			if(chResponse ==null){
				throw new Exception ("Activity [GetAMQPMessage] timed out.");
					}
			// Output is built from the raw GetResponse, with a fixed broker type string.
			output = new GetAmqpMessageOutputConstructor<N, Object>(activityContext, processingContext, activityConfig).buildStructuredOutput(chResponse, "RabbitMQ-0-9", activityConfig);

		} catch (Exception se) {
			// An interrupted sleep, a failed basicGet or ack, or an output build error is reported
			// under the get-message-content key, carrying the original exception message.
			ExceptionUtil.throwAmqpPluginException(logger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_GET_MESSAGE_CONTENT, se.getMessage());
		} finally {
			
			// The channel is closed whether the fetch succeeded or failed. Close errors raise
			// their own plugin exceptions, with separate keys for timeout and I/O.
			try {
				// Close the channel
				channel.close();
			} catch (TimeoutException e) {
				ExceptionUtil.throwAmqpPluginException(logger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_CLOSE_CHANNEL_TIMEOUT, e);
			} catch (IOException e) {
				ExceptionUtil.throwAmqpPluginException(logger, activityContext, RuntimeMessageBundle.ERROR_OCCURED_CLOSE_CHANNEL, e);
			}
			LoggerUtil.onInfo(logger, RuntimeMessageBundle.AMQP_INFO_INFORMATION, "Closes the channel");

		}

		return output;
	}

	@Override
	public void destroy() throws ActivityFault {

	}

}
