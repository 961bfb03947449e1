package com.tibco.bw.thor.management.cli.util;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * A binary semaphore built on a fair counting semaphore: repeated
 * releases never raise the number of available permits above one.
 */
public class BinarySemaphore {
	/**
	 * Starts with no permit, so acquire blocks until the first release; waiting threads get
	 * permits in arrival order.
	 */
	private final Semaphore countingSemaphore = new Semaphore(0, true);
	
	public void acquire() throws InterruptedException {
		countingSemaphore.acquire();
	}
	
	public boolean tryAcquire(final long timeout, final TimeUnit unit) throws InterruptedException {
		return countingSemaphore.tryAcquire(timeout, unit);
	}
	
	/** Releases a permit only if none is currently available. */
	public synchronized void release() {
		// Synchronized so two concurrent releases cannot both see zero and leave two permits.
		if (countingSemaphore.availablePermits() == 0) {
			countingSemaphore.release();
		}
	} 
}
