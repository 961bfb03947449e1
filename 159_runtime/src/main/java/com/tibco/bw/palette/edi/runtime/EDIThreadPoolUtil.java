package com.tibco.bw.palette.edi.runtime;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EDIThreadPoolUtil {
	
	 // core 4, max 16 threads, 30 s keep-alive, queue of 15; the caller runs tasks when saturated
	 public static synchronized ExecutorService getThreadPool(){ 
		// Each call creates a separate pool, so the caller owns it and its shutdown.
		return  new ThreadPoolExecutor(4, 16, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(15), Executors.defaultThreadFactory(), new ThreadPoolExecutor.CallerRunsPolicy()); 
	}

}
