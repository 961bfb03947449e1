/*
 * Acts as the base FTL subscriber callback and hands each received message to a worker pool. Init
 * must run first: it sizes a fixed thread pool from the subscriber's minimum-pool setting and the
 * engine thread count, and builds an FTLMessageProcessorStatus of the same size on a named thread,
 * which start launches. Process blocks until that status reports a free slot, then submits a new
 * FTLSubscriberMessageProcessor and registers its future. Exit shuts down both the pool and the
 * status tracker.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.subscriber;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.runtime.FTLMessageProcessorStatus;
import com.tibco.bw.cloud.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.cloud.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.ftl.Message;
import com.tibco.ftl.SubscriberListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class FTLSubscriberListener<N, A> implements SubscriberListener {
	
	EventSourceContext<N> mEventSourceContext;
	
	FTLSubscriber mFTLSubscriberConfig;
	
	FTLRealmServerConnectionResource mFTLRealmServerCon;
	
	ExecutorService mExecutorService;
	
	FTLMessageProcessorStatus mMessageProcessorStatus; 
	
	Thread mMessageProcessorStatusThread;
	
	ActivityLogger mActivityLogger;
	
	FTLSubscriberInfo<N, A> mSubInfo;

	public void init(FTLSubscriberInfo<N, A> subInfo) {
		mEventSourceContext = subInfo.eventSourceContext;
		mFTLSubscriberConfig = subInfo.ftlSubscriberConfig;
		mFTLRealmServerCon = subInfo.ftlRealmServerCon;
		mActivityLogger = subInfo.activityLogger;
		mSubInfo = subInfo;
		// The engine thread count comes from the bw.engine.threadCount system property; if it is
		// absent, non-numeric or below 1, the count is 8.
		int processor_count = 8;
		String tmp = System.getProperty("bw.engine.threadCount");
		if(tmp == null) {
			tmp = "8";
		}
		try {
			processor_count = Integer.parseInt(tmp);
		} catch (Throwable t) {
			processor_count = 8;
		}
		if(processor_count < 1) {
			processor_count = 8;
		}
		
		int thread_pool_size = -1;
		tmp = mFTLSubscriberConfig.getThreadPoolMinSize();
		boolean b_ppmill_auto = false;
		try {
			if(tmp != null) {
				// A trailing percent sign makes the setting a share of the engine thread count
				// rather than an absolute size.
				if(tmp.endsWith("%")) {
					b_ppmill_auto = true;
					tmp = tmp.substring(0, tmp.length()-1);
				}
				thread_pool_size = Integer.parseInt(tmp);
			}
		} catch (Throwable t) {
			thread_pool_size = -1;
		}
		// With no usable setting the pool gets half the engine thread count: 8 threads gives 4,
		// and a count of 1 gives 0, which the clamp below raises to 1.
		if(thread_pool_size < 1) {
			try {
				thread_pool_size = processor_count/2;
			} catch (Throwable t) {
				thread_pool_size = 1;
			}
		} else {
			if(b_ppmill_auto) {
				// Multiplying before dividing keeps integer precision: "50%" with 8 engine threads
				// gives 400/100 = 4, while "10%" gives 80/100 = 0 and is then raised to 1.
				thread_pool_size = thread_pool_size*processor_count/100;
			}
		}
		
		if(thread_pool_size < 1) {
			thread_pool_size = 1;
		}
		if (mActivityLogger.isDebugEnabled()) {
			Object[] args = new Object[] { 
					mEventSourceContext.getEventSourceName(),
					thread_pool_size, 
					mFTLRealmServerCon.getRealmServerURL(),
					mFTLRealmServerCon.getApplicationName(), 
					mFTLRealmServerCon.getApplicationInstanceID(), 
					mFTLSubscriberConfig.getEndpoint(), 
					mEventSourceContext.getProcessName(),
					mEventSourceContext.getModuleName(),
					mEventSourceContext.getDeploymentUnitName(),
					mEventSourceContext.getDeploymentUnitVersion()};
			mActivityLogger.debug(RuntimeMessageBundle.FTL_SUBSCRIBER_THREAD_POOL_SIZE, args);
		}
		mExecutorService = Executors.newFixedThreadPool(thread_pool_size);
		mMessageProcessorStatus = new FTLMessageProcessorStatus(thread_pool_size, mActivityLogger);
		mMessageProcessorStatusThread = new Thread(mMessageProcessorStatus);
		StringBuilder sb = new StringBuilder("FTLMessageProcessorStatus-");
		sb.append(mFTLRealmServerCon.getId());
		sb.append("-");
		sb.append(mFTLSubscriberConfig.getEndpoint());
		// The status thread is named after the connection resource id and the endpoint, e.g.
		// FTLMessageProcessorStatus-<id>-<endpoint>, to tell subscribers apart.
		mMessageProcessorStatusThread.setName(sb.toString());
	}
	
	public void start() {
		mMessageProcessorStatusThread.start();
	}
	
	public void exit() {
		mExecutorService.shutdown();
		mMessageProcessorStatus.shutdown();
	}
	
	public boolean isActive() {
		// Reports active until both the pool and the status tracker have been shut down.
		return ((!mExecutorService.isShutdown()) || (!mMessageProcessorStatus.isShutdown()));
	}
	
	public void process(Message msg) {
		try {
		// Polls every 50 ms and logs at debug level on each pass, so the thread delivering
		// messagesReceived blocks here and takes no further messages while isAvailable stays
		// false.
		while(!mMessageProcessorStatus.isAvailable()) {
			try {
				if (mActivityLogger.isDebugEnabled()) {
					Object[] args = new Object[] {
							mEventSourceContext.getEventSourceName(),
							mFTLRealmServerCon.getRealmServerURL(),
							mFTLRealmServerCon.getApplicationName(),
							mFTLRealmServerCon.getApplicationInstanceID(),  
							mFTLSubscriberConfig.getEndpoint(),
							mEventSourceContext.getProcessName(),
							mEventSourceContext.getModuleName(),
							mEventSourceContext.getDeploymentUnitName(),
							mEventSourceContext.getDeploymentUnitVersion()};
					mActivityLogger.debug(RuntimeMessageBundle.FTL_MESSAGE_PROCESSOR_THREADS_UNAVAILABLE, args);
				}
				Thread.sleep(50);
			} catch (InterruptedException e) {}
		}
		// Each message gets its own processor instance because the message is held in a field of
		// that processor.
		FTLSubscriberMessageProcessor<N,A> processor = 
				new FTLSubscriberMessageProcessor<N,A>(mSubInfo);
		processor.setMessage(msg);
		Future<?> mFuture = mExecutorService.submit(processor);
		mMessageProcessorStatus.addFuture(mFuture);
		} catch (Throwable t) {
			System.out.println(t.getLocalizedMessage());
		}
	}
	
	/**
	 * Logs at debug level without checking the level itself; the subclasses call it only after
	 * isDebugEnabled returns true.
	 */
	public void logDispatchSize(int size) {
		Object[] args = new Object[] { 
				size, 
				mEventSourceContext.getEventSourceName(), 
				mFTLRealmServerCon.getRealmServerURL(),
				mFTLRealmServerCon.getApplicationName(), 
				mFTLRealmServerCon.getApplicationInstanceID(), 
				mFTLSubscriberConfig.getEndpoint(), 
				mEventSourceContext.getProcessName(),
				mEventSourceContext.getModuleName(),
				mEventSourceContext.getDeploymentUnitName(),
				mEventSourceContext.getDeploymentUnitVersion()};
	    mActivityLogger.debug(RuntimeMessageBundle.FTL_EVENT_QUEUE_DISPATCH_SIZE, args);						
	}
}
