/*
 * Receives messages from an FTL event queue and hands each one to a new
 * FTLSubscriberMessageProcessor. When a job flow limit is configured, the processor runs inline on
 * the calling dispatcher thread; otherwise it is submitted to a cached thread pool. init must run
 * before process, because it copies the shared subscriber info and creates that pool. exit shuts
 * the pool down, and isActive reports false from then on. The flow-limit check reads system
 * properties from the event-source context again for every message.
 */
package com.tibco.bw.palette.ftl.runtime.subscriber;

import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.runtime.FTLMessageProcessorStatus;
import com.tibco.bw.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.ftl.runtime.utility.FTLRuntimeConstants;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.ftl.Message;
import com.tibco.ftl.SubscriberListener;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The starter picks a format-specific subclass of this type, and all of those subclasses share
 * this dispatch logic.
 */
public abstract class FTLSubscriberListener<N, A> implements SubscriberListener {


   EventSourceContext<N> mEventSourceContext;

   FTLSubscriber mFTLSubscriberConfig;

   FTLRealmServerConnectionResource mFTLRealmServerCon;
   
   ExecutorService mExecutorService;
   
   FTLMessageProcessorStatus mMessageProcessorStatus;
   
   Thread mMessageProcessorStatusThread;
   
   ActivityLogger mActivityLogger;
   
   /**
    * The whole info object is kept because a processor is built from it for each message.
    */
   FTLSubscriberInfo<N, A> mSubInfo;

   public void init(FTLSubscriberInfo<N, A> subInfo){
      mEventSourceContext = subInfo.eventSourceContext;
      mFTLSubscriberConfig = subInfo.ftlSubscriberConfig;
      mFTLRealmServerCon = subInfo.ftlRealmServerCon;
      mActivityLogger = subInfo.activityLogger;
      mSubInfo = subInfo;
      // A cached pool has no upper bound on threads: it adds a thread whenever no idle one is
      // free, so concurrency follows message arrival.
      mExecutorService = Executors.newCachedThreadPool();
   }

   /**
    * Does nothing; work begins only when the event queue calls process.
    */
   public void start() {
		
	}
	   
   public void exit() {
	   mExecutorService.shutdown();
   }
	   
   /**
    * Reports only that shutdown was requested, not that processors already submitted have
    * finished.
    */
   public boolean isActive() {
	   boolean active = true;
	   if(mExecutorService.isShutdown()) {
		   active = false;
	   }
	   return active;
   }

   public void process(Message message) {  
	   try {
		   // A fresh processor per message keeps the message field from being shared between
		   // concurrent tasks.
		   FTLSubscriberMessageProcessor<N, A> subscriberMessageProcessor = new FTLSubscriberMessageProcessor<N, A>(mSubInfo);
		   subscriberMessageProcessor.setMessage(message);   
		   // with a flowlimit set, the message is processed on the dispatcher thread
		   if(isFlowLimitEnabled()) {
			   if( mActivityLogger.isDebugEnabled()){
				   mActivityLogger.debug("Processing message with dispatcher thread");
			   }
			   // This blocks the dispatcher thread until the job event is raised, so that thread
			   // takes no further message in the meantime.
			   subscriberMessageProcessor.processMessage();
		   } else {
			   if( mActivityLogger.isDebugEnabled()){
				   mActivityLogger.debug("Processing message with listener thread");
			   }
			   // Returns at once; the Future is discarded, so failures inside the task are not
			   // seen here.
			   mExecutorService.submit(subscriberMessageProcessor);
		   }
	   } catch(Throwable th) {
		   // Any error here, including one from the flow-limit check, is only printed to standard
		   // output, and no fault event is raised for the message.
		   System.out.println(th.getLocalizedMessage());
	   }
   }


   private boolean isFlowLimitEnabled() {
	   if( mActivityLogger.isDebugEnabled()){
		   mActivityLogger.debug("Checking for flowlimit");
	   }
	   // With deployment unit "orders" at version "1.0", the two keys are
	   // "bw.application.job.flowlimit.orders" and "bw.application.job.flowlimit.orders.1.0".
	   String appLevel = new StringBuilder("bw.application.job.flowlimit.").append(mEventSourceContext.getDeploymentUnitName()).toString();
	   String appLevelWithVersion = new StringBuilder(appLevel).append(".").append(mEventSourceContext.getDeploymentUnitVersion()).toString();
	   
	   //check if there is a flowlimit at application level
	   if(mEventSourceContext.getSystemProperty(appLevel) != null || mEventSourceContext.getSystemProperty(appLevelWithVersion) != null) {
		   if( mActivityLogger.isDebugEnabled()){
			   mActivityLogger.debug("flowlimit detected");
		   }
		   return true;
	   } else {
		   //check if there is a flowlimit at component process level; only the first matching property counts
		   Set<String> componentProcessProps = FTLRuntimeConstants.getComponentProcessProperty();
		   for(String componentProcessProp : componentProcessProps) {
			   // The property name only has to contain the process name as a substring.
			   if(componentProcessProp.contains(mEventSourceContext.getProcessName()) && mEventSourceContext.getSystemProperty(componentProcessProp) != null) {
				   if(mEventSourceContext.getSystemProperty(componentProcessProp).equals("true")) {
					   if( mActivityLogger.isDebugEnabled()){
						   mActivityLogger.debug("flowlimit detected");
					   }
					   return true;
				   }
				   return false;
			   }
		   }
	   }
	   return false;
   }

	/**
	 * The arguments are built on every call; the dispatch size goes first, then the event-source,
	 * connection and deployment identifiers.
	 */
	public void logDispatchSize(int dispatchSize) {
		Object[] largs = new Object[] {dispatchSize, mEventSourceContext.getEventSourceName(), mFTLRealmServerCon.getRealmServerURL(), mFTLRealmServerCon.getApplicationName(), 
		mFTLRealmServerCon.getApplicationInstanceID(), mFTLSubscriberConfig.getEndpoint(), mEventSourceContext.getProcessName(), mEventSourceContext.getModuleName(),
		mEventSourceContext.getDeploymentUnitName(), mEventSourceContext.getDeploymentUnitVersion()};
		mActivityLogger.debug(RuntimeMessageBundle.FTL_EVENT_QUEUE_DISPATCH_SIZE, largs);
	}	

}
