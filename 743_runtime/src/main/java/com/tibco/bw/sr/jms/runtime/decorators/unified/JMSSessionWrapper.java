/*
 * Decorates a JMS session so that closing it may return it to its pool instead of ending it. Most
 * methods delegate straight to the raw session. The transacted flag and acknowledge mode are read
 * once at construction and served from fields, and the pool builds its lookup key from them. The
 * dirty flag, set by onException, setDirty or the pool's destroy, decides together with the
 * transacted flag whether close ends the raw session or hands the wrapper back through
 * addAvailableSession.
 */
package com.tibco.bw.sr.jms.runtime.decorators.unified;

import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

public class JMSSessionWrapper implements Session, ExceptionListener
{

	/**
	 * Provider session that the delegating methods forward to; a pooled wrapper keeps reusing it
	 * across borrowers.
	 */
	protected Session rawSession = null;

	/**
	 * When true, close ends the raw session instead of pooling it; it is package-private so the
	 * pool's destroy can set it directly.
	 */
	boolean dirty = false;

	/**
	 * Pool that close hands this wrapper back to.
	 */
	private JMSSessionPool pool = null;

	// for the wrappers created, transacted should remain constant
	private boolean isTransacted = false;
	/**
	 * Cached at construction like isTransacted; getAcknowledgeMode returns it without calling the
	 * provider, and the pool key is built from it.
	 */
	private int ackMode;

	private boolean inTransaction = false;

	/**
	 * Reads the transacted flag and ack mode from the raw session once; a JMSException there is
	 * rethrown and no wrapper is built.
	 */
	protected JMSSessionWrapper(Session rawSession, JMSSessionPool pool) throws JMSException
	{
		this.rawSession = rawSession;
		this.pool = pool;
		try
		{
			isTransacted = rawSession.getTransacted();
			ackMode = rawSession.getAcknowledgeMode();
		} catch (JMSException e)
		{
			throw e;
		}
	}

	public void killSession()
	{
	}

	@Override
	public void onException(JMSException e)
	{

		// The exception itself is not kept; only the flag records that the next close must end the
		// raw session.
		dirty = true;
	}

	@Override
	public void close() throws JMSException
	{
		// dirty or transacted sessions are really closed, others go back to the pool
		if (dirty)
		{
			rawSession.close();
		} 
		else if (isTransacted){
			// close never pools a transacted session, so a later borrower cannot pick up
			// uncommitted work; closing a transacted JMS session rolls back its pending
			// transaction.
			rawSession.close();
		}
		else
		{
			// The raw session stays open and nothing on it is reset, so a message listener,
			// consumers or producers created through this wrapper stay attached for the next
			// borrower.
			pool.addAvailableSession(this);
		}
	}

	@Override
	public void commit() throws JMSException
	{
		rawSession.commit();
	}

	@Override
	public QueueBrowser createBrowser(Queue queue, String messageSelector) throws JMSException
	{
		return rawSession.createBrowser(queue, messageSelector);
	}

	@Override
	public QueueBrowser createBrowser(Queue queue) throws JMSException
	{
		return rawSession.createBrowser(queue);
	}

	@Override
	public BytesMessage createBytesMessage() throws JMSException
	{
		return rawSession.createBytesMessage();
	}

	@Override
	public MessageConsumer createConsumer(Destination destination, String messageSelector, boolean noLocal)
			throws JMSException
	{
		return rawSession.createConsumer(destination, messageSelector, noLocal);
	}

	@Override
	public MessageConsumer createConsumer(Destination destination, String messageSelector) throws JMSException
	{
		return rawSession.createConsumer(destination, messageSelector);
	}

	@Override
	public MessageConsumer createConsumer(Destination destination) throws JMSException
	{
		return rawSession.createConsumer(destination);
	}

	@Override
	public TopicSubscriber createDurableSubscriber(Topic topic, String name, String messageSelector, boolean noLocal)
			throws JMSException
	{
		return rawSession.createDurableSubscriber(topic, name, messageSelector, noLocal);
	}

	@Override
	public TopicSubscriber createDurableSubscriber(Topic topic, String name) throws JMSException
	{
		return rawSession.createDurableSubscriber(topic, name);
	}

	@Override
	public MapMessage createMapMessage() throws JMSException
	{
		return rawSession.createMapMessage();
	}

	@Override
	public Message createMessage() throws JMSException
	{
		return rawSession.createMessage();
	}

	@Override
	public ObjectMessage createObjectMessage() throws JMSException
	{
		return rawSession.createObjectMessage();
	}

	@Override
	public ObjectMessage createObjectMessage(Serializable object) throws JMSException
	{
		return rawSession.createObjectMessage(object);
	}

	@Override
	public MessageProducer createProducer(Destination destination) throws JMSException
	{
		return rawSession.createProducer(destination);
	}

	@Override
	public Queue createQueue(String queueName) throws JMSException
	{
		return rawSession.createQueue(queueName);
	}

	@Override
	public StreamMessage createStreamMessage() throws JMSException
	{
		return rawSession.createStreamMessage();
	}

	@Override
	public TemporaryQueue createTemporaryQueue() throws JMSException
	{
		return rawSession.createTemporaryQueue();
	}

	@Override
	public TemporaryTopic createTemporaryTopic() throws JMSException
	{
		return rawSession.createTemporaryTopic();
	}

	@Override
	public TextMessage createTextMessage() throws JMSException
	{
		return rawSession.createTextMessage();
	}

	@Override
	public TextMessage createTextMessage(String text) throws JMSException
	{
		return rawSession.createTextMessage(text);
	}

	@Override
	public Topic createTopic(String topicName) throws JMSException
	{
		return rawSession.createTopic(topicName);
	}

	@Override
	public int getAcknowledgeMode() throws JMSException
	{
		// Served from the cached field, so it matches the key the pool stored this wrapper under.
		return ackMode;
	}

	@Override
	public MessageListener getMessageListener() throws JMSException
	{
		return rawSession.getMessageListener();
	}

	@Override
	public boolean getTransacted() throws JMSException
	{
		// Served from the cached field set at construction, never by asking the raw session again.
		return isTransacted;
	}

	@Override
	public void recover() throws JMSException
	{
		rawSession.recover();
	}

	@Override
	public void rollback() throws JMSException
	{
		rawSession.rollback();
	}

	@Override
	public void run()
	{
		rawSession.run();
	}

	@Override
	public void setMessageListener(MessageListener listener) throws JMSException
	{
		rawSession.setMessageListener(listener);
	}

	@Override
	public void unsubscribe(String name) throws JMSException
	{
		rawSession.unsubscribe(name);
	}

	/**
	 * Public counterpart of onException for callers outside the package: the next close ends the
	 * raw session instead of pooling it.
	 */
	public void setDirty()
	{
		this.dirty = true;
	}

	public MessageConsumer createDurableConsumer(Topic topic, String name) throws JMSException {
		return null;
	}

	public MessageConsumer createDurableConsumer(Topic topic, String name, String messageSelector, boolean noLocal)
			throws JMSException {
		return null;
	}

	public MessageConsumer createSharedConsumer(Topic topic, String name) throws JMSException {
		return null;
	}

	public MessageConsumer createSharedConsumer(Topic topic, String name, String messageSelector) throws JMSException {
		return null;
	}

	public MessageConsumer createSharedDurableConsumer(Topic topic, String name) throws JMSException {
		return null;
	}

	public MessageConsumer createSharedDurableConsumer(Topic topic, String name, String messageSelector)
			throws JMSException {
		return null;
	}	
}
