/*
 * Creates the pool's worker threads. Each thread is named with the current prefix, an underscore
 * and a counter starting at 1 (for example bwResourceThreadPool.Executor_1), and gets the daemon
 * flag and priority held at that moment. The setters affect only threads created later. The
 * counter is atomic, so concurrent calls never get the same number.
 */
package com.tibco.bw.sharedresource.threadpool.runtime;

import java.util.concurrent.atomic.AtomicInteger;

class ThreadFactory implements java.util.concurrent.ThreadFactory{
	
	   private final AtomicInteger threadNumber = new AtomicInteger(1);
	   private String threadNamePrefix;
	   /**
	    * 5 is the value of Thread.NORM_PRIORITY.
	    */
	   private int priority = 5;
	   private boolean daemon = false;

	   public ThreadFactory(String name) {
	       threadNamePrefix= name;
	   }

	   void setName(String name){
		   threadNamePrefix = name;
	   }
	   
	   String getName(){
		   
		   return threadNamePrefix;
	   }
	   


	    public int getPriority() {
			return priority;
		}

		public void setPriority(int priority) {
			this.priority = priority;
		}

		public boolean isDaemon() {
			return daemon;
		}

		public void setDaemon(boolean daemon) {
			this.daemon = daemon;
		}


		public Thread newThread(Runnable r) {
	       Thread thread = new Thread(r, this.getName()+"_"+ threadNumber.getAndIncrement());
	       thread.setDaemon(this.isDaemon());
	       thread.setPriority(this.getPriority());
	       return thread;
	   }
}
