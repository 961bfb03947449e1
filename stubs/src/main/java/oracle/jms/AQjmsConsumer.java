// Stand-in for Oracle AQ's JMS client (no Oracle server for its queues here): only what the project calls.
package oracle.jms;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;

/**
 * Dequeues the payloads of its queue (of its subscriber, on a multi-consumer queue) as ADT messages; with a listener
 * it hands them on, one at a time on its own thread, while its connection is started.
 */
public class AQjmsConsumer implements MessageConsumer {

	final AQjmsSession session;

	final AQjmsDestination destination;

	final String subscriber;

	private volatile MessageListener listener;

	private volatile boolean open = true;

	private Thread delivery;

	AQjmsConsumer(AQjmsSession session, AQjmsDestination destination, String subscriber) {
		this.session = session;
		this.destination = destination;
		this.subscriber = subscriber;
	}

	public String getMessageSelector() {
		return null;
	}

	public MessageListener getMessageListener() {
		return listener;
	}

	public void setMessageListener(MessageListener listener) {
		this.listener = listener;
		deliver();
	}

	/** Starts handing messages on to the listener, once both it and the connection are there. */
	synchronized void deliver() {
		if (delivery != null || listener == null || !session.connection.isStarted()) {
			return;
		}
		delivery = new Thread(() -> {
			while (open && session.connection.isOpen()) {
				try {
					Message message = session.connection.isStarted() ? receive(100) : null;
					if (message != null) {
						listener.onMessage(message);
					} else if (!session.connection.isStarted()) {
						Thread.sleep(50);
					}
				} catch (InterruptedException | JMSException e) {
					return;
				}
			}
		}, "AQ consumer " + destination);
		delivery.setDaemon(true);
		delivery.start();
	}

	public Message receive() throws JMSException {
		Message message = null;
		while (message == null && open) {
			message = receive(1000);
		}
		return message;
	}

	public Message receive(long timeout) throws JMSException {
		if (!open) {
			throw new JMSException("the consumer is closed");
		}
		Object payload;
		try {
			payload = destination.queue.dequeue(subscriber, timeout <= 0 ? Long.MAX_VALUE : timeout);
		} catch (InterruptedException e) {
			return null;
		}
		if (payload == null) {
			return null;
		}
		session.dequeued(this, payload);
		AQjmsAdtMessage message = new AQjmsAdtMessage();
		message.setAdtPayload(payload);
		return message;
	}

	public Message receiveNoWait() throws JMSException {
		return receive(1);
	}

	public void close() {
		open = false;
		Thread thread = delivery;
		if (thread != null && thread != Thread.currentThread()) {
			thread.interrupt();
		}
	}
}
