package com.tibco.bw.palette.siebel.runtime.datalistener;

import com.tibco.bw.palette.siebel.runtime.MessageProducer;
import com.tibco.bw.palette.siebel.runtime.eventsource.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.kafka.ReplyDataToListener;
import com.tibco.bw.palette.siebel.runtime.kafka.SiebelData;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;
import com.tibco.bw.runtime.ActivityFault;

import java.util.Properties;
import java.util.concurrent.ExecutionException;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;

/**
 * 
 * SiebelDataListenerKafkaProducer - Produces the Siebel data received by the
 * data listener into a Kafka topic.
 * 
 * 
 */
public class SiebelDataListenerKafkaProducer<N> implements MessageProducer {

	private Producer<String, SiebelData> producer;
	protected SiebelLogger logger;
	private String producerName = "SiebelDataListenerKafkaProducer";

	/**
	 * The producer is created as soon as this object is built. The given properties are changed in
	 * place by adding the serializers.
	 */
	public SiebelDataListenerKafkaProducer(final SiebelLogger logger, Properties props) throws ClassNotFoundException {
		this.logger = logger;
		this.createProducer(props);
	}

	/**
	 * This methods creates the {@link KafkaProducer} from the given properties,
	 * adding the key and value serializers.
	 * 
	 * @param props
	 * @throws ClassNotFoundException
	 * 
	 */
	public void createProducer(Properties props) throws ClassNotFoundException {
		// These puts overwrite any serializer keys already present in props.
		props.put("key.serializer",
				Class.forName("org.apache.kafka.common.serialization.StringSerializer"));
		props.put("value.serializer",
				Class.forName("com.tibco.bw.palette.siebel.runtime.kafka.SiebelDataSerializer"));

		this.producer = new KafkaProducer<String, SiebelData>(props);
		logger.trace(SiebelResourceMsg.TRACE_SIEBEL_KAFKA_PRODUCER_CREATED, producerName);
	}

	/**
	 * This method must be called to produce the data into a kafka topic
	 * 
	 * @param sblData
	 * @param queue
	 * @return
	 * @throws ExecutionException
	 * @throws InterruptedException
	 * 
	 */
	@Override
	public String send(final SiebelData sblData, final String queue)
			throws InterruptedException, ExecutionException {
		logger.trace(SiebelResourceMsg.TRACE_SIEBEL_KAFKA_PRODUCING_EVENT, queue);
		ProducerRecord<String, SiebelData> record = new ProducerRecord<String, SiebelData>(queue, sblData);
		// get() blocks until the broker acknowledges the record, so every send is synchronous. A
		// failed send surfaces as ExecutionException.
		RecordMetadata metadata = producer.send(record).get();
		logger.trace(SiebelResourceMsg.TRACE_SIEBEL_RECORD_METADATA, sblData.toString(), metadata.partition(),
				metadata.offset());
		// Partition and offset are only logged. The caller always receives null.
		return null;
	}

	/**
	 * Closes the producer.
	 */
	@Override
	public void stop() {

		// close() waits for records already sent to complete before releasing the producer.
		producer.close();
		logger.trace(SiebelResourceMsg.TRACE_PRODUCER_CLOSED, producerName);
	}

	@Override
	public String send(ReplyDataToListener obj, String queue)//NOPMD
			throws ActivityFault, SiebelPluginException, InterruptedException, ExecutionException {
		return null;
	}
}
