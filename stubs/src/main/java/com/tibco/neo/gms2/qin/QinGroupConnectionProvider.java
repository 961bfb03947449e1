// Stand-in for the platform group-membership service over EMS: only what the project calls; members meet on a topic of the message server.
package com.tibco.neo.gms2.qin;

import com.tibco.neo.gms2.GroupConnection;
import com.tibco.neo.gms2.GroupConnectionProvider;
import com.tibco.neo.gms2.GroupListener;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.Topic;
import javax.jms.TopicConnection;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Group connections over the message server at props "server_url" (user "user_name", "password"):
 * the group is the topic "prefix.group" (prefix "qin" by default). Members other than observers
 * say "up" when they start and "down" when they close, and answer a "probe" with "here", so
 * getMembers() asks the members that are running now.
 */
public class QinGroupConnectionProvider implements GroupConnectionProvider {

	private static final long ANSWER_WAIT = 500;

	private final Properties props;

	public QinGroupConnectionProvider(Properties props, Map<String, Object> environment) {
		this.props = props;
	}

	public GroupConnection createGroupConnection(String groupName, String memberName, GroupConnection.MemberType type)
			throws Exception {
		// The group outlives a restart of the server: its connection comes back by itself, once it has been made.
		String url = "failover:(" + props.getProperty("server_url")
				+ ")?startupMaxReconnectAttempts=0&maxReconnectDelay=2000&timeout=5000";
		TopicConnection connection = new ActiveMQConnectionFactory(url)
				.createTopicConnection(props.getProperty("user_name"), props.getProperty("password"));
		return new TopicGroupConnection(connection, props.getProperty("prefix", "qin") + "." + groupName, memberName,
				type != GroupConnection.MemberType.OBSERVER);
	}

	private static class TopicGroupConnection implements GroupConnection {

		private final TopicConnection connection;
		private final Session session;
		private final Topic topic;
		private final MessageProducer producer;
		private final String memberName;
		private final boolean member;
		private final List<GroupListener> listeners = new CopyOnWriteArrayList<>();

		TopicGroupConnection(TopicConnection connection, String topicName, String memberName, boolean member)
				throws JMSException {
			this.connection = connection;
			this.memberName = memberName;
			this.member = member;
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			topic = session.createTopic(topicName);
			producer = session.createProducer(topic);
			Session listening = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			listening.createConsumer(topic).setMessageListener(message -> onMessage(listening, message));
		}

		private void onMessage(Session listening, Message message) {
			try {
				String kind = message.getStringProperty("kind");
				String from = message.getStringProperty("member");
				for (GroupListener listener : listeners) {
					if ("up".equals(kind)) {
						listener.onMemberUp(from);
					} else if ("down".equals(kind)) {
						listener.onMemberDown(from);
					}
				}
				if ("probe".equals(kind) && member) {
					MessageProducer answer = listening.createProducer(message.getJMSReplyTo());
					answer.send(message(listening, "here"));
					answer.close();
				}
			} catch (JMSException e) {
				// the group's messages are advisory: a lost one is seen at the next probe
			}
		}

		private MapMessage message(Session from, String kind) throws JMSException {
			MapMessage message = from.createMapMessage();
			message.setStringProperty("kind", kind);
			message.setStringProperty("member", memberName);
			return message;
		}

		public void registerListener(GroupListener listener) {
			listeners.add(listener);
		}

		public void unregisterListener(GroupListener listener) {
			listeners.remove(listener);
		}

		public synchronized void start() throws Exception {
			connection.start();
			if (member) {
				producer.send(message(session, "up"));
			}
		}

		public synchronized Collection<String> getMembers() throws Exception {
			TemporaryQueue answers = session.createTemporaryQueue();
			MessageConsumer consumer = session.createConsumer(answers);
			MapMessage probe = message(session, "probe");
			probe.setJMSReplyTo(answers);
			producer.send(probe);
			Collection<String> members = new TreeSet<>();
			for (Message answer; (answer = consumer.receive(ANSWER_WAIT)) != null;) {
				members.add(answer.getStringProperty("member"));
			}
			consumer.close();
			answers.delete();
			return members;
		}

		public synchronized void close() {
			try {
				if (member) {
					producer.send(message(session, "down"));
				}
				connection.close();
			} catch (JMSException e) {
				// closing: nothing more to tell the group
			}
		}
	}
}
