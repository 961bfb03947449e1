/*
 * Runs an FTL subscription as an event source. init reads the configuration, takes the realm from
 * the shared connection and parses the retry duration; init must run before start, which needs
 * that realm. The first start creates a subscriber, picks a listener and message processor by
 * format, builds a named event queue and submits dispatcher tasks to a fixed thread pool. Later
 * starts after stop only restart those tasks, while stop only suspends them. destroy tears down
 * tasks, pool, listener and subscriber, so the next start rebuilds everything. Dispatchers report
 * back through onCompletion, which turns FTL errors into fault events.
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

public class FTLSubscriberStarter<N, A> extends EventSource<N> implements OnCompleteListener {

	@Property
	public FTLSubscriber ftlSubscriberConfig;

	/**
	 * Shared connection bound by name; it supplies the realm and the URL and ids used in fault
	 * arguments, and its id prefixes the event queue name.
	 */
	@Property(name = "ftlRealmServerConnection")
	public FTLRealmServerConnectionResource ftlRealmServerCon;

	/**
	 * Set in init and used in start to create the matcher, subscriber and event queue.
	 */
	private Realm mRealm;

	/**
	 * Read in init only so fault messages can name the endpoint; still null if init fails before
	 * reading it.
	 */
	private String mEndpoint;

	private boolean mStarted = false;
	
	/**
	 * Meaningful only while isValidRetryDuration is true.
	 */
	private double mRetryDuration;
	
	/**
	 * Stays false when no retry duration is configured or it does not parse as a number, and start
	 * then leaves the retry property unset.
	 */
	private boolean isValidRetryDuration;
	
	/**
	 * Overwritten in start from the configuration and raised to 1 when zero or negative.
	 */
	private int mDispatcherThreads = 1;
	
	/**
	 * Set in start according to the format; destroy asks it to exit and waits until it is
	 * inactive.
	 */
	private FTLSubscriberListener<N, A> mListener = null;
	
	/**
	 * Pool that runs the dispatcher tasks; start creates a new one when it is null or already shut
	 * down.
	 */
	protected ExecutorService exeService = null;
	
	/**
	 * A non-empty list tells start that the subscriber and queue already exist, so it only
	 * restarts these tasks; destroy clears it.
	 */
	protected List<FTLEventQueueDispatcher<N>> futureTasks = new ArrayList<FTLEventQueueDispatcher<N>>();
	
	/**
	 * One queue shared by every dispatcher task.
	 */
	protected EventQueue eventQueue;

	/**
	 * Closed and set to null by closeSubscriber after a failed start or in destroy.
	 */
	private Subscriber mSubscriber = null;

	@Override
	public void init(EventSourceKind kind) throws ActivityLifecycleFault {
		try{
			
			if (activityLogger.isDebugEnabled()){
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
				Object[] largs = { this.eventSourceContext.getEventSourceName(), builder.toString(),
						this.ftlRealmServerCon.getRealmServerURL(),
						this.ftlRealmServerCon.getApplicationName(), this.ftlRealmServerCon.getApplicationInstanceID(), 
						this.eventSourceContext.getProcessName(),this.eventSourceContext.getModuleName(),
						this.eventSourceContext.getDeploymentUnitName(), this.eventSourceContext.getDeploymentUnitVersion() };
				activityLogger.debug(RuntimeMessageBundle.FTL_SUBSCRIBER_CONFIG_DETAILS, largs);
			}
			
			mRealm = ftlRealmServerCon.getRealm();
			mEndpoint = ftlSubscriberConfig.getEndpoint();
			
			String retryDuration = ftlSubscriberConfig.getRetryDuration();
			
			if (retryDuration != null && !(retryDuration.trim()=="")) {
				try {
					
					// For example "30" gives 30.0 and marks the duration valid, while "abc"
					// throws, is caught and marks it invalid.
					mRetryDuration = Double.parseDouble(retryDuration);
					isValidRetryDuration = true;
					
				} catch (Throwable t) {
					isValidRetryDuration = false;
				}
				
			}

		} catch (Throwable th) {
			Object[] largs = { th.toString(), ftlRealmServerCon.getRealmServerURL(),
					ftlRealmServerCon.getApplicationName(), ftlRealmServerCon.getApplicationInstanceID(), mEndpoint };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, largs);
			throw new FTLSubscriberActivityLifecycleFault(locMsg, th);
		}
	}

	@Override
	public boolean isStarted() {
		return mStarted;
	}

	@Override
	public void start() throws ActivityLifecycleFault {
				
		if (exeService == null || exeService.isShutdown()) {
			exeService = null;
			ThreadFactory threadFactory;
			threadFactory = new ThreadFactoryBuilder().setNamePrefix("FTLDispatcher").build();
			// Pool size follows the configured dispatcher count with a floor of 1, so 0 gives one
			// thread and 4 gives four.
			exeService = Executors.newFixedThreadPool(Math.max(1, ftlSubscriberConfig.getQueueDispatcherThreads()), threadFactory);
		}
		
		// Restart path: the existing subscriber and queue are reused and no new tasks are
		// submitted.
		if (futureTasks != null && (!futureTasks.isEmpty())) {
			for (int i = 0; i < futureTasks.size(); i++){
				futureTasks.get(i).restart();
			}
			mStarted = true;
			return;
		}

		TibProperties tibPropertiesSubscriber = null;
		TibProperties tibPropertiesEventQueue = null;
		ContentMatcher contentMatcher = null;
		try{


			String strContentMatcher = ftlSubscriberConfig.getContentMatcher();

			// Creates a content matcher from the corresponding string if provided
			if (strContentMatcher != null && !strContentMatcher.trim().isEmpty()) {
				// Left null when no matcher text is given, so the subscriber is created without
				// content filtering.
				contentMatcher = mRealm.createContentMatcher(ftlSubscriberConfig.getContentMatcher());
			}
						
			// Subscriber short-lived properties
			tibPropertiesSubscriber = FTL.createProperties();
			
			// A name for this subscriber. The property is set only if a non-empty string value is provided for the current activity.
			String subscriberName = ftlSubscriberConfig.getSubscriberName();
			if (subscriberName != null && !subscriberName.trim().isEmpty()) {
				tibPropertiesSubscriber.set("com.tibco.ftl.client.subscriber.name", subscriberName);
			}
			
			// A durable name for this subscriber. The property is set only if a non-empty string value is provided for the current activity.
			String durableName = ftlSubscriberConfig.getDurableName(); 
			if (durableName != null && !durableName.trim().isEmpty()) {
				tibPropertiesSubscriber.set("com.tibco.ftl.client.durable.name", durableName);
			}

			// Enables explicit acknowledgement when configured
			if (ftlSubscriberConfig.getAcknowledgementMode().equals("explicit")) {
				tibPropertiesSubscriber.set("com.tibco.ftl.client.subscriber.explicitack", true);
			}
			
			tibPropertiesSubscriber.set("com.tibco.ftl.client.subscriber.release", true);

			// The retry duration is set only if it is zero or positive, or -1.
			if (isValidRetryDuration && ((mRetryDuration>=0) || (mRetryDuration == -1))) {
				tibPropertiesSubscriber.set("com.tibco.ftl.client.subscriber.persistence.retry.duration", mRetryDuration);
			}
			
			mSubscriber = mRealm.createSubscriber(ftlSubscriberConfig.getEndpoint(), contentMatcher, tibPropertiesSubscriber);

			FTLMessageProcessor<N, A> msgProcessor = null;
			ElementDefinition rootElement = this.getEventSourceContext().getEventSourceOutputType();
			
			// The format picks the processor and listener pair, with "custom" using the same pair
			// as "predefined"; an unknown format leaves the listener unset, so its init call below
			// throws and start reports a fault.
			String format = ftlSubscriberConfig.getFormat();
			if (format.equals("opaque")) {
				msgProcessor = new FTLOpaqueMessageProcessor<N,A>(1);
				msgProcessor.cacheSchemaElementsNamespaces(rootElement);
				this.mListener = new FTLSubscriberListenerOpaque<N, A>() ;
			} else if (format.equals("keyed_opaque")) {
				msgProcessor = new FTLKeyedOpaqueMessageProcessor<N,A>(1);
				msgProcessor.cacheSchemaElementsNamespaces(rootElement);
				this.mListener = new FTLSubscriberListenerKeyedOpaque<N, A>() ;
			} else if (format.equals("predefined")) {
				msgProcessor = new FTLPredefinedMessageProcessor<N,A>(1);
				msgProcessor.cacheSchemaElementsNamespaces(rootElement);
				this.mListener = new FTLSubscriberListenerPredefined<N, A>() ; 
			} else if (format.equals("custom")) {
				msgProcessor = new FTLPredefinedMessageProcessor<N,A>(1);
				msgProcessor.cacheSchemaElementsNamespaces(rootElement);
				this.mListener = new FTLSubscriberListenerPredefined<N, A>() ; 
			}
						
			// Bundles the context, configuration, processor, logger and realm the listener needs
			// to handle messages.
			FTLSubscriberInfo<N,A> subInfo = new FTLSubscriberInfo<N,A>();
			subInfo.eventSourceContext = getEventSourceContext();
			subInfo.ftlSubscriberConfig = this.ftlSubscriberConfig;
			subInfo.ftlRealmServerCon = this.ftlRealmServerCon;
			subInfo.msgProcessor = msgProcessor; 
			subInfo.activityLogger = this.activityLogger;
			subInfo.realm = this.mRealm;
			
			this.mListener.init(subInfo);
			
			tibPropertiesEventQueue = FTL.createProperties();	
			
			String queueDiscardPolicy = ftlSubscriberConfig.getQueueOverflowDiscardPolicy();
			int queueSize = ftlSubscriberConfig.getQueueSize();				
			// The discard policy is set only for a positive queue size: "new" sets policy 2 and
			// "old" policy 1, both with queueSize as the event limit; any other policy or a size
			// of 0 leaves the queue defaults.
			if (queueSize > 0) {
				if (queueDiscardPolicy.equals("new")) {
					tibPropertiesEventQueue.set("com.tibco.ftl.client.discard.policy", 2);
					tibPropertiesEventQueue.set("com.tibco.ftl.client.discard.max_events", queueSize);	
				} else if (queueDiscardPolicy.equals("old")) {
					tibPropertiesEventQueue.set("com.tibco.ftl.client.discard.policy", 1);
					tibPropertiesEventQueue.set("com.tibco.ftl.client.discard.max_events", queueSize);	
				}
			}
			// Connection id "conn1" and endpoint "orders" give "conn1-orders"; onCompletion
			// rebuilds the same string for its messages.
			String eventQueueName = new StringBuilder().append(this.ftlRealmServerCon.getId()).append("-").append(this.ftlSubscriberConfig.getEndpoint()).toString();
			tibPropertiesEventQueue.set("com.tibco.ftl.client.queue.name", eventQueueName);
			eventQueue = mRealm.createEventQueue(tibPropertiesEventQueue);
			// The subscriber and its listener are attached before any dispatcher is submitted, so
			// every dispatched event has a callback.
			eventQueue.addSubscriber(mSubscriber, this.mListener);
			
			mDispatcherThreads = ftlSubscriberConfig.getQueueDispatcherThreads();
			
			if (this.mDispatcherThreads <= 0 ) this.mDispatcherThreads = 1;
			
			for (int i = 0; i< this.mDispatcherThreads; i++) {
				// Each task gets this object as its completion listener, so its results arrive in
				// onCompletion.
				FTLEventQueueDispatcher<N> task = new FTLEventQueueDispatcher<N>(eventQueue, this); 
				futureTasks.add(task);
				exeService.submit(task);
			}			
			mStarted = true;
						
		} catch(Throwable th){
			// Closes the subscriber so a failed start does not leave it open; the failure is
			// rethrown as a lifecycle fault built from FTL_CREATE_SUBSCRIBER_ERROR.
			closeSubscriber();
			Object[] largs = { th.toString(), this.ftlRealmServerCon.getRealmServerURL(),
					this.ftlRealmServerCon.getApplicationName(), this.ftlRealmServerCon.getApplicationInstanceID(), this.mEndpoint };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_CREATE_SUBSCRIBER_ERROR, largs);
			throw new FTLSubscriberActivityLifecycleFault(locMsg, th);			
		} finally {
			// The property objects and the matcher are only needed while the subscriber and queue
			// are being created, so they are released whether or not that succeeded.
			try {
				if (tibPropertiesSubscriber != null) tibPropertiesSubscriber.destroy();
				if (tibPropertiesEventQueue != null) tibPropertiesEventQueue.destroy();
				if (contentMatcher != null) contentMatcher.destroy();
			} catch (Throwable th) {}
		}
	}

	@Override
	public void onCompletion(boolean isSuccesful, String ev, Exception exception) {
		String queueName = new StringBuilder().append(this.ftlRealmServerCon.getId()).append("-").append(this.ftlSubscriberConfig.getEndpoint()).toString();
		if (isSuccesful){
			if (this.activityLogger.isDebugEnabled())this.activityLogger.debug("Succesfully Complete FTL Dispatcher Cycle");
		}else if (exception instanceof FTLException) {
			//FTLException
			Object[] largs = { queueName, exception.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_EVENT_QUEUE_DISPATCH_ERROR, largs);
			getEventSourceContext().newEvent(new FTLSubscriberEventSourceFault(getEventSourceContext(), locMsg, exception));
		}else if (exception instanceof InterruptedException) {
			//InterruptedException
			FTLEventQueueDispatcher<N> task = new FTLEventQueueDispatcher<N>(eventQueue, this); 
			futureTasks.add(task);
		}else {
			Object[] largs = {this.getEventSourceContext().getEventSourceName(), queueName, exception.toString(), 
					this.getEventSourceContext().getProcessName(), this.getEventSourceContext().getModuleName(), 
					this.getEventSourceContext().getDeploymentUnitName(), this.getEventSourceContext().getDeploymentUnitVersion()};
			if (activityLogger.isDebugEnabled()){
				activityLogger.error(RuntimeMessageBundle.FTL_EVENT_QUEUE_DESTROY_ERROR, largs);
			}
		}
	}		

		
	@Override
	public void stop() {
		if (futureTasks != null && (!futureTasks.isEmpty())) {
			for (int i = 0; i < futureTasks.size(); i++){
				futureTasks.get(i).suspend();
			}
		}		
		mStarted = false;
	}

	@Override
	public void destroy() {
		
		try {
			if (futureTasks != null && (!futureTasks.isEmpty())) {
				for (int i = 0; i < futureTasks.size(); i++){
					futureTasks.get(i).destroy();
				}
			}
			// Expects start to have created the pool.
			exeService.shutdown();
			exeService.awaitTermination(300, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (!exeService.isTerminated()) {
			exeService.shutdownNow();
		}
		
		if (this.mListener != null) {
			this.mListener.exit();
			// Polls once per second with no time limit until the listener reports it is inactive.
			while (this.mListener.isActive()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {}
			}
		}
		
		this.mListener = null;
		
		exeService = null;
		// Emptying the list makes the next start take the full build path.
		futureTasks.clear();
		closeSubscriber();
			
	}

	/**
	 * Errors from close are ignored, and nulling the field makes repeated calls do nothing.
	 */
	private void closeSubscriber() {
		if (mSubscriber != null) {
			try {
				mSubscriber.close();
			} catch (Throwable th) {}
			mSubscriber = null;
		}
	}

	
}
