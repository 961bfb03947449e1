/*
 * Publishes engine events to OSGi EventAdmin and keeps a subscriber count for each event kind,
 * which tells the engine whether activity, transition and process events are worth producing. The
 * counts rise and fall through updateEventTypeConunt as event handlers come and go, and the
 * shouldPublish methods read them.
 */
package com.tibco.bw.frwk.engine.stats;

import com.tibco.bw.core.runtime.api.BWEventChannel;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;

public class BWEventChannelImpl implements BWEventChannel {

	/**
	 * May be null, in which case publishEventData drops every event.
	 */
	private final EventAdmin eventAdmin;

	private final AtomicInteger activityEventSubscribers = new AtomicInteger(0);
	private final AtomicInteger transitionEventSubscribers = new AtomicInteger(
			0);
	private final AtomicInteger processEventSubscribers = new AtomicInteger(0);

	public BWEventChannelImpl(EventAdmin eventAdmin) {
		this.eventAdmin = eventAdmin;
	}

	public void publishEventData(String eventTopic,
			Map<String, Object> properties) {
		if (eventAdmin != null) {
			Event event = new Event(creatValidEventTopicName(eventTopic),
					properties);
			// postEvent hands the event to EventAdmin for asynchronous delivery, so the caller
			// does not wait for the handlers.
			eventAdmin.postEvent(event);
		}
	}

	/**
	 * EventAdmin topics use slash separators, so a dotted name such as "a.b.Event" becomes
	 * "a/b/Event".
	 */
	private String creatValidEventTopicName(String originalName) {
		return originalName.replace(".", "/");
	}

	public boolean shouldPublishActivityEvents() {
		if (activityEventSubscribers.get() > 0) {
			return true;
		}
		return false;
	}

	public boolean shouldPublishTransitionEvents() {
		if (transitionEventSubscribers.get() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Synchronized so that each check-then-decrement pair runs without interleaving, which keeps
	 * every counter from going below zero on unsubscribe. Topics are matched exactly, and any
	 * topic not listed here is ignored.
	 */
	@Override
	public synchronized void updateEventTypeConunt(String[] topic,
			boolean subscribe) {
		for (String topicName : topic) {

			if ("com/tibco/audit/ActivityEvent".equals(topicName)) {

				if (subscribe) {
					activityEventSubscribers.incrementAndGet();
				} else if (activityEventSubscribers.get() > 0) {
					activityEventSubscribers.decrementAndGet();
				}
			} else if ("com/tibco/audit/ProcessEvent".equals(topicName)) {

				if (subscribe) {
					processEventSubscribers.incrementAndGet();
				} else if (processEventSubscribers.get() > 0) {
					processEventSubscribers.decrementAndGet();
				}

			} else if ("com/tibco/audit/TransitionEvent".equals(topicName)) {

				if (subscribe) {
					transitionEventSubscribers.incrementAndGet();
				} else if (transitionEventSubscribers.get() > 0) {
					transitionEventSubscribers.decrementAndGet();
				}

			} else if (topicName
					.equals("com/tibco/audit/*")) {

				// The audit wildcard counts as one subscriber of each of the three kinds, so
				// subscribing and later unsubscribing with it moves all three counters together.
				if (subscribe) {
					transitionEventSubscribers.incrementAndGet();
					activityEventSubscribers.incrementAndGet();
					processEventSubscribers.incrementAndGet();
				} else {
					// Decrement all the counters
					if (processEventSubscribers.get() > 0) {
						processEventSubscribers.decrementAndGet();
					}
					if (activityEventSubscribers.get() > 0) {
						activityEventSubscribers.decrementAndGet();
					}
					if (transitionEventSubscribers.get() > 0) {
						transitionEventSubscribers.decrementAndGet();
					}
				}
			}
		}
	}

	public boolean shouldPublishProcessEvents() {
		if (processEventSubscribers.get() > 0) {
			return true;
		}
		return false;
	}

}
