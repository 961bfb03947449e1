package com.tibco.bw.palette.file.runtime.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * One daemon thread, named after the queue, that runs the reminders placed on it when they are due.
 */
public class ReminderQueue
{
	private final ScheduledExecutorService executor;

	public ReminderQueue(final String name)
	{
		executor = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread thread = new Thread(r, name);
			thread.setDaemon(true);
			return thread;
		});
	}

	ScheduledFuture<?> schedule(Runnable task, long startTime, long interval)
	{
		long delay = Math.max(0, startTime - System.currentTimeMillis());
		return executor.scheduleWithFixedDelay(task, delay, interval, TimeUnit.MILLISECONDS);
	}

	/**
	 * Ends the queue's thread; reminders still on it are not called again.
	 */
	public void destroy()
	{
		executor.shutdownNow();
	}
}
