/*
 * Builds the producer and consumer interceptor chains with getConfiguredInstances and runs them
 * through Kafka's internal ProducerInterceptors and ConsumerInterceptors. The value the producer
 * chain returns is fed into the consumer batch, so both sides are checked as one round trip.
 */
package com.tibco.send.interceptor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerInterceptor;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.internals.ConsumerInterceptors;
import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.clients.producer.ProducerInterceptor;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.internals.ProducerInterceptors;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.Test;

import com.tibco.receiver.interceptor.ReceiverInterceptor;

/**
 * The Kafka interceptors as the Kafka client loads them: named in interceptor.classes, configured with the
 * client's properties, and called in that order on each record sent and each batch received.
 */
public class SendMessageInterceptorTest {

	@Test
	void aSentRecordCarriesTheConfiguredTextAndTheReceiverSeesIt() {
		// ReadOnlyInterceptor comes before SendMessageInterceptor, and interceptor.property holds
		// the text [seen] the test expects on sent values.
		Map<String, Object> producer = Map.of(ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, "localhost:9092",
				ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG, StringSerializer.class, ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG,
				StringSerializer.class, ProducerConfig.INTERCEPTOR_CLASSES_CONFIG,
				ReadOnlyInterceptor.class.getName() + "," + SendMessageInterceptor.class.getName(), "interceptor.property", "[seen]");
		// getConfiguredInstances creates each class and calls configure with the config's original
		// properties, so interceptor.property reaches them though Kafka does not define it. The
		// raw cast turns its List of ProducerInterceptor into the typed list.
		@SuppressWarnings({ "unchecked", "rawtypes" })
		List<ProducerInterceptor<Object, String>> sending = (List) new ProducerConfig(producer)
				.getConfiguredInstances(ProducerConfig.INTERCEPTOR_CLASSES_CONFIG, ProducerInterceptor.class);
		// Partition, timestamp 7 and key k1 are given so the test can check that only the value
		// changes: seven pens becomes seven pens[seen].
		ProducerRecord<Object, String> sent = new ProducerInterceptors<Object, String>(sending)
				.onSend(new ProducerRecord<Object, String>("orders", 0, 7L, "k1", "seven pens"));
		assertEquals("seven pens[seen]", sent.value());
		assertEquals("k1", sent.key());
		assertEquals(7L, sent.timestamp());
		// a delete marker (no value) stays one
		assertNull(new ProducerInterceptors<Object, String>(sending).onSend(new ProducerRecord<Object, String>("orders", "k1", null)).value());

		Map<String, Object> consumer = Map.of(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, "localhost:9092",
				ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class, ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG,
				StringDeserializer.class, ConsumerConfig.INTERCEPTOR_CLASSES_CONFIG, ReceiverInterceptor.class.getName(),
				"interceptor.property", "[seen]");
		@SuppressWarnings({ "unchecked", "rawtypes" })
		List<ConsumerInterceptor<Object, String>> receiving = (List) new ConsumerConfig(consumer)
				.getConfiguredInstances(ConsumerConfig.INTERCEPTOR_CLASSES_CONFIG, ConsumerInterceptor.class);
		TopicPartition partition = new TopicPartition("orders", 0);
		// One partition, two records: k1 carries the producer chain's output, k2 a value without
		// [seen].
		ConsumerRecords<Object, String> batch = new ConsumerRecords<Object, String>(Map.of(partition,
				List.of(new ConsumerRecord<Object, String>("orders", 0, 0L, "k1", sent.value()),
						new ConsumerRecord<Object, String>("orders", 0, 1L, "k2", "plain"))));
		// ReceiverInterceptor reports by printing, so System.out is swapped for a buffer and
		// restored in finally before any assertion runs.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// assertSame: the batch must come back as the same object, not a copy.
			assertSame(batch, new ConsumerInterceptors<Object, String>(receiving).onConsume(batch));
		} finally {
			System.setOut(out);
		}
		// One printed line per record is expected, true for k1 and false for k2.
		assertTrue(printed.toString().contains("Record with key : k1 contains [seen] : true"), printed.toString());
		assertTrue(printed.toString().contains("Record with key : k2 contains [seen] : false"), printed.toString());
	}
}
