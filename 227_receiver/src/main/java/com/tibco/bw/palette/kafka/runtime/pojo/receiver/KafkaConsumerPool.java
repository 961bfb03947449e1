/*
 * Keeps a fixed set of objects in a queue that threads borrow and give back, blocking while none
 * is left. The constructors fill the queue by calling the subclass's createObject consumerCount
 * times, so createObject runs before any subclass constructor body. getKafkaConsumer waits on the
 * queue's monitor until an object is free, and returnKafkaConsumer puts one back and wakes a
 * single waiter.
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

	/*
	 * To set the no of consumer that need to be in the pool Initiated when pull
	 * job is initiated ,
	 */

	public KafkaConsumerPool(int consumerCount) {
		initialize(consumerCount);
	}

	public KafkaConsumerPool(int consumerCount, ReceiverMessage receiverMessage, List<Integer> partitionno,
			ActivityLogger logger) {
		this.logger = logger;
		this.receiverMessage = receiverMessage;
		this.partitiono = partitionno;

		initialize(consumerCount);
	}

	public int getPoolSize() {
		return pool.size();
	}

	/*
	 * * no need to implement Timeout for the Wait() method
	 */

	public T getKafkaConsumer() {
		synchronized (pool) {
			T object;
			while ((object = pool.poll()) == null) {
				if (logger != null)
					logger.debug(Thread.currentThread().getName() + " : Consumer pool Wait() started..");
				// An interrupt is printed and swallowed, so the thread goes back to waiting until
				// an object is returned.
				try {
					pool.wait();

				} catch (InterruptedException e) {
					e.printStackTrace();

				}
				if (logger != null)
					logger.debug(Thread.currentThread().getName() + " : Consumer pool Wait() Finished..");

			}
			return object;
		}
	}

	public void returnKafkaConsumer(T object) {
		synchronized (pool) {
			// A null return adds nothing to the queue and wakes no waiting thread.
			if (object == null) {
				return;
			}
			pool.offer(object);
			pool.notify();
		}
	}

	public void shutdown() {
		if (executorService != null) {
			executorService.shutdown();
		}
	}

	/*
	 * Abstract method - define in receiver
	 */
	protected abstract T createObject();

	/*
	 * Initialize the pool
	 */
	private void initialize(int consumerCount) {
		pool = new ConcurrentLinkedQueue<T>();
		// A consumerCount of 0 leaves the queue empty, and every getKafkaConsumer call then waits
		// until something is returned.
		for (int i = 0; i < consumerCount; i++) {
			pool.add(createObject());
		}
	}
}
