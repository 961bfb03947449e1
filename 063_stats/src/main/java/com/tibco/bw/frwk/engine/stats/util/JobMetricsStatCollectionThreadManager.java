/*
 * Lazily builds a single cached thread pool for job metrics stat work and hands the same pool to
 * every caller of getThreadManager; locking on the class keeps two first calls from creating two
 * pools.
 */
package com.tibco.bw.frwk.engine.stats.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class JobMetricsStatCollectionThreadManager 
{
	private static ExecutorService service;
	
	static final AtomicInteger threadNumber = new AtomicInteger(1);

	public static synchronized ExecutorService getThreadManager()
	{
    	if (service == null)
    	{
    		service = Executors.newCachedThreadPool(new ThreadFactory()  {
    			    public Thread newThread(Runnable r) {
    			      // The counter starts at 1, so threads are named ...Thread1, ...Thread2 and
    			      // so on.
    			      Thread t = new Thread(r,"bwEventSubscriberJobMetricsStat.Thread" + JobMetricsStatCollectionThreadManager.threadNumber.getAndIncrement());
    			     
    			      return t;
    			    }
    			});
      	}
    	return service;
	}

}
