package com.tibco.bw.cloud.palette.ftl.runtime.subscriber;

import com.tibco.ftl.EventQueue;
import com.tibco.ftl.Message;

import java.util.List;

/**
 * Listener for keyed-opaque subscribers. Each message goes through process(), which can block
 * while all workers are busy.
 */
public class FTLSubscriberListenerKeyedOpaque<N, A> extends
		FTLSubscriberListener<N, A> {
	
	/**
	 * Explicitly invoke <code>EventQueue.dispatch()</code> or  
	 * <code>EventQueue.poll()</code> to receive and
	 * dispatch messages for a single subscriber ID.
	 * @param sid collection of messages.
	 * @param queue eventqueue instance.
	 */
	@Override
	public void messagesReceived(List<Message> sid, EventQueue queue) {
		if (mActivityLogger.isDebugEnabled() && sid != null) {
			logDispatchSize((sid.size()));
		}
		for (Message message: sid) {
			process(message);
		}
	}
}
