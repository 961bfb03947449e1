// Stand-in for Oracle AQ's JMS client (no Oracle server for its queues here): only what the project calls, working on
// the in-memory queues of com.tibco.bw.runtime.host.AQService.
package oracle.jms;

import javax.jms.Connection;
import javax.jms.JMSContext;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

/** Connection factories over a database's data source: the queues are the in-memory ones, whichever the database. */
public class AQjmsFactory {

	public static QueueConnectionFactory getQueueConnectionFactory(DataSource dataSource) {
		return new Factory();
	}

	public static TopicConnectionFactory getTopicConnectionFactory(DataSource dataSource) {
		return new Factory();
	}

	private static class Factory implements QueueConnectionFactory, TopicConnectionFactory {

		public QueueConnection createQueueConnection() {
			return new AQjmsConnection();
		}

		public QueueConnection createQueueConnection(String user, String password) {
			return new AQjmsConnection();
		}

		public TopicConnection createTopicConnection() {
			return new AQjmsConnection();
		}

		public TopicConnection createTopicConnection(String user, String password) {
			return new AQjmsConnection();
		}

		public Connection createConnection() {
			return new AQjmsConnection();
		}

		public Connection createConnection(String user, String password) {
			return new AQjmsConnection();
		}

		public JMSContext createContext() {
			throw new UnsupportedOperationException();
		}

		public JMSContext createContext(String user, String password) {
			throw new UnsupportedOperationException();
		}

		public JMSContext createContext(String user, String password, int sessionMode) {
			throw new UnsupportedOperationException();
		}

		public JMSContext createContext(int sessionMode) {
			throw new UnsupportedOperationException();
		}
	}

	static JMSException unsupported() {
		return new JMSException("not held by the in-memory advanced queues");
	}
}
