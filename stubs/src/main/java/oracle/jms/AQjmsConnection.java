// Stand-in for Oracle AQ's JMS client (no Oracle server for its queues here): only what the project calls.
package oracle.jms;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

/** A connection to the queues: started, it delivers to its sessions' listeners; closed, it closes its sessions. */
public class AQjmsConnection implements QueueConnection, TopicConnection {

	private final List<AQjmsSession> sessions = new CopyOnWriteArrayList<AQjmsSession>();

	private volatile boolean open = true;

	private volatile boolean started;

	private ExceptionListener exceptionListener;

	private String clientID;

	public boolean isOpen() {
		return open;
	}

	boolean isStarted() {
		return started;
	}

	private AQjmsSession session(boolean transacted, int acknowledgeMode) throws JMSException {
		if (!open) {
			throw new JMSException("the connection is closed");
		}
		AQjmsSession session = new AQjmsSession(this, transacted, acknowledgeMode);
		sessions.add(session);
		return session;
	}

	public QueueSession createQueueSession(boolean transacted, int acknowledgeMode) throws JMSException {
		return session(transacted, acknowledgeMode);
	}

	public TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws JMSException {
		return session(transacted, acknowledgeMode);
	}

	public Session createSession(boolean transacted, int acknowledgeMode) throws JMSException {
		return session(transacted, acknowledgeMode);
	}

	public Session createSession(int sessionMode) throws JMSException {
		return session(sessionMode == Session.SESSION_TRANSACTED, sessionMode);
	}

	public Session createSession() throws JMSException {
		return session(false, Session.AUTO_ACKNOWLEDGE);
	}

	public void start() throws JMSException {
		if (!open) {
			throw new JMSException("the connection is closed");
		}
		started = true;
		for (AQjmsSession session : sessions) {
			session.deliver();
		}
	}

	/**
	 * Only clears the flag and returns at once, whereas JMS has stop block until the receives and
	 * message listeners in progress have finished; here a delivery thread already in a listener
	 * carries on.
	 */
	public void stop() {
		started = false;
	}

	public void close() throws JMSException {
		started = false;
		open = false;
		for (AQjmsSession session : sessions) {
			session.close();
		}
		sessions.clear();
	}

	public ExceptionListener getExceptionListener() {
		return exceptionListener;
	}

	public void setExceptionListener(ExceptionListener listener) {
		this.exceptionListener = listener;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	/**
	 * Throws in this stub, while a JMS connection is required to return its metadata.
	 */
	public ConnectionMetaData getMetaData() throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public ConnectionConsumer createConnectionConsumer(Queue queue, String selector, ServerSessionPool pool, int max) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public ConnectionConsumer createConnectionConsumer(Topic topic, String selector, ServerSessionPool pool, int max) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public ConnectionConsumer createConnectionConsumer(Destination destination, String selector, ServerSessionPool pool, int max)
			throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public ConnectionConsumer createSharedConnectionConsumer(Topic topic, String name, String selector, ServerSessionPool pool, int max)
			throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public ConnectionConsumer createDurableConnectionConsumer(Topic topic, String name, String selector, ServerSessionPool pool, int max)
			throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public ConnectionConsumer createSharedDurableConnectionConsumer(Topic topic, String name, String selector, ServerSessionPool pool,
			int max) throws JMSException {
		throw AQjmsFactory.unsupported();
	}
}
