package com.tibco.bw.palette.file.runtime.util;

/**
 * Called by a Reminder each time it is due.
 */
public interface ReminderObserver
{
	void itsTime(Reminder reminder, long now);
}
