/*
 * Publishes two retained messages, one text and one binary, on two subtopics of a topic unique to
 * the run. It then runs MQTTSubscriberEventSource with a single-level wildcard over them and
 * checks that both arrive as events. Each host run gets a new connection resource from connection,
 * built from the broker settings alone.
 */
package com.tibco.bw.palette.mqtt.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.mqtt.runtime.MQTTSharedResourceResource;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The MQTT subscriber in the activity host, against the broker that BW_TEST_MQTT_URL names (.ci/run starts
 * mosquitto); without it the test is skipped. The publication publishes retained messages first, so that the
 * broker hands them to the subscription whenever it is made.
 */
class MQTTSubscriberEventSourceTest {

	@TempDir
	Path dir;

	@Test
	void eachMessageOfTheTopicIsAnEventAsTextOrBinary() throws Exception {
		String broker = System.getenv("BW_TEST_MQTT_URL");
		assumeTrue(broker != null, "BW_TEST_MQTT_URL is not set");
		String topic = "orders/" + System.nanoTime();
		String text = Files.writeString(dir.resolve("text.xml"), "<ActivityInputType><Message><Text>pen</Text></Message></ActivityInputType>").toString();
		// The Binary element holds base64 text, which the subscriber's Binary output must give
		// back unchanged.
		String binary = Files.writeString(dir.resolve("binary.xml"), "<ActivityInputType><Message><Binary>//79</Binary></Message></ActivityInputType>").toString();
		// isRetained=true makes the broker keep each message for the subscription made afterwards,
		// since no subscriber exists at publish time.
		ActivityHost.run(Map.of("broker", connection(broker)), MQTTPublicationActivity.class.getName(), text,
				"sharedconnection=broker", "topic=" + topic + "/pens", "isRetained=true");
		ActivityHost.run(Map.of("broker", connection(broker)), MQTTPublicationActivity.class.getName(), binary,
				"sharedconnection=broker", "topic=" + topic + "/blob", "isRetained=true");

		// The + wildcard matches one level, covering both /pens and /blob; --events=2 waits for
		// both for up to 5 s, and --output-schema points at the subscription schema relative to
		// the working directory.
		String events = ActivityHost.run(Map.of("broker", connection(broker)), MQTTSubscriberEventSource.class.getName(),
				"sharedconnection=broker", "topic=" + topic + "/+", "qos=At least once", "--events=2", "--wait=5000",
				"--output-schema=251_design/src/main/resources/schema/MQTTSub.xsd");

		// Each event must put Message in the subscription schema's namespace directly after Topic,
		// with Text for the text message and Binary for the binary one.
		assertTrue(events.contains(">" + topic + "/pens</Topic><Message xmlns=\"http://www.tibco.com/bwmqtt/sub\"><Text>pen</Text>"), events);
		assertTrue(events.contains(">" + topic + "/blob</Topic><Message xmlns=\"http://www.tibco.com/bwmqtt/sub\"><Binary>//79</Binary>"), events);
	}

	/**
	 * Returns a new resource on each call; every option except the broker URL is off and the
	 * session is clean.
	 */
	private static MQTTSharedResourceResource connection(String broker) {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put("brokerUrl", broker);
		config.put("isAuthentication", false);
		config.put("isUsedSSL", false);
		config.put("enableLWT", false);
		config.put("isCleanSession", true);
		config.put("isPersistence", false);
		return new MQTTSharedResourceResource(config, new BWSharedResourceLogger(config, MQTTSubscriberEventSourceTest.class));
	}
}
