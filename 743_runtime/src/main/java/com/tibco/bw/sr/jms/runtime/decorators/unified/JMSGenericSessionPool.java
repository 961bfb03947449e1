/*
 * Supplies the generic pool's new sessions by opening plain sessions on the wrapped connection's
 * raw connection.
 */
package com.tibco.bw.sr.jms.runtime.decorators.unified;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.jms.JMSException;
import javax.jms.Session;

public class JMSGenericSessionPool extends JMSSessionPool {

	JMSGenericSessionPool(JMSConnectionWrapper wrapper) throws JMSException
	{
		super(wrapper);
	}

	@Override
	protected JMSSessionWrapper createNewSession(boolean transacted, int ackMode) throws JMSException
	{
		Session session = wrapper.getRawConnection().createSession(transacted, ackMode);
		JMSSessionWrapper wrapper = new JMSSessionWrapper(session, this);
		// The key uses the session's actual settings, for example "1:false". An empty queue is
		// registered for it, but the new session is handed out, not queued, and only joins the
		// queue when its wrapper is closed.
		String key = new StringBuilder().append(session.getAcknowledgeMode()).append(":").append(session.getTransacted()).toString();
		ConcurrentLinkedQueue<JMSSessionWrapper> queue = allSessions.get(key);
		if (queue == null)
			allSessions.putIfAbsent(key, new ConcurrentLinkedQueue<JMSSessionWrapper>());
		return wrapper;
	}
}
