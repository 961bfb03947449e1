/*
 * Holds the consumer, the per-partition offsets and the built output of one Get Messages run so
 * the offsets can be committed later. confirm commits the stored offsets synchronously, skipping
 * any partition whose stored offset is below the one already committed, and then closes the
 * consumer. On any failure it closes the consumer and rethrows as KafkaException.
 */
package com.tibco.bw.palette.kafka.runtime;

import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;

import java.util.ArrayList;
import java.util.Map;

import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.common.KafkaException;
import org.apache.kafka.common.TopicPartition;

public class GetMessagesEventContext<N> extends EventContext<N> {

	private static final long serialVersionUID = -6256865822007926172L;

	KafkaConsumer consumer = null;
	Map<TopicPartition, OffsetAndMetadata> offsetMap = null;
	N output = null;
	ActivityLogger activityLogger = null;

	public GetMessagesEventContext(KafkaConsumer consumer, Map<TopicPartition, OffsetAndMetadata> offsetMap, N output, ActivityLogger activityLogger) {
		this.consumer = consumer;
		this.offsetMap = offsetMap;
		this.output = output;
		this.activityLogger = activityLogger;
	}

	public N getOutput() {
		return output;
	}
	
	public void release() {
	}

	@Override
	public void confirm() throws EventContextFault {
		super.confirm();
		// Locks on this context so two confirm calls cannot commit and close the same consumer at
		// once.
		synchronized (this) {
		try {
			if(consumer != null) {
					Map<TopicPartition,OffsetAndMetadata>  committedOffsets = consumer.committed(offsetMap.keySet());

					activityLogger.debug("Inside Confirm for Kafka Get Messages. Existing Committed Offsets : " + committedOffsets);

						// iterate over a copy so stale partitions can be removed from offsetMap
						for(TopicPartition tp: new ArrayList<TopicPartition>(offsetMap.keySet())) {
							// A partition with no committed offset yet is kept. One whose stored
							// offset is lower is dropped so the commit never moves it back: stored
							// 10 against committed 15 is removed, while 15 against 15 stays.
							if(committedOffsets.get(tp) != null) {
								if(offsetMap.get(tp).offset() < committedOffsets.get(tp).offset()) {
									activityLogger.debug("Offset to commit -" + offsetMap.get(tp).offset() +" is smaller than offset committed - " + committedOffsets.get(tp).offset() +" for partition - " + tp);
									offsetMap.remove(tp);
								}
							}
						}

					activityLogger.debug("Inside Confirm for Kafka Get Messages. Invoking commitSync() on Offsets : " + offsetMap);
					
					consumer.commitSync(offsetMap);
					activityLogger.debug("Invoking consumer close()..");
					consumer.close();
			}else{
					activityLogger.debug("Failed to confirm messages. Kafka Consumer object is null. Check if Manual commit is enabled");
					// This exception is caught just below, logged and wrapped in a second
					// KafkaException.
					throw new KafkaException("Failed to confirm messages. Kafka Consumer object is null. Check if Manual commit is enabled");
			}
		} catch (Exception e) {
			e.printStackTrace();
			activityLogger.debug("Failed to confirm Kafka messages. " + e.getMessage());
			if(consumer != null) {
				try {
					// The consumer is closed on failure too, so a failed commit does not leave it
					// open.
					consumer.close();
				} catch (Exception closeException) {
					activityLogger.debug("Failed to close Kafka Consumer. " + closeException.getMessage());
				}
			}
			throw new KafkaException("Failed to confirm Kafka messages", e);
		}
	}
  }
}
