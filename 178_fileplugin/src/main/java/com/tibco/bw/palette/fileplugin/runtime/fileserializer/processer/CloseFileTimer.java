/*
 * Runs a given task again and again on a single scheduler thread, every timeInterval units, in
 * minutes unless a TimeUnit is passed. Call startTimer and later stopTimer, which cancels the
 * schedule and shuts the pool down, so an instance can't be started again.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileserializer.processer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CloseFileTimer {
	
	public static final int THREAD_POOL_SIZE = 1;
	
	private ScheduledExecutorService scheduledThreadPool;
	
	private TimeUnit timeUnit = TimeUnit.MINUTES;
    private int timeInterval = 1;
    private ScheduledFuture<?> result;
	
	public CloseFileTimer(int timeInterval) {
		this.timeInterval = timeInterval;
		scheduledThreadPool = Executors.newScheduledThreadPool(THREAD_POOL_SIZE);
	}
	
	public CloseFileTimer(TimeUnit timeUnit, int timeInterval) {
		this.timeUnit = timeUnit;
		this.timeInterval = timeInterval;
		scheduledThreadPool = Executors.newScheduledThreadPool(THREAD_POOL_SIZE);
	}
	
	public void startTimer(Runnable task) {
		// The first run waits one full interval: with 5 minutes it fires at 5, 10, 15 minutes. A
		// zero or negative interval makes this call throw.
		result = scheduledThreadPool.scheduleAtFixedRate(task, timeInterval, timeInterval, timeUnit);
	}
	
	public void stopTimer() {
		if (result != null) {
			if (!result.isDone() && !result.isCancelled()) {
				result.cancel(false);
			}
		}
		
		if(scheduledThreadPool != null) {
			scheduledThreadPool.shutdown();
		}
	}
	
}
