// Stand-in for the EMS message server client (not served by Maven Central): only what the project calls; hands on to an ActiveMQ broker at the configured URL.
package com.tibco.tibjms;

import javax.jms.JMSException;
import javax.jms.Queue;

/** A queue of the EMS server: the broker's queue that it stands for. */
public class TibjmsQueue implements Queue {

	final Queue delegate;

	TibjmsQueue(Queue delegate) {
		this.delegate = delegate;
	}

	public String getQueueName() throws JMSException {
		return delegate.getQueueName();
	}

	public String toString() {
		return delegate.toString();
	}
}
