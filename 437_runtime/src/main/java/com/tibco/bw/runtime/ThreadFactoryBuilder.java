/*
 * Records thread settings through chained setters, then builds a factory that has a delegate
 * factory create each thread and then overrides that thread's name, daemon flag, priority and
 * handler. The delegate is Executors.defaultThreadFactory() unless one was set. build() copies the
 * current settings into final locals, so setter calls made afterwards do not change factories that
 * were already built.
 */
package com.tibco.bw.runtime;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds thread factories that apply a name prefix, daemon flag, priority and uncaught exception
 * handler to each created thread.
 */
public class ThreadFactoryBuilder {
	private String namePrefix = null;
	private boolean daemon = false;
	private int priority = Thread.NORM_PRIORITY;
	private ThreadFactory threadFactory = null;
	private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
	
	public ThreadFactoryBuilder setNamePrefix(String namePrefix){
		if (namePrefix == null) {
			throw new NullPointerException();
		}
		this.namePrefix = namePrefix;
		return this;
	}
	
	public ThreadFactoryBuilder setDaemon(boolean daemon){
		this.daemon = daemon;
		return this;
		
	}
	
	/**
	 * No range check is made here; Thread.setPriority throws IllegalArgumentException for values
	 * outside MIN_PRIORITY..MAX_PRIORITY, so such a value fails later in newThread.
	 */
	public ThreadFactoryBuilder setPriority(int priority){
		// ignore the range check
		this.priority = priority;
		return this;
	}
	
	public ThreadFactoryBuilder setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler){
		if(uncaughtExceptionHandler == null) {
			throw new NullPointerException();
		}
		this.uncaughtExceptionHandler = uncaughtExceptionHandler;
		return this;
	}
	
	public ThreadFactoryBuilder setThreadFactory(ThreadFactory threadFactory){
		if(threadFactory == null) {
			throw new NullPointerException();
		}
		this.threadFactory = threadFactory;
		return this;
	}

	public ThreadFactory build(){
		return this.createThreadFactory(this);
	}
	
	private ThreadFactory createThreadFactory(ThreadFactoryBuilder threadFactoryBuilder) {
		final String namePrefix = threadFactoryBuilder.namePrefix;
		// These are boxed from primitives, so they are never null: daemon and priority always
		// overwrite whatever the delegate set.
		final Boolean daemon = threadFactoryBuilder.daemon;
		final Integer priority = threadFactoryBuilder.priority;
		final Thread.UncaughtExceptionHandler handler = threadFactoryBuilder.uncaughtExceptionHandler;
		final ThreadFactory delegate = (threadFactoryBuilder.threadFactory != null) ? threadFactoryBuilder.threadFactory : Executors.defaultThreadFactory();
		// Each built factory has its own counter starting at 1. It advances only when a prefix is
		// set: with prefix "worker", threads are named "worker#1", "worker#2", and so on.
		final AtomicLong count = new AtomicLong(1);
		
		return new ThreadFactory(){
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = delegate.newThread(r);
				if (namePrefix != null) {
					thread.setName(namePrefix + "#" + count.getAndIncrement());
				}
				if (daemon != null) {
					thread.setDaemon(daemon);
				}
				if (priority != null) {
					thread.setPriority(priority);
				}
				if (handler != null) {
					thread.setUncaughtExceptionHandler(handler);
				}
				return thread;
			}
			
		};
	}

}
