/*
 * Fluent builder for a ThreadFactory that lets a delegate factory, either supplied or
 * Executors.defaultThreadFactory, create each thread and then overrides its name, daemon flag,
 * priority and uncaught-exception handler. Setters that take objects reject null with
 * NullPointerException. build copies the current settings into the returned factory, so setter
 * calls made afterwards do not change factories that were already built.
 */
package com.tibco.bw.palette.ftl.runtime.internal;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class ThreadFactoryBuilder
{
    /**
     * When this stays null, threads keep the name their delegate factory gave them.
     */
    private String threadName = null;
    private boolean isDaemon = false;
    /**
     * 5 equals Thread.NORM_PRIORITY.
     */
    private int priority = 5;
    private ThreadFactory threadFactory = null;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;

    public ThreadFactoryBuilder setNamePrefix(final String threadName)
    {
        if(threadName == null)
            throw new NullPointerException();
        this.threadName = threadName;
        return this;
    }

    public ThreadFactoryBuilder setDaemon(final boolean isDaemon)
    {
        this.isDaemon = isDaemon;
        return this;
    }

    public ThreadFactoryBuilder setPriority(final int priority)
    {
        this.priority = priority;
        return this;
    }

    public ThreadFactoryBuilder setUncaughtExceptionHandler(final Thread.UncaughtExceptionHandler uncaughtExceptionHandler)
    {
        if(uncaughtExceptionHandler == null)
            throw new NullPointerException();
        this.uncaughtExceptionHandler = uncaughtExceptionHandler;
        return this;
    }

    public ThreadFactoryBuilder setThreadFactory(final ThreadFactory factory)
    {
        if(factory == null)
            throw new NullPointerException();
        this.threadFactory = factory;
        return this;
    }

    public ThreadFactory build()
    {
        return build(this);
    }

    private ThreadFactory build(final ThreadFactoryBuilder factoryBuilder)
    {
        final String threadName = factoryBuilder.threadName;
        // These are boxed from primitives and can never be null, so the daemon flag and the
        // priority are always applied and override the delegate's values.
        final Boolean isDaemon = factoryBuilder.isDaemon;
        final Integer priority = factoryBuilder.priority;
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = factoryBuilder.uncaughtExceptionHandler;
        final ThreadFactory threadFactory =
                factoryBuilder.threadFactory != null ? factoryBuilder.threadFactory : Executors.defaultThreadFactory();
        // Each built factory has its own counter starting at 0, so prefix "ftl" gives
        // "ftl-thread-0", "ftl-thread-1" and so on; it only advances when a name prefix is set.
        final AtomicLong count = new AtomicLong(0);
        return new ThreadFactory()
        {
            @Override
            public Thread newThread(Runnable runnable)
            {
                Thread thread = threadFactory.newThread(runnable);
                if(threadName != null)
                {
                    thread.setName(threadName + "-thread-" + count.getAndIncrement());
                }
                if(isDaemon != null)
                {
                    thread.setDaemon(isDaemon);
                }
                if(priority != null)
                {
                    // Thread.setPriority throws IllegalArgumentException outside
                    // MIN_PRIORITY..MAX_PRIORITY (1..10), so a bad value passed to setPriority
                    // fails here, at thread creation.
                    thread.setPriority(priority);
                }
                if(uncaughtExceptionHandler != null)
                {
                    thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                }
                return thread;
            }
        };
    }

}
