package com.tibco.bw.palette.siebel.runtime.datalistener;

import com.tibco.bw.palette.siebel.runtime.fault.FaultHelper;
import com.tibco.bw.palette.siebel.runtime.kafka.ReplyDataToListener;
import com.tibco.bw.palette.siebel.runtime.kafka.SharedSiebelData;
import com.tibco.bw.palette.siebel.runtime.resource.SiebelResourceMsg;
import com.tibco.bw.palette.siebel.runtime.utils.SiebelLogger;
import com.tibco.bw.sharedresource.siebel.runtime.SiebelConnectionResource;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.errors.WakeupException;

/**
 * 
 * SiebelDataListenerConsumerThread - Thread responsible for consuming Response
 * events from the reply Topic and replying to the client application over socket
 * connection
 *
 */
public class SiebelDataListenerConsumerThread<N> implements Runnable {

	private String consumerName;
	private String replyTopicName;

	private Thread listenerConsumerThread = null;
	private ConcurrentHashMap<String, SharedSiebelData> socketMap;

	private SiebelLogger logger;
	KafkaConsumer<String, ReplyDataToListener> consumer = null;
	/**
	 * Guards the poll loop. start() sets it to true before the thread runs, and shutdown() sets it
	 * to false.
	 */
	private final AtomicBoolean available = new AtomicBoolean(false); // NOPMD  // Initially, not available

	public SiebelDataListenerConsumerThread(String consumerName, String topicName,
			ConcurrentHashMap<String, SharedSiebelData> map, SiebelLogger logger) {
		this.consumerName = consumerName;
		this.replyTopicName = topicName;
		this.socketMap = map;
		this.logger = logger;
	}

	/**
	 * This method is used to consume the data from Kafka topic .
	 */
	private void consumeEvents() {
		// Subscribing, polling and closing all happen on this thread. wakeup() is the only
		// consumer call made from other threads.
		consumer.subscribe(Collections.singletonList(replyTopicName));
		try {
			while (available.get()) {

				// Polls in 500 ms slices, so a cleared flag is noticed within about that time even
				// without wakeup().
				ConsumerRecords<String, ReplyDataToListener> records = consumer.poll(Duration.ofMillis(500));
				for (ConsumerRecord<String, ReplyDataToListener> record : records) {
					logger.debug(SiebelResourceMsg.DEBUG_DATA_RECEIVED_DATALISTENER_CONSUMER, replyTopicName, consumerName,
							record.value(), record.partition(), record.offset());

					ReplyDataToListener replyObj = record.value();
					// The unique value pairs this reply with the client socket stored under the
					// same key in socketMap.
					String unique = replyObj.getUnique();
					logger.trace(SiebelResourceMsg.TRACE_SOCKET_SIZE, socketMap.size());
					try {
						// A reply with no waiting socket is logged and dropped. With auto commit,
						// its offset is still committed.
						if (!socketMap.containsKey(unique)) {
							logger.warn(SiebelResourceMsg.WARN_NO_SOCKET_DETAILS, unique, replyObj.getOutboundData());
							continue;
						}
						SharedSiebelData siebelData = socketMap.get(unique);
						Socket client = siebelData.getClient();
						// A socket closed before its reply arrives loses its entry, and the reply
						// is dropped.
						if (client.isClosed()) {
							logger.warn(SiebelResourceMsg.WARN_SOCKET_TIMEDOUT, unique);
							socketMap.remove(unique);
							continue;
						}
						// Each socket gets exactly one reply: it is written, the socket is closed,
						// and the entry is removed. writeBytes sends only the low eight bits of
						// each char.
						DataOutputStream out = new DataOutputStream(client.getOutputStream());
						out.writeBytes(replyObj.getOutboundData());
						closeSocket(client);
						socketMap.remove(unique);
						logger.trace(SiebelResourceMsg.TRACE_SEND_REPLY_CLEAR_SOCKET);
					} catch (IOException e) {
						// The entry is removed even when the write fails, so a broken socket does
						// not stay in the map.
						logger.error(SiebelResourceMsg.ERROR_SENDING_REPLY_OVER_SOCKET, e.getMessage());
						SharedSiebelData failed = socketMap.remove(unique);
						if (failed != null) {
							try {
								closeSocket(failed.getClient());
							} catch (IOException ce) {
								logger.warn(SiebelResourceMsg.DEBUG_BLANK1, FaultHelper.getStackTrace(ce));
							}
						}
						logger.warn(SiebelResourceMsg.DEBUG_BLANK1, FaultHelper.getStackTrace(e));
					}
				}

			}
		} catch (WakeupException e) {
			// Ignore, we're closing
			if (available.get()) {
				// Log as a warning, as we're okay to test 'wakeup' but its not desired to invoke
				// this behaviour on a regular basis.
				logger.warn(SiebelResourceMsg.WARN_KAFKA_CONSUMER_CLEANUP_RESOURCE, e.getMessage());
			}
		} finally {
			// The consumer is closed on this thread on every exit path, so stop() only has to wake
			// it and join.
			consumer.close();
		}

	}

	/**
	 * This method creates an KafkaConsumer using shared resource configuration and
	 * consumer property
	 * 
	 * @param sharedResource
	 * @throws ClassNotFoundException
	 */
	public void createConsumer(SiebelConnectionResource sharedResource) throws ClassNotFoundException {
		Properties properties = getConsumerProperties();
		// Bootstrap servers always come from the shared resource.
		properties.put("bootstrap.servers", sharedResource.getBootstrapServers());
		consumer = new KafkaConsumer<String, ReplyDataToListener>(properties);
	}

	/**
	 * Builds the Kafka consumer properties for the reply consumer
	 * 
	 * @throws ClassNotFoundException
	 */
	private Properties getConsumerProperties() throws ClassNotFoundException {
		Properties properties = new Properties();
		properties.put("key.deserializer",
				Class.forName("org.apache.kafka.common.serialization.StringDeserializer"));
		properties.put("value.deserializer",
				Class.forName("com.tibco.bw.palette.siebel.runtime.kafka.ReplyDataToListenerDeserializer"));
		// Every listener joins the same group, so Kafka divides the reply topic's partitions among
		// them. A group with no committed offset starts from the earliest reply.
		properties.put("enable.auto.commit", String.valueOf(Boolean.TRUE));
		properties.put("auto.offset.reset", "earliest");
		properties.put("group.id", "replyConsumerGroup");

		return properties;

	}

	@Override
	public void run() {
		consumeEvents();
	}

	public void start() {
		logger.trace(SiebelResourceMsg.TRACE_SIEBEL_DATA_LISTENER_THREAD_START, consumerName);
		listenerConsumerThread = new Thread(this, consumerName);
		// The flag is set before the thread starts, so the poll loop does not exit at once.
		available.set(true);
		listenerConsumerThread.start();
	}

	/**
	 * Blocks the caller until the poll loop has ended and closed the consumer.
	 */
	public synchronized void stop() {
		logger.trace(SiebelResourceMsg.TRACE_SIEBEL_DATA_LISTENER_THREAD_STOP, consumerName);
		if (listenerConsumerThread == null) {
			return;
		}
		// sets the consume to false
		shutdown();
		boolean interrupted = false;
		while (listenerConsumerThread.isAlive()) {
			try {
				// waiting for consume to finish
				listenerConsumerThread.join();
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		Thread moribund = listenerConsumerThread;
		listenerConsumerThread = null;
		moribund.interrupt();
		moribund = null;
	}

	public void closeSocket(Socket client) throws IOException {
		if (client != null && !client.isClosed()) {
			client.close();
		}

	}

	// Shutdown hook which can be called from a separate thread
	public void shutdown() {
		// The flag is cleared first, so the loop still ends if wakeup() arrives while no poll is
		// running. Kafka then throws WakeupException on the next poll.
		available.set(false);
		if (consumer != null) {
			try {
				consumer.wakeup();
			} catch (IllegalStateException e) {
				if (e.getMessage().contains("closed")) {
					// This is for a NOP.
					// This is to cover case where you invoke 'wakeup' on a closed consumer.
				}
			}
		}
	}

}
