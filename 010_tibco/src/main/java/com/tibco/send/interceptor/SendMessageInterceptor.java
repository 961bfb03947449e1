/*
 * Kafka producer interceptor that adds the string from the "interceptor.property" config key to
 * the end of each outgoing record's value. It also prints the metadata of every acknowledgement.
 * configure stores the string that onSend reads, and close clears it.
 */
package com.tibco.send.interceptor;

import java.util.Map;

import org.apache.kafka.clients.producer.ProducerInterceptor;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;

public class SendMessageInterceptor implements ProducerInterceptor<Object, String> {
	private String interceptorPropery;

	@Override
	public void configure(Map<String, ?> props) {
		interceptorPropery = (String) props.get("interceptor.property");
	}

	@Override
	public void close() {
		interceptorPropery = null;
	}

	@Override
	public void onAcknowledgement(RecordMetadata record, Exception exception) {
		System.out.println(record.toString());
	}

	@Override
	public ProducerRecord<Object, String> onSend(ProducerRecord<Object, String> record) {
		// Builds a new record that copies the topic, partition, timestamp, key and headers. The
		// value is kept as-is when either it or the suffix is null; otherwise value "hi" with
		// suffix "X" becomes "hiX".
		ProducerRecord<Object, String> returnRecord  = new ProducerRecord<Object, String>(record.topic(),record.partition(),record.timestamp(), record.key(), (record.value() == null || interceptorPropery == null) ? record.value() : record.value() + interceptorPropery, record.headers());
		return returnRecord;
	}




}
