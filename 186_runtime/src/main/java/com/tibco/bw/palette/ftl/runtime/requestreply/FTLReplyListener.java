/*
 * Subscriber listener for a reply. On delivery it flags the dispatcher so its loop stops, and
 * turns the first message into a node through the message processor. It then completes the
 * asynchronous activity with that node wrapped in a FTLReplyNodeHolder. Any failure while
 * processing completes the activity with the Throwable instead.
 */
package com.tibco.bw.palette.ftl.runtime.requestreply;

import com.tibco.bw.palette.ftl.runtime.message.processor.FTLMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLProcessedMessageDetails;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.Message;
import com.tibco.ftl.SubscriberListener;

import java.util.List;

import org.genxdm.typed.TypedContext;

public class FTLReplyListener<N, A> implements SubscriberListener {

	AsyncActivityCompletionNotifier mNotifier;
	FTLReplyEventQueueDispatcher mReplyQueueDispatcher;
	TypedContext<N, A> mTcx;
	FTLMessageProcessor<N, A> mMessageProcessor;

	public FTLReplyListener(AsyncActivityCompletionNotifier notifier, FTLReplyEventQueueDispatcher replyQueueDispatcher,
			TypedContext<N, A> tcx, FTLMessageProcessor<N, A> messageProcessor) {
		mNotifier = notifier;
		mReplyQueueDispatcher = replyQueueDispatcher;
		mTcx = tcx;
		mMessageProcessor = messageProcessor;
	}

	@Override
	public void messagesReceived(List<Message> messageList, EventQueue eventQueue) {
		Message replyMessage = null;
		N node = null;
		// Flagged before processing, so the dispatcher stops after this dispatch even if
		// processing then fails.
		if (mReplyQueueDispatcher != null) {
			mReplyQueueDispatcher.replyReceived();
		}
		try {
			if (messageList != null) {
				// Only the first message is used; any others in the list are ignored.
				replyMessage = messageList.get(0);
				final FTLProcessedMessageDetails<N, A> msgDetails = mMessageProcessor.process(replyMessage, mTcx);
				node = msgDetails.getMessageNode();
			}
			// A null list still completes the activity, with a holder whose node is null.
			FTLReplyNodeHolder<N> nodeHolder = new FTLReplyNodeHolder<N>(node);
			mNotifier.setReady(nodeHolder);
		} catch (Throwable th) {
			mNotifier.setReady(th);
		}
	}
}
