/*
 * Runs one Kafka consumer loop on its own thread. Each constructor builds a pool holding a single
 * consumer, which is either assigned fixed partitions of one topic or subscribed to a list of
 * topics. run() then polls that consumer until receiverMessage.start turns false, borrowing it
 * from the pool for each poll and putting it back right after, so it can be taken again when
 * offsets are committed by hand. Records go to receiverMessage.evalOutput one at a time or as a
 * whole batch, depending on isBatchOutput, and with or without a per-partition offset map,
 * depending on isEnableAutoCommit. After the loop, each created consumer is closed.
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

/**
 * The Class will act a runnable , which will do a infinite polling and fetch a
 * message and submit them continuously
 */


public class KafkaConsumerActivityPoller<N, A> implements Runnable {

    private ReceiverMessage<N, A> receiverMessage;
    private KafkaConsumer<?, Object> kafkaConsumerPoolResource;
    private KafkaConsumerPool<KafkaConsumer<?, Object>> pool;
    /**
     * Every consumer built by createObject is added here so run() can close them all after its
     * loop; the field initializer runs before the constructor body builds the pool, which is why
     * createObject can already add to it.
     */
    List<KafkaConsumer<?, ?>> consumers = new ArrayList<KafkaConsumer<?, ?>>();
    
    public List<KafkaConsumer<?, ?>> getConsumers() {
    	return consumers;
    }

    /** To Check the status of Thread */
    private boolean available = true;

    ConsumerRecord<?, ?> record;
    List<Integer> partitionno;
    String topicName;
    String valueDeserializer;
    private ExecutorService executor;

    /**
     * This is constructor when dedicated partition and dedicated topic name is given
     */
    public KafkaConsumerActivityPoller(ReceiverMessage<N, A> receiverMessage, String topicName, List<Integer> partitionno,boolean startFlag, ExecutorService executor) {
        this.receiverMessage = receiverMessage;
        this.partitionno = partitionno;
        this.executor = executor;
		this.topicName = topicName;
        // The pool holds a single consumer, created up front in the constructor
		pool = new KafkaConsumerPool<KafkaConsumer<?, Object>>(1,receiverMessage,partitionno,receiverMessage.activityLogger) {
			@Override
			protected KafkaConsumer<?, Object> createObject() {
				// createObject runs inside the pool constructor, so it reads the captured
				// constructor arguments rather than fields; each listed partition of topicName is
				// assigned directly, with no group rebalancing.
				KafkaConsumer<?, Object> poolResource = receiverMessage.createConsumer(
						receiverMessage.eventSourceConfig.getValueDeserializer());
				List<TopicPartition> specificPartition = new ArrayList<TopicPartition>();
				for (Integer partition : partitionno) {
					TopicPartition tp = new TopicPartition(topicName, partition);
					specificPartition.add(tp);
				}
				poolResource.assign(specificPartition);
				consumers.add(poolResource);
				return poolResource;
			}
		};
		
		// Build the partition list for debug logging
		String partitions="";
		for(Integer part:partitionno) {
			partitions=partitions+part+" ";
		} 
		// Partitions 0, 1 and 2 give "0 1 2 " before the trim and "0 1 2" after it.
		partitions=partitions.trim();
        receiverMessage.activityLogger.debug("Created Kafka Consumer for topic : "+topicName+" and partitions : "+partitions );

		pool.shutdown();
    }

    /**
     * This is constructor when auto-assign partition and dedicated topic name is
     * given
     */
    public KafkaConsumerActivityPoller(ReceiverMessage<N, A> receiverMessage, String[] topicNames, boolean startFlag, ExecutorService executor) {
        this.receiverMessage= receiverMessage;
        this.executor = executor;
        pool = new KafkaConsumerPool<KafkaConsumer<?, Object>>(1, receiverMessage, partitionno, receiverMessage.activityLogger) {
            @Override
            protected KafkaConsumer<?, Object> createObject() {
                KafkaConsumer<?, Object> poolResource = receiverMessage.createConsumer(receiverMessage.eventSourceConfig.getValueDeserializer());
                List<String> topicList = new ArrayList<String>(Arrays.asList(topicNames));
                // Subscribing lets the consumer group spread the partitions of these topics over
                // its members; the listener only logs each revoked or assigned partition, and it
                // is called on the polling thread.
                poolResource.subscribe(topicList, new ConsumerRebalanceListener() {
                    @Override
                    public void onPartitionsRevoked(Collection<TopicPartition> partitions) {
                        partitions.forEach(topicPart -> receiverMessage.activityLogger.debug("Consumer Thread : " + Thread.currentThread().getName() + ", Topic : " + topicPart.topic() + ", Revoked Partitions : " + topicPart.partition()));
                    }

                    @Override
                    public void onPartitionsAssigned(Collection<TopicPartition> partitions) {
                        partitions.forEach(topicPart -> receiverMessage.activityLogger.debug("Consumer Thread : " + Thread.currentThread().getName() + ", Topic : " + topicPart.topic() + ", Assigned Partitions : " + topicPart.partition()));
                    }
                });
                consumers.add(poolResource);
                return poolResource;
            }
        };
        pool.shutdown();
    }

    @SuppressWarnings("unchecked")
    @Override
    /**
     * Implemented to run as a separate thread to get the data from the Topic
     */
    public void run() {
        Thread.currentThread().setUncaughtExceptionHandler(new ExceptionHandler<N, A>(executor,receiverMessage,topicName,partitionno,receiverMessage.start));
		// The caller's context class loader is saved and replaced by the loader of this class
		// while polling, so classes Kafka loads by name resolve against it; the saved loader is
		// put back at the very end of run().
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		boolean errorCase = false;
		try {
			// A fetchMinBytes below 1 is rejected before any polling: the fault is sent as an
			// event and errorCase stops the loop from starting, though the consumers are still
			// closed below.
			int fetchminbytes = receiverMessage.eventSourceConfig.getFetchMinBytes();
			if(fetchminbytes<1) {
				throw new KafkaEventSourceFaultException(receiverMessage.eventSourceContext, "Fetch minbytes value should be greater than 0");
			}
		} catch (Exception e) {
			errorCase=true;
			e.printStackTrace();
			receiverMessage.eventSourceContext
            .newEvent(new KafkaEventSourceFaultException(receiverMessage.eventSourceContext,
                    RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.getErrorCode(),
                    RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.format(e.getMessage()), e));
        	}
			// start is set true here, so the loop keeps going until other code sets it false.
			receiverMessage.start = true;
			while (receiverMessage.start && !errorCase) {
            if (available) {
				// Set Default time as 1000 milli second
				long fetchTimeout = receiverMessage.eventSourceConfig.getFetchTimeout();
				// A negative configured timeout falls back to 1000 ms, while 0 is kept and makes
				// poll return at once with whatever is already fetched.
				long fetchtimeoutLong = 1000;

				if (fetchTimeout >= 0) {
					fetchtimeoutLong = fetchTimeout;
				}
				try {
					// Blocks until the pool holds a consumer; with a single consumer this waits
					// whenever it has been taken and not yet returned.
					kafkaConsumerPoolResource = pool.getKafkaConsumer();
					if (kafkaConsumerPoolResource != null) {
						ConsumerRecords<?, Object> records;
						try {
							records = kafkaConsumerPoolResource
									.poll(Duration.ofMillis(fetchtimeoutLong));
						} finally {
							// Return the KafkaConsumer , so That This can help use to share the KafkaConsumer to eval
							pool.returnKafkaConsumer(kafkaConsumerPoolResource);
						}
						if (!receiverMessage.eventSourceConfig.isBatchOutput()) {
							/**
							 * Code is used to dispatch the records one by one
							 */
							for (ConsumerRecord<?, Object> record : records) {
								if (receiverMessage.activityLogger.isDebugEnabled()) {
									receiverMessage.activityLogger.debug("Record Size= " + records.count() + "   Input Record ="
											+ record.toString() + "   Thread Details= " + Thread.currentThread().getName());
								}
								// With auto-commit Kafka commits offsets itself, so no consumer or
								// offset map is passed on.
								if(receiverMessage.eventSourceConfig.isEnableAutoCommit()) {
									// Locking this poller lets only one evalOutput call for it run
									// at a time.
									synchronized (this) {
										receiverMessage.evalOutput(record, null, pool, null);
									}
								} else {
									Map<TopicPartition, OffsetAndMetadata> partitionMap = new HashMap<>();
									TopicPartition tp = new TopicPartition(record.topic(), record.partition());
									// The committed offset is the next one to read, so a record at
									// offset 41 commits 42 for its topic-partition.
									OffsetAndMetadata om = new OffsetAndMetadata(record.offset() + 1);
									partitionMap.put(tp, om);
									// The consumer is taken from the pool again and handed to
									// evalOutput along with the pool and the map, so the commit
									// can use it; it stays out of the pool until it is returned,
									// and the next poll waits for that.
									kafkaConsumerPoolResource = pool.getKafkaConsumer();
									synchronized (this) {
										receiverMessage.evalOutput(record, kafkaConsumerPoolResource, pool, partitionMap);
									}
								}
							}
						} else {
							/**
							 * Code is used to dispatch the records as a list
							 */
							if (!records.isEmpty()) {
								receiverMessage.activityLogger.debug("Record Size= " + records.count() + " Thread Details= "
										+ Thread.currentThread().getName());
								if(receiverMessage.eventSourceConfig.isEnableAutoCommit()) {
									synchronized (this) {
										receiverMessage.evalOutput(records, null, pool, null);
									}
								} else {
									// Only the last offset of each partition counts, because later
									// records overwrite earlier ones in the map; records at
									// offsets 5, 6 and 7 of one partition leave 8.
									Map<TopicPartition, OffsetAndMetadata> partitionMap = new HashMap<>();
									synchronized (this) {
										for (ConsumerRecord<?, Object> record : records) {
											TopicPartition tp = new TopicPartition(record.topic(), record.partition());
											OffsetAndMetadata om = new OffsetAndMetadata(record.offset() + 1);
											partitionMap.put(tp, om);
										}
									}
									kafkaConsumerPoolResource = pool.getKafkaConsumer();
									synchronized (this) {
										receiverMessage.evalOutput(records, kafkaConsumerPoolResource, pool, partitionMap);
									}
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					receiverMessage.eventSourceContext.newEvent(
							new KafkaEventSourceFaultException(receiverMessage.eventSourceContext,
									RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.getErrorCode(),
									RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.format(e.getMessage()), e));
				}
			} else {
				// Waits on this poller's monitor until available is true again and a notify wakes
				// it; an interrupt is printed and the outer loop checks again.
				synchronized (this) {
					try {
						while (!available)
							wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
        } //end of while loop
		
        // Runs once the loop exits, the fetchMinBytes error case included; the lock on
        // receiverMessage keeps closing apart from other code that holds that same lock.
        synchronized (receiverMessage) {
			for (KafkaConsumer<?, ?> consumer : consumers) {
				consumer.close();
				receiverMessage.activityLogger.debug("Closed KafkaConsumer");
			}
		}
		Thread.currentThread().setContextClassLoader(loader);
    }
}
