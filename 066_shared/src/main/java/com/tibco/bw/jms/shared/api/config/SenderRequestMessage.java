package com.tibco.bw.jms.shared.api.config;

import io.opentracing.Span;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import javax.jms.JMSException;

/**
 * Interface encapsulates a JMS Message(including Headers and properties).
 */
public interface SenderRequestMessage {
	
	
	
	/**
	 * Returns null unless an implementation overrides it. Callers must handle a missing span.
	 */
	default Span getActivitySpan(){
		return null;
	}
	
	
	/**
	 * Returns null by default, so a message with no trace information needs no special handling by
	 * implementers.
	 */
	default String getTrace(){
		return null;
	}
	
	/**
	 * The default does nothing, so a span set here is not seen by getActivitySpan. An
	 * implementation that wants spans kept must override both methods together.
	 */
	default void setActivitySpan(Span activitySpan){
		
	}
	
	
	/**
	 * The default does nothing. SenderRequestMessage declares no matching getter, so anything that
	 * reads the name back has to come from an implementing class.
	 */
	default void setTracerName(String tracerName){
		
	}
	
	
	/**
	 * Returns the user filled ReplyToDestionation dynamic property.
	 *
	 * @return The Reply To Destination Name.
	 */
	String getReplyToName();

	/**
	 * Returns the message type filled by the user(TextMessage / ByteMessage /
	 * SerializableObject etc).
	 *
	 * @return The message type.
	 */
	String getType();

	/**
	 * Returns the JMS CorelationIdentifier property.
	 *
	 * @return The correlation Identifier.
	 * @throws JMSException
	 *             If the object type is incorrect.
	 */
	String getCorelationId() throws JMSException;

	/**
	 * Gets the destination name which input data is supposed to be sent to.
	 *
	 * @return The destination name.
	 */
	String getDestinationName();

	/**
	 * Returns the delivery mode to be used while sending message. If it is passed
	 * through dynamic property, it is used, else the default value is applied.
	 *
	 * @param defaultDeliveryMode
	 *            - The Delivery Mode to be applied in case nothing has been set
	 *            while doing the send activity.
	 *
	 * @return The deliver mode.
	 */
	int getDeliveryMode(int defaultDeliveryMode);

	/**
	 * Returns the priority to be used while sending message. If it is passed
	 * through dynamic property, it is used, else the default value is applied.
	 *
	 * @param defaultPriority
	 *            - Priority to be applied in case nothing has been set while
	 *            doing the send activity.
	 *
	 * @return The priority.
	 */
	int getPriority(int defaultPriority);

	/**
	 * Returns the Message Expiration to be used while sending message. If it is
	 * passed through dynamic property, it is used, else the default value is
	 * applied.
	 *
	 * @param defaultExpiration
	 *            - Message Expiration to be applied in case nothing has been set
	 *            while doing the send activity.
	 *
	 * @return The message expiration.
	 */
	long getJMSExpiration(long defaultExpiration);

	/**
	 * Gets the Message Body part of the JMS Message.
	 *
	 * @return The Object is returned with given type
	 */
	<N> N getMessageBody();

	/**
	 * Returns the Message Body as a String
	 *
	 * @return The String representation of Message Body
	 */
	String getMessageBodyAsString();

	/**
	 * Returns the Message Body as a byte array.
	 *
	 * @return The byte array representation of Message Body
	 */
	byte[] getMessageBodyAsBytes()throws IOException, Exception;

	/**
	 * Returns true/false, if the message is empty or not.
	 *
	 * @return true if it is Empty message, else false
	 */
	boolean isEmpty();

	/**
	 * Returns the String representation of the String User property.
	 *
	 * @param propName
	 *            - Name of the property
	 *
	 * @return the Value of the User Property
	 */
	String getStringPropertyValue(String propName);

	/**
	 * Returns the String representation of the integer User property.
	 *
	 * @param propName
	 *            - Name of the Property
	 * @param defValue
	 *            - Defalut Value for the property
	 *
	 * @return Value of the user property
	 */
	int getIntPropertyValue(String propName, int defValue);

	/**
	 * Returns a list of all user Defined properties
	 *
	 * @return List of all User Properties
	 */
	List<JMSUserProperty> getUserProperties();

	/**
	 * Returns a list of all Dynamic properties
	 *
	 * @return List of all Dynamic Properties
	 */
	List<JMSDynamicProperty> getDynamicProperties();
	
	/**
	 * Returns the Message Body as a serialized object
	 *
	 * @return The serializable object of Message Body
	 */
	Serializable getMessageBodyAsSerializableObject();

}
