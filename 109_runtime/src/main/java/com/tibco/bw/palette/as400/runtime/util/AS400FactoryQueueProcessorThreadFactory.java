package com.tibco.bw.palette.as400.runtime.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

class AS400FactoryQueueProcessorThreadFactory implements ThreadFactory {
	private final AS400Factory factory;
	/**
	 * Atomic, so concurrent newThread calls get distinct numbers. It starts at 1, the first name
	 * suffix.
	 */
	private final AtomicLong threadIndexer = new AtomicLong(1);

	/**
	 * Thread Factory used to create queue processor threads for the
	 * connection factory.
	 * 
	 * @param factory
	 *            The owning factory.
	 */
	public AS400FactoryQueueProcessorThreadFactory(AS400Factory factory) {
		this.factory = factory;
	}

	/**
	 * Create a new thread for a queue processor. Thread names take the form
	 * of the factory name appended with "-queue-processor-N", where "N" is a
	 * number identifying the generated thread. The first thread created will
	 * have the number 1.
	 * 
	 * @param runnable
	 *            The task to execute.
	 * 
	 * @return The newly created {@link Thread}.
	 */
	@Override
	public Thread newThread(Runnable runnable) {
		String name = new StringBuilder()
		.append(factory.getFactoryName())
		.append("-queue-processor-")
		.append(Long.toString(threadIndexer.getAndIncrement())).toString();
		
		// Daemon status and priority are inherited from the thread that calls newThread.
		return new Thread(runnable, name);
	}
}
