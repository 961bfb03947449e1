// Stand-in for Oracle AQ's JMS client (no Oracle server for its queues here): only what the project calls.
package oracle.jms;

import com.tibco.bw.runtime.host.AQService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import oracle.sql.CustomDatumFactory;

/**
 * A session on the queues. Transacted, what its consumers dequeue stays its own until commit; a rollback, or closing
 * it uncommitted, puts the messages back on their queues.
 */
public class AQjmsSession implements QueueSession, TopicSession {

	final AQjmsConnection connection;

	private final boolean transacted;

	private final int acknowledgeMode;

	private volatile boolean open = true;

	private final List<AQjmsConsumer> consumers = new CopyOnWriteArrayList<AQjmsConsumer>();

	/** What the open transaction dequeued: the consumer and the payload, in order. */
	private final List<Object[]> dequeued = new ArrayList<Object[]>();

	AQjmsSession(AQjmsConnection connection, boolean transacted, int acknowledgeMode) {
		this.connection = connection;
		this.transacted = transacted;
		this.acknowledgeMode = acknowledgeMode;
	}

	public boolean isOpen() {
		return open;
	}

	private AQjmsDestination destination(String owner, String name, boolean multiConsumer) throws JMSException {
		AQService queue = AQService.queue(owner, name);
		if (queue == null || queue.isMultiConsumer() != multiConsumer) {
			throw new JMSException("no " + (multiConsumer ? "multi-consumer" : "single-consumer") + " queue " + owner + "." + name);
		}
		return new AQjmsDestination(owner, name, queue);
	}

	/** The single-consumer queue of that owner and name. */
	public Queue getQueue(String owner, String name) throws JMSException {
		return destination(owner, name, false);
	}

	/** The multi-consumer queue of that owner and name. */
	public Topic getTopic(String owner, String name) throws JMSException {
		return destination(owner, name, true);
	}

	private <C extends AQjmsConsumer> C add(C consumer) throws JMSException {
		if (!open) {
			throw new JMSException("the session is closed");
		}
		consumers.add(consumer);
		return consumer;
	}

	/** The queue's consumer; its messages' payloads are values of the factory's object type. */
	public QueueReceiver createReceiver(Queue queue, CustomDatumFactory payloadFactory) throws JMSException {
		// The payload factory is ignored: each message carries the object that the in-memory queue
		// holds, whereas the real client builds each payload through the factory.
		return add(new AQjmsQueueReceiver(this, (AQjmsDestination) queue));
	}

	/** The consumer of the named subscriber of a multi-consumer queue. */
	public MessageConsumer createTopicReceiver(Topic topic, String receiverName, String selector, CustomDatumFactory payloadFactory)
			throws JMSException {
		// The selector is ignored here, so the subscriber gets every message, where the real
		// client filters by it.
		AQjmsDestination destination = (AQjmsDestination) topic;
		if (!destination.queue.hasSubscriber(receiverName)) {
			throw new JMSException("no subscriber " + receiverName + " of " + destination);
		}
		return add(new AQjmsConsumer(this, destination, receiverName));
	}

	public QueueBrowser createBrowser(Queue queue, String messageSelector, CustomDatumFactory payloadFactory) {
		return new AQjmsQueueBrowser((AQjmsDestination) queue, null);
	}

	public AQjmsTopicBrowser createBrowser(Topic topic, String subscriberName, CustomDatumFactory payloadFactory) throws JMSException {
		AQjmsDestination destination = (AQjmsDestination) topic;
		if (!destination.queue.hasSubscriber(subscriberName)) {
			throw new JMSException("no subscriber " + subscriberName + " of " + destination);
		}
		return new AQjmsTopicBrowser(destination, subscriberName);
	}

	synchronized void dequeued(AQjmsConsumer consumer, Object payload) {
		// Only a transacted session keeps what it dequeues; under client acknowledgement a message
		// is gone at receive, where JMS redelivers unacknowledged messages after recover or close.
		if (transacted) {
			dequeued.add(new Object[] { consumer, payload });
		}
	}

	void deliver() {
		for (AQjmsConsumer consumer : consumers) {
			consumer.deliver();
		}
	}

	public boolean getTransacted() {
		return transacted;
	}

	public int getAcknowledgeMode() {
		return transacted ? SESSION_TRANSACTED : acknowledgeMode;
	}

	public synchronized void commit() throws JMSException {
		if (!transacted) {
			throw new javax.jms.IllegalStateException("the session is not transacted");
		}
		dequeued.clear();
	}

	public synchronized void rollback() throws JMSException {
		if (!transacted) {
			throw new javax.jms.IllegalStateException("the session is not transacted");
		}
		for (int i = dequeued.size() - 1; i >= 0; i--) {
			AQjmsConsumer consumer = (AQjmsConsumer) dequeued.get(i)[0];
			consumer.destination.queue.putBack(consumer.subscriber, dequeued.get(i)[1]);
		}
		dequeued.clear();
	}

	public void close() throws JMSException {
		if (!open) {
			return;
		}
		open = false;
		for (AQjmsConsumer consumer : consumers) {
			consumer.close();
		}
		if (transacted) {
			rollback();
		}
	}

	public void recover() throws JMSException {
		// Throws in this stub, while JMS has recover restart a non-transacted session's delivery
		// with its oldest unacknowledged message.
		throw AQjmsFactory.unsupported();
	}

	public MessageListener getMessageListener() {
		return null;
	}

	public void setMessageListener(MessageListener listener) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public void run() {
	}

	/**
	 * Every message factory method throws here, unlike the real client, which makes text, bytes,
	 * map, object and stream messages.
	 */
	public BytesMessage createBytesMessage() throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public MapMessage createMapMessage() throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public Message createMessage() throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public ObjectMessage createObjectMessage() throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public ObjectMessage createObjectMessage(Serializable object) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public StreamMessage createStreamMessage() throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public TextMessage createTextMessage() throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public TextMessage createTextMessage(String text) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public MessageProducer createProducer(Destination destination) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public MessageConsumer createConsumer(Destination destination) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public MessageConsumer createConsumer(Destination destination, String selector) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public MessageConsumer createConsumer(Destination destination, String selector, boolean noLocal) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public MessageConsumer createSharedConsumer(Topic topic, String name) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public MessageConsumer createSharedConsumer(Topic topic, String name, String selector) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public Queue createQueue(String name) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public Topic createTopic(String name) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public TopicSubscriber createDurableSubscriber(Topic topic, String name) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public TopicSubscriber createDurableSubscriber(Topic topic, String name, String selector, boolean noLocal) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public MessageConsumer createDurableConsumer(Topic topic, String name) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public MessageConsumer createDurableConsumer(Topic topic, String name, String selector, boolean noLocal) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public MessageConsumer createSharedDurableConsumer(Topic topic, String name) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public MessageConsumer createSharedDurableConsumer(Topic topic, String name, String selector) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public QueueBrowser createBrowser(Queue queue) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public QueueBrowser createBrowser(Queue queue, String selector) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public TemporaryQueue createTemporaryQueue() throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public TemporaryTopic createTemporaryTopic() throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public void unsubscribe(String name) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public QueueReceiver createReceiver(Queue queue) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public QueueReceiver createReceiver(Queue queue, String selector) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	/**
	 * Senders and publishers throw here, so nothing can be enqueued through this session, unlike
	 * the real client.
	 */
	public QueueSender createSender(Queue queue) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public TopicSubscriber createSubscriber(Topic topic) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public TopicSubscriber createSubscriber(Topic topic, String selector, boolean noLocal) throws JMSException {
		throw AQjmsFactory.unsupported();
	}

	public TopicPublisher createPublisher(Topic topic) throws JMSException {
		throw AQjmsFactory.unsupported();
	}
}
