// Stand-in for the engine's scheduler service API (com.tibco.bw.platformservices.scheduler), which 405_impl implements on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler.trigger;

import com.tibco.bw.platformservices.scheduler.Trigger;

import java.util.TimeZone;

/** Fires every interval of a calendar unit (a month is a calendar month). */
public interface CalendarIntervalTrigger extends Trigger {
    enum IntervalUnit { MILLISECOND, SECOND, MINUTE, HOUR, DAY, WEEK, MONTH, YEAR }

    IntervalUnit getRepeatIntervalUnit();

    int getRepeatInterval();

    TimeZone getTimeZone();

    boolean isPreserveHourOfDayAcrossDaylightSavings();

    boolean isSkipDayIfHourDoesNotExist();
}
