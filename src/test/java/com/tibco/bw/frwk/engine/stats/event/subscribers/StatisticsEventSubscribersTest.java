package com.tibco.bw.frwk.engine.stats.event.subscribers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.runtime.event.ProcessAuditEvent;
import com.tibco.bw.runtime.event.State;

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
class StatisticsEventSubscribersTest {

	private static Event event(String topic, Class<?> type, Object... getterValues) {
		Map<String, Object> values = new HashMap<String, Object>();
		for (int i = 0; i < getterValues.length; i += 2) {
			values.put((String) getterValues[i], getterValues[i + 1]);
		}
		values.put("getApplicationName", "Orders");
		values.put("getApplicationVersion", "1.0");
		Object data = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : values.get(method.getName()));
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("eventData", data);
		return new Event(topic, properties);
	}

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

		subscriber.handleEvent(process("Main", "p1", State.COMPLETED, 1450L));
		subscriber.handleEvent(process("Main", "p1", State.STARTED, 1000L));

		assertEquals(1, lines.list.size());
		assertTrue(lines.list.get(0).getFormattedMessage().endsWith(",450,null,COMPLETED"), lines.list.get(0).getFormattedMessage());
		assertTrue(subscriber.statMaps.isEmpty());
	}
}
