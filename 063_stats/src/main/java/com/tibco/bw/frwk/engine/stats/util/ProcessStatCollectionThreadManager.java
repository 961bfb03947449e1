/*
 * Supplies a shared, lazily built cached thread pool for process stat collection. destroy shuts it
 * down, so submitted tasks finish but no new ones are taken, and clears the field so the next
 * getThreadManager call creates a new pool. Thread numbering continues from the shared counter
 * across pools.
 */
package com.tibco.bw.frwk.engine.stats.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ProcessStatCollectionThreadManager 
{
	private static ExecutorService service;
	
	static final AtomicInteger threadNumber = new AtomicInteger(1);

	public static synchronized ExecutorService getThreadManager()
	{
    	if (service == null)
    	{
    		service = Executors.newCachedThreadPool(new ThreadFactory()  {
    			    public Thread newThread(Runnable r) {
    			      Thread t = new Thread(r,"bwEventSubscriberProcessStat.Thread" + ProcessStatCollectionThreadManager.threadNumber.getAndIncrement());
    			      return t;
    			    }
    			});
      	}
    	return service;
	}
	public static synchronized void destroy() {
		try {
			
			if (service != null)
			{
				service.shutdown();
			}
		} finally {
			service = null;
		}
	}
}
