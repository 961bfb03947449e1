package com.tibco.bw.palette.snowflake.runtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadThreadPoolSingleton {
	
	private static ExecutorService uploadExecutorService=null;
	
	private UploadThreadPoolSingleton() {
		
	}
	
	/**
	 * Only the first call's poolSize counts; later calls return that same pool until it is shut down.
	 */
	public static ExecutorService initInstance(int poolSize) {
		if(uploadExecutorService==null || uploadExecutorService.isShutdown()) {
			uploadExecutorService=Executors.newFixedThreadPool(poolSize);
		}
		return uploadExecutorService;
	}
	
	/**
	 * Null before initInstance.
	 */
	public static ExecutorService getUploadExecutorService() {
		return uploadExecutorService;
	}

	public static void shutdownExecutorService() {
			if(uploadExecutorService!=null) {
				uploadExecutorService.shutdown();
			}			
	}
}
