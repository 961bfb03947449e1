// Stand-in for Oracle AQ's JMS client (no Oracle server for its queues here): only what the project calls.
package oracle.jms;

import javax.jms.Queue;
import javax.jms.QueueReceiver;

/** The consumer of a single-consumer queue. */
public class AQjmsQueueReceiver extends AQjmsConsumer implements QueueReceiver {

	AQjmsQueueReceiver(AQjmsSession session, AQjmsDestination destination) {
		super(session, destination, null);
	}

	public Queue getQueue() {
		return destination;
	}
}
