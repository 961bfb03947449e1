/*
 * Runs on an executor thread to turn one received eFTL message into an XML output node and pass it
 * to the engine as a new event. run() takes the typed context from the event source context and
 * calls the custom message processor. If processing throws, it logs the error and raises a fault
 * event labelled with the subscription id, and emits no output. On success, "explicit" ack mode
 * attaches an event context holding the connection and message, so acknowledgement waits until the
 * engine confirms; any other mode emits a plain event.
 */
package com.tibco.bw.palette.eftl.runtime.subscriber;

import com.tibco.bw.palette.eftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.eftl.runtime.fault.EFTLSubscriberEventSourceFault;
import com.tibco.bw.palette.eftl.runtime.message.processor.EFTLCustomMessageProcessor;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.eftl.Connection;
import com.tibco.eftl.Message;
import com.tibco.neo.localized.LocalizedMessage;

import org.genxdm.typed.TypedContext;

/**
 * Implements the processing of messages and creating new events based on message processing.
 */
public class EFTLSubscriberMessageProcessor<N,A> implements Runnable{

    private final EventSourceContext eventSourceContext;
	private final EFTLCustomMessageProcessor<N,A> eftlCustomMessageProcessor;
	private ActivityLogger activityLogger;
	private Message message;

    /**
     * Read here only as an argument in processing-error messages.
     */
    private String subscriptionId=null;
    private String ackMode=null;
    private Connection connection=null;

    /**
     * Constructs the EFTLSubscriberMessageProcessor
     *
     * @param subscriptionId
     * @param eventSourceContext
     * @param logger
     * @param msgProcessor
     * @param message
     * @param ackMode
     * @param connection
     */
    public EFTLSubscriberMessageProcessor(String subscriptionId, EventSourceContext eventSourceContext, ActivityLogger logger, EFTLCustomMessageProcessor msgProcessor, Message message,String ackMode,Connection connection) {
        this.eventSourceContext = eventSourceContext;
		this.eftlCustomMessageProcessor = msgProcessor;
        this.activityLogger = logger;
		this.message = message;
		this.ackMode=ackMode;
		this.connection=connection;
        this.subscriptionId=subscriptionId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run() {
		// Set only when the processor returns normally; the emitting code below is reached only on
		// that path.
		N outputNode=null;

       try {

            TypedContext<N, A> tcx = eventSourceContext.getXMLTypedContext();
            
            //process the message
            outputNode = eftlCustomMessageProcessor.process(message, tcx);

        } catch (Throwable th) {
            // getMessage() can return null for some throwables, and in that case the first
            // argument is null.
            Object[] largs = {th.getMessage(), subscriptionId};
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.EFTL_PROCESS_MESSAGE_ERROR, largs);
            if(activityLogger.isErrorEnabled())
            {
                activityLogger.error(RuntimeMessageBundle.EFTL_PROCESS_MESSAGE_ERROR, largs);
            }
            eventSourceContext.newEvent(new EFTLSubscriberEventSourceFault(eventSourceContext, locMsg));
            // Returning here keeps a second, output-bearing event from being emitted for a message
            // that failed to process.
            return;
        }


        // The match ignores case, so "EXPLICIT" counts as explicit ack mode; a null ackMode gives
        // false and falls through to the plain event.
        if("explicit".equalsIgnoreCase(ackMode)){
		   EFTLSubscriberEventContext<N> ec = new EFTLSubscriberEventContext<N>(connection, message, activityLogger);
           eventSourceContext.newEvent(outputNode, ec);
        }
		else {
           eventSourceContext.newEvent(outputNode);
        }

   }
}
