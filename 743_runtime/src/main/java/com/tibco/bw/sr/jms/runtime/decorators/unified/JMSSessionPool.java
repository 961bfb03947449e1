/*
 * Keeps idle session wrappers in concurrent queues keyed by "ackMode:transacted", so a request is
 * served by an idle session with matching settings or else by a subclass's createNewSession.
 * Sessions leave through getAvailableSession and come back through addAvailableSession when a
 * wrapper that is neither transacted nor dirty is closed. destroy closes every session still
 * queued and empties the map.
 */
package com.tibco.bw.sr.jms.runtime.decorators.unified;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;

/******
 * Base class which takes care of pool mechanism for JMS
 * Sessions(TopicSession/QueueSession)
 */

public abstract class JMSSessionPool implements ExceptionListener{

	/**
	 * Example key: ack mode 2, not transacted, gives "2:false". addAvailableSession,
	 * getAvailableSession and the generic pool all build keys in this same format.
	 */
	protected ConcurrentHashMap<String, ConcurrentLinkedQueue<JMSSessionWrapper>> allSessions = new ConcurrentHashMap<String, ConcurrentLinkedQueue<JMSSessionWrapper>>();
	protected JMSConnectionWrapper wrapper = null;


	/**
	 * Registers the pool with the connection wrapper so that the wrapper's onException reaches
	 * this pool; the catch only rethrows.
	 */
	protected JMSSessionPool(JMSConnectionWrapper wrapper) throws JMSException
	{
		this.wrapper = wrapper;
		try {
			wrapper.setExceptionListener(this);
		} catch (JMSException e) {
			throw e;
		}
	}

	protected abstract JMSSessionWrapper createNewSession(boolean transacted, int ackMode) throws JMSException;

	public void addAvailableSession(JMSSessionWrapper session) throws JMSException
	{
		String key = new StringBuilder().append(session.getAcknowledgeMode()).append(":").append(session.getTransacted()).toString();
		ConcurrentLinkedQueue<JMSSessionWrapper> queue = allSessions.get(key);
		if (queue == null)
		{
			queue = new ConcurrentLinkedQueue<JMSSessionWrapper>();
			// putIfAbsent settles a race where two threads create a queue for the same key: the
			// loser adopts the winner's queue, so no returned session is lost.
			ConcurrentLinkedQueue<JMSSessionWrapper> existing = allSessions.putIfAbsent(key, queue);
			if (existing != null) queue = existing;
		}
		queue.add(session);
	}

	public JMSSessionWrapper getAvailableSession(boolean isTransacted, int ackMode) throws JMSException
	{
		JMSSessionWrapper returnValue = null;
		String key = new StringBuilder().append(ackMode).append(":").append(isTransacted).toString();
		ConcurrentLinkedQueue<JMSSessionWrapper> queue = allSessions.get(key);
		if (queue == null)
		{
			returnValue = createNewSession(isTransacted, ackMode);
		}
		else if (queue.size()>0)
		{
			returnValue = queue.poll();
			// poll can still return null after size() was positive if another thread took the last
			// idle session, so a new one is created in that case.
			if (returnValue == null)
			{
				returnValue = createNewSession(isTransacted, ackMode);
			}
		}
		else if (returnValue == null)
		{
			// Reached when the queue exists but is empty; returnValue is still null here, so this
			// branch always creates a session.
			returnValue = createNewSession(isTransacted, ackMode);
		}
		return returnValue;
	}

	@Override
	public void onException(JMSException e)
	{
	}

	/******
	 * Marks all pooled sessions dirty, closes them and clears the pool.
	 */
	public void destroy() throws JMSException
	{
		for (ConcurrentLinkedQueue<JMSSessionWrapper> queues : allSessions.values())
		{
			Iterator<JMSSessionWrapper> it = queues.iterator();
			while (it.hasNext())
			{
				JMSSessionWrapper wrapper = it.next();
				// Setting dirty first makes close end the raw session instead of re-adding the
				// wrapper to the queue being iterated.
				wrapper.dirty = true;
				wrapper.close();
			}
			queues.clear();
		}
		allSessions.clear();
	}

}
