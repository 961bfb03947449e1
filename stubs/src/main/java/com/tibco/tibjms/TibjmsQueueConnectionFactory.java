// Stand-in for the EMS message server client (not served by Maven Central): only what the project calls; no server can be reached.
package com.tibco.tibjms;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;

public class TibjmsQueueConnectionFactory extends TibjmsConnectionFactory implements QueueConnectionFactory {

	public TibjmsQueueConnectionFactory(String serverUrl, String clientId, Map<String, Object> environment) {
		super(serverUrl);
	}

	public QueueConnection createQueueConnection() throws JMSException {
		throw unavailable();
	}

	public QueueConnection createQueueConnection(String userName, String password) throws JMSException {
		throw unavailable();
	}
}
