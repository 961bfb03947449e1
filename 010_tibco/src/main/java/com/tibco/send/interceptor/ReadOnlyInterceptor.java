/*
 * Kafka producer interceptor that prints each outgoing record and passes it on untouched; its
 * configure, close and acknowledgement hooks do nothing.
 */
package com.tibco.send.interceptor;

import java.util.Map;

import org.apache.kafka.clients.producer.ProducerInterceptor;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;

public class ReadOnlyInterceptor implements ProducerInterceptor<Object, String> {

	@Override
	public void configure(Map<String, ?> props) {
	}

	@Override
	public void close() {
	}

	@Override
	public void onAcknowledgement(RecordMetadata record, Exception exception) {
	}

	@Override
	public ProducerRecord<Object, String> onSend(ProducerRecord<Object, String> record) {
		System.out.println("Read Only Record : " + record.toString());
		// Returning the record unchanged means the producer sends exactly what the caller gave it.
		return record;
	}
}
