/*
 * Topic counterpart of the queue pool. It opens a TopicSession on the wrapped raw connection and
 * wraps it in a JMSTopicSesssionWrapper tied to this pool. It ensures the shared allSessions map
 * holds a queue under the session's "ackMode:transacted" key, and returns the session without
 * enqueueing it.
 */
package com.tibco.bw.sr.jms.runtime.decorators.topic;

import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSConnectionWrapper;
import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSSessionPool;
import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSSessionWrapper;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class JMSTopicSessionPool extends JMSSessionPool{
	public JMSTopicSessionPool(JMSConnectionWrapper wrapper) throws JMSException{
		super(wrapper);
	}

	@Override
	protected JMSSessionWrapper createNewSession(final boolean transacted, final int ackMode) throws JMSException{
		// The cast throws ClassCastException when the raw connection is not a TopicConnection.
		TopicSession rawSession = ((TopicConnection)wrapper.getRawConnection()).createTopicSession(transacted, ackMode) ;
		JMSSessionWrapper session = new JMSTopicSesssionWrapper(rawSession , this);
		
		String sessionKey = session.getAcknowledgeMode()+":"+session.getTransacted();
		
		ConcurrentLinkedQueue<JMSSessionWrapper> sessionList = allSessions.get(sessionKey);
		
		if(sessionList == null){
			// putIfAbsent means concurrent first calls for one key end up sharing a single queue.
			allSessions.putIfAbsent(sessionKey, new ConcurrentLinkedQueue<JMSSessionWrapper>());
		}
		
		return session;
	}
}
