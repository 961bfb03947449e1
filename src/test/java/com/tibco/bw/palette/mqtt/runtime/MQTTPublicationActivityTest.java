/*
 * Publishes through MQTTPublicationActivity in the activity host, on a connection resource built
 * straight from its configuration map. Each test uses a topic made unique by the current
 * nanosecond time, so retained or late messages from other runs do not reach it. Where the payload
 * is checked, an independent Paho client subscribes before the publication and collects messages
 * on a blocking queue. The test then polls that queue for up to five seconds.
 */
package com.tibco.bw.palette.mqtt.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.mqtt.runtime.MQTTSharedResourceResource;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The MQTT publication in the activity host, against the broker that BW_TEST_MQTT_URL names (.ci/run starts
 * mosquitto); without it the test is skipped. The connection resource is made from its configuration as the
 * engine hands it on.
 */
class MQTTPublicationActivityTest {

	@TempDir
	Path dir;

	@Test
	void aMessageIsPublishedWithTheConfiguredQos() throws Exception {
		String broker = System.getenv("BW_TEST_MQTT_URL");
		assumeTrue(broker != null, "BW_TEST_MQTT_URL is not set");
		String topic = "orders/" + System.nanoTime();
		BlockingQueue<MqttMessage> received = new LinkedBlockingQueue<MqttMessage>();
		MqttClient watcher = new MqttClient(broker, MqttClient.generateClientId(), new MemoryPersistence());
		watcher.connect();
		// Subscribing at QoS 2 lets the message arrive with the publisher's QoS 2; MQTT delivers
		// at the lower of the two levels, so a QoS 1 subscription would make the QoS check fail.
		watcher.subscribe(topic, 2, (t, message) -> received.add(message));
		Map<String, Object> config = new HashMap<String, Object>();
		config.put("brokerUrl", broker);
		config.put("isAuthentication", false);
		config.put("isUsedSSL", false);
		config.put("enableLWT", false);
		config.put("isCleanSession", true);
		config.put("isPersistence", false);
		// Authentication, TLS, last will and persistence are off and the session is clean, so only
		// brokerUrl decides where it connects.
		MQTTSharedResourceResource connection = new MQTTSharedResourceResource(config, new BWSharedResourceLogger(config, getClass()));
		String input = Files.writeString(dir.resolve("input.xml"), "<ActivityInputType><Message><Text>pen</Text></Message></ActivityInputType>").toString();
		try {
			String output = ActivityHost.run(Map.of("broker", connection), MQTTPublicationActivity.class.getName(), input,
					"sharedconnection=broker", "topic=" + topic, "qos=Exactly once");
			// poll returns null if no message arrives within five seconds, and the payload check
			// below then fails with a NullPointerException.
			MqttMessage message = received.poll(5, TimeUnit.SECONDS);

			// The leading > together with the closing Topic tag requires that the output's Topic
			// element holds exactly this topic, whatever its prefix or namespace.
			assertTrue(output.contains(">" + topic + "</Topic>"), output);
			assertEquals("pen", new String(message.getPayload()));
			assertEquals(2, message.getQos());
		} finally {
			watcher.disconnect();
			watcher.close();
		}
	}

	/** An indented input: the payload is the Text element's own text, not the Message element's with its layout. */
	@Test
	void anIndentedMessageIsPublishedAsItsTextAlone() throws Exception {
		String broker = System.getenv("BW_TEST_MQTT_URL");
		assumeTrue(broker != null, "BW_TEST_MQTT_URL is not set");
		String topic = "orders/" + System.nanoTime();
		BlockingQueue<MqttMessage> received = new LinkedBlockingQueue<MqttMessage>();
		MqttClient watcher = new MqttClient(broker, MqttClient.generateClientId(), new MemoryPersistence());
		watcher.connect();
		// QoS 1 here: this test checks only the payload and passes no qos setting to the activity.
		watcher.subscribe(topic, 1, (t, message) -> received.add(message));
		Map<String, Object> config = new HashMap<String, Object>();
		config.put("brokerUrl", broker);
		config.put("isAuthentication", false);
		config.put("isUsedSSL", false);
		config.put("enableLWT", false);
		config.put("isCleanSession", true);
		config.put("isPersistence", false);
		MQTTSharedResourceResource connection = new MQTTSharedResourceResource(config, new BWSharedResourceLogger(config, getClass()));
		// The newlines and spaces around Message and Text are whitespace text nodes, and they must
		// not end up in the payload.
		String input = Files.writeString(dir.resolve("input.xml"), "<ActivityInputType>\n  <Message>\n    <Text>pen</Text>\n  </Message>\n</ActivityInputType>\n").toString();
		try {
			ActivityHost.run(Map.of("broker", connection), MQTTPublicationActivity.class.getName(), input,
					"sharedconnection=broker", "topic=" + topic);

			// A payload that kept the layout, for example a newline and spaces before pen, would
			// not equal pen.
			assertEquals("pen", new String(received.poll(5, TimeUnit.SECONDS).getPayload()));
		} finally {
			watcher.disconnect();
			watcher.close();
		}
	}

	@Test
	void aLastWillWithoutAMessageLetsThePublicationConnect() throws Exception {
		String broker = System.getenv("BW_TEST_MQTT_URL");
		assumeTrue(broker != null, "BW_TEST_MQTT_URL is not set");
		String topic = "orders/" + System.nanoTime();
		Map<String, Object> config = new HashMap<String, Object>();
		config.put("brokerUrl", broker);
		config.put("isAuthentication", false);
		config.put("isUsedSSL", false);
		// The last will is on with a topic but without a will message; the test asserts only that
		// the publication still connects and reports its topic.
		config.put("enableLWT", true);
		// The will topic sits under the unique topic, so it stays apart from other runs.
		config.put("lwtTopic", topic + "/gone");
		config.put("lwtIsRetained", false);
		config.put("lwtHex", false);
		config.put("isCleanSession", true);
		config.put("isPersistence", false);
		MQTTSharedResourceResource connection = new MQTTSharedResourceResource(config, new BWSharedResourceLogger(config, getClass()));
		String input = Files.writeString(dir.resolve("input.xml"), "<ActivityInputType><Message><Text>pen</Text></Message></ActivityInputType>").toString();

		// No watcher here: success is judged by the activity's output alone.
		String output = ActivityHost.run(Map.of("broker", connection), MQTTPublicationActivity.class.getName(), input,
				"sharedconnection=broker", "topic=" + topic, "qos=At least once");

		assertTrue(output.contains(">" + topic + "</Topic>"), output);
	}
}
