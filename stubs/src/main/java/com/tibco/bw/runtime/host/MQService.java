// Stand-in for an IBM MQ queue manager: no queue manager can be had here, so the MQ client stand-in (com.ibm.mq) works on these, in memory.
package com.tibco.bw.runtime.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The queue managers of this JVM: each has a name, a listener port and server channel for client
 * connections, its users, its local and model queues and the subscriptions of its topics. The
 * messages that a queue holds are the client's own message objects, copied on put; a waiting get is
 * woken by the next put or commit.
 */
public final class MQService {

	private static final Map<String, MQService> QUEUE_MANAGERS = new ConcurrentHashMap<String, MQService>();

	private static final AtomicLong SEQUENCE = new AtomicLong();

	private final String name;

	private final int port;

	private final String channel;

	private final Map<String, String> users = new ConcurrentHashMap<String, String>();

	private final Map<String, Queue> queues = new ConcurrentHashMap<String, Queue>();

	private final Map<String, Subscription> subscriptions = new LinkedHashMap<String, Subscription>();

	private String deadLetterQueue = "";

	private volatile boolean running = true;

	private MQService(String name, int port, String channel) {
		this.name = name;
		this.port = port;
		this.channel = channel;
	}

	/** Starts a queue manager of that name, whose listener takes client connections on the port through the channel. */
	public static MQService start(String name, int port, String channel) {
		MQService qmgr = new MQService(name, port, channel);
		QUEUE_MANAGERS.put(name, qmgr);
		return qmgr;
	}

	/** A user that client connections must name, with its password; without users any client is let in. */
	public MQService user(String user, String password) {
		users.put(user, password);
		return this;
	}

	public MQService queue(String... names) {
		for (String queueName : names) {
			queues.put(queueName, new Queue(queueName, Queue.LOCAL));
		}
		return this;
	}

	/** A model queue: opening it makes a temporary dynamic queue. */
	public MQService modelQueue(String queueName) {
		queues.put(queueName, new Queue(queueName, Queue.MODEL));
		return this;
	}

	public MQService deadLetterQueue(String queueName) {
		queue(queueName);
		deadLetterQueue = queueName;
		return this;
	}

	/** Ends the queue manager: new connections fail, and open ones find it gone. */
	public void stop() {
		running = false;
		QUEUE_MANAGERS.remove(name, this);
	}

	public String getName() {
		return name;
	}

	public boolean isRunning() {
		return running;
	}

	public String getDeadLetterQueue() {
		return deadLetterQueue;
	}

	/** The queue manager that bindings-mode connections reach by name (any one for a blank name), or null. */
	public static MQService local(String name) {
		if (name == null || name.trim().isEmpty()) {
			return QUEUE_MANAGERS.values().stream().findFirst().orElse(null);
		}
		return QUEUE_MANAGERS.get(name.trim());
	}

	/** The queue manager listening on that port, or null. */
	public static MQService listening(int port) {
		for (MQService qmgr : QUEUE_MANAGERS.values()) {
			if (qmgr.port == port) {
				return qmgr;
			}
		}
		return null;
	}

	public boolean acceptsChannel(String channelName) {
		return channel.equals(channelName == null ? null : channelName.trim());
	}

	/** Whether a client of that user and password is let in. */
	public boolean authenticates(String user, String password) {
		if (users.isEmpty()) {
			return true;
		}
		return user != null && password != null && password.equals(users.get(user));
	}

	public Queue findQueue(String queueName) {
		return queueName == null ? null : queues.get(queueName.trim());
	}

	/** A new temporary dynamic queue made from a model queue; a name ending in '*' gets a unique tail. */
	public Queue dynamicQueue(String dynamicName) {
		String queueName = dynamicName == null || dynamicName.trim().isEmpty() ? "AMQ.*" : dynamicName.trim();
		if (queueName.endsWith("*")) {
			queueName = queueName.substring(0, queueName.length() - 1) + Long.toHexString(System.nanoTime()) + SEQUENCE.incrementAndGet();
		}
		Queue queue = new Queue(queueName, Queue.LOCAL);
		queues.put(queueName, queue);
		return queue;
	}

	/** The names of the queues (of a type, or all for 0) that match a filter whose '*' stands for any text. */
	public List<String> queueNames(String filter, int type) {
		String pattern = java.util.regex.Pattern.quote(filter == null ? "*" : filter.trim()).replace("*", "\\E.*\\Q");
		List<String> names = new ArrayList<String>();
		for (Queue queue : queues.values()) {
			if ((type == 0 || queue.type == type) && queue.name.matches(pattern)) {
				names.add(queue.name);
			}
		}
		java.util.Collections.sort(names);
		return names;
	}

	/** The names of the durable subscriptions. */
	public synchronized List<String> durableSubscriptions() {
		List<String> names = new ArrayList<String>();
		subscriptions.forEach((key, subscription) -> {
			if (subscription.durable) {
				names.add(key);
			}
		});
		return names;
	}

	public void deleteQueue(Queue queue) {
		queues.remove(queue.name, queue);
	}

	/**
	 * The queue of a subscription to the topic string: a durable one of that name is resumed, or
	 * made; a non-durable one is new.
	 */
	public synchronized Queue subscribe(String topicString, boolean charWildcards, String durableName) {
		if (durableName != null && subscriptions.containsKey(durableName)) {
			return subscriptions.get(durableName).queue;
		}
		String key = durableName != null ? durableName : "SUB." + SEQUENCE.incrementAndGet();
		Subscription subscription = new Subscription(topicString, charWildcards, new Queue("SYSTEM.MANAGED." + key, Queue.LOCAL));
		subscription.durable = durableName != null;
		subscriptions.put(key, subscription);
		return subscription.queue;
	}

	/** Ends the non-durable subscription whose queue this is. */
	public synchronized void unsubscribe(Queue queue) {
		subscriptions.values().removeIf(s -> s.queue == queue && !s.durable);
	}

	/** The queues of the subscriptions whose topic matches the topic string published on. */
	public synchronized List<Queue> subscribers(String topicString) {
		List<Queue> matched = new ArrayList<Queue>();
		for (Subscription subscription : subscriptions.values()) {
			if (subscription.matches(topicString)) {
				matched.add(subscription.queue);
			}
		}
		return matched;
	}

	/** A unique 24-byte id for a message or correlation id. */
	public static byte[] newId() {
		byte[] id = new byte[24];
		byte[] head = "AMQ ".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
		System.arraycopy(head, 0, id, 0, head.length);
		long time = System.nanoTime(), sequence = SEQUENCE.incrementAndGet();
		for (int i = 0; i < 8; i++) {
			id[8 + i] = (byte) (time >>> (56 - 8 * i));
			id[16 + i] = (byte) (sequence >>> (56 - 8 * i));
		}
		return id;
	}

	/** A queue's messages, in order; gets wait on the queue for the next put. */
	public static final class Queue {

		public static final int LOCAL = 1;

		public static final int MODEL = 2;

		public final String name;

		public final int type;

		public final LinkedList<Object> messages = new LinkedList<Object>();

		public int openInput;

		public int openOutput;

		Queue(String name, int type) {
			this.name = name;
			this.type = type;
		}

		/** Adds a message and wakes the gets that wait. */
		public synchronized void add(Object message) {
			messages.add(message);
			notifyAll();
		}

		/** Puts back a message taken under a unit of work that was backed out. */
		public synchronized void restore(Object message) {
			messages.addFirst(message);
			notifyAll();
		}
	}

	private static final class Subscription {

		final String topic;

		final boolean charWildcards;

		final Queue queue;

		boolean durable;

		Subscription(String topic, boolean charWildcards, Queue queue) {
			this.topic = topic;
			this.charWildcards = charWildcards;
			this.queue = queue;
		}

		boolean matches(String published) {
			if (charWildcards) {
				return published.matches(topic.replace(".", "\\.").replace("?", ".").replace("*", ".*"));
			}
			String[] wanted = topic.split("/", -1), given = published.split("/", -1);
			for (int i = 0; i < wanted.length; i++) {
				if (wanted[i].equals("#")) {
					return true;
				}
				if (i >= given.length || !(wanted[i].equals("+") || wanted[i].equals(given[i]))) {
					return false;
				}
			}
			return wanted.length == given.length;
		}
	}
}
