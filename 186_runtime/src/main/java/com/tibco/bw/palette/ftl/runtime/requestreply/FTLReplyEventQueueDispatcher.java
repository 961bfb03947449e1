/*
 * Runnable that pumps an FTL event queue until a reply is flagged or the caller cancels, then
 * tears down the inbox subscriber and the queue. Both flags are volatile, so replyReceived or
 * cancel called from another thread is seen by the loop. A dispatch error goes to the completion
 * notifier and ends the loop, while teardown errors are only logged.
 */
package com.tibco.bw.palette.ftl.runtime.requestreply;

import com.tibco.bw.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.InboxSubscriber;

public class FTLReplyEventQueueDispatcher implements Runnable {
	private EventQueue mEventQueue;
	private AsyncActivityCompletionNotifier mNotifier;
	private ActivityLogger mLogger;
	private volatile boolean mReplyReceived = false;
	private volatile boolean mCancel = false;
	private InboxSubscriber msubscriber;

	public FTLReplyEventQueueDispatcher(EventQueue eventQueue, AsyncActivityCompletionNotifier notifier,
			ActivityLogger activityLogger, InboxSubscriber subscriber) {
		mEventQueue = eventQueue;
		mNotifier = notifier;
		mLogger = activityLogger;
		msubscriber = subscriber;
	}

	public void replyReceived() {
		mReplyReceived = true;
	}

	public void cancel() {
		mCancel = true;
	}

	@Override
	public void run() {
		// Flags are checked only between dispatch calls, so an exit can lag by up to the 1.0
		// timeout of the dispatch in progress.
		while (!mReplyReceived && !mCancel) {
			try {
				mEventQueue.dispatch(1.0);
			} catch (Throwable th) {
				if (mNotifier != null)
					mNotifier.setReady(th);
				break;
			}
		}

		// Runs after every loop exit, the error path included: the subscriber is removed, then
		// closed, and the queue destroyed last.
		try {
			mEventQueue.removeSubscriber(msubscriber);
			msubscriber.close();
			mEventQueue.destroy();
		} catch (Throwable th) {
			Object[] largs = { th.getLocalizedMessage() };
			if (mLogger.isErrorEnabled()) {
				mLogger.error(RuntimeMessageBundle.FTL_EVENT_QUEUE_DESTROY_ERROR, largs);
			}
		}
	}
}
