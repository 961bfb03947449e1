/*
 * Lends out a fixed set of consumers that the subclass's createObject builds up front.
 * getKafkaConsumer takes one, blocking on the queue's monitor while none is free.
 * returnKafkaConsumer puts one back and wakes a waiting caller.
 */
package com.tibco.bw.palette.kafka.runtime.pojo.receiver;

import com.tibco.bw.runtime.ActivityLogger;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ScheduledExecutorService;

public abstract class KafkaConsumerPool<T> {
	
	private ConcurrentLinkedQueue<T> pool;
	
	ReceiverMessage receiverMessage;
	
	List<Integer> partitiono;
	
	private ScheduledExecutorService executorService;
	
	private ActivityLogger logger;
	
	public KafkaConsumerPool(int consumerCount){
		initialize(consumerCount);
	}
	
	/**
	 * The fields are set before initialize so that createObject can already read the logger,
	 * message and partition list while it fills the pool.
	 */
	public KafkaConsumerPool(int consumerCount, ReceiverMessage receiverMessage, List<Integer> partitionno, ActivityLogger logger){
		this.logger =logger;
		this.receiverMessage = receiverMessage;
		this.partitiono = partitionno;
		initialize(consumerCount);
	}
	
	public int getPoolSize(){
		return pool.size();
	}
	
	protected abstract T createObject();
	
	public T getKafkaConsumer(){
		synchronized (pool) {
			T object;
			// The loop rechecks the queue after every wake-up and waits again if it is still
			// empty. An interrupt is only printed, and the thread keeps waiting.
			while ((object = pool.poll()) == null) {
				if (logger != null) logger.debug(Thread.currentThread().getName()+" : Consumer pool Wait() started..");
			    try {
					pool.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			    if (logger != null) logger.debug(Thread.currentThread().getName()+" : Consumer pool Wait() Finished..");
			}

			return object;
		}
	}
	
	public void returnKafkaConsumer(T object){
		synchronized (pool) {
			// A null is dropped so that it never takes a slot or reaches a later caller.
			if(object == null){
				return;
			}
			pool.offer(object);
			// notify wakes just one waiter, which matches the single consumer just added.
			pool.notify();		
		}
	}
	
	public void shutdown(){
		if(executorService !=null){
			executorService.shutdown();
		}
	}
	
	private void initialize(int consumerCount) {
		
		pool = new ConcurrentLinkedQueue<T>();
		
		// A count of zero or less leaves the pool empty, so each getKafkaConsumer call blocks
		// until something is returned.
		for(int i=0; i<consumerCount; i++){
			pool.add(createObject());
		}
	}
}
