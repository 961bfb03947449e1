/*
 * Subscriber callback for the get-message activity that turns a delivered FTL message into an XML
 * node result. On each callback it first tells the dispatcher to stop looping. It then takes the
 * first message, strips trace context from it when OpenTelemetry is enabled, and passes it to the
 * message processor with the typed context. Either the wrapped node or any throwable goes to the
 * async notifier, so the waiting activity is released in both cases.
 */
package com.tibco.bw.palette.ftl.runtime.getmessage;

import com.tibco.bw.palette.ftl.runtime.message.processor.FTLMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLProcessedMessageDetails;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.tpcl.opentelemetry.TelemetryHelper;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.MessageFieldRef;
import com.tibco.ftl.MessageIterator;
import com.tibco.ftl.SubscriberListener;

import java.util.List;

import org.genxdm.typed.TypedContext;

public class FTLGetMessageListener<N,A> implements SubscriberListener
{
    AsyncActivityCompletionNotifier mNotifier;
    FTLGetMessageEventQueueDispatcher mReplyQueueDispatcher;
    TypedContext<N,A> mTcx;
    FTLMessageProcessor<N,A> mMessageProcessor;
    
    public FTLGetMessageListener(AsyncActivityCompletionNotifier notifier, FTLGetMessageEventQueueDispatcher replyQueueDispatcher, TypedContext<N,A> tcx, FTLMessageProcessor<N,A> messageProcessor)
    {
        mNotifier = notifier;
        mReplyQueueDispatcher = replyQueueDispatcher;
        mTcx = tcx;
        mMessageProcessor = messageProcessor;
    }
    
    public void messagesReceived(List<Message> messageList, EventQueue eventQueue)
    {
        Message replyMessage = null;
        N node = null;
        // The dispatcher is flagged before processing, so its loop exits after this dispatch even
        // if processing fails.
        if(mReplyQueueDispatcher!=null)
            mReplyQueueDispatcher.messageReceived();
        try
        {
            if (messageList != null)
            {
                // Only the first message is used and any others in the list are ignored; an empty
                // list makes get(0) throw, and that is reported through the notifier as a failure.
                replyMessage = messageList.get(0);

                if (TelemetryHelper.isOpenTelemetryEnabled())
                {
                    removeTraceparent(replyMessage);
                }

                FTLProcessedMessageDetails<N, A> msgDetails = mMessageProcessor.process(replyMessage, mTcx);
                node = msgDetails.getMessageNode();
            }
            // When messageList is null, this path still completes the activity, with a holder
            // whose node is null.
            FTLGetMessageHolder<N> nodeHolder = new FTLGetMessageHolder<N>(node);
            mNotifier.setReady(nodeHolder);
        }
        catch(Throwable th)
        {
            mNotifier.setReady(th);
        }
        
    }

    /**
     * Removes trace context in two ways: it clears every field named "_traceparent", and only if
     * none was found it looks in the opaque "_data" field and cuts it at the marker. For example,
     * "abc@tibftl_traceparent:xyz" becomes "abc". The data is decoded and re-encoded with the
     * platform default charset. An FTLException is swallowed, so the message goes on to processing
     * with whatever changes were already made.
     */
    private void removeTraceparent(Message message)
    {
        try
        {
            MessageIterator msgIterator = message.iterator();
            boolean isTraceparentRemoved = false;
            while(msgIterator.hasNext())
            {
                MessageFieldRef fieldRef = msgIterator.next();
                String fieldName = fieldRef.getFieldName();
                if(fieldName.equals("_traceparent"))
                {
                    message.clearField(fieldRef);
                    isTraceparentRemoved = true;
                }
            }
            if(!isTraceparentRemoved)
            {
                String data = new String(message.getOpaque("_data"));
                if(data.contains("@tibftl_traceparent:"))
                {
                    String newData = data.substring(0, data.indexOf("@tibftl_traceparent:"));
                    message.setOpaque("_data", newData.getBytes());
                }
            }
        } catch (FTLException ex)
        {}
    }
}
