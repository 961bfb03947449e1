/*
 * Runs a Kafka polling loop that passes each fetched record to a ReceiverMessage until its start
 * flag is cleared. Either constructor builds a one-slot KafkaConsumerPool. Its createObject makes
 * a consumer, either assigned to fixed partitions of one topic or subscribed to a list of topics,
 * and records it in consumers. run borrows the consumer to poll and returns it. For manual commit
 * it borrows it again and passes it, with the next offset, to evalOutput. When the loop ends,
 * every recorded consumer is closed.
 */
package com.tibco.bw.palette.kafka.runtime.pojo.receiver;

import com.tibco.bw.palette.kafka.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.kafka.runtime.fault.KafkaEventSourceFaultException;
import com.tibco.bw.palette.kafka.runtime.untils.ExceptionHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.apache.kafka.clients.consumer.ConsumerRebalanceListener;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.common.TopicPartition;

public class KafkaConsumerActivityPoller<N, A> implements Runnable {

	private ReceiverMessage<N, A> receiverMessage;
	/**
	 * Holds whichever consumer is currently borrowed from the pool; it is reused both for polling
	 * and for handing to evalOutput.
	 */
	private KafkaConsumer<?, Object> KafkaConsumerPoolResource;
	private KafkaConsumerPool<KafkaConsumer<?, Object>> pool;
	/**
	 * Every consumer made by the pool's createObject is added here, and run closes them all after
	 * its loop ends.
	 */
	List<KafkaConsumer<?, ?>> consumers = new ArrayList<KafkaConsumer<?, ?>>();
	/**
	 * Gate for the polling loop; while false, run blocks on this object's monitor.
	 */
	private boolean available = true;
	ConsumerRecord<?, ?> record;
	List<Integer> partitionno;
	String topicName;
	String valueDeserializer;
	private ExecutorService executor;

	public List<KafkaConsumer<?, ?>> getConsumers() {
		return consumers;
	}

	/**
	 * Assigns the consumer to the given partitions of one topic, so no group rebalancing applies.
	 * The partitions are also logged, e.g. [0, 2] becomes "0 2" after trim.
	 */
	public KafkaConsumerActivityPoller(ReceiverMessage<N, A> receiverMessage, String topicName,
			final List<Integer> partitionno, boolean startFlag, ExecutorService executor) {
		this.receiverMessage = receiverMessage;
		this.partitionno = partitionno;
		this.executor = executor;
		this.topicName = topicName;

		pool = new KafkaConsumerPool<KafkaConsumer<?, Object>>(1, receiverMessage, partitionno, receiverMessage.activityLogger) {

			@Override
			protected KafkaConsumer<?, Object> createObject() {
				KafkaConsumer<?, Object> poolResource = receiverMessage
						.createConsumer(receiverMessage.eventSourceConfig.getValueDeserializer());
				List<TopicPartition> specificPartition = new ArrayList<TopicPartition>();

				for (Integer partition : partitionno) {
					TopicPartition tp = new TopicPartition(topicName, partition);
					specificPartition.add(tp);
				}
				poolResource.assign(specificPartition);
				KafkaConsumerActivityPoller.this.consumers.add(poolResource);
				return poolResource;
			}
		};
		String partitions = "";
		for (Integer part : partitionno) {
			partitions = partitions + part + " ";
		}
		partitions = partitions.trim();
		this.receiverMessage.activityLogger.debug(
				"Created Kafka Consumer for topic : " + topicName + " and partitions : " + partitions);
		pool.shutdown();
	}

	/**
	 * Subscribes to all given topics instead. Here partitionno and topicName stay null, and run
	 * passes them as null to the ExceptionHandler.
	 */
	public KafkaConsumerActivityPoller(ReceiverMessage<N, A> receiverMessage, String[] topicNames, boolean startFlag,
			ExecutorService executor) {
		this.receiverMessage = receiverMessage;
		this.executor = executor;

		pool = new KafkaConsumerPool<KafkaConsumer<?, Object>>(1, receiverMessage, partitionno, receiverMessage.activityLogger) {

			@Override
			protected KafkaConsumer<?, Object> createObject() {
				KafkaConsumer<?, Object> poolResource = receiverMessage
						.createConsumer(receiverMessage.eventSourceConfig.getValueDeserializer());
				List<String> topicList = new ArrayList<>(Arrays.asList(topicNames));
				poolResource.subscribe(topicList, new ConsumerRebalanceListener() {

					@Override
					public void onPartitionsRevoked(Collection<TopicPartition> partitions) {
						// do nothing
					}

					// Logs each newly assigned partition after a group rebalance.
					@Override
					public void onPartitionsAssigned(Collection<TopicPartition> partitions) {
						receiverMessage.activityLogger.debug("Rebalancing Partitions (Revoking) --> ");
						java.util.Iterator<TopicPartition> i = partitions.iterator();
						while (i.hasNext()) {
							receiverMessage.activityLogger.debug(i.next().toString());
						}
					}

				});
				KafkaConsumerActivityPoller.this.consumers.add(poolResource);
				return poolResource;
			}
		};

		pool.shutdown();
	}

	public void run() {
		Thread.currentThread()
				.setUncaughtExceptionHandler(new ExceptionHandler<N, A>(executor, receiverMessage, topicName, partitionno, receiverMessage.start));
		final ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// Switches the context class loader to this class's loader for the whole loop; the
		// previous one, saved in loader, is put back only at the end of run.
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		
		boolean errorCase = false;
		try {
			int fetchminbytes = receiverMessage.eventSourceConfig.getFetchMinBytes();
			// A fetch min bytes below 1 is rejected. The catch below reports it as a fault event,
			// and errorCase keeps the polling loop from running, though the consumers are still
			// closed afterwards.
			if (fetchminbytes < 1) {
				throw new KafkaEventSourceFaultException(receiverMessage.eventSourceContext,
						"Fetch minbytes value should be greater than 0");
			}
		} catch (Exception e) {
			errorCase = true;
			e.printStackTrace();
			receiverMessage.eventSourceContext
					.newEvent(new KafkaEventSourceFaultException(receiverMessage.eventSourceContext,
							RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.getErrorCode(),
							RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.format(e.getMessage()), e));
		}
		// Clearing start from elsewhere ends the loop once the current batch of records is
		// handled.
		receiverMessage.start = true;
		while (receiverMessage.start && !errorCase) {
			if (available) {
				ConsumerRecords<?, Object> records = null;
				long fetchTimeout = receiverMessage.eventSourceConfig.getFetchTimeout();
				long fetchtimeoutLong = 1000;
				// A negative timeout falls back to 1000 ms while zero is kept, e.g. -5 gives 1000
				// and 250 gives 250.
				if (fetchTimeout >= 0) {
					fetchtimeoutLong = fetchTimeout;
				}
				try {
					KafkaConsumerPoolResource = pool.getKafkaConsumer();
					if (KafkaConsumerPoolResource != null) {
						try {
							records = KafkaConsumerPoolResource.poll(Duration.ofMillis(fetchtimeoutLong));
						} finally {
							pool.returnKafkaConsumer(KafkaConsumerPoolResource);
						}
						for (ConsumerRecord<?, Object> record : records) {
							if (receiverMessage.activityLogger.isDebugEnabled()) {
								receiverMessage.activityLogger.debug("+Record Size= " + records.count()
										+ "   Input Record =" + record.toString() + "   Thread Details= "
										+ Thread.currentThread().getName());
							}

							// With auto commit the record is passed on without a consumer or offsets
							if (receiverMessage.eventSourceConfig.isEnableAutoCommit()) {
								// evalOutput runs while holding this poller's monitor, the same
								// one the wait below uses.
								synchronized (this) {
									receiverMessage.evalOutput(record, null, pool, null);
								}
							} else {
								Map<TopicPartition, OffsetAndMetadata> partitionMap = new HashMap<TopicPartition, OffsetAndMetadata>();
								TopicPartition tp = new TopicPartition(record.topic(), record.partition());
								// Kafka commits the offset of the next record to read, so a record
								// at offset 41 is committed as 42.
								OffsetAndMetadata om = new OffsetAndMetadata(record.offset() + 1);
								partitionMap.put(tp, om);
								KafkaConsumerPoolResource = null;
								// Spins without sleeping until the pool yields a consumer, which
								// evalOutput then receives together with the pool and the offset
								// map.
								while (KafkaConsumerPoolResource == null)
									KafkaConsumerPoolResource = pool.getKafkaConsumer();

								synchronized (this) {
									receiverMessage.evalOutput(record, KafkaConsumerPoolResource, pool, partitionMap);
								}
							}
						}
					}
				} catch (Exception e) {
					// A failure in one cycle is reported as a fault event, and the loop keeps
					// polling.
					e.printStackTrace();
					receiverMessage.eventSourceContext
							.newEvent(new KafkaEventSourceFaultException(receiverMessage.eventSourceContext,
									RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.getErrorCode(),
									RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.format(e.getMessage()), e));
				}
			} else {
				synchronized (this) {
					try {
						// Blocks until another thread sets available and notifies this object. An
						// interrupt is only printed, and the outer loop checks again.
						while (!available) {
							wait();
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		while(pool.getKafkaConsumer() ==null);
		synchronized(receiverMessage){
			for(KafkaConsumer<?, ?> consumer : consumers){
			 consumer.close();
			 receiverMessage.activityLogger.debug("Closed KafkaConsumer");
			}
		}
		
		// Restores the context class loader saved at the start of run.
		Thread.currentThread().setContextClassLoader(loader);
	}

}
