/*
 * Runs an FTL subscriber as an event source, in a fixed order of calls. init resolves the realm
 * from the shared connection resource and tries to create a publisher on the configured endpoint.
 * The first start creates the subscriber, picks a message processor and listener by format,
 * attaches them to a named event queue and launches dispatcher threads over that queue. Later stop
 * and start calls only suspend and resume those threads. destroy tears down the threads, the
 * subscriber and queue, the listener and the publisher, and the dispatchers field being null again
 * is what lets a later start rebuild everything.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.subscriber;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.cloud.palette.ftl.runtime.message.processor.FTLKeyedOpaqueMessageProcessor;
import com.tibco.bw.cloud.palette.ftl.runtime.message.processor.FTLMessageProcessor;
import com.tibco.bw.cloud.palette.ftl.runtime.message.processor.FTLOpaqueMessageProcessor;
import com.tibco.bw.cloud.palette.ftl.runtime.message.processor.FTLPredefinedMessageProcessor;
import com.tibco.bw.cloud.sharedresource.ftl.runtime.CloudFTLRealmServerConnectionResource;
import com.tibco.bw.cloud.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.ftl.ContentMatcher;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTL;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.ftl.Subscriber;
import com.tibco.ftl.TibProperties;
import com.tibco.neo.localized.LocalizedMessage;

import org.genxdm.xs.components.ElementDefinition;

public class FTLSubscriberStarter<N, A> extends EventSource<N> {

	/**
	 * Read throughout init and start without null checks, so it has to be populated before init
	 * runs.
	 */
	@Property
	public FTLSubscriber ftlSubscriberConfig;

	/**
	 * Replaced in init by the shared instance from
	 * CloudFTLRealmServerConnectionResource.getInstance(), and read by every error path that
	 * builds a localized message.
	 */
	public FTLRealmServerConnectionResource ftlRealmServerCon;

	private Realm realm;
	private String endpoint;
	private boolean started = false;
	/**
	 * Null until the first start succeeds; start uses this to choose between full setup and
	 * resuming existing dispatchers.
	 */
	private FTLEventQueueDispatcher<N>[] dispatchers = null;
	/**
	 * Every loop over dispatchers is bounded by this count, not by the array length.
	 */
	private int dispatcherCount = 1;
	private FTLSubscriberListener<N, A> listener = null;
	/**
	 * Stays null when creation in init fails; it is passed to the listener through the info bundle
	 * and closed in destroy only if present.
	 */
	private Publisher inboxPublisher;
	private Subscriber subscriber = null;
	private EventQueue queue = null;

	public void init(EventSource.EventSourceKind kind) throws ActivityLifecycleFault {
		try {
			ftlRealmServerCon = CloudFTLRealmServerConnectionResource.getInstance();

			if (activityLogger.isDebugEnabled()) {
				StringBuilder ftlSubscriberConfigDetails = new StringBuilder();
				ftlSubscriberConfigDetails.append("endpoint=").append(ftlSubscriberConfig.getEndpoint()).append(",");
				ftlSubscriberConfigDetails.append("format=").append(ftlSubscriberConfig.getFormat()).append(",");
				ftlSubscriberConfigDetails.append("formatName=").append(ftlSubscriberConfig.getFormatName()).append(",");
				ftlSubscriberConfigDetails.append("contentMatcher=").append(ftlSubscriberConfig.getContentMatcher()).append(",");
				ftlSubscriberConfigDetails.append("subscriberName=").append(ftlSubscriberConfig.getSubscriberName()).append(",");
				ftlSubscriberConfigDetails.append("acknowledgementMode=").append(ftlSubscriberConfig.getAcknowledgementMode()).append(",");
				ftlSubscriberConfigDetails.append("queueDispatcherThreads=").append(ftlSubscriberConfig.getQueueDispatcherThreads()).append(",");
				ftlSubscriberConfigDetails.append("queueSize=").append(ftlSubscriberConfig.getQueueSize()).append(",");
				ftlSubscriberConfigDetails.append("queueOverflowDiscardPolicy=").append(ftlSubscriberConfig.getQueueOverflowDiscardPolicy()).append(",");
				ftlSubscriberConfigDetails.append("threadPoolSize=").append(ftlSubscriberConfig.getThreadPoolMinSize());

				
				// The order of these values has to match the placeholders of
				// FTL_SUBSCRIBER_CONFIG_DETAILS; note that the threadPoolSize label reports the
				// configured minimum pool size.
				Object[] argsArray = { eventSourceContext.getEventSourceName(), ftlSubscriberConfigDetails.toString(),
						ftlRealmServerCon.getRealmServerURL(), ftlRealmServerCon.getApplicationName(),
						ftlRealmServerCon.getApplicationInstanceID(), eventSourceContext.getProcessName(), eventSourceContext.getModuleName(),
						eventSourceContext.getDeploymentUnitName(), eventSourceContext.getDeploymentUnitVersion() };
				activityLogger.debug(RuntimeMessageBundle.FTL_SUBSCRIBER_CONFIG_DETAILS, argsArray);
			}

			realm = ftlRealmServerCon.getRealm();
			endpoint = ftlSubscriberConfig.getEndpoint();
		} catch (Throwable e) {
			// endpoint is still null here if the failure happened before it was assigned from the
			// configuration.
			Object[] args = { e.toString(), ftlRealmServerCon.getRealmServerURL(), ftlRealmServerCon.getApplicationName(), ftlRealmServerCon.getApplicationInstanceID(), endpoint };
			LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, args);
			throw new FTLSubscriberActivityLifecycleFault(message, e);
		}

		// A failure here is only logged, so init still completes and start carries on with a null
		// inboxPublisher.
		try {
			inboxPublisher = realm.createPublisher(endpoint);
		} catch (Throwable e) {
			Object[] args = { e.toString(), ftlRealmServerCon.getRealmServerURL(), ftlRealmServerCon.getApplicationName(), ftlRealmServerCon.getApplicationInstanceID(), endpoint };
			activityLogger.error(RuntimeMessageBundle.FTL_CREATE_INBOX_PUBLISHER_WARN, args);
		}
	}

	public boolean isStarted() {
		return started;
	}

	@SuppressWarnings("unchecked")
	public void start() throws ActivityLifecycleFault {
		if (dispatchers == null) {
			TibProperties subscriberProperties = null;
			TibProperties queueProperties = null;
			ContentMatcher contentMatcher = null;
			try {
				String contentMatcherString = ftlSubscriberConfig.getContentMatcher();

				// A null, empty or whitespace-only matcher string leaves contentMatcher null, and
				// the subscriber is created without one.
				if ((contentMatcherString != null) && (contentMatcherString.trim().equalsIgnoreCase("") == false))
					contentMatcher = realm.createContentMatcher(ftlSubscriberConfig.getContentMatcher());

				subscriberProperties = FTL.createProperties();

				String subscriberName = ftlSubscriberConfig.getSubscriberName();

				if ((subscriberName != null) && (subscriberName.equals("") == false)) {
					// If a client/user-defined name is provided for the subscriber, set it here 
					subscriberProperties.set("com.tibco.ftl.client.subscriber.name", subscriberName);
				}

				String acknowledgementMode = ftlSubscriberConfig.getAcknowledgementMode();

				// Any value other than "explicit" leaves the property unset; a null mode throws
				// here and ends in the catch below as a lifecycle fault.
				if (acknowledgementMode.equals("explicit")) {
					// Messages must be acknowledged explicitly by the subscriber
					subscriberProperties.set("com.tibco.ftl.client.subscriber.explicitack", true);
				}

				// Message release configuration
				subscriberProperties.set("com.tibco.ftl.client.subscriber.release", true);

				subscriber = realm.createSubscriber(ftlSubscriberConfig.getEndpoint(), contentMatcher, subscriberProperties);

				FTLMessageProcessor<N, A> msgProcessor = null;

				ElementDefinition elementDefinition = this.getEventSourceContext().getEventSourceOutputType();

				String format = ftlSubscriberConfig.getFormat();

				// "custom" reuses the predefined processor and listener; an unrecognized format
				// leaves listener null, so listener.init throws and the catch reports it.
				if (format.equals("opaque")) {
					msgProcessor = new FTLOpaqueMessageProcessor<N, A>(1);
					msgProcessor.cacheSchemaElementsNamespaces(elementDefinition);
					listener = (FTLSubscriberListener<N, A>) new FTLSubscriberListenerOpaque<N, A>();
				} else if (format.equals("keyed_opaque")) {
					msgProcessor = new FTLKeyedOpaqueMessageProcessor<N, A>(1);
					msgProcessor.cacheSchemaElementsNamespaces(elementDefinition);
					listener = (FTLSubscriberListener<N, A>) new FTLSubscriberListenerKeyedOpaque<N, A>();
				} else if (format.equals("predefined")) {
					msgProcessor = new FTLPredefinedMessageProcessor<N, A>(1);
					msgProcessor.cacheSchemaElementsNamespaces(elementDefinition);
					listener = (FTLSubscriberListener<N, A>) new FTLSubscriberListenerPredefined<N, A>();
				} else if (format.equals("custom")) {
					msgProcessor = new FTLPredefinedMessageProcessor<N, A>(1);
					msgProcessor.cacheSchemaElementsNamespaces(elementDefinition);
					listener = (FTLSubscriberListener<N, A>) new FTLSubscriberListenerPredefined<N, A>();
				}

				FTLSubscriberInfo<N, A> info = new FTLSubscriberInfo<N, A>();
				info.eventSourceContext = this.getEventSourceContext();
				info.ftlSubscriberConfig = ftlSubscriberConfig;
				info.ftlRealmServerCon = ftlRealmServerCon;
				info.msgProcessor = msgProcessor;
				info.activityLogger = activityLogger;
				info.realm = realm;
				info.inboxPublisher = inboxPublisher;

				// The listener is initialized and started before it is attached to the queue, so
				// it is already running when dispatch begins.
				listener.init(info);
				listener.start();

				queueProperties = FTL.createProperties();

				String discardPolicy = ftlSubscriberConfig.getQueueOverflowDiscardPolicy();
				int maxEvents = ftlSubscriberConfig.getQueueSize();

				// Discard settings apply only when the size is positive and the policy is "new" or
				// "old"; otherwise the queue gets no discard properties.
				if (maxEvents > 0) {
					if (discardPolicy.equals("new")) {
						queueProperties.set("com.tibco.ftl.client.discard.policy", 2);
						queueProperties.set("com.tibco.ftl.client.discard.max_events", maxEvents);
					} else if (discardPolicy.equals("old")) {
						queueProperties.set("com.tibco.ftl.client.discard.policy", 1);
						queueProperties.set("com.tibco.ftl.client.discard.max_events", maxEvents);
					}
				}

				// For a connection id "conn1" and endpoint "orders" this gives "conn1-orders",
				// which every dispatcher also receives.
				String queueName = new StringBuilder().append(ftlRealmServerCon.getId()).append("-").append(ftlSubscriberConfig.getEndpoint()).toString();
				queueProperties.set("com.tibco.ftl.client.queue.name", queueName);

				queue = realm.createEventQueue(queueProperties);
				queue.addSubscriber(subscriber, listener);

				dispatcherCount = ftlSubscriberConfig.getQueueDispatcherThreads();

				// A configured thread count of 0 or less falls back to a single dispatcher.
				if (dispatcherCount <= 0)
					dispatcherCount = 1;

				dispatchers = new FTLEventQueueDispatcher[dispatcherCount];

				for (int i = 0; i < dispatcherCount; i++) {
					dispatchers[i] = new FTLEventQueueDispatcher<N>(queue, queueName, this.getEventSourceContext(), activityLogger);

					Thread dispatcherThread = new Thread(dispatchers[i]);
					// Non-daemon threads keep the JVM running until destroy makes the dispatchers
					// exit.
					dispatcherThread.setDaemon(false);

					// For example, the second thread for "conn1" and "orders" is named
					// "FTLDispatcherThread2-conn1-orders".
					String name = new StringBuilder().append("FTLDispatcherThread").append(i + 1).append("-").append(ftlRealmServerCon.getId()).append("-")
							.append(ftlSubscriberConfig.getEndpoint()).toString();
					dispatcherThread.setName(name);

					dispatchers[i].start();
					dispatcherThread.start();
				}

				// Only set once the subscriber, queue and every dispatcher thread are in place.
				started = true;
			} catch (Throwable e) {
				// Removes whatever subscriber and queue were created before the failure; the
				// finally block still releases the property objects and matcher.
				closeSubscriber();
				Object[] args = { e.toString(), ftlRealmServerCon.getRealmServerURL(), ftlRealmServerCon.getApplicationName(),
						ftlRealmServerCon.getApplicationInstanceID(), endpoint };
				LocalizedMessage message = new LocalizedMessage(RuntimeMessageBundle.FTL_CREATE_SUBSCRIBER_ERROR, args);
				throw new FTLSubscriberActivityLifecycleFault(message, e);
			} finally {
				// The property objects and the matcher are released whether or not start() succeeded.
				if (subscriberProperties != null) {
					try {
						subscriberProperties.destroy();
					} catch (Throwable t) {
					}
				}
				if (queueProperties != null) {
					try {
						queueProperties.destroy();
					} catch (Throwable t) {
					}
				}
				if (contentMatcher != null) {
					try {
						contentMatcher.destroy();
					} catch (Throwable t) {
					}
				}
			}
		} else {
			// Later starts only resume the existing dispatchers; configuration changes are not
			// reread here.
			for (int i = 0; i < dispatcherCount; i++)
				dispatchers[i].resume();

			started = true;
		}
	}

	public void stop() {
		if (dispatchers != null) {
			// The queue and subscriber stay in place, so a following start can resume dispatch
			// without rebuilding them.
			for (int i = 0; i < dispatcherCount; i++) {
				dispatchers[i].suspend();
			}
		}

		started = false;
	}

	/**
	 * Shutdown order is dispatchers first, then the subscriber and queue, then the listener, then
	 * the inbox publisher. Each wait
	 * polls once a second, ignores interrupts, and blocks until the thread reports itself
	 * inactive.
	 */
	public void destroy() {
		if (dispatchers != null) {
			// All dispatchers are told to suspend and exit before any wait begins, so they wind
			// down together rather than one after another.
			for (int i = 0; i < dispatcherCount; i++) {
				dispatchers[i].suspend();
				dispatchers[i].exit();
			}

			for (int i = 0; i < dispatcherCount; i++) {
				while (dispatchers[i].isActive()) {
					try {
						Thread.sleep(1000); // sleep for a while;
					} catch (InterruptedException e) {
					}
				}
			}
		}

		// Clearing this makes a later start run the full setup branch again.
		dispatchers = null;

		// Runs only after the dispatcher threads have stopped, so none of them is dispatching from
		// the queue while it is destroyed.
		closeSubscriber();

		if (listener != null) {
			listener.exit();

			while (listener.isActive()) {
				try {
					Thread.sleep(1000); // sleep for a while;
				} catch (InterruptedException e) {
				}
			}
		}

		listener = null;

		if (inboxPublisher != null) {
			try {
				inboxPublisher.close();
			} catch (Throwable t) {
			}
		}
	}

	/**
	 * Removes the subscriber from the queue before destroying the queue, then closes the
	 * subscriber; each step swallows its own failure so the rest still runs, and nulling both
	 * fields makes a second call do nothing, which matters because both the failure path of start
	 * and destroy call it.
	 */
	private void closeSubscriber() {
		if (queue != null) {
			if (subscriber != null) {
				try {
					queue.removeSubscriber(subscriber);
				} catch (Throwable t) {
				}
			}
			try {
				queue.destroy();
			} catch (Throwable t) {
			}
			queue = null;
		}
		if (subscriber != null) {
			try {
				subscriber.close();
			} catch (Throwable t) {
			}
			subscriber = null;
		}
	}
}
