// Stand-in for Oracle AQ's JMS client (no Oracle server for its queues here): only what the project calls.
package oracle.jms;

import com.tibco.bw.runtime.host.AQService;

import javax.jms.Queue;
import javax.jms.Topic;

/** A queue of the database by its owner and name; a multi-consumer one is a topic. */
public class AQjmsDestination implements Queue, Topic {

	private final String owner;

	private final String name;

	final AQService queue;

	AQjmsDestination(String owner, String name, AQService queue) {
		this.owner = owner;
		this.name = name;
		this.queue = queue;
	}

	public String getQueueName() {
		return owner + "." + name;
	}

	public String getTopicName() {
		return owner + "." + name;
	}

	@Override
	public String toString() {
		return getQueueName();
	}
}
