/*
 * Checks the publication input validator's vadidateInput on a message body, a topic name and a
 * QoS. A plain topic with a non-empty body and QoS 1 passes. An empty body, topics with wildcards
 * and a QoS of 3 each raise MQTTInvalidInputException, whose message texts and fault element name
 * are then compared.
 */
package com.tibco.bw.palette.mqtt.runtime.validator;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.palette.mqtt.runtime.fault.MQTTInvalidInputException;

import org.junit.jupiter.api.Test;

/** The publication's input checks: each refusal is an invalid-input fault with the bundle's text. */
class MqttPubValidatorTest {

	/**
	 * Both constructor arguments are null; the checks exercised below complete without them.
	 */
	private final MqttPubValidator<Object> validator = new MqttPubValidator<>(null, null);

	@Test
	void refusesAnEmptyMessageAWildcardAndAQosOutOfRange() throws Exception {
		byte[] hello = "hello".getBytes();
		validator.vadidateInput(hello, "sensors/kitchen/temperature", 1);
		// Publish topics may not hold the + or # wildcards, so this one is refused even with a
		// valid body and QoS.
		assertThrows(MQTTInvalidInputException.class, () -> validator.vadidateInput(hello, "sensors/+/temperature/#", 1));
		MQTTInvalidInputException empty = assertThrows(MQTTInvalidInputException.class,
				() -> validator.vadidateInput(new byte[0], "sensors", 1));
		MQTTInvalidInputException topic = assertThrows(MQTTInvalidInputException.class,
				() -> validator.vadidateInput(hello, "sensors/#/temperature", 1));
		MQTTInvalidInputException qos = assertThrows(MQTTInvalidInputException.class,
				() -> validator.vadidateInput(hello, "sensors", 3));
		assertAll(() -> assertEquals("The input Message of the publication is empty", empty.getMessage()),
				() -> assertTrue(topic.getMessage().startsWith("The topic name of the publication is not valid: "),
						topic.getMessage()),
				() -> assertEquals("The QoS of the publication must be 0, 1 or 2", qos.getMessage()),
				() -> assertEquals("MQTTInvalidInputException", qos.getFaultElementQName().getLocalPart()));
	}
}
