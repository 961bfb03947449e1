package com.tibco.bw.sharedresource.siebel.runtime;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread Factory for Siebel shared resources. This just overrides the thread name.
 *
 */

public class SiebelResourceThreadFactory implements ThreadFactory{
	/**
	 * Atomic because several threads may create threads at once. The first thread is numbered 1.
	 */
	private AtomicInteger threadNo = new AtomicInteger();

	@Override
	public Thread newThread(Runnable runnable) {
		String name = new StringBuilder("bwsiebelsharedresource-threadpool-thread-").append(this.threadNo.incrementAndGet()).toString();
		return new Thread(runnable, name);
	}
}
