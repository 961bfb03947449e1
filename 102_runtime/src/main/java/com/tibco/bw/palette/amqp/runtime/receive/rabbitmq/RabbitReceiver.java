/*
 * Receives messages from one RabbitMQ queue and turns each delivery into a process event. init
 * opens the connection through the shared resource, and run blocks the calling thread while it
 * consumes. Each delivery is built into an XML node and raised as an event. That event carries a
 * RabbitReceiverEventContext holding the delivery and its channel. activate and deactivate set the
 * inherited start flag, which the loops read only between deliveries. When taking a delivery
 * fails, receiveAgain closes the channel, waits and re-enters the receive loop. A recovery
 * listener on the connection sets a flag that stops rendering until that restart.
 */
package com.tibco.bw.palette.amqp.runtime.receive.rabbitmq;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConsumerCancelledException;
import com.rabbitmq.client.QueueingConsumer;
import com.rabbitmq.client.Recoverable;
import com.rabbitmq.client.RecoveryListener;
import com.rabbitmq.client.ShutdownSignalException;
import com.rabbitmq.client.impl.recovery.AutorecoveringConnection;
import com.tibco.bw.palette.amqp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amqp.runtime.common.BeanUtils;
import com.tibco.bw.palette.amqp.runtime.common.LoggerUtil;
import com.tibco.bw.palette.amqp.runtime.common.MessageConstructor;
import com.tibco.bw.palette.amqp.runtime.fault.AmqpEventSourceFault;
import com.tibco.bw.palette.amqp.runtime.receive.AmqpBaseReceiver;
import com.tibco.bw.palette.amqp.runtime.receive.IReceiver;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResource;
import com.tibco.bw.sharedresource.amqp.runtime.connection.AmqpBuildFactory;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.eclipse.emf.ecore.EObject;

public class RabbitReceiver<N> extends AmqpBaseReceiver<N> implements
		IReceiver {

	/**
	 * Replaced by each call of receiveAndRenderReceiverMessage, together with the channel it
	 * consumes from.
	 */
	private QueueingConsumer consumer;
	/**
	 * Set only by init; while it is null, the receive loop returns at once.
	 */
	private Connection connection;
	private ActivityLogger activityLogger;
	private EventSourceContext<N> eventSourceContext;
	/**
	 * Read once from the activity config; it is passed to basicConsume and picks which receive
	 * loop runs.
	 */
	private boolean autoAck;
	/**
	 * Volatile because handleRecovery sets it on the client library's recovery thread while the
	 * receiving thread reads it; receiveAgain clears it before restarting.
	 */
	private volatile boolean isAutomaticRecoveryConnection = false;

	public RabbitReceiver(EObject activityConfig,
			AmqpConnectionResource sharedResource,
			MessageConstructor<N> constructor, ActivityLogger activityLogger,
			EventSourceContext<N> eventSourceContext) {
		this.activityConfig = activityConfig;
		this.connInfo = sharedResource;
		this.constructor = constructor;
		this.activityLogger = activityLogger;
		this.eventSourceContext = eventSourceContext;
		// queueName, activityConfig, connInfo and constructor are fields of AmqpBaseReceiver; the
		// queue name is fixed here for the receiver's life.
		this.queueName = BeanUtils.getQueueName(this.activityConfig);
		this.autoAck = BeanUtils.getAutoAck(this.activityConfig);
	}

	@Override
	public void init() throws ActivityLifecycleFault {
		// The connection comes from the shared resource's build factory, so its settings are those
		// of the resource, not of this activity.
		AmqpBuildFactory amqpBuildFactory = this.connInfo
				.getAmqpBuildFactory();
		try {
			this.connection = amqpBuildFactory.getRabbitMQConnection();
			LoggerUtil.onInfo(activityLogger,
							RuntimeMessageBundle.AMQP_INFO_INFORMATION,
							"Activates the connection");
		} catch (IOException e) {
			LoggerUtil.onError(activityLogger,
							RuntimeMessageBundle.ERROR_OCCURED_CREATE_CONNECTION,
							e.getMessage());
			throw new ActivityLifecycleFault(
					RuntimeMessageBundle.ERROR_OCCURED_CREATE_CONNECTION
							.format(e.getMessage()), e);
		} catch (TimeoutException e) {
			LoggerUtil.onError(activityLogger,
					RuntimeMessageBundle.ERROR_OCCURED_CREATE_CONNECTION_TIMEOUT,
					e.getMessage());
			throw new ActivityLifecycleFault(
					RuntimeMessageBundle.ERROR_OCCURED_CREATE_CONNECTION_TIMEOUT
							.format(e.getMessage()), e);
		} catch (Exception e) {
			LoggerUtil
					.onError(activityLogger,
							RuntimeMessageBundle.ERROR_OCCURED_PARSE_PLAIN_URL,
							e.getMessage());
			throw new ActivityLifecycleFault(
					RuntimeMessageBundle.ERROR_OCCURED_PARSE_PLAIN_URL
							.format(e.getMessage()), e);
		}
	}

	private void renderReciverMessage(QueueingConsumer consumer, Channel channel, QueueingConsumer.Delivery delivery) {
		try {
	           // The node is built from the whole delivery, with "RabbitMQ" naming the broker kind
	           // to the constructor.
	           N resultNode = constructor.constructMessage(delivery,"RabbitMQ");
	            String serializedNode = XMLUtils
            			.serializeNode(resultNode, eventSourceContext.getXMLProcessingContext());
                // When the serialized text contains this marker, the node counts as
                // unserializable. The text after its first colon is added to the exception, which
                // routes to the fault event below instead of a normal event.
                if (serializedNode.indexOf("Unable to serialize node") != -1) {
                	throw new Exception("ClassCastException: ByteMessage cannot be cast to TextMessage. " + serializedNode.substring(serializedNode.indexOf(':')+1));
                }
          
                if (activityLogger.isDebugEnabled()) {
                    this.activityLogger.debug(
                            RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
                            new Object[] {eventSourceContext.getEventSourceName(), serializedNode,
                                    "AMQPReceiveMessage Activity" });

            }
                // The event context keeps the delivery and channel so the engine can later
                // acknowledge this delivery through confirm.
                eventSourceContext
                .newEvent(
                        resultNode,new RabbitReceiverEventContext(delivery,
                                channel,eventSourceContext));
	            
                 } catch (Exception e) {
			// A fault event is raised for every render error, and receiving goes on with the next
			// delivery.
				eventSourceContext
				.newEvent(new AmqpEventSourceFault(
																eventSourceContext,
																RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE
																		.getErrorCode(),
																RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE
																		.format(e
																				.getMessage()),
																null));
		}

			}

	/**
	 * Called when taking a delivery has failed: the channel or its connection shut down, or the
	 * consumer was cancelled, and the consumer takes nothing more. Its channel is closed, so that a
	 * recovering connection does not restore that consumer. After the recovery interval, and once a
	 * recovering connection is open again, receiving restarts on a new channel. An interrupt or
	 * deactivate ends it.
	 */
	private void receiveAgain(Channel channel) {
		try {
			channel.close();
		} catch (Exception e) {
			// the channel has closed already
		}
		// The loop body runs at least once, so the thread always sleeps one interval, even when
		// the connection is open. A closed connection that is not Recoverable stops after that
		// sleep, and the check below then ends receiving.
		do {
			try {
				// Read again on each pass; Thread.sleep takes it as milliseconds.
				long networkReocveryInterval = connInfo.getAmqpConfiguration().getAmqpBasicConfiguration().getNetworkRecoveryInterval();
				Thread.sleep(networkReocveryInterval);  
				
			}catch (InterruptedException e1) {
				e1.printStackTrace();
				Thread.currentThread().interrupt();
				return;
			}
		} while (start && !connection.isOpen() && connection instanceof Recoverable);
		if (start && connection.isOpen()) {
			// Cleared so deliveries on the new channel are rendered again.
			isAutomaticRecoveryConnection = false;
			// Re-enters the receive loop from inside it, so each restart nests one more call on
			// this thread's stack.
			receiveAndRenderReceiverMessage();
		}
	}
	
	
	private void receiveAndRenderReceiverMessage() {
		// The caller's context class loader is saved and this class's loader set for receiving; it
		// is restored on the IOException path and at the end.
		ClassLoader loader = Thread
				.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(
				this.getClass().getClassLoader());
		if (connection == null) {
			return;
		}
		Channel channel = null;
		String recon = null;
		long tag = 1;
		int messageCount = 0;
		QueueingConsumer.Delivery delivery = null;
		// 连接获取信道
		try {
			// A new channel and consumer are made on every call, including each restart from
			// receiveAgain.
			channel = connection.createChannel();
			this.consumer = new QueueingConsumer(channel);
			LoggerUtil
			.onDebug(activityLogger, RuntimeMessageBundle.AMQP_DEBUG_INFORMATION,
							"queue name  is:" + this.queueName);
			// The passive declare throws IOException when the queue does not exist. Its count,
			// taken before consuming, is the least number of deliveries the manual-ack loop takes.
			messageCount = channel.queueDeclarePassive(this.queueName)
					.getMessageCount();
			 recon = channel.basicConsume(this.queueName, this.autoAck,
					this.consumer);
			
			LoggerUtil
				.onDebug(activityLogger, RuntimeMessageBundle.AMQP_DEBUG_INFORMATION,
							"Waiting for messages.... ");
			// In manual-ack mode the messages present at start are drained, then deliveries are
			// taken until deactivate clears start or taking one fails, after which receiveAgain goes
			// on. The autoAck loop is then skipped, so the method returns.
			if (recon != null && this.autoAck == false) {
				// Example: with 3 messages queued and start false, i runs 0, 1, 2 and the loop
				// stops after three deliveries. With start true, it goes on past i = 3 until start
				// clears.
				for (int i = 0; i < messageCount || start; i++) {
					delivery = null;
					try {
						 // nextDelivery blocks until a delivery arrives or consuming fails;
						 // clearing start does not wake it.
						 delivery= this.consumer
								.nextDelivery();
					} catch (ShutdownSignalException e) {
						LoggerUtil
								.onError(activityLogger,
										RuntimeMessageBundle.ERROR_OCCURED_WHILE_SENDING_CLIENT_ACKNOWLEDGEMENT,
										e.getMessage());
						}catch (ConsumerCancelledException e) {
							LoggerUtil.onError(activityLogger,
									RuntimeMessageBundle.ERROR_OCCURED_WHILE_SENDING_CLIENT_ACKNOWLEDGEMENT,
									e.getMessage());
						}catch (InterruptedException e) {
							LoggerUtil.onError(activityLogger,
									RuntimeMessageBundle.ERROR_OCCURED_WHILE_SENDING_CLIENT_ACKNOWLEDGEMENT,
									e.getMessage());
							// The interrupt status is restored, so the sleep in receiveAgain
							// throws at once and receiving ends.
							Thread.currentThread().interrupt();
						}
					if (delivery == null) {
						receiveAgain(channel);
						break;
					}
					tag = delivery.getEnvelope().getDeliveryTag();
					// The single delivery (multiple false) is acknowledged by its tag before it is
					// rendered. An IOException from basicAck reaches the catch below.
					channel.basicAck(tag, false);
					// While a recovery is flagged, deliveries are still taken and acknowledged but
					// raise no event.
					if (!isAutomaticRecoveryConnection) {
						renderReciverMessage(this.consumer, channel, delivery);
					}
				}
			}
		} catch (IOException e2) {
			// An I/O failure, such as a missing queue, ends receiving with a fault event.
			eventSourceContext.newEvent(new AmqpEventSourceFault(eventSourceContext,
					RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.getErrorCode(),
					RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.format(e2.getMessage()),
					null));
			Thread.currentThread().setContextClassLoader(loader);
			return;
		}
		// In auto-ack mode, deliveries are taken until deactivate clears start, a recovery is
		// flagged or taking a delivery fails, after which receiveAgain goes on. Both flags are
		// checked only between deliveries.
		if (autoAck) {
		 while
		 (start && !isAutomaticRecoveryConnection) {
				delivery = null;
				try {
					delivery = this.consumer
							.nextDelivery();
				} catch (ShutdownSignalException e) {
					LoggerUtil
							.onError(activityLogger,
									RuntimeMessageBundle.ERROR_OCCURED_WHILE_SENDING_AUTO_ACKNOWLEDGEMENT,
									e.getMessage());
				}catch (ConsumerCancelledException e) {
					LoggerUtil
							.onError(activityLogger,
									RuntimeMessageBundle.ERROR_OCCURED_WHILE_SENDING_AUTO_ACKNOWLEDGEMENT,
									e.getMessage());
				}catch (InterruptedException e) {
					LoggerUtil
							.onError(activityLogger,
									RuntimeMessageBundle.ERROR_OCCURED_WHILE_SENDING_AUTO_ACKNOWLEDGEMENT,
									e.getMessage());
					// As in the manual-ack loop, this makes receiveAgain return after its first
					// sleep attempt.
					Thread.currentThread().interrupt();
				}
				if (delivery == null) {
					receiveAgain(channel);
					break;
				}
				// In auto-ack mode the broker counts the delivery as acknowledged when it is sent,
				// so a render fault does not bring it back.
				renderReciverMessage(this.consumer, channel, delivery);
			}
		}
		Thread.currentThread().setContextClassLoader(loader);
	}

	/**
	 * Blocks until receiving ends, so it needs init to have set the connection first.
	 */
	public void run() {
		if(connInfo.getAmqpConfiguration().getAmqpBasicConfiguration().isAutomaticRecovery()) {
		// The cast requires that the factory return an AutorecoveringConnection whenever automatic
		// recovery is configured; otherwise it throws ClassCastException.
		AutorecoveringConnection  autorecoveringConnection = (AutorecoveringConnection)connection;
		autorecoveringConnection.addRecoveryListener(new RecoveryListener() {
			public void handleRecovery(Recoverable recoverable) {
				isAutomaticRecoveryConnection = true;
				LoggerUtil.onDebug(activityLogger,
						RuntimeMessageBundle.DEBUG_AUTOMATIC_RECOVERY_CONNECTION_INFO,
						"Automatic Recovery is enabled");
			}

			public void handleRecoveryStarted(Recoverable recoverable) {
			}
		});
		}
		receiveAndRenderReceiverMessage();
	}

	/**
	 * Sets the inherited start flag that both loops and receiveAgain check.
	 */
	public void activate() {
		start = true;
	}

	public void deactivate() {
		start = false;
	}
}
