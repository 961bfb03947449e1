/*
 * Names each new thread "bwoerpconnection-threadpool-thread-" followed by a counter that starts at
 * 1. The atomic counter keeps the numbers unique across concurrent calls.
 */
package com.tibco.bw.sharedresource.oerpconnection.runtime;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class OERPConnectionThreadFactory implements ThreadFactory, OERPConnectionConstants {

	private AtomicInteger threadNo = new AtomicInteger(0);

	@Override
	public Thread newThread(Runnable runnable) {

		String threadName = new StringBuilder().append("bwoerpconnection-threadpool-thread-")
				.append(threadNo.incrementAndGet()).toString();
		return new Thread(runnable, threadName);
	}

}
