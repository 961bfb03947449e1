/*
 * Holds what one received Kafka event needs to settle: the consumer that read it, the pool it came
 * from and the offsets to commit. When the flag is set, confirm commits those offsets through the
 * receiver, restarts receiving and marks the consumer as released. release hands the pool, the
 * consumer and that mark to the receiver.
 */
package com.tibco.bw.palette.kafka.runtime.pojo.receiver;

import com.tibco.bw.runtime.BWTracingContext;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;

import java.util.HashMap;
import java.util.Map;

import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.common.TopicPartition;

public class ReceiverEventContext<N,A> extends EventContext<N>{

	private static final long serialVersionUID = 1L;
	
	boolean flag;
	private ReceiverMessage<N,A> receiver;
	private KafkaConsumerPool<KafkaConsumer<?, ?>> pool;
	private java.util.Map<TopicPartition,OffsetAndMetadata> offsetMap ;
	private KafkaConsumer<?,?> consumer;
	/**
	 * This is set to true only once confirm finishes; release forwards the value to the receiver.
	 */
	private boolean isConsumerReleased=false ;
	/**
	 * The tracing span and the tags are transient, so serialization leaves them out.
	 */
	private transient BWTracingContext spanContext;
	private transient Map<String, String> openTelemetryTags;
	
	public ReceiverEventContext(boolean flag, ReceiverMessage<N, A> receiver,KafkaConsumer<?, ?> consumer, KafkaConsumerPool<KafkaConsumer<?, ?>> pool, java.util.Map<TopicPartition,OffsetAndMetadata> offsetMap ) {
		this.flag = flag;
		this.receiver = receiver;
		this.consumer = consumer;
		this.pool = pool;
		this.offsetMap = offsetMap;		
		isConsumerReleased = false;
	}

	public void release(){
		// Without a receiver, release does nothing.
		if (this.receiver != null) {
			receiver.release(pool,consumer,isConsumerReleased);
		}
	}

	@Override
	public void confirm() throws EventContextFault {
		// When flag is false, confirm neither commits nor restarts receiving.
		if(flag){			
			receiver.commit(consumer,pool,offsetMap); 
			receiver.startReceiving();
			// If commit or startReceiving throws, this line is never reached, so a later release
			// still passes false.
			isConsumerReleased = true;
		}
	}

	public BWTracingContext getEventSpan() {
		return spanContext;
	}

	public Map<String, String> getOtlpTags() {
		return openTelemetryTags;
	}

	public void setOpenTelemetryTag(String tagName, String tagValue) {
		// The map is created on the first tag, so getOtlpTags returns null until a tag is set.
		if(openTelemetryTags == null) {
			openTelemetryTags = new HashMap<>();
		}
		openTelemetryTags.put(tagName, tagValue);
	}

	public void setEventSpan(BWTracingContext context) {
		this.spanContext = context;
	}
}
