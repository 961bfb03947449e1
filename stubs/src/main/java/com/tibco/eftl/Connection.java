// Stand-in for the eFTL messaging client (not served by Maven Central): only what the project calls; a connection to
// an in-process channel (see Channel).
package com.tibco.eftl;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/** Publishes to its channel and holds the subscriptions it made there; the listener hears of it at once. */
public class Connection {

	private static final AtomicLong IDS = new AtomicLong();

	private final Channel channel;
	private final String url;
	private ConnectionListener listener;
	private volatile boolean connected;

	Connection(Channel channel, String url) {
		this.channel = channel;
		this.url = url;
	}

	void open(Properties props, ConnectionListener connectionListener, boolean again) {
		listener = connectionListener;
		if (channel == null) {
			listener.onDisconnect(this, EFTL.CONNECTION_FAILED, "Connection failed: no eFTL channel at " + url);
		} else if (!channel.admits(props == null ? null : props.getProperty("password"))) {
			listener.onDisconnect(this, EFTL.NOT_AUTHORIZED, "Not authorized: wrong password for " + url);
		} else {
			connected = true;
			if (again) {
				listener.onReconnect(this);
			} else {
				listener.onConnect(this);
			}
		}
	}

	public boolean isConnected() {
		return connected;
	}

	/** Closes normally (code 1000); the subscriptions made here end. */
	public void disconnect() {
		if (connected) {
			connected = false;
			channel.subscriptions.values().removeIf(s -> s.id.startsWith(this.hashCode() + "."));
			listener.onDisconnect(this, EFTL.NORMAL_CLOSE, "Connection closed");
		}
	}

	public void reconnect(Properties props) {
		if (!connected) {
			open(props, listener, true);
		}
	}

	public Message createMessage() {
		return new Message();
	}

	public void publish(Message message, CompletionListener completion) {
		if (!connected) {
			completion.onError(message, EFTL.CONNECTION_FAILED, "Not connected");
			return;
		}
		channel.publish(message);
		completion.onCompletion(message);
	}

	public String subscribe(String matcher, SubscriptionListener subscriptionListener) {
		return subscribe(matcher, null, null, subscriptionListener);
	}

	/** A durable name names the subscription; a matcher that is no JSON object is refused through the listener. */
	public String subscribe(String matcher, String durable, Properties props, SubscriptionListener subscriptionListener) {
		String id = this.hashCode() + "." + (durable == null ? "" : durable + ".") + IDS.incrementAndGet();
		Map<?, ?> fields;
		try {
			fields = matcher == null || matcher.trim().isEmpty() ? new JSONObject() : (Map<?, ?>) new JSONParser().parse(matcher);
		} catch (Exception e) {
			subscriptionListener.onError(id, 1, "Invalid content matcher: " + matcher);
			return id;
		}
		if (!connected) {
			subscriptionListener.onError(id, 21, "Not connected");
			return id;
		}
		channel.subscriptions.put(id, new Channel.Subscription(id, fields, subscriptionListener));
		subscriptionListener.onSubscribe(id);
		return id;
	}

	public void unsubscribe(String subscriptionId) {
		if (channel != null) {
			channel.subscriptions.remove(subscriptionId);
		}
	}

	/** Messages are handed over once, when published; an acknowledgement has nothing left to release. */
	public void acknowledge(Message message) {
	}
}
