/*
 * Gives each worker thread of the connection pool a fixed name prefix plus a per-factory counter.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.runtime;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ODataThreadFactory implements ThreadFactory {
	/**
	 * incrementAndGet on a counter starting at 0 makes the first thread end in -1, then -2, and so
	 * on, with no repeats under concurrent calls.
	 */
	private AtomicInteger threadNo = new AtomicInteger(0);
	@Override
	public Thread newThread(Runnable r) {
		final String threadName = new StringBuilder().append("bwsaphanadbodataconnection-threadpool-thread-").append(threadNo.incrementAndGet()).toString();
		return new Thread(r, threadName);
	}

}
