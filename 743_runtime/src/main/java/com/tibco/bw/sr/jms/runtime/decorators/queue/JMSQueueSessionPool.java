/*
 * Builds queue sessions for the shared session pool. It takes the raw connection from the
 * connection wrapper, opens a QueueSession on it and wraps it in a JMSQueueSessionWrapper bound to
 * this pool. It also makes sure the shared allSessions map has a queue for that session's ack-mode
 * and transaction key. The new session is not put into that queue here.
 */
package com.tibco.bw.sr.jms.runtime.decorators.queue;

import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSConnectionWrapper;
import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSSessionPool;
import com.tibco.bw.sr.jms.runtime.decorators.unified.JMSSessionWrapper;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;

public class JMSQueueSessionPool extends JMSSessionPool {
	public JMSQueueSessionPool(JMSConnectionWrapper wrapper)
			throws JMSException {
		super(wrapper);
	}

	@Override
	protected JMSSessionWrapper createNewSession(final boolean transacted,
			final int ackMode) throws JMSException {
		// The cast throws ClassCastException if the wrapped raw connection is not a
		// QueueConnection.
		QueueSession rawSession = ((QueueConnection) wrapper
				.getRawConnection()).createQueueSession(transacted, ackMode);
		
		
		JMSSessionWrapper session = new JMSQueueSessionWrapper(rawSession , this);
		
		// The key comes from the created session, not from the arguments. For example, ack mode 1
		// and non-transacted gives "1:false".
		String sessionKey = session.getAcknowledgeMode()+":"+session.getTransacted();
		
		ConcurrentLinkedQueue<JMSSessionWrapper> sessionList = allSessions.get(sessionKey);
		
		// putIfAbsent keeps only the first queue if two threads pass the null check together, so
		// the later one is dropped.
		if(sessionList == null){
			allSessions.putIfAbsent(sessionKey, new ConcurrentLinkedQueue<JMSSessionWrapper>());
		}
		
		
		
		return session;
	}

}
