// Stand-in for the FTL messaging client (not served by Maven Central): an in-process realm; realms of one JVM that name
// the same realm server share its endpoints, what the project calls.
package com.tibco.ftl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Publishers hand a copy of each message to the subscribers of their endpoint whose matcher fits it. */
class LocalRealm implements Realm {

	private static final Map<String, List<LocalSubscriber>> SUBSCRIBERS = new ConcurrentHashMap<String, List<LocalSubscriber>>();

	private static final Pattern PAIR = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"");

	private final String server;
	private final TibProperties properties;
	private final List<LocalSubscriber> own = new CopyOnWriteArrayList<LocalSubscriber>();

	LocalRealm(String server, TibProperties properties) {
		this.server = server;
		this.properties = properties == null ? new TibProperties() : properties;
	}

	private List<LocalSubscriber> endpoint(String endpoint) {
		return SUBSCRIBERS.computeIfAbsent(server + "|" + endpoint, k -> new CopyOnWriteArrayList<LocalSubscriber>());
	}

	public TibProperties getProperties() {
		return properties;
	}

	public EventQueue createEventQueue() {
		return new LocalQueue();
	}

	/**
	 * The properties are ignored in this stub, unlike FTL, which configures the queue from them,
	 * for example its discard policy.
	 */
	public EventQueue createEventQueue(TibProperties props) {
		return new LocalQueue();
	}

	/**
	 * Only "name":"string" pairs are kept in this stub; FTL matchers can also test long values and
	 * test a field's presence or absence with true or false, and here such pairs are dropped and
	 * constrain nothing.
	 */
	public ContentMatcher createContentMatcher(String match) {
		Map<String, String> pairs = new LinkedHashMap<String, String>();
		Matcher m = PAIR.matcher(match);
		while (m.find()) {
			pairs.put(m.group(1), m.group(2));
		}
		return new LocalMatcher(pairs);
	}

	public Subscriber createSubscriber(String endpoint, ContentMatcher matcher) {
		return createSubscriber(endpoint, matcher, null);
	}

	public Subscriber createSubscriber(String endpoint, ContentMatcher matcher, TibProperties props) {
		Map<String, String> match = matcher == null ? Collections.<String, String>emptyMap() : ((LocalMatcher) matcher).pairs;
		LocalSubscriber sub = new LocalSubscriber(endpoint(endpoint), match);
		own.add(sub);
		return sub;
	}

	public String getServerUrl() {
		return server;
	}

	public InboxSubscriber createInboxSubscriber(String endpoint, TibProperties props) {
		return createInboxSubscriber(endpoint);
	}

	public Publisher createPublisher(String endpoint, TibProperties props) {
		return createPublisher(endpoint);
	}

	public InboxSubscriber createInboxSubscriber(String endpoint) {
		LocalSubscriber sub = new LocalSubscriber(new CopyOnWriteArrayList<LocalSubscriber>(), Collections.<String, String>emptyMap());
		own.add(sub);
		return sub;
	}

	public Publisher createPublisher(final String endpoint) {
		return new Publisher() {
			public void send(Message message) {
				for (LocalSubscriber sub : endpoint(endpoint)) {
					sub.offer(message);
				}
			}

			public void sendToInbox(Inbox inbox, Message message) {
				((LocalSubscriber) inbox).offer(message);
			}

			public void close() {
			}
		};
	}

	/**
	 * The format is ignored in this stub, unlike FTL, where a named format defines the message's
	 * fields.
	 */
	public Message createMessage(String format) {
		return new FieldMessage();
	}

	public void close() {
		for (LocalSubscriber sub : own) {
			sub.close();
		}
	}

	private static class LocalMatcher implements ContentMatcher {
		final Map<String, String> pairs;

		LocalMatcher(Map<String, String> pairs) {
			this.pairs = pairs;
		}

		public void destroy() {
		}
	}

	/** A subscriber is its own inbox; what it takes in waits until its event queue dispatches. */
	private static class LocalSubscriber implements InboxSubscriber, Inbox {
		private final List<LocalSubscriber> endpoint;
		private final Map<String, String> match;
		private volatile LocalQueue queue;
		private volatile SubscriberListener listener;

		LocalSubscriber(List<LocalSubscriber> endpoint, Map<String, String> match) {
			this.endpoint = endpoint;
			this.match = match;
			endpoint.add(this);
		}

		void offer(Message message) {
			LocalQueue q = queue;
			if (q != null && ((FieldMessage) message).matches(match)) {
				q.pending.add(new Object[] { listener, message.mutableCopy() });
			}
		}

		public Inbox getInbox() {
			return this;
		}

		public Inbox copy() {
			return this;
		}

		public void destroy() {
		}

		public void close() {
			endpoint.remove(this);
		}
	}

	private static class LocalQueue implements EventQueue {
		final BlockingQueue<Object[]> pending = new LinkedBlockingQueue<Object[]>();

		public void addSubscriber(Subscriber subscriber, SubscriberListener listener) {
			LocalSubscriber sub = (LocalSubscriber) subscriber;
			sub.listener = listener;
			sub.queue = this;
		}

		public void removeSubscriber(Subscriber subscriber) {
			((LocalSubscriber) subscriber).queue = null;
		}

		/** Waits a little for the next message and delivers it to its subscriber's listener. */
		public void dispatch() {
			dispatch(0.1);
		}

		/** Waits up to the timeout, in seconds, for the next message and delivers it. */
		public void dispatch(double timeout) {
			// Hands over at most one message per call in this stub, unlike FTL, which may deliver
			// several messages in one batch to messagesReceived.
			try {
				Object[] next = pending.poll((long) (timeout * 1000), TimeUnit.MILLISECONDS);
				if (next != null) {
					List<Message> batch = new ArrayList<Message>();
					batch.add((Message) next[1]);
					((SubscriberListener) next[0]).messagesReceived(batch, this);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}

		public void destroy() {
			pending.clear();
		}
	}
}
