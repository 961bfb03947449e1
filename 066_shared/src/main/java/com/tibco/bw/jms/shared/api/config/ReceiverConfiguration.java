package com.tibco.bw.jms.shared.api.config;

import com.tibco.bw.runtime.ActivityLogger;

/**
 * Interface to hold receive specific information derived from activity XSD.
 */
public interface ReceiverConfiguration {
	
	/**
	 * Returns null unless an implementation overrides it. Callers must check for null before they
	 * log.
	 */
	default ActivityLogger getActivityLogger(){
		return null;
	}
	
	/**
	 * The default does nothing. An implementation must override both this setter and
	 * getTracerName, or the name is lost and getTracerName keeps returning null.
	 */
	default void setTracerName(String tracerName){}
	
	/**
	 * Returns null by default, even after setTracerName has been called, unless both methods are
	 * overridden.
	 */
	default String getTracerName(){
		return null;
	}
	/**
	 * Returns the messaging style used while receiving the JMS Message.
	 *
	 * @return The Messaging style - JMS Queue/Topic/Unified.
	 */
	ConnectionDomain getMessagingStyle();

	/**
	 * Returns the message type expected.
	 *
	 * @return The message type.
	 */
	String getMessageType();

	/**
	 * Tells if the message has to be received in a transacted session.
	 *
	 * @return Returns true if it is transacted, false if not
	 */
	boolean isTransacted();

	/**
	 * Tells the session acknowledge mode, valid only for non-transacted session
	 * type.
	 *
	 * @return Returns the session acknowledge mode
	 */
	int getAckMode();

	/**
	 * Tells the acknowledge style for received JMS message, automatic or manual
	 * type.
	 *
	 * @return Returns true if it is manual acknowledge style, false if not.
	 */
	boolean isManualAck();

	/**
	 * Returns the maximum number of message sessions which can be created in a
	 * thread pool at any given point in time.
	 *
	 * @return The number of sessions.
	 */
	int getMaxSessions();

	/**
	 * Returns the number of sessions to be created in thread pool
	 *
	 * @return the number of sessions to create
	 */
	int getNumSessionsToCreate();

	/**
	 * Tells if it is a Queue message receiver.
	 *
	 * @return Returns true if it is queue receiver, false if not.
	 */
	boolean isQueue();

	/**
	 * Returns the message selector string that is applied on the Connection and
	 * messages when they are received.
	 *
	 * @return Selector string to select particular JMS Messages
	 */
	String getSelector();

	/**
	 * Returns the name of the destination to be read.
	 *
	 * @return The Destination Name.
	 */
	String getDestinationName();

	/**
	 * Tells if it is a Durable Subscription or not
	 *
	 * @return Returns true if it is durable, false if not
	 */
	boolean isDurable();

	/**
	 * Returns the subscription name for durable subscriber
	 *
	 * @return The subscription Name
	 */
	String getSubscriptionName();

	/**
	 * Tells if we need to put a no local JMS Message or not.
	 *
	 * @return Returns true if it is no local, false if not
	 */
	boolean isNoLocal();

	/**
	 * Returns the associated JMS Connection Reference.
	 *
	 * @return The connection reference is returned.
	 */
	String getConnectionReference();

	/**
	 * Returns timeout value for JMS Message reception.
	 *
	 * @return Timer value for Receive.
	 */
	long getTimeout();
	
	
	/**
	 * whether set false value for the MapMessage element whose value is null
	 * 
	 * @return true/false
	 * 
	 */
	default boolean getDefaultMapMessageElementValue() {
		// Implementations that do not override this get true. Only an override can switch the
		// behaviour to false.
		return true;
	}
}
