/*
 * Builds an outgoing JMS message from an activity's configuration and input. serialize picks the
 * kind of message by comparing the configured message type with each MessageType literal in turn,
 * fills in the body from the input, and wraps any non-JMS failure in a JMSException that keeps the
 * cause as its linked exception. It then sets the headers and properties, in one order for every
 * kind of message. serializeForRequestReply builds the same message and adds the reply
 * destination. The processing context's model reads the names and values of body nodes.
 */
package com.tibco.bw.palette.jms.runtime.configimpl;

import com.tibco.bw.jms.shared.api.config.JMSDynamicProperty;
import com.tibco.bw.jms.shared.api.config.JMSUserProperty;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageSerializer;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.runtime.util.PropertyTypeQnameConstants;
import com.tibco.bw.runtime.util.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * Serializes an activity's input into a JMS message of the configured message type, the
 * counterpart of DefaultJMSMessageDeserializer: the body, the JMS headers that the message itself
 * carries, and the user and dynamic properties.
 *
 * @param <N> node type
 */
public class DefaultJMSMessageSerializer<N> implements JMSMessageSerializer {

	/**
	 * Used only through its model, to read names, string values and child elements of input nodes.
	 */
	private final ProcessingContext<N> pcx;

	public DefaultJMSMessageSerializer(ProcessingContext<N> pcx) {
		this.pcx = pcx;
	}

	@Override
	public Message serialize(SenderConfiguration config, SenderRequestMessage request, Session session) throws JMSException {
		// A type that matches no literal, null included, falls through to the final branch and
		// becomes a text message.
		String type = config.getMessageType();
		Message message;
		try {
			if (MessageType.BYTES.getLiteral().equals(type)) {
				BytesMessage bytes = session.createBytesMessage();
				// When the input has no body node the bytes message is sent with an empty body.
				byte[] body = request.getMessageBody() == null ? null : request.getMessageBodyAsBytes();
				if (body != null) {
					bytes.writeBytes(body);
				}
				message = bytes;
			} else if (MessageType.OBJECT.getLiteral().equals(type)) {
				byte[] body = request.getMessageBody() == null ? null : request.getMessageBodyAsBytes();
				Serializable object = null;
				if (body != null) {
					// The body bytes are read as a Java object stream. An object that is not
					// Serializable fails the cast here, and that exception is wrapped below, as
					// are stream and class-loading errors.
					try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(body))) {
						object = (Serializable) in.readObject();
					}
				}
				message = session.createObjectMessage(object);
			} else if (MessageType.OBJECT_REF.getLiteral().equals(type)) {
				message = session.createObjectMessage(request.getMessageBodyAsSerializableObject());
			} else if (MessageType.MAP.getLiteral().equals(type)) {
				MapMessage map = session.createMapMessage();
				// Each child element becomes a string entry keyed by its local name, so two
				// children with the same local name leave only the later value.
				for (N field : fields(request)) {
					map.setString(pcx.getModel().getLocalName(field), pcx.getModel().getStringValue(field));
				}
				message = map;
			} else if (MessageType.STREAM.getLiteral().equals(type)) {
				StreamMessage stream = session.createStreamMessage();
				for (N field : fields(request)) {
					// A stream keeps only the values, in element order, and drops the element
					// names.
					stream.writeString(pcx.getModel().getStringValue(field));
				}
				message = stream;
			} else if (MessageType.SIMPLE.getLiteral().equals(type)) {
				message = session.createMessage();
			} else if (MessageType.XML_TEXT.getLiteral().equals(type)) {
				N body = request.getMessageBody();
				// Serializes the first child element of the body, not the body node itself; with
				// no body or no child element the text is null.
				N root = body == null ? null : pcx.getModel().getFirstChildElement(body);
				message = session.createTextMessage(root == null ? null : XMLUtils.serializeNode(root, pcx));
			} else {
				message = session.createTextMessage(request.getMessageBodyAsString());
			}
		} catch (JMSException e) {
			// Rethrown as it is, so JMS errors are not wrapped a second time by the next catch.
			throw e;
		} catch (Exception e) {
			// The message names the configured type, for example "Error occurred while serializing
			// the Map message: ..." for a map type.
			JMSException exception = new JMSException("Error occurred while serializing the " + type + " message: " + e);
			exception.setLinkedException(e);
			throw exception;
		}
		// Reached only after the body is built; a failure above leaves the headers unset because
		// nothing is returned.
		addHeadersAndProperties(request, config, message);
		return message;
	}

	/** The child elements of the body, in order: the fields of a map or stream message. */
	private Iterable<N> fields(SenderRequestMessage request) {
		N body = request.getMessageBody();
		Model<N> model = pcx.getModel();
		// An empty list when there is no body, so the map and stream loops add nothing.
		return body == null ? java.util.Collections.<N>emptyList() : model.getChildElements(body);
	}

	private void addHeadersAndProperties(SenderRequestMessage request, SenderConfiguration config, Message message) throws JMSException {
		String correlationId = request.getCorelationId();
		if (correlationId != null && !correlationId.isEmpty()) {
			message.setJMSCorrelationID(correlationId);
		}
		// the input's type first, then the configured one
		String jmsType = request.getType();
		// The input's type wins when it is non-empty: input "Invoice" with configured "Order"
		// gives "Invoice", input "" gives "Order". With both empty the empty string is still set.
		if ((jmsType == null || jmsType.isEmpty()) && config.getTypeHeader() != null && !config.getTypeHeader().isEmpty()) {
			jmsType = config.getTypeHeader();
		}
		if (jmsType != null) {
			message.setJMSType(jmsType);
		}
		String groupId = request.getStringPropertyValue("JMSXGroupID");
		if (groupId != null && !groupId.isEmpty()) {
			message.setStringProperty("JMSXGroupID", groupId);
		}
		// -1 is the value when the input has none; only positive numbers are set, so 0 and -1 add
		// no group sequence.
		int groupSeq = request.getIntPropertyValue("JMSXGroupSeq", -1);
		if (groupSeq > 0) {
			message.setIntProperty("JMSXGroupSeq", groupSeq);
		}
		for (JMSUserProperty property : request.getUserProperties()) {
			// A user property's type is a schema QName, reduced here to its local name.
			setProperty(message, property.getName(), typeName(property.getType()), property.getValue());
		}
		for (JMSDynamicProperty property : request.getDynamicProperties()) {
			// A dynamic property already carries its type as a string.
			setProperty(message, property.getName(), property.getType(), property.getValue());
		}
	}

	/** The local name of a property's schema type (string when it has none). */
	private static String typeName(QName type) {
		if (type == null || type.equals(PropertyTypeQnameConstants.UNTYPED) || type.equals(PropertyTypeQnameConstants.UNTYPED_ATOMIC)) {
			// Null and both untyped QNames map to string, so the property is set as a string.
			return "string";
		}
		return type.getLocalPart();
	}

	/** Sets a property of the named type: boolean, byte, short, int(eger), long, float, double or decimal; else a string. */
	private static void setProperty(Message message, String name, String type, String value) throws JMSException {
		// Lower-cased so "Integer" and "INT" both match; a null type becomes "" and takes the
		// string case. A value that does not parse, such as "abc" for int, throws
		// NumberFormatException out of serialize, since this runs outside the try. For example,
		// type "decimal" with value "1.5" sets the double 1.5, and boolean is true only for "true"
		// in any case.
		switch (type == null ? "" : type.toLowerCase()) {
		case "boolean": message.setBooleanProperty(name, Boolean.parseBoolean(value)); break;
		case "byte": message.setByteProperty(name, Byte.parseByte(value)); break;
		case "short": message.setShortProperty(name, Short.parseShort(value)); break;
		case "int":
		case "integer": message.setIntProperty(name, Integer.parseInt(value)); break;
		case "long": message.setLongProperty(name, Long.parseLong(value)); break;
		case "float": message.setFloatProperty(name, Float.parseFloat(value)); break;
		case "double":
		case "decimal": message.setDoubleProperty(name, Double.parseDouble(value)); break;
		default: message.setStringProperty(name, value);
		}
	}

	@Override
	public String getType() {
		// Names this serializer's kind as "JMS".
		return "JMS";
	}

	@Override
	public Message serializeForRequestReply(SenderConfiguration config, SenderRequestMessage request, Session session,
			Destination replyToDestination) throws JMSException {
		Message message = serialize(config, request, session);
		// Set after serialize, so any reply destination set earlier on the message is replaced.
		message.setJMSReplyTo(replyToDestination);
		return message;
	}
}
