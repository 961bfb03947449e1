/*
 * The test builds a BxStarterInfo as a dynamic proxy: each method returns the map's value for its
 * name, and any other method returns null. It creates listeners for two applications and reports
 * one STARTED change to the first only.
 */
package com.tibco.bw.extensions.internalactivities.runtime.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bx.api.monitor.BxStarterInfo;
import com.tibco.bx.api.services.BxExtExecServiceAgent;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The starter statistics are kept per application, by its name and its version. */
class BWStarterEventListenerTest {

	@Test
	void twoApplicationsWhoseNameAndVersionRunTogetherKeepTheirOwnStatistics() {
		Map<String, String> values = Map.of("getAppName", "orders1", "getAppVersion", "2.0",
				"getProcessName", "orders.Main", "getStarterName", "orders.Main.Timer");
		BxStarterInfo info = (BxStarterInfo) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { BxStarterInfo.class }, (proxy, method, args) -> values.get(method.getName()));

		BWStarterEventListener listener = BWStarterEventListener.getInstance("orders1", "2.0");
		// Name and version joined without a separator give orders12.0, the same text as orders1
		// with 2.0, so the statistics must be kept apart by more than that.
		BWStarterEventListener.getInstance("orders", "12.0");
		listener.starterStateChange(info, BxExtExecServiceAgent.StarterState.STARTED, true);

		// The stats hold the starter's name with the process name orders.Main and its dot dropped.
		assertEquals("Timer", listener.getStarterStats("orders1", "2.0").iterator().next().getProcessStarterName());
		assertTrue(listener.getStarterStats("orders", "12.0").isEmpty());
	}
}
