/*
 * Base FTL subscriber listener that hands each received message to a cached thread pool, building
 * one FTLSubscriberMessageProcessor per message from the shared FTLSubscriberInfo. init must run
 * before any other method, since it fills the fields and creates the pool. exit shuts the pool
 * down, after which isActive reports false. Subclasses supply messagesReceived and call process
 * for each message.
 */
package com.tibco.bw.palette.ftl.runtime.subscriber;

import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.runtime.FTLMessageProcessorStatus;
import com.tibco.bw.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.ftl.Message;
import com.tibco.ftl.SubscriberListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
		// A cached pool starts a thread for each concurrent message with no upper bound and reuses
		// idle ones.
		mExecutorService = Executors.newCachedThreadPool();
	}

	public void start() {
	}

	public void exit() {
		// Already submitted messages still finish, but later submits are rejected; process catches
		// that rejection.
		mExecutorService.shutdown();
	}

	public boolean isActive() {
		boolean active = true;
		if (mExecutorService.isShutdown()) {
			active = false;
		}
		return active;
	}

	public void process(Message message) {
		try {
			final FTLSubscriberMessageProcessor<N, A> subscriberMessageProcessor = new FTLSubscriberMessageProcessor<N, A>(
					mSubInfo);
			subscriberMessageProcessor.setMessage(message);
			mExecutorService.submit(subscriberMessageProcessor);
		} catch (Throwable th) {
			System.out.println(th.getLocalizedMessage());
		}
	}

	/**
	 * Builds the ten log arguments: the dispatch size first, then event source, realm connection,
	 * endpoint and deployment details.
	 */
	public void logDispatchSize(int dispatchSize) {
		Object[] largs = { dispatchSize, mEventSourceContext.getEventSourceName(), mFTLRealmServerCon.getRealmServerURL(),
				mFTLRealmServerCon.getApplicationName(), mFTLRealmServerCon.getApplicationInstanceID(),
				mFTLSubscriberConfig.getEndpoint(), mEventSourceContext.getProcessName(),
				mEventSourceContext.getModuleName(), mEventSourceContext.getDeploymentUnitName(),
				mEventSourceContext.getDeploymentUnitVersion() };
		mActivityLogger.debug(RuntimeMessageBundle.FTL_EVENT_QUEUE_DISPATCH_SIZE, largs);
	}
}
