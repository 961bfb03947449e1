package com.tibco.bw.palette.amqp.runtime.common;

import com.rabbitmq.client.AMQP;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.types.AtomBridge;

/**
 * Builds the user and message properties of a received message's output: GetAMQPMessageOutput's
 * UserProperties (name, type, value of each header) and MessageProperties (deliveryMode, messageID,
 * timestamp, expiration, priority, type), from a RabbitMQ message's properties or a JMS (Qpid) message.
 */
public class OutputConstructorUtils<N> {

	private final ProcessingContext<N> pcx;

	public OutputConstructorUtils(ProcessingContext<N> pcx) {
		this.pcx = pcx;
	}

	/** The message properties of a RabbitMQ message, by their output names; unset ones are left out. */
	public Map<String, Object> perparedRabbitMQOutputValue(AMQP.BasicProperties props) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		if (props.getDeliveryMode() != null) {
			values.put("deliveryMode", props.getDeliveryMode() == DeliveryMode.PERSISTENT);
		}
		values.put("messageID", props.getMessageId());
		values.put("timestamp", props.getTimestamp() == null ? null : props.getTimestamp().getTime());
		values.put("expiration", props.getExpiration());
		values.put("priority", props.getPriority());
		values.put("type", props.getType());
		return values;
	}

	/** The message properties of a JMS message, by their output names. */
	public Map<String, Object> perparedQpidOutputValue(Object message) throws JMSException {
		Message jmsMessage = (Message) message;
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		values.put("deliveryMode", jmsMessage.getJMSDeliveryMode() == DeliveryMode.PERSISTENT);
		values.put("messageID", jmsMessage.getJMSMessageID());
		values.put("timestamp", jmsMessage.getJMSTimestamp());
		values.put("expiration", jmsMessage.getJMSExpiration());
		values.put("priority", jmsMessage.getJMSPriority());
		values.put("type", jmsMessage.getJMSType());
		return values;
	}

	/**
	 * Appends UserProperties (when there are headers) and MessageProperties to the output element. A header's
	 * type is Boolean, Number or String, after its value.
	 */
	public <A> void buildOutput(Map<String, Object> outputMap, Map<String, Object> headers, String brokerType,
			AtomBridge<A> atomBridge, N outputType, MutableModel<N> model, NodeFactory<N> factory) {
		if (headers != null && !headers.isEmpty()) {
			N userProperties = factory.createElement("", "UserProperties", "");
			for (Map.Entry<String, Object> header : headers.entrySet()) {
				Object value = header.getValue();
				String type = value instanceof Boolean ? "Boolean" : value instanceof Number ? "Number" : "String";
				N userProperty = factory.createElement("", "UserProperty", "");
				appendText(model, factory, userProperty, "name", header.getKey());
				appendText(model, factory, userProperty, "type", type);
				appendText(model, factory, userProperty, "value", value);
				model.appendChild(userProperties, userProperty);
			}
			model.appendChild(outputType, userProperties);
		}
		N messageProperties = factory.createElement("", "MessageProperties", "");
		for (Map.Entry<String, Object> property : outputMap.entrySet()) {
			appendText(model, factory, messageProperties, property.getKey(), property.getValue());
		}
		model.appendChild(outputType, messageProperties);
	}

	private void appendText(MutableModel<N> model, NodeFactory<N> factory, N parent, String name, Object value) {
		if (value != null) {
			N element = factory.createElement("", name, "");
			model.appendChild(element, factory.createText(value.toString()));
			model.appendChild(parent, element);
		}
	}
}
