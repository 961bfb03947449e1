// Stand-in for the eFTL server's channels (the eFTL server is not rebuilt): channels of this JVM, by host, port
// and path, that hand published messages to the subscriptions whose matcher fits them.
package com.tibco.eftl;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A channel that a test or program opens in process, with the password that its clients must give (null: any). */
public class Channel {

	private static final Map<String, Channel> CHANNELS = new ConcurrentHashMap<String, Channel>();

	private final String password;
	final Map<String, Subscription> subscriptions = new ConcurrentHashMap<String, Subscription>();

	private Channel(String password) {
		this.password = password;
	}

	/** Opens the channel of the URL (ws://host:port/path) if it is not open; returns it. */
	public static Channel open(String url, String password) {
		URI uri = URI.create(url);
		return CHANNELS.computeIfAbsent(key(uri), k -> new Channel(password));
	}

	/** Closes the channel of the URL: its clients can connect no more. */
	public static void close(String url) {
		CHANNELS.remove(key(URI.create(url)));
	}

	static Channel find(URI uri) {
		return CHANNELS.get(key(uri));
	}

	private static String key(URI uri) {
		return uri.getHost() + ":" + uri.getPort() + (uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath());
	}

	boolean admits(String given) {
		return password == null || password.equals(given);
	}

	/** Hands a copy of the message to every subscription whose matcher fits it. */
	void publish(Message message) {
		for (Subscription subscription : subscriptions.values()) {
			if (subscription.matches(message)) {
				subscription.deliver(message.copy());
			}
		}
	}

	/** A matcher and its listener: a JSON object of field names and the values (or true, false for present, absent) that fit. */
	static class Subscription {
		final String id;
		final Map<?, ?> matcher;
		final SubscriptionListener listener;

		Subscription(String id, Map<?, ?> matcher, SubscriptionListener listener) {
			this.id = id;
			this.matcher = matcher;
			this.listener = listener;
		}

		boolean matches(Message message) {
			for (Map.Entry<?, ?> entry : matcher.entrySet()) {
				String field = (String) entry.getKey();
				Object wanted = entry.getValue();
				Object value = message.get(field);
				if (wanted instanceof Boolean ? ((Boolean) wanted).booleanValue() != (value != null)
						: value == null || !String.valueOf(wanted).equals(String.valueOf(value))) {
					return false;
				}
			}
			return true;
		}

		void deliver(Message message) {
			listener.onMessages(new Message[] { message });
		}
	}
}
