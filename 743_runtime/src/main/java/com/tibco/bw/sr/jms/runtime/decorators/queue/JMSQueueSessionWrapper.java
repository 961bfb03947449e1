/*
 * Lets a pooled session also be used as a QueueSession. Each queue-specific method checks at call
 * time that the wrapped raw session really is a QueueSession, because the constructor accepts any
 * Session. If it is, the call goes to the raw session. If not, a JMSException is thrown, so
 * callers see a JMS error instead of a ClassCastException.
 */
package com.tibco.bw.sr.jms.runtime.decorators.queue;

import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSSessionPool;
import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSSessionWrapper;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;

public class JMSQueueSessionWrapper extends JMSSessionWrapper implements
		QueueSession {
	public JMSQueueSessionWrapper(Session rawSession, JMSSessionPool pool)
			throws JMSException {
		super(rawSession, pool);
	}

	@Override
	public QueueReceiver createReceiver(Queue queue) throws JMSException {
		// The selector-less form leaves message filtering to the raw session's defaults.
		if (rawSession instanceof QueueSession)
			return ((QueueSession) rawSession).createReceiver(queue);
		throw new JMSException(
				"Session does not support creating Queue Receiver");
	}

	@Override
	public QueueReceiver createReceiver(Queue queue, String messageSelector)
			throws JMSException {
		if (rawSession instanceof QueueSession)
			return ((QueueSession) rawSession).createReceiver(queue,
					messageSelector);
		throw new JMSException(
				"Session does not support creating Queue Receiver");
	}

	@Override
	public QueueSender createSender(Queue queue) throws JMSException {
		// The same type check guards sender creation, and it throws with a sender-specific
		// message.
		if (rawSession instanceof QueueSession)
			return ((QueueSession) rawSession).createSender(queue);
		throw new JMSException("Session does not support creating Queue Sender");
	}

}
