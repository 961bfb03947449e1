// Stand-in for the EMS client's unshared-fault-tolerant connection factories (not served by Maven Central): only what the project calls; hands on to an ActiveMQ broker at the configured URL.
package com.tibco.tibems.ufo;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;

public class TibjmsUFOQueueConnectionFactory extends TibjmsUFOConnectionFactory implements QueueConnectionFactory {

	public QueueConnection createQueueConnection() throws JMSException {
		return wrap(broker.createQueueConnection(), QueueConnection.class);
	}

	public QueueConnection createQueueConnection(String userName, String password) throws JMSException {
		return wrap(broker.createQueueConnection(userName, password), QueueConnection.class);
	}
}
