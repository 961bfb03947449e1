/*
 * Names each worker thread of the JDBC resource's pool with a counter starting at 1, kept per
 * factory instance; each JdbcResource.start makes a new factory, so numbering restarts.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.runtime;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class JdbcThreadFactory implements ThreadFactory {
	private AtomicInteger threadNo = new AtomicInteger(0);
	@Override
	public Thread newThread(Runnable r) {
		String threadName=new StringBuilder("bwsaphanadbjdbcconnection-threadpool-thread-").append(threadNo.incrementAndGet()).toString();
		Thread t=new Thread(r,threadName );
		return t;
	}

}
