/*
 * Adds TopicSession behaviour to a pooled session wrapper. Each publisher or subscriber call
 * checks that the wrapped raw session is a TopicSession, then passes the call on. If the check
 * fails, it throws a JMSException naming the raw session through its toString.
 */
package com.tibco.bw.sr.jms.runtime.decorators.topic;

import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSSessionPool;
import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSSessionWrapper;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

public class JMSTopicSesssionWrapper extends JMSSessionWrapper implements TopicSession{
	/**
	 * Protected, so it can be built only from this package, such as by the topic pool, or from
	 * subclasses.
	 */
	protected JMSTopicSesssionWrapper(Session rawSession , JMSSessionPool pool) throws JMSException{
		super(rawSession , pool);
	}

	@Override
	public TopicPublisher createPublisher(Topic topic) throws JMSException {
		if(rawSession instanceof TopicSession)
			return ((TopicSession)rawSession).createPublisher(topic);
		
		throw new JMSException("Invalid Topic Session "+rawSession.toString());
	}

	@Override
	public TopicSubscriber createSubscriber(Topic topic) throws JMSException {
		if(rawSession instanceof TopicSession)
			return ((TopicSession)rawSession).createSubscriber(topic);
		
		throw new JMSException("Invalid Topic Session "+rawSession.toString());
	}

	@Override
	public TopicSubscriber createSubscriber(Topic topic,
			String messageSelector, boolean noLocal) throws JMSException {
		// noLocal and messageSelector are passed through unchanged to the raw session.
		if(rawSession instanceof TopicSession)
			return ((TopicSession)rawSession).createSubscriber(topic, messageSelector , noLocal);
		
		throw new JMSException("Invalid Topic Session "+rawSession.toString());
	}
}
