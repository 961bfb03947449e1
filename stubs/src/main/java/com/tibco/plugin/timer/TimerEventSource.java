// Stand-in for the older engine's timer process starter (not here): an event source, and the names of its configuration's elements.
package com.tibco.plugin.timer;

import com.tibco.xml.data.primitive.ExpandedName;

public class TimerEventSource extends com.tibco.pe.plugin.EventSource {

	/** When the timer first fires (a date and time, or a global variable reference). */
	public static final ExpandedName START_TIME = ExpandedName.makeName("StartTime");

	/** How many units of its frequency lie between two firings. */
	public static final ExpandedName INTERVAL = ExpandedName.makeName("TimeInterval");

	/** Whether it fires once only (true or false). */
	public static final ExpandedName RUN_ONCE = ExpandedName.makeName("RunOnce");

	/** The unit of its interval (Millisecond ... Year, or 1 ... 8). */
	public static final ExpandedName INTERVAL_UNIT = ExpandedName.makeName("IntervalUnit");
}
