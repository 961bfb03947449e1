// Stand-in for Oracle AQ's JMS client (no Oracle server for its queues here): only what the project calls.
package oracle.jms;

import java.util.Enumeration;

/** Reads the messages that a subscriber of a multi-consumer queue would dequeue, oldest first, leaving them. */
public class AQjmsTopicBrowser {

	private final AQjmsDestination destination;

	private final String subscriber;

	AQjmsTopicBrowser(AQjmsDestination destination, String subscriber) {
		this.destination = destination;
		this.subscriber = subscriber;
	}

	public Enumeration getEnumeration() {
		return AQjmsQueueBrowser.messages(destination, subscriber);
	}

	public void close() {
	}
}
