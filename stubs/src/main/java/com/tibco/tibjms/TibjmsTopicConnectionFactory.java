// Stand-in for the EMS message server client (not served by Maven Central): only what the project calls; no server can be reached.
package com.tibco.tibjms;

import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;

public class TibjmsTopicConnectionFactory extends TibjmsConnectionFactory implements TopicConnectionFactory {

	public TibjmsTopicConnectionFactory(String serverUrl) {
		super(serverUrl);
	}

	public TopicConnection createTopicConnection() throws JMSException {
		throw unavailable();
	}

	public TopicConnection createTopicConnection(String userName, String password) throws JMSException {
		throw unavailable();
	}
}
