// Stand-in for the engine's scheduler service (com.tibco.bw.platformservices.scheduler), on Quartz: only what the project calls.
package com.tibco.bw.platformservices.scheduler.trigger;

public interface CalendarIntervalTrigger {
    enum IntervalUnit { MILLISECOND, SECOND, MINUTE, HOUR, DAY, WEEK, MONTH, YEAR }
}
