// Stand-in for the eFTL messaging client (not served by Maven Central): only what the project calls.
package com.tibco.eftl;

/** Told of a subscription's id, the messages that match it, and its failures. */
public interface SubscriptionListener {

	void onMessages(Message[] messages);

	void onSubscribe(String subscriptionId);

	void onError(String subscriptionId, int code, String reason);
}
