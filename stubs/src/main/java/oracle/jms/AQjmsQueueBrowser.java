// Stand-in for Oracle AQ's JMS client (no Oracle server for its queues here): only what the project calls.
package oracle.jms;

import java.util.Enumeration;
import java.util.Vector;

import javax.jms.Queue;
import javax.jms.QueueBrowser;

/** Reads the messages of a queue, oldest first, without dequeuing them. */
public class AQjmsQueueBrowser implements QueueBrowser {

	private final AQjmsDestination destination;

	private final String subscriber;

	AQjmsQueueBrowser(AQjmsDestination destination, String subscriber) {
		this.destination = destination;
		this.subscriber = subscriber;
	}

	public Queue getQueue() {
		return destination;
	}

	public String getMessageSelector() {
		return null;
	}

	public Enumeration getEnumeration() {
		return messages(destination, subscriber);
	}

	static Enumeration<AQjmsAdtMessage> messages(AQjmsDestination destination, String subscriber) {
		Vector<AQjmsAdtMessage> messages = new Vector<AQjmsAdtMessage>();
		for (Object payload : destination.queue.browse(subscriber)) {
			AQjmsAdtMessage message = new AQjmsAdtMessage();
			try {
				message.setAdtPayload(payload);
			} catch (javax.jms.JMSException e) {
				throw new IllegalStateException(e);
			}
			messages.add(message);
		}
		return messages.elements();
	}

	public void close() {
	}
}
