package com.tibco.bw.jms.shared.api.config;

import com.tibco.bw.runtime.ActivityLogger;

/**
 * Interface that encapsulates send specific configuration parameters.
 */
public interface SenderConfiguration {
	
	/**
	 * Returns null unless an implementation overrides it, so senders must check for null before
	 * logging.
	 */
	default ActivityLogger getActivityLogger(){
		return null;
	}
	/**
	 * Returns the messaging style used while sending out the JMS Message.
	 *
	 * @return The Messaging style - JMS Queue/Topic/Unified.
	 */
	ConnectionDomain getMessagingStyle();

	/**
	 * Returns the message type supplied on the activity.
	 *
	 * @return The outbound message type.
	 */
	String getMessageType();

	/**
	 * Returns if the message has to be sent in transacted session.
	 *
	 * @return true if it is to be sent in transactional session, else false
	 */
	boolean isTransacted();

	/**
	 * Returns the name of the destination being looked up.
	 *
	 * @return The destination name.
	 */
	String getDestination();

	/**
	 * Tells if we need to send a reply as well or not.
	 *
	 * @return True if reply activity, else false.
	 */
	boolean isReplyActivity();

	/**
	 * Tells if we need to notify the JMS Producer of a transaction boundary,
	 * when both send and transaction boundaries exist withing the same job.
	 *
	 * @return Returns true/ false to notify transaction
	 */
	boolean isOverrideTx();

	/**
	 * Returns the Connection Reference.
	 *
	 * @return The connection reference is returned.
	 */
	String getConnectionReference();

	/**
	 * Returns the reply to destination name
	 *
	 * @return The reply destination name
	 */
	String getReplyToDestinationName();

	/**
	 * Returns the JMS Deliver mode - persistent or non presistent
	 *
	 * @return The delivery mode
	 */
	int getDeliveryMode();

	/**
	 * Returns the JMS Message Priority
	 *
	 * @return The Message Priority
	 */
	int getPriority();

	/**
	 * Returns the lifetime of a message on the JMS Producer in milli-seconds.
	 *
	 * @return The time to live
	 */
	long getTimeToLive();

	/**
	 * Returns the type header
	 *
	 * @return The type header
	 */
	String getTypeHeader();
	
	/**
	 * Request/reply, one-way and configuration type have no default. Every implementation has to
	 * supply all three, unlike the logger above.
	 */
	boolean isRequestReply();
	
	boolean isOneWay();
	
	/**
	 * The value is a free-form string and nothing in this interface limits it.
	 */
	String getConfigurationType();


	
}
