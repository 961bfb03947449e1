package com.tibco.bw.sharedresource.threadpool.runtime;

import com.tibco.bw.sharedresource.common.runtime.util.LoggerUtil;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Rejection handler for the pool. Instead of dropping a task, it makes the submitting thread wait
 * until the task can be handed over.
 */
class BlockingThreadPoolPolicy implements RejectedExecutionHandler {
	
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		
		// After shutdown no worker will take the task, so the caller runs it itself.
		if(executor.isShutdown()){
			// Means threadpool is terminating so run the task on caller thread in blocking manner.
			r.run();
		} else {
			try {
				// Blocks the caller until the executor's queue accepts the task.
				executor.getQueue().put(r);
			} catch (InterruptedException e) {
				// An interrupt while waiting becomes an unchecked exception that names the task.
				throw new RuntimeException(LoggerUtil.getMessage(Resources.COULDNOT_SUBMIT_TASK, r), e);
			}
		}
	}

}
