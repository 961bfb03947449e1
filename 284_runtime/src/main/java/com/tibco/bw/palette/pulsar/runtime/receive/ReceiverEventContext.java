/*
 * Holds one received Pulsar message with its consumer and settles it when client acknowledgement
 * is configured. confirm sends a positive acknowledgement and release sends a negative one. Both
 * do nothing for a null or empty message or when auto acknowledgement is on. The shared
 * confirmFlag links them: it is set only after confirm's acknowledgement call returns, so a later
 * release leaves the message alone. Receive mode only changes confirm, where "Sync" selects
 * blocking calls.
 */
package com.tibco.bw.palette.pulsar.runtime.receive;

import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.bw.runtime.EventSourceContext;

import org.apache.pulsar.client.api.Consumer;
import org.apache.pulsar.client.api.Message;
import org.apache.pulsar.client.api.SubscriptionType;

public class ReceiverEventContext<N> extends EventContext<N> {
	
	private static final long serialVersionUID = 1L;
	PulsarConsumer plsrConsumer;
	String subscriptionname;
	Message message;
	Consumer consumer;
	EventSourceContext<N> eventSourceContext;
	/**
	 * Volatile, so a write made by confirm is visible to release even when release runs on another
	 * thread.
	 */
	volatile boolean confirmFlag = false;
	private ActivityLogger activityLogger;

	public ReceiverEventContext(Message message, Consumer consumer, PulsarConsumer plsrConsumer,
			EventSourceContext<N> eventSourceContext, ActivityLogger activityLogger)
	{
		this.plsrConsumer = plsrConsumer;
		this.message = message;
		this.consumer = consumer;
		this.eventSourceContext = eventSourceContext;
		this.activityLogger=activityLogger;
	}

	@Override
	public void release() {
		// Returns without acting for a null or zero-size message, in auto-acknowledge mode, or
		// once confirm has succeeded.
		if (message != null && message.size() > 0 && confirmFlag == false
				&& plsrConsumer.isAutoAcknowledge() != true) {
			try {
				activityLogger
						.debug("Client Ack Mode: Confirm is not executed. Submitting a Negative Acknowledgement");
				String subscriptionType = plsrConsumer.getSubscriptionType();
				String receiveMode = plsrConsumer.getRecieveMode();
				if (receiveMode.equals("Sync")) {

					// valueOf needs an exact enum constant name: "Shared" maps to
					// SubscriptionType.Shared, while any other string throws
					// IllegalArgumentException, which the catch rethrows.
					if (SubscriptionType.valueOf(subscriptionType)
							.equals(SubscriptionType.Exclusive)
							|| SubscriptionType.valueOf(subscriptionType)
									.equals(SubscriptionType.Failover)) {

						consumer.negativeAcknowledge(message);

					} else {
						consumer.negativeAcknowledge(message);
						
					}
				} else {
					if (SubscriptionType.valueOf(subscriptionType)
							.equals(SubscriptionType.Exclusive)
							|| SubscriptionType.valueOf(subscriptionType)
									.equals(SubscriptionType.Failover)) {
						consumer.negativeAcknowledge(message);
						
					}
				else{
					consumer.negativeAcknowledge(message);
					}
				}
			}

			catch (Exception e) {
				throw e;
			}
		}
	}

	@Override
	public void confirm() throws EventContextFault {
		if (message != null && message.size() > 0 && plsrConsumer.isAutoAcknowledge() != true) {
			try {
				activityLogger.debug("Client Ack Mode: Executing Confirm. Submitting a Positive Acknowledgement");
				String subscriptionType = plsrConsumer.getSubscriptionType();
				String receiveMode = plsrConsumer.getRecieveMode();

				// Only the exact string "Sync" selects blocking calls; any other value uses the
				// async variants, whose failures arrive in the returned future rather than here.
				if (receiveMode.equals("Sync")) {

					// Exclusive and Failover have one active consumer, so a cumulative
					// acknowledgement also covers every earlier message; other types acknowledge
					// just this message.
					if (subscriptionType.equals(SubscriptionType.Exclusive.name())
							|| subscriptionType.equals(SubscriptionType.Failover.name())) {
						/* Acknowledge the consumption of all messages at once */
						consumer.acknowledgeCumulative(message);
					} else {
						/* Acknowledging the message so that Pulsar can delete it. */
						consumer.acknowledge(message);
					}
				} else {
					if (subscriptionType.equals(SubscriptionType.Exclusive.name())
							|| subscriptionType.equals(SubscriptionType.Failover.name())) {
						consumer.acknowledgeCumulativeAsync(message);
					}else{
						consumer.acknowledgeAsync(message);
					}
				}

				// Reached only when the acknowledgement call did not throw; an exception skips it,
				// so release can still send a negative acknowledgement.
				confirmFlag = true;
			} catch (Exception e) {
				// The exception is printed and swallowed, so confirm does not throw
				// EventContextFault from here.
				e.printStackTrace();
			}
		}
	}

}
