package com.tibco.bw.palette.file.runtime.util;

import java.util.concurrent.ScheduledFuture;

/**
 * Calls its observer at startTime, then every interval milliseconds, count times in all, on the
 * thread of its queue, until it is cancelled.
 */
public class Reminder
{
	private final ScheduledFuture<?> future;
	private int remaining;

	public Reminder(long startTime, long interval, int count, final ReminderObserver observer, ReminderQueue rq)
	{
		remaining = count;
		future = rq.schedule(() -> {
			if (remaining-- > 0)
				observer.itsTime(this, System.currentTimeMillis());
			else
				cancel();
		}, startTime, interval);
	}

	public void cancel()
	{
		future.cancel(false);
	}
}
