// Stand-in for the EMS message server client (not served by Maven Central): only what the project calls; hands on to an ActiveMQ broker at the configured URL.
package com.tibco.tibjms;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;

public class TibjmsQueueConnectionFactory extends TibjmsConnectionFactory implements QueueConnectionFactory {

	public TibjmsQueueConnectionFactory() {
		super(null);
	}

	public TibjmsQueueConnectionFactory(String serverUrl, String clientId, Map<String, Object> environment) {
		super(serverUrl);
	}

	public QueueConnection createQueueConnection() throws JMSException {
		return wrap(broker.createQueueConnection(), QueueConnection.class);
	}

	public QueueConnection createQueueConnection(String userName, String password) throws JMSException {
		return wrap(broker.createQueueConnection(userName, password), QueueConnection.class);
	}
}
