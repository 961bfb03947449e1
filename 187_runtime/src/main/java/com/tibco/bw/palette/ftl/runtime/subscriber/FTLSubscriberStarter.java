/*
 * Event source that creates an FTL subscriber on the configured endpoint, binds it to a named
 * event queue with a format-specific listener, and runs dispatcher tasks that pull from that
 * queue. init reads the configuration and parses the retry duration. On its first call, start
 * builds the subscriber, listener, queue and dispatchers; after stop, later calls only restart the
 * dispatchers already in the list. stop suspends the dispatchers. destroy tears down the
 * dispatchers, pool, listener and subscriber and clears the list, so the next start rebuilds
 * everything. Dispatchers report their outcome through onCompletion, and setup failures surface as
 * FTLSubscriberActivityLifecycleFault.
 */
package com.tibco.bw.palette.ftl.runtime.subscriber;

import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.ftl.runtime.internal.ThreadFactoryBuilder;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLKeyedOpaqueMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLOpaqueMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLPredefinedMessageProcessor;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.ftl.ContentMatcher;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Realm;
import com.tibco.ftl.Subscriber;
import com.tibco.ftl.TibProperties;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.genxdm.xs.components.ElementDefinition;

/**
 * Each dispatcher is given this object so it can call back when its cycle ends.
 */
public class FTLSubscriberStarter<N, A> extends EventSource<N> implements OnCompleteListener {

   @Property
   public FTLSubscriber ftlSubscriberConfig;

   @Property(name = "ftlRealmServerConnection")
   public FTLRealmServerConnectionResource ftlRealmServerCon;

   private Realm mRealm;
   
   private String mEndpoint;

   private boolean mStarted = false;
   
   private double mRetryDuration;
   
   /**
    * False when no retry duration is configured or it fails to parse; in that case no retry
    * property is set on the subscriber.
    */
   private boolean isValidRetryDuration;
   
   /**
    * Overwritten from the configuration in start and never left below 1.
    */
   private int mDispatcherThreads = 1;

   private FTLSubscriberListener<N, A> mListener = null;

   protected ExecutorService exeService = null;
   
   /**
    * A non-empty list means the subscriber and queue already exist, which sends start down its
    * restart path.
    */
   protected List<FTLEventQueueDispatcher<N>> futureTasks = new ArrayList<FTLEventQueueDispatcher<N>>();

   protected EventQueue eventQueue;

   private Subscriber mSubscriber;


   public void init(EventSource.EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
      try {
    	  if(activityLogger.isDebugEnabled()){
  			StringBuilder builder = new StringBuilder();
  			builder.append("endpoint=").append(ftlSubscriberConfig.getEndpoint()).append(",");
  			builder.append("format=").append(ftlSubscriberConfig.getFormat()).append(",");
  			builder.append("formatName=").append(ftlSubscriberConfig.getFormatName()).append(",");
  			builder.append("contentMatcher=").append(ftlSubscriberConfig.getContentMatcher()).append(",");
  			builder.append("subscriberName=").append(ftlSubscriberConfig.getSubscriberName()).append(",");
  			builder.append("acknowledgementMode=").append(ftlSubscriberConfig.getAcknowledgementMode()).append(",");
  			builder.append("queueDispatcherThreads=").append(ftlSubscriberConfig.getQueueDispatcherThreads()).append(",");
  			builder.append("queueSize=").append(ftlSubscriberConfig.getQueueSize()).append(",");
  			builder.append("queueOverflowDiscardPolicy=").append(ftlSubscriberConfig.getQueueOverflowDiscardPolicy()).append(",");
  			builder.append("threadPoolSize=").append(ftlSubscriberConfig.getThreadPoolMinSize());
  			Object[] largs = new Object[] { eventSourceContext.getEventSourceName(), builder.toString(), ftlRealmServerCon.getRealmServerURL(), ftlRealmServerCon.getApplicationName(),
  					ftlRealmServerCon.getApplicationInstanceID(), eventSourceContext.getProcessName(), eventSourceContext.getModuleName(),
  					eventSourceContext.getDeploymentUnitName(), eventSourceContext.getDeploymentUnitVersion()};
  			activityLogger.debug(RuntimeMessageBundle.FTL_SUBSCRIBER_CONFIG_DETAILS, largs);
  		}
          // The realm from the shared connection is used to create the matcher, the subscriber and
          // the queue.
          mRealm = ftlRealmServerCon.getRealm();
          mEndpoint = ftlSubscriberConfig.getEndpoint();
          String retryDuration = ftlSubscriberConfig.getRetryDuration();
          if(retryDuration != null && retryDuration.trim() != "") {
        	  try {
        		  // For example, "2.5" parses to 2.5, while "abc" throws and leaves the flag
        		  // false.
        		  mRetryDuration = Double.parseDouble(retryDuration);
        		  isValidRetryDuration = true;
      	      } catch(Throwable th) {
      		      isValidRetryDuration = false;
      	      }		
          }
      } catch (Throwable th) {
    	// mEndpoint may still be null here if the failure happened before it was assigned.
    	Object[] largs = new Object[] {th.toString(), ftlRealmServerCon.getRealmServerURL(), ftlRealmServerCon.getApplicationName(), ftlRealmServerCon.getApplicationInstanceID(),
    			mEndpoint};
  		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, largs);
        throw new FTLSubscriberActivityLifecycleFault(locMsg, th);
      }
   }

   public boolean isStarted() {
      return mStarted;
   }

   public void start() throws ActivityLifecycleFault {
	   // The pool is rebuilt after destroy or a shutdown; a configured thread count of 0 or -3
	   // still gives one thread.
	   if(exeService == null || exeService.isShutdown()) {
		   exeService = null;
		   ThreadFactory threadFactory = new ThreadFactoryBuilder().setNamePrefix("FTLDispatcher").build();
		   exeService = Executors.newFixedThreadPool(Math.max(1, ftlSubscriberConfig.getQueueDispatcherThreads()), threadFactory);
	   }
	   
	   // On the restart path the existing subscriber, queue and listener are reused, and nothing
	   // new is submitted to the pool.
	   if (futureTasks != null && !futureTasks.isEmpty()) { 
		   for(int i=0; i<futureTasks.size();i++) {
			   futureTasks.get(i).restart();	
		   }
		   mStarted = true;
		   return;
	   }
      TibProperties tibPropertiesSubscriber = null;
      TibProperties tibPropertiesEventQueue = null;
      ContentMatcher contentMatcher = null;
      try {
	      String strContentMatcher = ftlSubscriberConfig.getContentMatcher();
	      // A blank matcher string means no matcher is created, and null is passed to
	      // createSubscriber.
	      if (strContentMatcher != null && !strContentMatcher.trim().isEmpty()) {
	         contentMatcher = mRealm.createContentMatcher(ftlSubscriberConfig.getContentMatcher());
	      }

	      tibPropertiesSubscriber = FTL.createProperties();
	      String subscriberName = ftlSubscriberConfig.getSubscriberName();
	      if (subscriberName != null && !subscriberName.trim().isEmpty()) {
	    	  tibPropertiesSubscriber.set("com.tibco.ftl.client.subscriber.name", subscriberName);
	      }
	      
	      String durableName = ftlSubscriberConfig.getDurableName();
	      if (durableName != null && !durableName.trim().isEmpty()) {
	    	  tibPropertiesSubscriber.set("com.tibco.ftl.client.durable.name", durableName);
	      }
	
	      // This setting matches the message processor, which keeps the message only in "explicit"
	      // mode.
	      if (ftlSubscriberConfig.getAcknowledgementMode().equals("explicit")) {
	    	  tibPropertiesSubscriber.set("com.tibco.ftl.client.subscriber.explicitack", true);
	      }
	      // Set for every subscriber, whatever the acknowledgement mode.
	      tibPropertiesSubscriber.set("com.tibco.ftl.client.subscriber.release", true);
	      
	      if (isValidRetryDuration) {
	    	  // Only values of zero or more, or exactly -1, are passed on; for example, -2 or -0.5
	    	  // parse fine but are skipped.
	    	  if(mRetryDuration >= 0 || mRetryDuration == -1) {
	    	    tibPropertiesSubscriber.set("com.tibco.ftl.client.subscriber.persistence.retry.duration", mRetryDuration);
	    	  }
	      }
	
	      Subscriber subscriber = mRealm.createSubscriber(ftlSubscriberConfig.getEndpoint(), contentMatcher, tibPropertiesSubscriber);
	      // Kept at once so the catch block can close it if a later step fails.
	      mSubscriber = subscriber;
	
	      FTLMessageProcessor<N, A> msgProcessor = null;
	      ElementDefinition rootElement = getEventSourceContext().getEventSourceOutputType();
	      String format = ftlSubscriberConfig.getFormat();
	      // The format string chooses both the processor and the listener; "custom" uses the same
	      // pair as "predefined".
	      if (format.equals("opaque")) {
	         msgProcessor = new FTLOpaqueMessageProcessor<N, A>(1);
	         msgProcessor.cacheSchemaElementsNamespaces(rootElement);
	         mListener = new FTLSubscriberListenerOpaque<N, A>();
	      } else if (format.equals("keyed_opaque")) {
	         msgProcessor = new FTLKeyedOpaqueMessageProcessor<N, A>(1);
	         msgProcessor.cacheSchemaElementsNamespaces(rootElement);
	         mListener = new FTLSubscriberListenerKeyedOpaque<N, A>();
	      } else if (format.equals("predefined")) {
	         msgProcessor = new FTLPredefinedMessageProcessor<N, A>(1);
	         msgProcessor.cacheSchemaElementsNamespaces(rootElement);
	         mListener = new FTLSubscriberListenerPredefined<N, A>();
	      } else if (format.equals("custom")) {
	    	 msgProcessor = new FTLPredefinedMessageProcessor<N, A>(1);
	         msgProcessor.cacheSchemaElementsNamespaces(rootElement);
	         mListener = new FTLSubscriberListenerPredefined<N, A>();
	      }
	      FTLSubscriberInfo<N, A> subInfo = new FTLSubscriberInfo<N,A>();
	      subInfo.eventSourceContext = getEventSourceContext();
	      subInfo.ftlSubscriberConfig = ftlSubscriberConfig;
	      subInfo.ftlRealmServerCon = ftlRealmServerCon;
	      subInfo.msgProcessor = msgProcessor;
	      subInfo.activityLogger = activityLogger;
	      subInfo.realm = mRealm;
	      // The listener must be initialised before it is added to the queue, because process
	      // depends on the pool and info that init sets up.
	      mListener.init(subInfo);	

	      tibPropertiesEventQueue = FTL.createProperties();
	      String queueDiscardPolicy = ftlSubscriberConfig.getQueueOverflowDiscardPolicy();
	      int queueSize = ftlSubscriberConfig.getQueueSize();
	      // A size of zero or less, or a policy other than "new" or "old", sets no discard
	      // properties; "new" maps to code 2 and "old" to 1.
	      if (queueSize > 0) {
	         if (queueDiscardPolicy.equals("new")) {
	        	 tibPropertiesEventQueue.set("com.tibco.ftl.client.discard.policy", 2);
	        	 tibPropertiesEventQueue.set("com.tibco.ftl.client.discard.max_events", queueSize);
	         } else if (queueDiscardPolicy.equals("old")) {
	        	 tibPropertiesEventQueue.set("com.tibco.ftl.client.discard.policy", 1);
	        	 tibPropertiesEventQueue.set("com.tibco.ftl.client.discard.max_events", queueSize);
	         }
	      }
	      // For connection id 7 and endpoint "ep", the queue name is "7-ep"; onCompletion builds
	      // the same string.
	      String eventQueueName = new StringBuilder(String.valueOf(ftlRealmServerCon.getId())).append("-").append(ftlSubscriberConfig.getEndpoint()).toString();
	      tibPropertiesEventQueue.set("com.tibco.ftl.client.queue.name", eventQueueName);
	      eventQueue = mRealm.createEventQueue(tibPropertiesEventQueue);
	      eventQueue.addSubscriber(subscriber, mListener);
	      mDispatcherThreads = ftlSubscriberConfig.getQueueDispatcherThreads();
	      // This uses the same clamp as the pool size, so each dispatcher gets its own pool
	      // thread.
	      if(mDispatcherThreads <=0 ) { mDispatcherThreads = 1;}
	      for(int i=0; i<mDispatcherThreads;i++) {
	    	  FTLEventQueueDispatcher<N> task = new FTLEventQueueDispatcher<N>(eventQueue, this);
	    	  futureTasks.add(task);
	    	  exeService.submit(task);
	      }
	      mStarted = true;
      } catch (Throwable th) {
        // The subscriber is closed if it was already created before the failure.
        closeSubscriber();
    	Object[] largs = new Object[] {th.toString(), ftlRealmServerCon.getRealmServerURL(), ftlRealmServerCon.getApplicationName(), ftlRealmServerCon.getApplicationInstanceID(),
    			mEndpoint};
  		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_CREATE_SUBSCRIBER_ERROR, largs);
        throw new FTLSubscriberActivityLifecycleFault(locMsg, th);
      } finally {
	      // The property objects and the matcher are released in every case; creating the
	      // subscriber and the queue has already used them.
	      destroyProperties(tibPropertiesSubscriber);
	      destroyProperties(tibPropertiesEventQueue);
	      if (contentMatcher != null) {
	         try {
	            contentMatcher.destroy();
	         } catch (Throwable th) {
	            th.printStackTrace();
	         }
	      }
      }
   }


   @Override
   public void onCompletion(boolean isSuccesful, String ev, Exception exception) {
	   // The name is rebuilt here only for use in log and fault messages.
	   String queueName = new StringBuilder(String.valueOf(ftlRealmServerCon.getId())).append("-").append(ftlSubscriberConfig.getEndpoint()).toString();
	   if (isSuccesful){
		   if( activityLogger.isDebugEnabled()){
			   activityLogger.debug("Succesfully Complete FTL Dispatcher Cycle");
		   }
	   }
	   else if (exception instanceof FTLException) {
		   Object[] largs = new Object[] { queueName, exception.toString()};
		   LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_EVENT_QUEUE_DISPATCH_ERROR, largs);
		   getEventSourceContext().newEvent(new FTLSubscriberEventSourceFault(getEventSourceContext(), locMsg, exception));
	   } else if (exception instanceof InterruptedException) {
		   // The replacement dispatcher is only added to the list; it is not submitted to the pool
		   // here.
		   FTLEventQueueDispatcher<N> task = new FTLEventQueueDispatcher<N>(eventQueue, this);
	 	   futureTasks.add(task);
	   } else {
			Object[] largs = new Object[] { getEventSourceContext().getEventSourceName(), queueName, exception.toString(), getEventSourceContext().getProcessName(),
					getEventSourceContext().getModuleName(), getEventSourceContext().getDeploymentUnitName(), getEventSourceContext().getDeploymentUnitVersion()};
			if(activityLogger.isErrorEnabled()){
				activityLogger.error(RuntimeMessageBundle.FTL_EVENT_QUEUE_DESTROY_ERROR, largs);
			}
		}
   } 

   public void stop() {

	  // Only suspends the dispatchers; the pool, queue and subscriber stay in place so start can
	  // resume them.
	  if(futureTasks!=null && !futureTasks.isEmpty()){
		  for(int i=0; i<futureTasks.size(); i++){
			  futureTasks.get(i).suspend();
		     }
	   }
      mStarted = false;
   }

   public void destroy() {
      try {
		if(futureTasks!=null && !futureTasks.isEmpty()) {
			for(int i=0; i<futureTasks.size(); i++) {
				futureTasks.get(i).destroy();
			} 
		}
		// Waits up to 300 milliseconds for the dispatchers to end, then forces shutdown if any are
		// still running.
		exeService.shutdown();
		exeService.awaitTermination(300, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
		e.printStackTrace();
      }
      if (!exeService.isTerminated()) {
      	exeService.shutdownNow();
      }

     if(mListener != null)  {
	    mListener.exit();
	    // Polls once per second until the listener's pool reports shutdown; interruptions are
	    // ignored and the loop continues.
	    while (mListener.isActive()) {
		    try {
		       Thread.sleep(1000);
		    } catch (InterruptedException e) {
		       //NOP
		    }
	    }
     }
     closeSubscriber();
     mListener = null;
     exeService = null;
     // Clearing the list makes the next start take the full creation path.
     futureTasks.clear();
   }

   /**
    * The null check makes repeat calls harmless; close errors are printed, not thrown.
    */
   private void closeSubscriber() {
      if (mSubscriber != null) {
         try {
            mSubscriber.close();
         } catch (Throwable th) {
            th.printStackTrace();
         }
         mSubscriber = null;
      }
   }

   /**
    * Tolerates null because start can fail before the properties are created.
    */
   private static void destroyProperties(TibProperties props) {
      if (props != null) {
         try {
            props.destroy();
         } catch (Throwable th) {
            th.printStackTrace();
         }
      }
   }
}
