package com.tibco.bw.palette.mqtt.runtime.validator;

import com.tibco.bw.palette.mqtt.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.mqtt.runtime.fault.MQTTInvalidInputException;
import com.tibco.bw.palette.mqtt.runtime.utils.ExceptionUtils;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import org.eclipse.paho.client.mqttv3.MqttTopic;

/**
 * Validator for the input details of PublishActivity
 *
 */
public class MqttPubValidator<N> {

	private ActivityLogger	activityLogger		= null;
	private ActivityContext<N>	activityContext		= null;

	/**
	 * Both are kept only to be passed to ExceptionUtils when a check fails.
	 */
	public MqttPubValidator(final ActivityLogger activityLogger, final ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
	}

	/**
	 * Validates the message, topic name and QoS of a publish
	 * If any of them are wrong, an exception is thrown
	 *
	 * @throws MQTTInvalidInputException
	 * @param data
	 * @param topicName
	 * @param Qos
	 */
	public void vadidateInput(final byte[] data, final String topicName, int Qos)
	        throws MQTTInvalidInputException {
		// check the input message byte array for empty and the topic string for null
		if (data.length ==0){
			// Only a zero-length payload is checked here; "Message" names the field in the error
			// text.
			ExceptionUtils.throwMQTTInvalidInputException(activityLogger, activityContext,
			                                              RuntimeMessageBundle.ERROR_INPUT_PUB_NULL, "Message");
		}
		if (topicName == null) {
			ExceptionUtils.throwMQTTInvalidInputException(activityLogger, activityContext,
			                                              RuntimeMessageBundle.ERROR_INPUT_PUB_NULL, "TopicName");
		} else {
			/*
			 * Validate the topic name of the publish message
			 * Wildcards are not permitted in publish message
			 */
			try {
				// The second argument makes Paho reject the '+' and '#' wildcards, and Paho also
				// rejects an empty topic and one longer than the MQTT limit with an
				// IllegalArgumentException.
				MqttTopic.validate(topicName, false);
			} catch (IllegalArgumentException e) {
				// The library's own reason is kept as the detail of the invalid-topic fault.
				ExceptionUtils
				.throwMQTTInvalidInputException(
				                                activityLogger,
				                                activityContext,
				                                RuntimeMessageBundle.ERROR_INPUT_PUB_TOPIC_NAME_INVALID,
				                                e.getLocalizedMessage());
			}
		}
		//check for the qos level, should not be below 0 and more than 2
		if (Qos < 0 || Qos > 2) {
			// MQTT defines only QoS 0 (at most once), 1 (at least once) and 2 (exactly once).
			ExceptionUtils.throwMQTTInvalidInputException(activityLogger, activityContext,
			                                              RuntimeMessageBundle.ERROR_INPUT_PUB_QOS_INVALID);
		}
	}
}
