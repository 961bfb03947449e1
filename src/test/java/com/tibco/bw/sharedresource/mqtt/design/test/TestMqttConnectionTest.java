/*
 * Builds an MQTT shared resource in memory, wraps it in a JNDI named resource, and runs the
 * designer's test connection against a live broker whose URL comes from an environment variable.
 * Both tests are skipped through an assumption when that variable is absent. One test checks that
 * a plain connection succeeds and that an over-long client ID is refused with a fixed message. The
 * other turns on high availability with a server list.
 */
package com.tibco.bw.sharedresource.mqtt.design.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttFactory;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import org.junit.jupiter.api.Test;

/**
 * The MQTT connection's test connection, against the broker that BW_TEST_MQTT_URL names (.ci/run starts
 * mosquitto); skipped when it is unset.
 */
class TestMqttConnectionTest {

	/**
	 * Returns the test connection's result. Any failure text is appended to errors, which callers
	 * pass on as the assertion message.
	 */
	private static boolean test(String brokerUrl, String clientId, StringBuilder errors) {
		MQTTSharedResource mqtt = MqttFactory.eINSTANCE.createMQTTSharedResource();
		mqtt.setBrokerUrl(brokerUrl);
		mqtt.setClientID(clientId);
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(mqtt);
		return new TestMqttConnection(resource, XpdResourcesPlugin.getDefault().getEditingDomain()).testConnection(errors);
	}

	@Test
	void connectsToTheBrokerAndRefusesAClientIdOver23Characters() {
		String broker = System.getenv("BW_TEST_MQTT_URL");
		assumeTrue(broker != null, "BW_TEST_MQTT_URL is not set");
		StringBuilder errors = new StringBuilder();
		assertTrue(test(broker, "designer", errors), errors.toString());
		StringBuilder tooLong = new StringBuilder();
		// This ID has 26 characters, three past the limit, so the result is false and errors holds
		// only the refusal text.
		assertFalse(test(broker, "designer-test-connection-1", tooLong));
		assertEquals("The Client ID 's length can not exceed 23 characters", tooLong.toString());
	}

	@Test
	void connectsThroughAHighAvailabilityListWithSpacesAfterItsCommas() {
		String broker = System.getenv("BW_TEST_MQTT_URL");
		assumeTrue(broker != null, "BW_TEST_MQTT_URL is not set");
		MQTTSharedResource mqtt = MqttFactory.eINSTANCE.createMQTTSharedResource();
		mqtt.setBrokerUrl(broker);
		mqtt.setClientID("designer-ha");
		mqtt.setEnableHighAvaiability(true);
		// The list names the same broker twice, joined by a comma and a space, the form this test
		// expects the connection to accept.
		mqtt.setServerURLs(broker + ", " + broker);
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setConfiguration(mqtt);
		StringBuilder errors = new StringBuilder();
		assertTrue(new TestMqttConnection(resource, XpdResourcesPlugin.getDefault().getEditingDomain()).testConnection(errors),
				errors.toString());
	}
}
