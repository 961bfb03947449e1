package com.tibco.bw.palette.mqtt.model.constants;

/**
 * Names shared by the MQTT activities' schemas (schema/MQTTPub.xsd, schema/MQTTSub.xsd), their
 * signatures and the runtime, which reads and writes the elements by these local names.
 */
public interface MqttPaletteConstants {

	/** Root of the MQTTPub activity's input. */
	String PUB_INPUT_ELEMENT_ROOT = "ActivityInputType";

	String PUB_INPUT_ELEMENT_TOPIC_NAME = "TopicName";

	String PUB_INPUT_ELEMENT_IS_MSG_RETAINED = "IsMsgRetained";

	/** Holds the payload as one of its children: text, or binary in Base64. */
	String PUB_INPUT_ELEMENT_MESSAGE = "Message";

	String PUB_INPUT_ELEMENT_TEXT = "Text";

	String PUB_INPUT_ELEMENT_BINARY = "Binary";

	/** Root of the MQTTPub activity's output. */
	String PUB_OUTPUT_ELEMENT_ROOT = "ActivityOutputType";

	String PUB_OUTPUT_ELEMENT_TOPIC = "Topic";

	String PUB_OUTPUT_ELEMENT_DELIVERY_COMPLETE_TIME = "DeliveryCompleteTime";

	/** Root of the MQTTSub event source's output. */
	String SUB_OUTPUT_ELEMENT_ROOT = "ActivityOutputType";

	String SUB_OUTPUT_ELEMENT_TOPIC = "Topic";

	/** Holds the payload as one of its children: text, or binary in Base64. */
	String SUB_OUTPUT_ELEMENT_MESSAGE = "Message";

	String SUB_OUTPUT_ELEMENT_TEXT = "Text";

	String SUB_OUTPUT_ELEMENT_BINARY = "Binary";

	/** The QoS options, in the order of their levels 0, 1 and 2. */
	String[] QOS_ARRAY = { MqttQosOptions.zero.getName(), MqttQosOptions.one.getName(),
			MqttQosOptions.two.getName() };
}
