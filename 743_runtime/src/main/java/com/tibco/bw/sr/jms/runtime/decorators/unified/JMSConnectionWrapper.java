/*
 * Wraps a JMS connection so that sessions come from per-kind pools instead of being opened
 * directly. Consumer creation, start, stop, client ID and metadata calls go straight to the
 * underlying connection. The constructor builds a generic, a queue and a topic pool, and each pool
 * registers itself as an exception listener here. onException therefore fans out to the pools and
 * to any other registered listeners, then sets a flag that blocks further session requests.
 * Session requests check that flag first, then ask the matching pool for an idle session or a new
 * one; stopConnection and close destroy all three pools before closing the underlying connection.
 */
package com.tibco.bw.sr.jms.runtime.decorators.unified;

import com.tibco.bw.sr.jms.runtime.api.ConnectionType;
import com.tibco.bw.sr.jms.runtime.decorators.queue.JMSQueueSessionPool;
import com.tibco.bw.sr.jms.runtime.decorators.queue.JMSQueueSessionWrapper;
import com.tibco.bw.sr.jms.runtime.decorators.topic.JMSTopicSessionPool;
import com.tibco.bw.sr.jms.runtime.decorators.topic.JMSTopicSesssionWrapper;

import java.util.ArrayList;

import javax.jms.Connection;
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

public class JMSConnectionWrapper implements Connection, ExceptionListener, QueueConnection, TopicConnection
{

	/**
	 * Underlying provider connection; the generic pool opens its sessions on it through
	 * getRawConnection.
	 */
	private Connection rawConnection = null;
	JMSSessionPool genericSessions = null;
	JMSSessionPool queueSessions = null;
	JMSSessionPool topicSessions = null;
	/**
	 * Listeners that onException calls in insertion order, filled by setExceptionListener, which
	 * includes the three pools registering from their constructors.
	 */
	ArrayList<ExceptionListener> listeners = new ArrayList<ExceptionListener>();
	JMSConnectionFactoryWrapper connectionFactory = null;
	ConnectionType conType = null;
	/**
	 * Set by onException; while it is true, createSession, createQueueSession and
	 * createTopicSession throw IllegalStateException. Nothing in this class clears it.
	 */
	boolean retryStarted = false;

	/**
	 * The pools are built before connectionFactory and conType are set. JMSSessionPool's only
	 * constructor calls setExceptionListener on this wrapper, so the listener list already holds
	 * three entries when construction ends.
	 */
	JMSConnectionWrapper(Connection con, JMSConnectionFactoryWrapper connectionFactory, ConnectionType conType)
			throws JMSException
	{
		this.rawConnection = con;
		genericSessions = new JMSGenericSessionPool(this);
		queueSessions = new JMSQueueSessionPool(this);
		topicSessions = new JMSTopicSessionPool(this);
		this.connectionFactory = connectionFactory;
		this.conType = conType;
	}

	public Connection getRawConnection()
	{
		return rawConnection;
	}

	@Override
	public void close() throws JMSException
	{
		// destroys the pooled sessions and closes the underlying connection
		stopConnection();

		// Clearing the references after stopConnection makes close final: a later call that
		// reaches any of these fields throws NullPointerException rather than reopening anything.
		genericSessions = null;
		queueSessions = null;
		topicSessions = null;
		rawConnection = null;
	}

	/**
	 * Pools are destroyed before the raw connection is closed, so their idle sessions are closed
	 * while the connection is still open. Unlike close, this keeps the field references.
	 */
	public void stopConnection() throws JMSException
	{
		genericSessions.destroy();
		queueSessions.destroy();
		topicSessions.destroy();
		rawConnection.close();
	}

	@Override
	public ConnectionConsumer createConnectionConsumer(Destination destination, String messageSelector,
			ServerSessionPool sessionPool, int maxMessages) throws JMSException
	{
		return rawConnection.createConnectionConsumer(destination, messageSelector, sessionPool, maxMessages);
	}

	/**
	 * Guard that runs first in each pooled session factory method; it throws as soon as
	 * onException has set retryStarted.
	 */
	private void isRetryStarted() throws javax.jms.IllegalStateException
	{
		if (retryStarted)
			throw new javax.jms.IllegalStateException("Trying to Reconnect to JMS Server");
	}

	@Override
	public ConnectionConsumer createDurableConnectionConsumer(Topic topic, String subscriptionName,
			String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException
	{
		return rawConnection.createDurableConnectionConsumer(topic, subscriptionName, messageSelector, sessionPool,
				maxMessages);
	}

	@Override
	public Session createSession(boolean transacted, int ackMode) throws JMSException
	{
		isRetryStarted();
		// The pool looks up idle sessions by the requested ack mode and transacted flag, so only
		// sessions created with the same pair are reused.
		JMSSessionWrapper retVal = genericSessions.getAvailableSession(transacted, ackMode);
		return retVal;
	}

	@Override
	public String getClientID() throws JMSException
	{
		return rawConnection.getClientID();
	}

	@Override
	public ExceptionListener getExceptionListener() throws JMSException
	{
		return rawConnection.getExceptionListener();
	}

	@Override
	public ConnectionMetaData getMetaData() throws JMSException
	{
		return rawConnection.getMetaData();
	}

	@Override
	public void setClientID(String clientID) throws JMSException
	{
		rawConnection.setClientID(clientID);
	}

	@Override
	public void setExceptionListener(ExceptionListener listener) throws JMSException
	{
		// The listener is only kept in this wrapper's list and is not passed to the raw
		// connection, so getExceptionListener still returns the raw connection's own listener.
		listeners.add(listener);
	}

	@Override
	public void start() throws JMSException
	{
		rawConnection.start();
	}

	@Override
	public void stop() throws JMSException
	{
		rawConnection.stop();
	}

	@Override
	public void onException(JMSException exception)
	{
		// Listeners run before retryStarted is set, so a listener that asks for a session during
		// the callback still gets one. A runtime exception from one listener stops the loop and
		// leaves the flag unset.
		for (ExceptionListener listener : listeners)
		{
			listener.onException(exception);
		}
		retryStarted = true;
	}

	public ConnectionConsumer createConnectionConsumer(Queue queue, String messageSelector, 
			ServerSessionPool sessionPool, int maxMessages) throws JMSException
	{
		throw new JMSException("Not Implemented for BW");
	}

	@Override
	public QueueSession createQueueSession(boolean transacted, int ackMode) throws JMSException
	{
		isRetryStarted();
		// Only a raw connection that is a QueueConnection is served. The cast relies on the queue
		// pool returning JMSQueueSessionWrapper instances and throws ClassCastException otherwise.
		if (rawConnection instanceof QueueConnection)
		{
			JMSQueueSessionWrapper retVal = (JMSQueueSessionWrapper) queueSessions.getAvailableSession(transacted,
					ackMode);
			return retVal;
		}
		else
			throw new JMSException(
					"Connection does not support creation of QueueSession. Check Messaging Style of Shared Resource and activities using this Shared Resource");
	}

	public ConnectionConsumer createConnectionConsumer(Topic topic, String messageSelector,
			ServerSessionPool sessionPool, int maxMessages) throws JMSException
	{
		throw new JMSException("Not implemented for BW");
	}

	@Override
	public TopicSession createTopicSession(boolean isTransacted, int ackMode) throws JMSException
	{
		isRetryStarted();
		// Same check as createQueueSession, but against TopicConnection, with a topic-pool cast.
		if (rawConnection instanceof TopicConnection)
		{
			JMSTopicSesssionWrapper retVal = (JMSTopicSesssionWrapper) topicSessions.getAvailableSession(isTransacted,
					ackMode);
			return retVal;
		}
		else
			throw new JMSException("Connection does not support creation of TopicSession");
	}

	public Session createSession() throws JMSException {
		return null;
	}

	public Session createSession(int sessionMode) throws JMSException {
		return null;
	}

	public ConnectionConsumer createSharedConnectionConsumer(Topic topic, String subscriptionName,
			String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
		return null;
	}

	public ConnectionConsumer createSharedDurableConnectionConsumer(Topic topic, String subscriptionName,
			String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
		return null;
	}

}
