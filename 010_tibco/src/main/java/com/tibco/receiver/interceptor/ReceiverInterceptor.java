/*
 * Kafka consumer interceptor that reads a string from the "interceptor.property" config key in
 * configure. For each batch the consumer receives, it prints whether each record's value contains
 * that string, then passes the batch on. close clears the string.
 */
package com.tibco.receiver.interceptor;

import java.util.Map;

import org.apache.kafka.clients.consumer.ConsumerInterceptor;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.common.TopicPartition;

public class ReceiverInterceptor implements ConsumerInterceptor<Object, String> {

	private String interceptorProperty;

	@Override
	public void configure(Map<String, ?> props) {
		interceptorProperty = (String) props.get("interceptor.property");
	}

	@Override
	public void close() {
		interceptorProperty = null;
	}

	@Override
	public void onCommit(Map<TopicPartition, OffsetAndMetadata> mapCommit) {
	}

	@Override
	public ConsumerRecords<Object, String> onConsume(ConsumerRecords<Object, String> records) {
		System.out.println("Received message records by ReceiverInterceptor");
		records.forEach(record -> System.out.println(
				"Record with key : " + record.key() + " contains " + interceptorProperty + " : " + record.value().contains(interceptorProperty)));
		// Returns the same batch object, so the application gets the records exactly as they were
		// received.
		return records;
	}
}
