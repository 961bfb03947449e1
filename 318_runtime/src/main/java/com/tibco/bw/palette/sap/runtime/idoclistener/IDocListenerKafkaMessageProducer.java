/*
 * Publishes IDoc text to Kafka. The constructor builds producer properties from the bootstrap
 * servers plus user "key:value" pairs, checks that the cluster answers by listing topics, and then
 * creates a String-keyed producer. Before each send the caller must set the control-record map.
 * send derives the topic from the map's IDOCTYP and CIMTYP fields, copies every control field into
 * a record header, waits for the broker's acknowledgement and returns the record's position as the
 * message id. stop closes the producer.
 */
package com.tibco.bw.palette.sap.runtime.idoclistener;

import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.runtime.MessageProducer;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.fault.KafkaActivityLifeCycleFault;
import com.tibco.bw.palette.sap.runtime.fault.SAPException;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import lombok.SneakyThrows;

import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.ListTopicsOptions;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.apache.kafka.common.header.Headers;

public class IDocListenerKafkaMessageProducer implements MessageProducer {

	/**
	 * Control fields of the IDoc being sent; it must be set through setControlDataMap before send,
	 * which reads it directly.
	 */
	private LinkedHashMap<String, String> controlDataMap = null;
	private String destination = null;
	private ActivityLogger activityLogger = null;
	private Producer<String, String> producer = null;
	private Properties props = null;
	private String bootStrapServers = null;
	private Headers headers = null;


	/**
	 * Lombok's SneakyThrows lets checked exceptions thrown here escape without a throws clause.
	 */
	@SneakyThrows
	public IDocListenerKafkaMessageProducer(IDocListener aConfig,
			ActivityLogger aActivityLogger, String bootStrapServers) {
		activityLogger = aActivityLogger;
		this.bootStrapServers = bootStrapServers;

		props = new Properties();
		props.put("bootstrap.servers", this.bootStrapServers);

		// kafkaProperties holds comma-separated "key:value" pairs, e.g. "acks:all,retries:3".
		// Entries without ':' are skipped. The key ends at the first ':' and the rest is the value,
		// so "a:b:c" sets a=b:c.
		if (aConfig.getKafkaProperties() != null) {
			if (aConfig.getKafkaProperties().contains(",")) {
				String[] kafkaProps = aConfig.getKafkaProperties().split(",");
				for (String kafkaProp : kafkaProps) {
					if (kafkaProp.contains(":")) {
						String[] kafkaProp_val = kafkaProp.split(":", 2);
						props.put(kafkaProp_val[0], kafkaProp_val[1]);
					}
				}
			} else {
				if (aConfig.getKafkaProperties().contains(":")) {
					String[] kafkaProp_val = aConfig.getKafkaProperties().split(":", 2);
					props.put(kafkaProp_val[0], kafkaProp_val[1]);
				}
			}
		}
		// check if Kafka Cluster is running
		try (AdminClient admin = AdminClient.create(props)) {
			// The admin client sees bootstrap.servers and the user properties, but not the
			// serializers, which are added afterwards. The 5000 ms timeout makes construction fail with
			// KafkaActivityLifeCycleFault when no broker answers.
			admin.listTopics(new ListTopicsOptions().timeoutMs(5000)).listings()
				.get();
		} catch (InterruptedException | ExecutionException e) {
			throw new KafkaActivityLifeCycleFault(RuntimeMessageBundle.KAFKA_CONNECTION_CREATE_ERROR.getErrorCode(), RuntimeMessageBundle.KAFKA_CONNECTION_CREATE_ERROR.format(e.getMessage()), e);
		}
		// Keys and values are serialized as strings; these entries are added after the admin check
		// and replace any user entries with the same names.
		props.put("key.serializer","org.apache.kafka.common.serialization.StringSerializer");
		props.put("value.serializer","org.apache.kafka.common.serialization.StringSerializer");

		try {
			producer = new KafkaProducer<String, String>(props);
		} catch (Exception e) {
			throw new KafkaActivityLifeCycleFault(RuntimeMessageBundle.KAFKA_CONNECTION_CREATE_ERROR.getErrorCode(), RuntimeMessageBundle.KAFKA_CONNECTION_CREATE_ERROR.format(e.getMessage()), e);
		}
		if (aActivityLogger.isDebugEnabled())
			aActivityLogger.debug(RuntimeMessageBundle.IDOC_LISTENER_KAFKA_PRODUCER_START);
	}

	public void setControlDataMap(LinkedHashMap<String, String> controldata) {
		this.controlDataMap = controldata;
	}

	public void setDestination(String aDest) {
		this.destination = aDest;
	}

	@Override
	public String send(String aMessage) throws ActivityFault, SAPException {

		StringBuilder messageId = new StringBuilder();
		StringBuilder sb = new StringBuilder();

		// The topic name is IDOCTYP, followed by "_" and CIMTYP when CIMTYP is present. For
		// example, IDOCTYP "ORDERS05" with CIMTYP "ZEXT" gives "ORDERS05_ZEXT", and IDOCTYP alone
		// gives "ORDERS05". Null and empty values are treated alike.
		if(controlDataMap.get("IDOCTYP")!=null && !controlDataMap.get("IDOCTYP").equals(""))
		     sb.append(controlDataMap.get("IDOCTYP"));
		if(controlDataMap.get("CIMTYP")!=null && !controlDataMap.get("CIMTYP").equals(""))
			{
			  sb.append("_");
		      sb.append(controlDataMap.get("CIMTYP"));
			}

		try {

			// Overwrites any destination set earlier, so send always uses the topic computed just
			// above.
			setDestination(sb.toString());
			ProducerRecord<String, String> record = new ProducerRecord<String, String> (destination, aMessage);
			this.headers=record.headers();
			
			Iterator<Map.Entry<String, String>> iter = controlDataMap.entrySet().iterator();
	          while (iter.hasNext()) {
	              Map.Entry<String, String> entry = iter.next();
	              String strKey = entry.getKey();
	              String temp = entry.getValue();
	              String strVal = (temp == null) ? "" : temp;
	              // Each control field becomes a header named "SAPIDOC_" plus the field name, such
	              // as "SAPIDOC_DOCNUM". A null value becomes an empty byte array, and the bytes
	              // use the platform default charset.
	              headers.add("SAPIDOC_" + strKey, strVal.getBytes());
	          }

			Future<RecordMetadata> future = producer.send(record);
			// Blocks until the broker acknowledges the record or the send fails, which makes each
			// call synchronous.
			RecordMetadata recordMetadata = future.get();
			// The message id has the form "topic,partition,offset", for example
			// "ORDERS05_ZEXT,0,42".
			messageId.append(recordMetadata.topic()).append(",").append(recordMetadata.partition()).append(",").append(recordMetadata.offset());
			if (this.activityLogger.isDebugEnabled()) {
				Object [] args = {destination, "\n"+aMessage};
				this.activityLogger.debug(RuntimeMessageBundle.IDOC_LISTENER_KAFKA_MSG_BODY,args);
			}
		} catch (Exception e) {
			if (this.activityLogger.isErrorEnabled()) {
				Object [] obj = {e.getMessage()};
				this.activityLogger.error(RuntimeMessageBundle.KAFKA_IDOC_SEND_ERROR,obj);
			}
		}

		return messageId.toString();

	}

	@Override
	public void stop() {
		// Closing the Kafka producer waits for records already sent to complete.
		this.producer.close();
		if (activityLogger.isDebugEnabled())
			activityLogger.debug(RuntimeMessageBundle.IDOC_LISTENER_KAFKA_PRODUCER_SHUTDOWN);
	}
}
