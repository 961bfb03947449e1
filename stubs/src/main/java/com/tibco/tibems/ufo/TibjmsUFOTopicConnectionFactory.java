// Stand-in for the EMS client's unshared-fault-tolerant connection factories (not served by Maven Central): only what the project calls; hands on to an ActiveMQ broker at the configured URL.
package com.tibco.tibems.ufo;

import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;

public class TibjmsUFOTopicConnectionFactory extends TibjmsUFOConnectionFactory implements TopicConnectionFactory {

	public TopicConnection createTopicConnection() throws JMSException {
		return wrap(broker.createTopicConnection(), TopicConnection.class);
	}

	public TopicConnection createTopicConnection(String userName, String password) throws JMSException {
		return wrap(broker.createTopicConnection(userName, password), TopicConnection.class);
	}
}
