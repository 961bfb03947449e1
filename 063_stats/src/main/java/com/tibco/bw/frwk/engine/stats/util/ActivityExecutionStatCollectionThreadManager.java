/*
 * Lazily creates one shared cached thread pool for activity execution stat work, and lets destroy
 * shut it down so the next getThreadManager call builds a new pool. Both methods lock the class,
 * so they never interleave.
 */
package com.tibco.bw.frwk.engine.stats.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityExecutionStatCollectionThreadManager 
{
	private static ExecutorService service;
	
	static final AtomicInteger threadNumber = new AtomicInteger(1);

	public static synchronized ExecutorService getThreadManager()
	{
    	if (service == null)
    	{
    		service = Executors.newCachedThreadPool(new ThreadFactory()  {
    			    public Thread newThread(Runnable r) {
    			      // The counter is never reset, so thread numbers keep rising across pools.
    			      Thread t = new Thread(r,"bwEventSubscriberActivityExecutionStat.Thread" + ActivityExecutionStatCollectionThreadManager.threadNumber.getAndIncrement());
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
			// Cleared even if shutdown throws.
			service = null;
		}
	}
}
