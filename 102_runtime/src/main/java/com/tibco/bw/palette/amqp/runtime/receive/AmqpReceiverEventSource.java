package com.tibco.bw.palette.amqp.runtime.receive;

import com.tibco.bw.palette.amqp.model.amqp.AmqpReceiver;
import com.tibco.bw.palette.amqp.runtime.AmqpMessageConstructor;
import com.tibco.bw.palette.amqp.runtime.adapter.EventSourceAdapter;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResource;

/**
 * The AMQP receiver: starts a process for each message of its queue, through the event source adapter, which
 * picks the receiver of the connection's broker type (RabbitMQ 0-9-1, or Qpid and ActiveMQ over AMQP 1.0).
 */
public class AmqpReceiverEventSource<N> extends EventSource<N> {

	@Property
	public AmqpReceiver eventSourceConfig;

	@Property(name = "amqpConnection")
	public AmqpConnectionResource sharedResource;

	private EventSourceAdapter<N> adapter;

	private boolean started;

	@Override
	public void init(EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
		adapter = new EventSourceAdapter<N>(eventSourceConfig, sharedResource,
				new AmqpMessageConstructor<N>(eventSourceContext, "AMQPReceiveMessageOutput", eventSourceConfig), eventSourceContext,
				activityLogger);
		adapter.init();
	}

	@Override
	public synchronized void start() {
		adapter.activate();
		started = true;
	}

	@Override
	public synchronized void stop() {
		adapter.deactivate();
		started = false;
	}

	@Override
	public synchronized void destroy() {
		if (started) {
			stop();
		}
	}

	@Override
	public synchronized boolean isStarted() {
		return started;
	}
}
