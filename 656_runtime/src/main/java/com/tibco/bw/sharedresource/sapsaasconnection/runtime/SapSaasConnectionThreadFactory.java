/*
 * Names pool threads with one shared, increasing counter.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.runtime;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class SapSaasConnectionThreadFactory implements ThreadFactory{
	private AtomicInteger threadNo = new AtomicInteger(0);
	public Thread newThread(Runnable r) {
	    // The counter is incremented before use, so the first thread ends in "-1".
	    String threadName ="bwsapsaasconnection-threadpool-thread-" + threadNo.incrementAndGet();
	    return new Thread(r, threadName);
	}
	
	
}
