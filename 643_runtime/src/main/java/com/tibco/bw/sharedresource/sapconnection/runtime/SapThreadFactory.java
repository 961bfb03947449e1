/*
 * Names each new pool thread "bwsap-threadpool-thread-N", with N counting up from 1 atomically so
 * concurrent calls get distinct names; other settings come from the creating thread.
 */
package com.tibco.bw.sharedresource.sapconnection.runtime;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class SapThreadFactory implements ThreadFactory {

    private AtomicInteger threadNo = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        String threadName = new StringBuilder("bwsap-threadpool-thread-")
                .append(threadNo.incrementAndGet()).toString();

        return new Thread(runnable, threadName);
    }

}
