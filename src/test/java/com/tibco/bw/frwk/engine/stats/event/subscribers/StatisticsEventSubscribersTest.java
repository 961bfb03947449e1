/*
 * Feeds the statistics subscribers synthetic OSGi events and checks the log lines or statistics
 * they produce. Each event's eventData is a proxy of an audit-event interface. The event method
 * builds that proxy from pairs of method names and values. The process method specialises it for
 * process audit events and gives an end time only when the state is not STARTED.
 */
package com.tibco.bw.frwk.engine.stats.event.subscribers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.event.ActivityAuditEvent;
import com.tibco.bw.runtime.event.ProcessAuditEvent;
import com.tibco.bw.runtime.event.State;
import com.tibco.bw.thor.management.model.node.ProcessInfo;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.osgi.service.event.Event;
import org.slf4j.LoggerFactory;

/** The statistics subscribers, fed the audit events that the engine posts on the event bus. */
public class StatisticsEventSubscribersTest {

	/**
	 * getterValues alternates a method name and the value that method returns, so its length must
	 * be even; an odd length throws ArrayIndexOutOfBoundsException on the last pair. Every event
	 * gets application Orders at version 1.0. These are put after the pairs, so they override any
	 * pair with those names.
	 */
	public static Event event(String topic, Class<?> type, Object... getterValues) {
		Map<String, Object> values = new HashMap<String, Object>();
		for (int i = 0; i < getterValues.length; i += 2) {
			values.put((String) getterValues[i], getterValues[i + 1]);
		}
		values.put("getApplicationName", "Orders");
		values.put("getApplicationVersion", "1.0");
		// Methods returning primitive boolean answer false, because a proxy returning null for a
		// primitive type throws. Every other method returns its mapped value, or null when none is
		// mapped.
		Object data = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : values.get(method.getName()));
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("eventData", data);
		return new Event(topic, properties);
	}

	/**
	 * Start and end times are both the given time, except that a STARTED event has no end time.
	 * For example, a COMPLETED event at 1450 reports 1450 for both.
	 */
	private static Event process(String processName, String pId, State state, long time) {
		return event("com/tibco/audit/ProcessEvent", ProcessAuditEvent.class, "getProcessName", processName,
				"getProcessInstanceId", pId, "getProcessInstanceState", state,
				"getProcessInstanceStartTime", time, "getProcessInstanceEndTime", state == State.STARTED ? null : time);
	}

	@Test
	void processInstanceLineIsWrittenWhenTheEndEventArrivesFirst() {
		ListAppender<ILoggingEvent> lines = new ListAppender<ILoggingEvent>();
		lines.start();
		((Logger) LoggerFactory.getLogger("com.tibco.bw.statistics.processinstance.Orders.1.0")).addAppender(lines);
		ProcessInstanceExecutionStatisticsEventSubscriber subscriber = new ProcessInstanceExecutionStatisticsEventSubscriber("Orders", "1.0");

		// The end event arrives before the start event. The subscriber still writes exactly one
		// line, with elapsed time 450 (1450 minus 1000), and keeps no entry for the instance
		// afterwards.
		subscriber.handleEvent(process("Main", "p1", State.COMPLETED, 1450L));
		subscriber.handleEvent(process("Main", "p1", State.STARTED, 1000L));

		assertEquals(1, lines.list.size());
		// The whole message is the failure text, so a mismatch shows the full line.
		assertTrue(lines.list.get(0).getFormattedMessage().endsWith(",450,null,COMPLETED"), lines.list.get(0).getFormattedMessage());
		assertTrue(subscriber.statMaps.isEmpty());
	}

	@Test
	void instrumentationMinAndMaxCountTheFirstCompletion() {
		ProcessInstrumentationStatisticsEventSubscriber subscriber = new ProcessInstrumentationStatisticsEventSubscriber();
		// p1 runs from 0 to 100 (100 ms) and p2 from 200 to 250 (50 ms), so the minimum must be 50
		// and the maximum 100.
		subscriber.handleEvent(process("Main", "p1", State.STARTED, 0L));
		subscriber.handleEvent(process("Main", "p1", State.COMPLETED, 100L));
		subscriber.handleEvent(process("Main", "p2", State.STARTED, 200L));
		subscriber.handleEvent(process("Main", "p2", State.COMPLETED, 250L));

		ProcessInfo info = subscriber.getProcessStatistics("Main").iterator().next();
		assertEquals(50L, info.getMinElapsedTime());
		assertEquals(100L, info.getMaxElapsedTime());
	}

	@Test
	void activityStatisticsOfAProcessLeaveOutProcessesWhoseNamesItPrefixes() {
		ProcessInstrumentationStatisticsEventSubscriber subscriber = new ProcessInstrumentationStatisticsEventSubscriber();
		// Order is a prefix of OrderCancel. Each process gets one start of a Log activity, and
		// Order's statistics must hold only its own entry.
		for (String processName : new String[] { "Order", "OrderCancel" }) {
			subscriber.handleEvent(event("com/tibco/audit/ActivityEvent", ActivityAuditEvent.class, "getProcessName", processName,
					"getActivityName", "Log", "getProcessInstanceId", processName + "1", "getActivityState", State.STARTED,
					"getActivityStartTime", 10L));
		}

		assertEquals(1, subscriber.getActivityStatistics("Order").size());
		assertEquals("Order", subscriber.getActivityStatistics("Order").iterator().next().getProcessName());
	}
}
