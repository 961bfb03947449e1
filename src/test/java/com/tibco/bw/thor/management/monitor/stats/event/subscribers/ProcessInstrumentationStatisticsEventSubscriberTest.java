/*
 * Drives the subscriber directly with synthetic OSGi audit events and reads back its statistics
 * for process "Main". The two factories below build process and activity events whose start and
 * end times are the same single instant, so an instance's STARTED and COMPLETED events differ only
 * in state and time. One test checks that a reset between two instances counts only the later
 * completion. The other checks that unmatched starts and ends leave the minimum elapsed time
 * alone.
 */
package com.tibco.bw.thor.management.monitor.stats.event.subscribers;

import static com.tibco.bw.frwk.engine.stats.event.subscribers.StatisticsEventSubscribersTest.event;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ProcessAuditEvent;
import com.tibco.bw.runtime.event.State;

import org.junit.jupiter.api.Test;
import org.osgi.service.event.Event;

/** The monitor's instrumentation statistics, fed the audit events that the engine posts. */
class ProcessInstrumentationStatisticsEventSubscriberTest {

	/**
	 * Both start and end time carry the given instant, so the elapsed time the subscriber sees
	 * comes from the gap between two separate events.
	 */
	private static Event process(String pId, State state, long time) {
		return event("com/tibco/audit/ProcessEvent", ProcessAuditEvent.class, "getProcessName", "Main",
				"getProcessInstanceId", pId, "getProcessInstanceState", state,
				"getProcessInstanceStartTime", time, "getProcessInstanceEndTime", time);
	}

	/**
	 * All activity events belong to activity "Log" in process "Main", with a fixed evaluation time
	 * of 5.
	 */
	private static Event activity(String pId, State state, long time) {
		return event("com/tibco/audit/ActivityEvent", ActivityAuditEvent.class, "getProcessName", "Main",
				"getActivityName", "Log", "getProcessInstanceId", pId, "getActivityState", state,
				"getActivityStartTime", time, "getActivityEndTime", time, "getActivityEvalTime", 5L);
	}

	/**
	 * p1 runs from 0 to 100 before the reset, and p2 from 200 to 250 after it, so only p2's
	 * completion may count.
	 */
	@Test
	void firstCompletionAfterAResetIsCounted() {
		ProcessInstrumentationStatisticsEventSubscriber subscriber = new ProcessInstrumentationStatisticsEventSubscriber();
		subscriber.handleEvent(process("p1", State.STARTED, 0L));
		subscriber.handleEvent(process("p1", State.COMPLETED, 100L));
		subscriber.resetProcessStatistics("Main");
		subscriber.handleEvent(process("p2", State.STARTED, 200L));
		subscriber.handleEvent(process("p2", State.COMPLETED, 250L));

		assertEquals(1L, subscriber.getProcessStatistics("Main").iterator().next().getCountSinceReset());
	}

	/**
	 * p1 starts at 10 and ends at 60, giving 50. p3 starts but never ends, and p2 ends with no
	 * start. Neither may yield a smaller elapsed time, so the minimum stays 50.
	 */
	@Test
	void activityEndWithoutARecordedStartLeavesTheMinimumElapsedTime() {
		ProcessInstrumentationStatisticsEventSubscriber subscriber = new ProcessInstrumentationStatisticsEventSubscriber();
		subscriber.handleEvent(activity("p1", State.STARTED, 10L));
		subscriber.handleEvent(activity("p3", State.STARTED, 20L));
		subscriber.handleEvent(activity("p1", State.COMPLETED, 60L));
		subscriber.handleEvent(activity("p2", State.COMPLETED, 90L));

		assertEquals(50L, subscriber.getActivityStatistics("Main").iterator().next().getMinElapsedTime());
	}
}
