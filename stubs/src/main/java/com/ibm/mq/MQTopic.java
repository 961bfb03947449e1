// Stand-in for the MQ client's opened topic: only what the project calls.
package com.ibm.mq;

import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.runtime.host.MQService;

/**
 * A topic opened to publish on, or a subscription to it whose messages are got from its managed
 * queue. No topic objects are defined here: a topic object's name stands for its topic string,
 * which the topic string given extends.
 */
public class MQTopic extends MQDestination {

	private final String topicString;

	private final MQService.Queue subscription;

	MQTopic(MQQueueManager connection, String topicObject, String topicString, boolean subscribe, int options,
			String subscriptionName) throws MQException {
		super(connection, topicObject == null || topicObject.trim().isEmpty() ? topicString : topicObject,
				subscribe ? options | MQConstants.MQOO_INPUT_AS_Q_DEF | MQConstants.MQOO_BROWSE : options | MQConstants.MQOO_OUTPUT);
		String object = topicObject == null ? "" : topicObject.trim(), string = topicString == null ? "" : topicString.trim();
		this.topicString = object.isEmpty() ? string : string.isEmpty() ? object : object + "/" + string;
		if (this.topicString.isEmpty()) {
			throw failed(MQConstants.MQRC_UNKNOWN_OBJECT_NAME);
		}
		this.subscription = subscribe
				? connection.service().subscribe(this.topicString, (options & MQConstants.MQSO_WILDCARD_CHAR) != 0,
						(options & MQConstants.MQSO_DURABLE) != 0 ? subscriptionName : null)
				: null;
	}

	@Override
	MQService.Queue source() {
		return subscription;
	}

	@Override
	public String getResolvedObjectString() {
		return topicString;
	}

	/** Publishes: each subscription whose topic matches gets a copy. */
	@Override
	public void put(MQMessage message, MQPutMessageOptions options) throws MQException {
		MQMessage stored = prepare(message, options);
		for (MQService.Queue queue : connection.service().subscribers(topicString)) {
			deliver(queue, stored.copy(), options);
		}
	}

	@Override
	public void close() throws MQException {
		if (isOpen() && subscription != null) {
			connection.service().unsubscribe(subscription);
		}
		super.close();
	}
}
