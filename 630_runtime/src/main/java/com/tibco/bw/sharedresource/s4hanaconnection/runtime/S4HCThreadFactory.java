/*
 * Names each pool thread with a counter that belongs to the factory and starts at 1; since start
 * makes a new factory each time, numbering restarts with every pool.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class S4HCThreadFactory implements ThreadFactory {
	private AtomicInteger threadNo = new AtomicInteger(0);

	@Override
	public Thread newThread(Runnable runnable) {
		String threadName = new StringBuilder("bws4hanacloud-threadpool-thread-").append(this.threadNo.incrementAndGet()).toString();

		return new Thread(runnable, threadName);
	}
}
