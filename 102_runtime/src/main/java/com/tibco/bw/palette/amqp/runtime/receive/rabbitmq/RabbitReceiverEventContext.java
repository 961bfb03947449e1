/*
 * Event context raised with each rendered RabbitMQ delivery; it keeps the delivery and the channel
 * it came on, so confirm can acknowledge that one delivery by its tag.
 */
package com.tibco.bw.palette.amqp.runtime.receive.rabbitmq;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.QueueingConsumer;
import com.tibco.bw.palette.amqp.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.bw.runtime.EventSourceContext;

public class RabbitReceiverEventContext<N> extends EventContext<N> {

	private static final long serialVersionUID = 1L;

	private  QueueingConsumer.Delivery delivery;

	private Channel channel = null;

	public RabbitReceiverEventContext(QueueingConsumer.Delivery delivery,
			Channel channel,EventSourceContext<N> eventSourceContext) {
		this.channel = channel;
		this.delivery	= delivery;
	}

	@Override
	public void release() {
		
	}

	@Override
	public void confirm() throws EventContextFault {
		try {
			channel.basicAck(delivery.getEnvelope().getDeliveryTag(), false);
			
		} catch (Exception e) {
			throw new EventContextFault(
					String.valueOf(RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE
							.getErrorCode()),
					RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE
							.format(e),
					e);
		}
		
	}
}
