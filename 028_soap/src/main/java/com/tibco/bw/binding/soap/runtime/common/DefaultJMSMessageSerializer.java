/*
 * Turns a sender request into a JMS message. The configured message type decides between a text
 * body and a bytes body. Correlation ID, type header, group ID and sequence, and typed user
 * properties are then copied onto the message. `serializeForRequestReply` reuses `serialize` and
 * only adds the reply destination on top. Every failure along the way, whether a JMS error or a
 * malformed property value, surfaces as a single binding exception. The enum's one constant makes
 * the serializer a single shared, stateless instance.
 */
package com.tibco.bw.binding.soap.runtime.common;

import com.tibco.bw.binding.soap.BWSOAPBindingCoreException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.bw.jms.shared.api.config.JMSUserProperty;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageSerializer;
import com.tibco.bw.palette.jms.runtime.util.PropertyTypeQnameConstants;
import com.tibco.bw.wsdl.extensions.jms.MessageType;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.List;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.xml.namespace.QName;

public enum DefaultJMSMessageSerializer implements JMSMessageSerializer {
	INSTANCE;

	public Message serialize(SenderConfiguration config, SenderRequestMessage message, Session session) {
		Object o = null;

		try {
			// The configured message type string is compared against the literal values of the
			// WSDL JMS extension's message type enumeration.
			if (config.getMessageType().equals(MessageType.TEXT.getLiteral())) {
				TextMessage msg = session.createTextMessage();
				msg.setText(message.getMessageBodyAsString());
				o = msg;
			} else if (config.getMessageType().equals(MessageType.BYTES.getLiteral())) {
				BytesMessage msg = session.createBytesMessage();
				byte[] body = message.getMessageBodyAsBytes();
				msg.writeBytes(body);
				o = msg;
			}
			addJMSHeadersAndProperties(message, config, (Message) o);

			return (Message) o;
		} catch (Throwable exp) {
			Object[] largs = new Object[] { exp.getClass().getName() };
			LocalizedMessage locMsg = null;

			locMsg = new LocalizedMessage(ImplMessageBundle.BW_REFERENCE_BINDING_JMS_MESSAGE_SERIALIZATION_EXCEPTION,
					largs);

			throw new BWSOAPBindingCoreException(locMsg, exp);

		}
	}

	private void addJMSHeadersAndProperties(SenderRequestMessage inputData, SenderConfiguration config, Message msg)
			throws JMSException {
		String corrID = inputData.getCorelationId();

		if (corrID != null && !corrID.isEmpty()) {
			msg.setJMSCorrelationID(corrID);
		}

		String jmsType = inputData.getType();
		// The type from the request wins. The configured type header is used only when the request
		// type is null or empty, and an empty configured header is ignored.
		if ((jmsType == null || jmsType.isEmpty()) && config.getTypeHeader() != null
				&& !config.getTypeHeader().isEmpty()) {
			jmsType = config.getTypeHeader();
		}

		if (jmsType != null) {
			msg.setJMSType(jmsType);
		}

		String groupid = inputData.getStringPropertyValue("JMSXGroupID");
		if (groupid != null && groupid.length() > 0) {
			msg.setStringProperty("JMSXGroupID", groupid);
		}

		// The default of -1, together with the `> 0` check, means a missing, zero or negative
		// sequence number is never set on the message.
		int groupSeq = inputData.getIntPropertyValue("JMSXGroupSeq", -1);
		if (groupSeq > 0) {
			msg.setIntProperty("JMSXGroupSeq", groupSeq);
		}

		// Each property's value string is parsed according to its QName type. For example, a value
		// "42" with INT_PRIMITIVE becomes an int property of 42, and "abc" with the same type
		// throws `NumberFormatException`. A type matching none of the branches is skipped
		// silently.
		List<JMSUserProperty> userProperties = inputData.getUserProperties();
		for (JMSUserProperty property : userProperties) {
			QName type = property.getType();
			String name = property.getName();
			if (type.equals(PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE)) {
				msg.setBooleanProperty(name, Boolean.parseBoolean(property.getValue()));
			} else if (type.equals(PropertyTypeQnameConstants.INT_PRIMITIVE)
					|| type.equals(PropertyTypeQnameConstants.INTEGER_PRIMITIVE)) {
				msg.setIntProperty(name, Integer.parseInt(property.getValue()));
			} else if (type.equals(PropertyTypeQnameConstants.DOUBLE_PRIMITIVE)
					|| type.equals(PropertyTypeQnameConstants.DECIMAL_PRIMITIVE)) {
				msg.setDoubleProperty(name, Double.parseDouble(property.getValue()));
			} else if (type.equals(PropertyTypeQnameConstants.FLOAT_PRIMITIVE)) {
				msg.setFloatProperty(name, Float.parseFloat(property.getValue()));
			} else if (type.equals(PropertyTypeQnameConstants.STRING_PRIMITIVE)) {
				msg.setStringProperty(name, property.getValue());
			} else if (type.equals(PropertyTypeQnameConstants.BYTE_PRIMITIVE)) {
				msg.setByteProperty(name, Byte.parseByte(property.getValue()));
			} else if (type.equals(PropertyTypeQnameConstants.LONG_PRIMITIVE)) {
				msg.setLongProperty(name, Long.parseLong(property.getValue()));
			} else if (type.equals(PropertyTypeQnameConstants.SHORT_PRIMITIVE)) {
				msg.setShortProperty(name, Short.parseShort(property.getValue()));
			}

		}
	}

	public String getType() {
		return "JMS";
	}

	/**
	 * The reply destination is set after `serialize` has filled in all headers and properties, and
	 * it is the only difference from a one-way send.
	 */
	public Message serializeForRequestReply(SenderConfiguration config, SenderRequestMessage message, Session session,
			Destination replyToDestination) throws JMSException {
		Message msg = this.serialize(config, message, session);

		msg.setJMSReplyTo(replyToDestination);

		return msg;
	}


}
