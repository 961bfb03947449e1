// Stand-in for the EMS message server client (not served by Maven Central): only what the project calls; hands on to an ActiveMQ broker at the configured URL.
package com.tibco.tibjms;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;

public class TibjmsTopicConnectionFactory extends TibjmsConnectionFactory implements TopicConnectionFactory {

	public TibjmsTopicConnectionFactory() {
		super(null);
	}

	public TibjmsTopicConnectionFactory(String serverUrl) {
		super(serverUrl);
	}

	public TibjmsTopicConnectionFactory(String serverUrl, String clientId, Map<String, Object> environment) {
		super(serverUrl);
	}

	public TopicConnection createTopicConnection() throws JMSException {
		return wrap(broker.createTopicConnection(), TopicConnection.class);
	}

	public TopicConnection createTopicConnection(String userName, String password) throws JMSException {
		return wrap(broker.createTopicConnection(userName, password), TopicConnection.class);
	}
}
