/*
 * Handles replies arriving on a request's inbox. It first tells the dispatcher to stop pumping,
 * then converts only the first message of the batch with the message processor and reports either
 * an FTLReplyNodeHolder or the caught error to the notifier.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.requestreply;

import com.tibco.bw.cloud.palette.ftl.runtime.message.processor.FTLMessageProcessor;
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

	public void messagesReceived(List<Message> msgs, EventQueue queue) {
		N node = null;

		if (mReplyQueueDispatcher != null)
			mReplyQueueDispatcher.replyReceived();

		FTLReplyNodeHolder<N> holder = null;
		try {
			// A null list still completes the request, with a holder containing null; an empty
			// list makes get(0) throw, and that error goes to the notifier.
			if (msgs != null) {
				Message msg = msgs.get(0);
				N root = mMessageProcessor.process(msg, mTcx).getMessageNode();
				node = root;
			}

			holder = new FTLReplyNodeHolder<N>(node);
			mNotifier.setReady(holder);
		} catch (Throwable e) {
			mNotifier.setReady(e);
		}
	}
}
