/*
 * Listener variant that logs each batch's size at debug level and then hands every message in the
 * list to process, one task per message.
 */
package com.tibco.bw.palette.ftl.runtime.subscriber;

import com.tibco.ftl.EventQueue;
import com.tibco.ftl.Message;

import java.util.List;

public class FTLSubscriberListenerOpaque<N, A> extends FTLSubscriberListener<N, A> {

	public void messagesReceived(List<Message> messageList, EventQueue eventQueue) {
		if (mActivityLogger.isDebugEnabled() && messageList != null)
			logDispatchSize(messageList.size());
		for (Message message : messageList) {
			process(message);
		}
	}
	
}
