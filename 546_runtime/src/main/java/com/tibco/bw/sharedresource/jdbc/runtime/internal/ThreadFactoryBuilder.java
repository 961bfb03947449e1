package com.tibco.bw.sharedresource.jdbc.runtime.internal;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builder class to create Threads.
 */
public class ThreadFactoryBuilder {
    private String threadName                    = null;  // used to store the thread name
    private boolean isDaemon                     = false; // used to store Daemon property
    /**
     * 5 equals Thread.NORM_PRIORITY.
     */
    private int priority                         = 5;     // used to store priority
    private ThreadFactory threadFactory          = null;  // used to store the ThreadFactory.
    private UncaughtExceptionHandler uncaughtExceptionHandler = null; // Uncaught exception handler 

    /**
     * To set the name prefix for the thread name.
     * 
     * @param threadName
     *            Name prefix
     * @return ThreadFactoryBuilder
     * @throws NullPointerException
     *             if argument {@code null}
     */
    public ThreadFactoryBuilder setNamePrefix(String threadName) {
        if (threadName == null) {
            throw new NullPointerException();
        }
        this.threadName = threadName;
        return this;
    }

    /**
     * To set/reset the daemon property
     * 
     * @param isDaemon
     *            property
     * @return ThreadFactoryBuilder
     */
    public ThreadFactoryBuilder setDaemon(boolean isDaemon) {
        this.isDaemon = isDaemon;
        return this;
    }

    /**
     * To specify priority of the created threads
     * 
     * @param priority
     * @return ThreadFactoryBuilder
     * @see Thread#getPriority()
     */
    public ThreadFactoryBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * To specify uncaughtExceptionHandler.
     * 
     * @param uncaughtExceptionHandler
     * @return ThreadFactoryBuilder
     * @throws NullPointerException
     *             if argument is {@code null}.
     * @see Thread#setUncaughtExceptionHandler(java.lang.Thread.UncaughtExceptionHandler)
     */
    public ThreadFactoryBuilder setUncaughtExceptionHandler(final UncaughtExceptionHandler uncaughtExceptionHandler) {
        if (uncaughtExceptionHandler == null) {
            throw new NullPointerException();
        }
        this.uncaughtExceptionHandler = uncaughtExceptionHandler;
        return this;
    }

    /**
     * To specify backing {@link ThreadFactory}.<br>
     * If you don't set ThreadFactory, Executors.defaultThreadFactory is used,<br>
     * also you can create a specific one and use this method to let builder use it.
     * 
     * @param factory
     * @return ThreadFactoryBuilder
     * @throws NullPointerException
     *             if factory is null
     */
    public ThreadFactoryBuilder setThreadFactory(final ThreadFactory factory) {
        if (factory == null) {
            throw new NullPointerException();
        }
        this.threadFactory = factory;
        return this;
    }

    /**
     * To build ThreadFactory.
     * 
     * @return ThreadFactory
     */
    public ThreadFactory build() {
        return build(this);
    }

    private ThreadFactory build(final ThreadFactoryBuilder factoryBuilder) {
        // Settings are copied when build runs, so later changes to the builder do not affect
        // factories already built.
        final String threadName = factoryBuilder.threadName;
        // Boxing a primitive never yields null, so the daemon and priority checks below always
        // pass. Both are always applied, overriding the backing factory's values.
        final Boolean isDaemon = factoryBuilder.isDaemon;
        final Integer priority = factoryBuilder.priority;
        final UncaughtExceptionHandler uncaughtExceptionHandler = factoryBuilder.uncaughtExceptionHandler;
        final ThreadFactory threadFactory = factoryBuilder.threadFactory != null ? factoryBuilder.threadFactory
                : Executors.defaultThreadFactory();
       
        // Each built factory numbers its own threads from 0. For example, prefix "pool" gives
        // "pool-thread-0", then "pool-thread-1".
        final AtomicLong count = new AtomicLong(0);
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = threadFactory.newThread(runnable);
                // Without a prefix, the backing factory's name is kept and the counter does not
                // advance.
                if (threadName != null) {
                    thread.setName(threadName + "-thread-" + count.getAndIncrement());
                }
                if (isDaemon != null) {
                    thread.setDaemon(isDaemon.booleanValue());
                }
                if (priority != null) {
                    // setPriority accepts any int. A value outside
                    // Thread.MIN_PRIORITY..MAX_PRIORITY makes Thread.setPriority throw
                    // IllegalArgumentException here, on every newThread call.
                    thread.setPriority(priority.intValue());
                }
                if (uncaughtExceptionHandler != null) {
                    thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                }
                return thread;
            }
        };
    }

   
}
