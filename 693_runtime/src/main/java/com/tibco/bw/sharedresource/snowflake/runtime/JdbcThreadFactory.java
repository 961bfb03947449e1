/*
 * Names each executor thread with a fixed prefix and a counter that starts at 1, so the first
 * thread ends in "-1" and the threads of a pool are easy to pick out.
 */
package com.tibco.bw.sharedresource.snowflake.runtime;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class JdbcThreadFactory implements ThreadFactory {

	/**
	 * Atomic so that threads created at the same time still get distinct numbers.
	 */
	private AtomicInteger threadNo = new AtomicInteger();

	@Override
	public Thread newThread(Runnable r) {
		String name = new StringBuilder("bwsnowflakesharedresource").append("-threadpool-thread-")
				.append(threadNo.incrementAndGet()).toString();
		return new Thread(r, name);
	}

}
