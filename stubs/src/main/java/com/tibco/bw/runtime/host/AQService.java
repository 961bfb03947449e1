// Stand-in for the Oracle database's advanced queues (no Oracle server here): the AQ JMS client stand-in (oracle.jms)
// dequeues from these, in memory, and a test enqueues business events on them as a subscription of the Workflow's would.
package com.tibco.bw.runtime.host;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import oracle.sql.CLOB;

/**
 * The queues of this JVM by owner and name: a single-consumer queue keeps one list of payloads, a multi-consumer
 * queue one for each of its subscribers, which an enqueue reaches all. A payload is the object type's value (an
 * ADT message's payload); a dequeue takes the oldest, and a rollback puts it back in front.
 */
public final class AQService {

	private static final Map<String, AQService> QUEUES = new ConcurrentHashMap<String, AQService>();

	private final boolean multiConsumer;

	private final Map<String, LinkedBlockingDeque<Object>> lists = new LinkedHashMap<String, LinkedBlockingDeque<Object>>();

	private AQService(boolean multiConsumer) {
		this.multiConsumer = multiConsumer;
		if (!multiConsumer) {
			lists.put("", new LinkedBlockingDeque<Object>());
		}
	}

	/** Creates (or empties) the queue OWNER.NAME; a multi-consumer queue takes its subscribers through subscriber(). */
	public static AQService createQueue(String owner, String name, boolean multiConsumer) {
		AQService queue = new AQService(multiConsumer);
		QUEUES.put(key(owner, name), queue);
		return queue;
	}

	/** The queue OWNER.NAME, or null where it was not created. */
	public static AQService queue(String owner, String name) {
		return QUEUES.get(key(owner, name));
	}

	private static String key(String owner, String name) {
		return (owner + "." + name).toUpperCase();
	}

	public boolean isMultiConsumer() {
		return multiConsumer;
	}

	/** Adds a subscriber of a multi-consumer queue: it gets the payloads enqueued from now on. */
	public synchronized AQService subscriber(String name) {
		lists.put(name.toUpperCase(), new LinkedBlockingDeque<Object>());
		return this;
	}

	/** Enqueues the payload for the queue's consumer, or for each of its subscribers. */
	public synchronized void enqueue(Object payload) {
		for (LinkedBlockingDeque<Object> list : lists.values()) {
			list.add(payload);
		}
	}

	/** The list that the subscriber (any name on a single-consumer queue) reads; null for an unknown subscriber. */
	private synchronized LinkedBlockingDeque<Object> list(String subscriber) {
		return multiConsumer ? (subscriber == null ? null : lists.get(subscriber.toUpperCase())) : lists.get("");
	}

	public boolean hasSubscriber(String subscriber) {
		return list(subscriber) != null;
	}

	/** The oldest payload for the subscriber, waiting at most the given time; null if none came. */
	public Object dequeue(String subscriber, long millis) throws InterruptedException {
		return list(subscriber).poll(millis, TimeUnit.MILLISECONDS);
	}

	/** Puts back a payload that a transaction dequeued and did not commit, ahead of the others. */
	public void putBack(String subscriber, Object payload) {
		list(subscriber).addFirst(payload);
	}

	/** The payloads that the subscriber would dequeue, oldest first, left on the queue. */
	public List<Object> browse(String subscriber) {
		return new ArrayList<Object>(list(subscriber));
	}

	/** A character LOB of the database's that holds the text, as an event's EVENT_DATA does. */
	public static CLOB clob(final String text) {
		return new CLOB() {
			@Override
			public long length() {
				return text.length();
			}

			@Override
			public String getSubString(long pos, int length) {
				return text.substring((int) pos - 1, Math.min(text.length(), (int) pos - 1 + length));
			}

			@Override
			public Reader getCharacterStream() {
				return new StringReader(text);
			}

			@Override
			public String stringValue() {
				return text;
			}
		};
	}
}
