package com.tibco.bw.palette.kafka.runtime.pojo.receiver;

import com.tibco.bw.palette.kafka.model.kafka.Receiver;
import com.tibco.bw.palette.kafka.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.kafka.runtime.fault.KafkaEventSourceFaultException;
import com.tibco.bw.palette.kafka.runtime.untils.Logger;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.kafka.runtime.KafkaConnectionResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.apache.kafka.common.PartitionInfo;
import org.apache.kafka.common.TopicPartition;

/**
 * Polls one Kafka consumer on its own thread and turns each record into an event. With auto commit
 * off, the loop pauses before the next record until the event is confirmed or released.
 */
public class ReceiverMessage<N,A> implements IReceiver{
	
	ActivityLogger activityLogger;
	EventSourceContext<N> eventSourceContext;
	Receiver eventSourceConfig;
	KafkaConnectionResource connInfo;
	KafkaConsumer consumer;
	public boolean start = false;
	ReceiverOutputConstructor<N,A> outputConstructor;
	Properties props;
	/**
	 * Cleared by stopReceiving and set by startReceiving. While it is false the loop waits on this
	 * monitor instead of polling.
	 */
	private boolean available = true;
	
	ReadWriteLock lock=new java.util.concurrent.locks.ReentrantReadWriteLock(true);

	public ReceiverMessage(Receiver config, KafkaConnectionResource info,
			ActivityLogger activityLogger, EventSourceContext<N> eventSourceContext, ReceiverOutputConstructor<N,A> outputConstructor, Properties props) {
		this.eventSourceConfig = config;
		this.connInfo = info;
		this.activityLogger = activityLogger;
		this.eventSourceContext = eventSourceContext;
		this.outputConstructor = outputConstructor;
		this.props = props;
	}

	@Override
	public void run() {
		
		// Swaps in this class's loader so that classes looked up through the context loader
		// resolve here. The old loader is put back when the loop ends.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		boolean errorCase = false;
		
		String valueDeserializer =eventSourceConfig.getValueDeserializer();
		
		try {
		Logger.onInfo(new Object[]{"Starting the Kafka consumer"}, activityLogger);
		consumer = createConsumer(valueDeserializer);
		if (consumer == null) {
			return;
		}
		Logger.onInfo(new Object[]{"Kafka consumer created"}, activityLogger);
		
		// A fetch min bytes below 1 reports a fault and sets errorCase, so the receive loop is
		// skipped entirely.
		try {
			int fetchminbytes = eventSourceConfig.getFetchMinBytes();
			if (fetchminbytes < 1) {
				throw new KafkaEventSourceFaultException(eventSourceContext, "Fetch minbytes value should be greater than 0");			}
		} catch (Exception e) {
			errorCase = true;
			eventSourceContext.newEvent(new KafkaEventSourceFaultException(eventSourceContext, RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.getErrorCode(), RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.format(e.getMessage()), e));
		}
		
		List<PartitionInfo> partitionInfos = null;
		List<TopicPartition> partitions = new ArrayList<TopicPartition>();
		
		// partitions is filled once, before the loop. The custom partition check compares against
		// its size.
		partitionInfos = consumer.partitionsFor(eventSourceConfig.getTopicNames());
        if (partitionInfos != null) {
        	for(PartitionInfo partition : partitionInfos)
        		partitions.add(new TopicPartition(partition.topic(), partition.partition()));
        }

		// Runs until deactivate clears start, which is checked once per pass.
		while (start != false && !errorCase) {

			String topics = eventSourceConfig.getTopicNames();
			
			String[] topicArray = topics.split(",");
			
			String partitionID = eventSourceConfig.getCustomerPartitioner();
			
			if (eventSourceConfig.isIsCustomerPartition()) {
				
				// With a custom partition, the whole topic names string is taken as one topic
				// name.
				TopicPartition specificPartition = new TopicPartition(topics, Integer.parseInt(partitionID.trim()));
				
				try{
					// Valid ids run from 0 to size - 1. For example, with 3 partitions an id of 3
					// raises the fault. The fault is only reported, and assign still runs.
					if(specificPartition.partition() >= partitions.size())
						throw new KafkaEventSourceFaultException(eventSourceContext, "because given partition does not exist on Kafka broker.");
					
				}catch(Exception e){
					eventSourceContext.newEvent(new KafkaEventSourceFaultException(eventSourceContext, RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.getErrorCode(), RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.format(e.getMessage()), e));
				}
				consumer.assign(Arrays.asList(specificPartition));
			} else {
				
				consumer.subscribe(Arrays.asList(topicArray));
			}
			
			if(available){
			try {
				// Poll with the configured fetch timeout, or 1000 ms if it is negative.
				long fetchTimeout = eventSourceConfig.getFetchTimeout();
				
				long fetchtimeoutLong = 1000L;
				
				if (fetchTimeout >= 0)
					
					fetchtimeoutLong = fetchTimeout;

				ConsumerRecords<?, ?> records = consumer.poll(fetchtimeoutLong);
				
				
				// When evalOutput pauses receiving, the next record of the batch, and the next poll,
				// wait until the event is confirmed or released, so the consumer serves one thread
				// at a time and each confirm commits only its own record.
				for (Iterator iterator = records.iterator();  iterator.hasNext();) {
					ConsumerRecord<?, ?> record = (ConsumerRecord<?, ?>) iterator.next();
					evalOutput(record);
					synchronized (this) {
						while (available == false)
							wait();
					}
				}
			} catch (Exception e) {
				eventSourceContext.newEvent(new KafkaEventSourceFaultException(eventSourceContext, RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.getErrorCode(), RuntimeMessageBundle.ERROR_OCCURED_RECEIVE_MESSAGE.format(e.getMessage()), e));
			}
			}
			else{
				// Waits until startReceiving sets available and notifies. The flag is re-checked
				// after each wakeup.
				synchronized (this) {
					try {
						while(available==false)
							wait();						
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		} finally {
		// the consumer leaves its group when the receiver stops
		if (consumer != null) {
			consumer.close();
		}
		Thread.currentThread().setContextClassLoader(loader);
		}
	}

	/**
	 * Builds the output for one record and hands it to the process. Its context commits on confirm
	 * only when auto commit is off, the offset after this record: a record at offset 41 commits 42.
	 */
	private void evalOutput(ConsumerRecord record) throws IOException {
		evalOutput(record, consumer, null, java.util.Collections.singletonMap(new TopicPartition(record.topic(), record.partition()),
				new OffsetAndMetadata(record.offset() + 1)));
	}

	/**
	 * As evalOutput(record), for a consumer taken from a pool: its context hands the consumer, the pool and the
	 * offsets to commit on to commit or release.
	 */
	void evalOutput(ConsumerRecord record, KafkaConsumer consumer, KafkaConsumerPool pool,
			Map<TopicPartition, OffsetAndMetadata> offsetMap) throws IOException {
		boolean m_flag = false;
		
		// If no auto commit enabled then must be commit after record processing
		if(!eventSourceConfig.isEnableAutoCommit()){
			stopReceiving();
			m_flag = true;
		}
		
		N outputInfo = outputConstructor.buildStructuredOutput(record);
		if (activityLogger.isDebugEnabled()) {
			String serializedNode = XMLUtils.serializeNode(outputInfo,
					eventSourceContext.getXMLProcessingContext());
			activityLogger.debug(
					RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { 
						eventSourceContext.getEventSourceName(), serializedNode, eventSourceContext.getEventSourceName() });
		}
		eventSourceContext.newEvent(outputInfo,new ReceiverEventContext(m_flag, this, consumer, pool, offsetMap));
		
	}

	/**
	 * Type arguments are erased, so the actual deserializers come from props. Unknown names fall
	 * back to String. On failure a fault is reported and the current field value is returned.
	 */
	KafkaConsumer createConsumer(String valueDeserializer) {
		
		try{
			
		if ("String".equalsIgnoreCase(valueDeserializer))
			consumer = new KafkaConsumer<String, String>(props);
		else if ("Integer".equalsIgnoreCase(valueDeserializer))
			consumer = new KafkaConsumer<String, Integer>(props);
		else if("Bytes".equalsIgnoreCase(valueDeserializer))
			consumer = new KafkaConsumer<String, byte[]> (props);
		else
			consumer = new KafkaConsumer<String, String> (props);
		
		}catch(Exception e){
			Logger.onError(RuntimeMessageBundle.RECEIVED_CONSUMER_CREATED_EXCEPTION, new Object[]{e.getMessage()}, activityLogger);
			eventSourceContext.newEvent(new KafkaEventSourceFaultException(eventSourceContext,
					RuntimeMessageBundle.RECEIVED_CONSUMER_CREATED_EXCEPTION.getErrorCode(),
					RuntimeMessageBundle.RECEIVED_CONSUMER_CREATED_EXCEPTION.format(e.getMessage()), e));
		}
		
		return consumer;
	}

	@Override
	public void activate() {
		// start must be set before the event source's pool runs this receiver, or the loop would exit at once.
		start = true;
	}

	@Override
	public void deactivate() {
		// Only clears start. The thread ends after its current pass, or stays waiting until
		// startReceiving if it is paused.
		start = false;
	}
	
	@Override
	public void startReceiving() {
		synchronized(this){
			this.available = true;
			// Wakes the receive loop if it is waiting for available.
			notify();
		}
	}
	
	AtomicInteger internalLock = new AtomicInteger();
	int commitCount = 0;
	
	/**
	 * Commits the offsets of the last poll synchronously, then resumes receiving. Errors are
	 * printed and not rethrown, so the caller cannot tell that a commit failed.
	 */
	public synchronized void commit(){
		try {

			System.out.println(( ++commitCount));
			System.out.println(Thread.currentThread().getId());
			
			synchronized (this) {
				consumer.commitSync();
			}
			
			this.startReceiving();
			
			System.out.println("Done " +commitCount);

		} catch (Exception e) {
			System.out.println("Error " +commitCount);
			e.printStackTrace();
		}
	
		
	}

	/**
	 * Commits the given offsets (all of the last poll when none are given) on the consumer of an event, hands
	 * the consumer back to its pool, and resumes receiving.
	 */
	public synchronized void commit(KafkaConsumer<?, ?> consumer, KafkaConsumerPool pool,
			Map<TopicPartition, OffsetAndMetadata> offsetMap) {
		if (offsetMap != null) {
			consumer.commitSync(offsetMap);
		} else {
			consumer.commitSync();
		}
		if (pool != null) {
			pool.returnKafkaConsumer(consumer);
		}
		startReceiving();
	}

	/** Releases an event: a consumer not yet handed back goes back to its pool, and receiving resumes. */
	public void release(KafkaConsumerPool pool, KafkaConsumer<?, ?> consumer, boolean consumerReleased) {
		if (!consumerReleased && pool != null) {
			pool.returnKafkaConsumer(consumer);
		}
		release();
	}

	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}

	@Override
	public void stopReceiving() {
		// Takes effect when the loop next checks available, after the current record.
		this.available = false;
	}

	@Override
	public void release() {
		// Resumes a paused loop without committing offsets.
		try{
		if(!this.available)
			this.startReceiving();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
}
