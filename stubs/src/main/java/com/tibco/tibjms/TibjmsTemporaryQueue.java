// Stand-in for the EMS message server client (not served by Maven Central): only what the project calls; hands on to an ActiveMQ broker at the configured URL.
package com.tibco.tibjms;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.TemporaryQueue;

/** A temporary queue of the EMS server: the broker's temporary queue that it stands for. */
public class TibjmsTemporaryQueue extends TibjmsQueue implements TemporaryQueue {

	TibjmsTemporaryQueue(Queue delegate) {
		super(delegate);
	}

	public void delete() throws JMSException {
		((TemporaryQueue) delegate).delete();
	}
}
