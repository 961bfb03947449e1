/*
 * Travels with each Client-mode event so the process can acknowledge that message later through
 * the activity's subscriber stub. The constructor stores the ack ids, subscription path and stub.
 * confirm sends one AcknowledgeRequest for all stored ids, and release does nothing.
 */
package com.tibco.bw.palette.googlepubsub.runtime.receive;

import com.google.cloud.pubsub.v1.AckReplyConsumer;
import com.google.cloud.pubsub.v1.stub.SubscriberStub;
import com.google.pubsub.v1.AcknowledgeRequest;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.Subscriber;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.bw.runtime.EventSourceContext;

import java.util.List;

public class ReceiverEventContext<N> extends EventContext<N> {
	private static final long serialVersionUID = 1L;
	AckReplyConsumer consumer;
	List<String> ackIDs;
	SubscriberStub subscriber;
	String subscriptionname;
	public Subscriber subscriberConfig;

	public ReceiverEventContext(List<String> ackIDs, String subscriptionname, SubscriberStub subscriber, EventSourceContext<N> eventSourceContext) {
		this.ackIDs = ackIDs;
		this.subscriber = subscriber;
		this.subscriptionname = subscriptionname;

	}

	/**
	 * Releases the event context.
	 *
	 * @see EventContext#release()
	 */
	public void release() {
	}
	/**
	 * Sends an ack to the message
	 *
	 * @throws EventContextFault
	 */
	public void confirm() throws EventContextFault {
		
		// An empty list sends no request. After a successful call the ids are cleared, but if the
		// call throws, the list is kept as it was.
		if(!ackIDs.isEmpty()) {
			AcknowledgeRequest acknowledgeRequest = AcknowledgeRequest.newBuilder()
			.setSubscription(subscriptionname)
			.addAllAckIds(ackIDs)
			.build();
			subscriber.acknowledgeCallable().call(acknowledgeRequest);	
			ackIDs.clear();
			ackIDs=null;
		}
		
	}


}
