/*
 * Carries what the engine needs to finish handling one delivered event. When flag is true, confirm
 * commits the given offset map through the receiver, using the consumer and pool it was given, and
 * then tells the receiver to start receiving again. release only passes the call on to the
 * receiver, if there is one.
 */
package com.tibco.bw.palette.kafka.runtime.pojo.receiver;

import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;

import java.util.Map;

import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.common.TopicPartition;

/**
 * 
 * Create a contract with bw-engine
 * 
 * @param <N>
 */
public class ReceiverEventContext<N,A> extends EventContext<N> {
	private static final long serialVersionUID = 1L;
	boolean flag;
	private ReceiverMessage<N, A> receiver;
	private KafkaConsumerPool<KafkaConsumer<?, ?>> pool;
	private Map<TopicPartition, OffsetAndMetadata> offsetMap;

	private KafkaConsumer<?, ?> consumer;

	public ReceiverEventContext(boolean flag, ReceiverMessage<N, A> receiver, KafkaConsumer<?, ?> consumer,
			KafkaConsumerPool<KafkaConsumer<?, ?>> pool, Map<TopicPartition, OffsetAndMetadata> offsetMap) {
		this.flag = flag;
		this.receiver = receiver;
		this.consumer = consumer;
		this.pool = pool;
		this.offsetMap = offsetMap;
	}

	public void release() {
		if (receiver != null)
			receiver.release();
	}

	@Override
	public void confirm() throws EventContextFault {
		// With flag false, confirm does nothing: no offsets are committed and startReceiving is
		// not called.
		if (flag) {
			receiver.commit(consumer, pool, offsetMap);
			receiver.startReceiving();
		}
	}

}
