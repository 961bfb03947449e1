/*
 * Runs an FTL event-queue dispatch loop on a thread of its own until a message arrives, the wait
 * is cancelled, or dispatching fails, and then tears down the subscriber and the queue. The
 * subscriber's listener calls messageReceived and other code may call cancel; both only raise
 * volatile flags, and the loop sees them when the current dispatch call returns. Dispatch failures
 * go to the async notifier as the activity's result, while cleanup failures are only logged.
 */
package com.tibco.bw.palette.ftl.runtime.getmessage;

import com.tibco.bw.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.Subscriber;

public class FTLGetMessageEventQueueDispatcher implements Runnable
{
    private EventQueue mEventQueue;
    private AsyncActivityCompletionNotifier mNotifier;
    private ActivityLogger mLogger;
    /**
     * Both flags are volatile because other threads set them while the run loop reads them;
     * without it the loop might never see the change.
     */
    private volatile boolean mMessageReceived = false;
    private volatile boolean mCancel = false;
    private Subscriber msubscriber;

    public FTLGetMessageEventQueueDispatcher(EventQueue eventQueue, AsyncActivityCompletionNotifier notifier, ActivityLogger activityLogger, Subscriber subscriber)
    {
        mEventQueue = eventQueue;
        mNotifier = notifier;
        mLogger = activityLogger;
        msubscriber =  subscriber;
    }

    public void messageReceived()
    {
        mMessageReceived = true;
    }

    public void cancel()
    {
        mCancel = true;
    }

    @Override
    public void run()
    {
        while(!mMessageReceived && !mCancel)
        {
            try
            {
                // Each call is bounded by the timeout argument 1, so control regularly comes back
                // here and the loop can re-check both flags.
                mEventQueue.dispatch(1);
            }
            catch(Throwable th)
            {
                // The throwable becomes the activity's result through the notifier, and break
                // still lets the cleanup below run.
                if (mNotifier != null)
                    mNotifier.setReady(th);
                break;
            }
        }   
        try
        {
            // The subscriber is removed from the queue, then closed, then the queue is destroyed;
            // they share one try block, so the first failure skips the remaining steps.
            mEventQueue.removeSubscriber(msubscriber);
            msubscriber.close();

            mEventQueue.destroy();
        }catch(Throwable th)
            {
                // The only logged argument is the exception's localized message, and nothing is
                // rethrown, so run always returns normally.
                Object[] largs = new Object[1];
                largs[0] = th.getLocalizedMessage();
                if (mLogger.isErrorEnabled())
                    mLogger.error(RuntimeMessageBundle.FTL_EVENT_QUEUE_DESTROY_ERROR, largs);
            }
    }
}
