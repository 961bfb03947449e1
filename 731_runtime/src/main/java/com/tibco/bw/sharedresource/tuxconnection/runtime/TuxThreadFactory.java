/*
 * Names each pool thread bwtux-threadpool-thread-N, with N counting up from 1 for each factory
 * instance; the atomic counter keeps the names distinct when threads are created concurrently.
 */
package com.tibco.bw.sharedresource.tuxconnection.runtime;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class TuxThreadFactory implements ThreadFactory{
    private AtomicInteger threadNo;

    public TuxThreadFactory() {
    	threadNo = new AtomicInteger(0);
    }

    public Thread newThread(final Runnable r) {
        final String threadName = "bwtux-threadpool-thread-" + threadNo.incrementAndGet();
        return new Thread(r, threadName);
    }
}
