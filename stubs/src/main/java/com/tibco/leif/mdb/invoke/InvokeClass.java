// Stand-in for the message-driven-bean helper that publishes to the message bus: only what the
// project calls. It publishes through JNDI; the naming provider comes from the
// java.naming.factory.initial setting, and the service URL is its provider URL.
package com.tibco.leif.mdb.invoke;

import java.io.IOException;
import java.util.Hashtable;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class InvokeClass {

	public void Publish(String message, String serviceUrl, String topicName, String username, String password)
			throws IOException, NamingException, JMSException {
		Hashtable<String, Object> env = new Hashtable<>();
		env.put(Context.PROVIDER_URL, serviceUrl);
		env.put(Context.SECURITY_PRINCIPAL, username);
		env.put(Context.SECURITY_CREDENTIALS, password);
		InitialContext context = new InitialContext(env);
		try {
			TopicConnectionFactory factory = (TopicConnectionFactory) context.lookup("TopicConnectionFactory");
			Topic topic = (Topic) context.lookup(topicName);
			TopicConnection connection = factory.createTopicConnection(username, password);
			try {
				TopicSession session = connection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
				session.createPublisher(topic).publish(session.createTextMessage(message));
			} finally {
				connection.close();
			}
		} finally {
			context.close();
		}
	}
}
