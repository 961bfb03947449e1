/*
 * Configures Register through JVM system properties: the edition, a monitoring configuration JSON
 * holding a MonitoringApplication's URL, a register attempt count of 2 and a delay of 10. It then
 * feeds Register AppStateChangedEvents that carry an ApplicationRuntimeState and the application
 * name. The tests read the results from the monitor's instance map and from the bw.monitor
 * properties that Register sets. All properties are snapshotted before each test and restored
 * after it, so nothing that Register reads or writes carries over into the next test.
 */
package com.tibco.bw.application.monitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.osgi.service.event.Event;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.tibco.bw.consul.integration.ConsulIntegratorTest;
import com.tibco.bw.runtime.host.MonitoringApplication;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;

/**
 * A container runtime's registration with the application monitoring service: when the application
 * runs, the node registers with the service that its monitoring configuration names, and withdraws
 * when it stops.
 */
public class RegisterTest {

	Properties saved;

	@BeforeEach
	void saveProperties() {
		// A clone, so later setProperty calls change the live properties and not this snapshot.
		saved = (Properties) System.getProperties().clone();
	}

	@AfterEach
	void restoreProperties() {
		// Replaces the whole property set, which also drops every property the test or Register
		// added.
		System.setProperties(saved);
	}

	static Event state(ApplicationRuntimeState.ApplicationRuntimeStates state) {
		ApplicationRuntimeState appState = new ApplicationRuntimeState();
		appState.setApplicationRuntimeState(state);
		// The event carries the runtime state under "state" and the application name under
		// ".name".
		return new Event("com/tibco/bw/runtime/AppStateChangedEvent", Map.of("state", appState, ".name", "orders.application"));
	}

	/**
	 * The properties are set before activate runs, so they are already in place when Register is
	 * activated with the context from ConsulIntegratorTest.
	 */
	Register register(MonitoringApplication monitor) throws Exception {
		System.setProperty("bwce.edition", "bwce");
		System.setProperty("BW_APP_MONITORING_CONFIG", "{\"url\":\"" + monitor.url() + "\"}");
		System.setProperty("BW_APP_MON_REGISTER_ATTEMPTS", "2");
		System.setProperty("BW_APP_MON_REGISTER_DELAY", "10");
		Register register = new Register();
		register.activate(ConsulIntegratorTest.context());
		return register;
	}

	@Test
	void aRunningApplicationIsRegisteredAndWithdrawnWhenItStops() throws Exception {
		try (MonitoringApplication monitor = new MonitoringApplication()) {
			Register register = register(monitor);
			register.handleEvent(state(ApplicationRuntimeState.ApplicationRuntimeStates.Running));
			assertEquals(1, monitor.instances().size());
			ObjectNode instance = monitor.instances().values().iterator().next();
			// The registered instance carries port 8090, and its instanceName equals its appName.
			assertEquals("8090", instance.path("port").asText());
			assertEquals(instance.path("instanceName").asText(), instance.path("appName").asText());
			assertEquals("REST", System.getProperty("bw.monitor.provider"));
			assertEquals("127.0.0.1", System.getProperty("bw.monitor.rest.host"));
			register.handleEvent(state(ApplicationRuntimeState.ApplicationRuntimeStates.Stopped));
			assertTrue(monitor.instances().isEmpty());
		}
	}

	@Test
	void anUnhealthyServiceGetsNoRegistration() throws Exception {
		try (MonitoringApplication monitor = new MonitoringApplication()) {
			// The service reports itself unhealthy, so the Running event below must add no
			// instance.
			monitor.setHealthy(false);
			register(monitor).handleEvent(state(ApplicationRuntimeState.ApplicationRuntimeStates.Running));
			assertTrue(monitor.instances().isEmpty());
		}
	}

	@Test
	void aMonitoringUrlWithAPathPublishesOnlyItsPort() throws Exception {
		try (MonitoringApplication monitor = new MonitoringApplication()) {
			Register register = register(monitor);
			// The configuration is replaced after activate but before the event, and the assertion
			// expects the port of this URL. For example, a monitor URL ending in ":PORT/" with
			// "monitoring" appended still publishes just PORT.
			System.setProperty("BW_APP_MONITORING_CONFIG", "{\"url\":\"" + monitor.url() + "monitoring\"}");
			register.handleEvent(state(ApplicationRuntimeState.ApplicationRuntimeStates.Running));
			assertEquals(String.valueOf(URI.create(monitor.url()).getPort()), System.getProperty("bw.monitor.rest.port"));
		}
	}
}
