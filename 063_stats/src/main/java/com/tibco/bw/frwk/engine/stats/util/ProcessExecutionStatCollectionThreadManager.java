/*
 * Keeps one lazily created cached thread pool for process execution stat tasks, handed out by
 * getThreadManager and shut down by destroy. Both lock the class, so no caller gets a pool while
 * destroy is clearing it.
 */
package com.tibco.bw.frwk.engine.stats.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ProcessExecutionStatCollectionThreadManager 
{
	private static ExecutorService service;
	
	static final AtomicInteger threadNumber = new AtomicInteger(1);

	public static synchronized ExecutorService getThreadManager()
	{
    	if (service == null)
    	{
    		service = Executors.newCachedThreadPool(new ThreadFactory()  {
    			    public Thread newThread(Runnable r) {
    			      Thread t = new Thread(r,"bwEventSubscriberProcessExecutionStat.Thread" + ProcessExecutionStatCollectionThreadManager.threadNumber.getAndIncrement());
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
			// Runs even if shutdown throws, so a later call always builds a fresh pool.
			service = null;
		}
	}
}
