/*
 * Turns one FTL message into a job event. The configured message processor converts the message
 * into an XML node and an optional inbox. A new event is then raised on the event-source context,
 * carrying an event context that holds the realm, the inbox and the inbox publisher. setMessage
 * must be called before run or processMessage. In explicit acknowledgement mode the message is
 * handed to the event context and kept alive; in any other mode the message is destroyed right
 * after the event is raised.
 */
package com.tibco.bw.palette.ftl.runtime.subscriber;

import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLProcessedMessageDetails;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.ftl.Inbox;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.neo.localized.LocalizedMessage;

import org.genxdm.typed.TypedContext;

/**
 * One instance handles exactly one message; it is either run on a pool thread or called directly.
 */
public class FTLSubscriberMessageProcessor<N, A> implements Runnable {


   private final FTLSubscriber mFTLSubscriberConfig;

   private final EventSourceContext<N> mEventSourceContext;

   private final FTLRealmServerConnectionResource mFTLRealmServerCon;

   private final FTLMessageProcessor<N, A> mFTLMessageProcessor;

   /**
    * The only mutable input; it is set through setMessage after construction.
    */
   private Message mMessage;
   
   private ActivityLogger mLogger;
   
   private Realm mRealm;
   
   private Publisher mInboxPublisher;
   
   public FTLSubscriberMessageProcessor(FTLSubscriberInfo<N, A> subInfo) {
	   mFTLSubscriberConfig = subInfo.ftlSubscriberConfig;
	   mEventSourceContext = subInfo.eventSourceContext;
	   mFTLMessageProcessor = subInfo.msgProcessor;
	   mLogger = subInfo.activityLogger;
	   mRealm = subInfo.realm;
	   mInboxPublisher = subInfo.inboxPublisher;
	   mFTLRealmServerCon = subInfo.ftlRealmServerCon;
   }
   
   public void setMessage(Message msg) {
	   mMessage = msg;
   }

   @Override
   public void run() {
	   processMessage();	
   }

   /**
    * Processing failures become a fault event and stop here; the message is then destroyed
    * without being turned into a job.
    */
   public void processMessage() {
		N node = null;
	    Inbox inbox = null;
	    try {
	        TypedContext<N, A> tcx = mEventSourceContext.getXMLTypedContext();
	        // Catching Throwable here means even errors such as out-of-memory end up as fault
	        // events instead of escaping to the dispatcher.
	        FTLProcessedMessageDetails<N, A> msgDetails = mFTLMessageProcessor.process(mMessage, tcx);
	        node = msgDetails.getMessageNode();
	        inbox = msgDetails.getInbox();
	    } catch (Throwable th) {
	    	// The array order is the error text first, then the realm server URL, application
	    	// name, instance ID and endpoint.
	    	Object[] largs = new Object[] {th.toString(), mFTLRealmServerCon.getRealmServerURL(), 
	    			mFTLRealmServerCon.getApplicationName(), mFTLRealmServerCon.getApplicationInstanceID(), mFTLSubscriberConfig.getEndpoint()};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_PROCESS_MESSAGE_ERROR, largs);
			mEventSourceContext.newEvent(new FTLSubscriberEventSourceFault(mEventSourceContext, locMsg, th));
			try {
				mMessage.destroy();
			} catch (Throwable dth) {
				// The same array is reused with its first slot replaced, so the log shows the
				// destroy failure rather than the earlier processing failure.
				largs[0] = dth.toString();
				if(mLogger.isErrorEnabled()) {
					mLogger.error(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, largs);
				}
			}
			return;
	    } 
	    // Only the exact string "explicit" selects this path; any other value takes the automatic
	    // branch below.
	    if (mFTLSubscriberConfig.getAcknowledgementMode().equals("explicit")) {
	    	// The message itself is passed in so it can be acknowledged later through the event
	    	// context; this method does not destroy it.
	    	FTLSubscriberEventContext<N> eventContext = new FTLSubscriberEventContext<N>(mMessage, mRealm, mInboxPublisher, inbox, mFTLRealmServerCon.getApplicationName(), mFTLSubscriberConfig.getEndpoint());
	        mEventSourceContext.newEvent(node, eventContext);
		} else {
		    // A null message is passed because the message is destroyed just below and must not be
		    // reached through the context.
		    FTLSubscriberEventContext<N> eventContext = new FTLSubscriberEventContext<N>(null, mRealm, mInboxPublisher, inbox, mFTLRealmServerCon.getApplicationName(), mFTLSubscriberConfig.getEndpoint());
		    mEventSourceContext.newEvent(node, eventContext);
	        try {
				// Destroying happens only after newEvent, by which point the processor has already
				// extracted the node and inbox.
				mMessage.destroy();
			} catch (Throwable th) {
				Object[] largs = new Object[] {th.toString(), mFTLRealmServerCon.getRealmServerURL(), 
	    			mFTLRealmServerCon.getApplicationName(), mFTLRealmServerCon.getApplicationInstanceID(), mFTLSubscriberConfig.getEndpoint()};
				if(mLogger.isErrorEnabled()) {
					mLogger.error(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, largs);
				}
			}
		}
	    // The success message is logged on both acknowledgement paths, even if destroying the
	    // message failed.
	    if(mLogger.isDebugEnabled()){
			Object[] largs = new Object[] {mEventSourceContext.getEventSourceName(), mFTLRealmServerCon.getRealmServerURL(), mFTLRealmServerCon.getApplicationName(), 
					mFTLRealmServerCon.getApplicationInstanceID(), mFTLSubscriberConfig.getEndpoint(), mEventSourceContext.getProcessName(), mEventSourceContext.getModuleName(),
					mEventSourceContext.getDeploymentUnitName(), mEventSourceContext.getDeploymentUnitVersion()};
			mLogger.debug(RuntimeMessageBundle.FTL_NEW_BW_EVENT_SUCCESSFUL, largs);
		}
   }

}
