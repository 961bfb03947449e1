/*
 * Receives the messages of one queue over a JMS session and turns each one into a process event.
 * init opens the session and consumer, activate sets the shared start flag, and run polls the
 * consumer until deactivate clears the flag. For each message, run builds the output node and
 * passes it to the event source. The acknowledgement mode read from the configuration decides
 * whether the session acknowledges messages on receipt or only when the engine confirms the event.
 */
package com.tibco.bw.palette.amqp.runtime.receive.qpid;

import com.tibco.bw.palette.amqp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amqp.runtime.common.BeanUtils;
import com.tibco.bw.palette.amqp.runtime.common.LoggerUtil;
import com.tibco.bw.palette.amqp.runtime.common.MessageConstructor;
import com.tibco.bw.palette.amqp.runtime.fault.AmqpEventSourceFault;
import com.tibco.bw.palette.amqp.runtime.receive.AmqpBaseReceiver;
import com.tibco.bw.palette.amqp.runtime.receive.IReceiver;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResource;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;

import org.eclipse.emf.ecore.EObject;

/**
 * Consumes one queue over AMQP 1.0 (Qpid JMS), on a session of the connection opened in init, and hands each
 * message to the event source as a new event; in Client mode the event's context acknowledges it.
 */
public class QpidReceiver<N> extends AmqpBaseReceiver<N> implements IReceiver {

	private final ActivityLogger activityLogger;
	private final EventSourceContext<N> eventSourceContext;
	/**
	 * An ackMode of 2 selects client acknowledgement; any other value means automatic
	 * acknowledgement.
	 */
	private final int ackMode;
	private Session session;
	private MessageConsumer consumer;

	public QpidReceiver(EObject activityConfig, AmqpConnectionResource sharedResource, MessageConstructor<N> constructor,
			ActivityLogger activityLogger, EventSourceContext<N> eventSourceContext) {
		this.activityConfig = activityConfig;
		this.connInfo = sharedResource;
		this.constructor = constructor;
		this.activityLogger = activityLogger;
		this.eventSourceContext = eventSourceContext;
		this.queueName = BeanUtils.getQueueName(activityConfig);
		this.ackMode = BeanUtils.getAckMode(activityConfig);
	}

	@Override
	public void init() throws ActivityLifecycleFault {
		try {
			Connection connection = connInfo.getAmqpBuildFactory().getQpidConnection();
			// The session is not transacted, so acknowledgement alone settles each message.
			session = connection.createSession(false, ackMode == 2 ? Session.CLIENT_ACKNOWLEDGE : Session.AUTO_ACKNOWLEDGE);
			consumer = session.createConsumer(session.createQueue(queueName));
			LoggerUtil.onInfo(activityLogger, RuntimeMessageBundle.AMQP_INFO_INFORMATION, "Activates the connection");
		} catch (Exception e) {
			LoggerUtil.onError(activityLogger, RuntimeMessageBundle.ERROR_OCCURED_CREATE_CONNECTION, e.getMessage());
			throw new ActivityLifecycleFault(RuntimeMessageBundle.ERROR_OCCURED_CREATE_CONNECTION.format(e.getMessage()), e);
		}
	}

	/** Receives until deactivated, checking the flag between short waits; the session is closed at the end. */
	public void run() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// The receive thread runs with this class's loader as its context loader, for code that
		// looks up classes through it; the caller's loader is restored in the finally block.
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			while (start) {
				// The 200 ms timeout returns null when no message arrives, so the loop rechecks
				// start at least that often and stops soon after deactivate.
				final Message message = consumer.receive(200);
				if (message != null) {
					N resultNode = constructor.constructMessage(message, "Qpid-1-0");
					if (ackMode == 2) {
						// In client mode the message stays unacknowledged until the engine
						// confirms the event.
						eventSourceContext.newEvent(resultNode, new EventContext<N>() {
							private static final long serialVersionUID = 1L;

							// Releasing the event leaves the message unacknowledged.
							public void release() {
							}

							public void confirm() throws EventContextFault {
								try {
									// Under JMS client acknowledgement, this acknowledges every
									// message the session has consumed so far, not only this one.
									message.acknowledge();
								} catch (JMSException e) {
									LoggerUtil.onError(activityLogger, RuntimeMessageBundle.ERROR_OCCURED_WHILE_SENDING_CLIENT_ACKNOWLEDGEMENT,
											e.getMessage());
									throw new EventContextFault(String.valueOf(RuntimeMessageBundle.ERROR_OCCURED_WHILE_SENDING_CLIENT_ACKNOWLEDGEMENT.getErrorCode()),
											RuntimeMessageBundle.ERROR_OCCURED_WHILE_SENDING_CLIENT_ACKNOWLEDGEMENT.format(e.getMessage()), e);
								}
							}
						});
					} else {
						eventSourceContext.newEvent(resultNode);
					}
				}
			}
		} catch (Exception e) {
			// Any failure ends the loop and is reported to the engine as a fault event rather than
			// thrown.
			eventSourceContext.newEvent(new AmqpEventSourceFault(eventSourceContext, RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.getErrorCode(),
					RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.format(e.getMessage()), e));
		} finally {
			try {
				session.close();
			} catch (JMSException e) {
				LoggerUtil.onError(activityLogger, RuntimeMessageBundle.ERROR_OCCURED_CLOSE_SESSION, e.getMessage());
			}
			Thread.currentThread().setContextClassLoader(loader);
		}
	}

	public void activate() {
		// run's loop tests this flag before its first receive, so activate has to come before run
		// starts; otherwise run closes the session at once.
		start = true;
	}

	public void deactivate() {
		start = false;
	}
}
