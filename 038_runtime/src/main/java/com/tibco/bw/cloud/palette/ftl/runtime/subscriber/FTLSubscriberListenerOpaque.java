package com.tibco.bw.cloud.palette.ftl.runtime.subscriber;

import com.tibco.ftl.EventQueue;
import com.tibco.ftl.Message;

import java.util.List;

/**
 * Listener for opaque subscribers. Messages are handed over one by one, and process() may stall
 * this dispatch call.
 */
public class FTLSubscriberListenerOpaque<N, A> extends
		FTLSubscriberListener<N, A> {

	/**
	 * Explicitly invoke <code>EventQueue.dispatch()</code> or  
	 * <code>EventQueue.poll()</code> to receive and
	 * dispatch messages for opaque subscriber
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
