/*
 * Numbers fifteen topic subscriber settings with consecutive byte codes from 0x0B (11) through
 * 0x19 (25).
 */
package com.tibco.bw.plugin.config.jms;

import com.tibco.bw.plugin.config.CommonProps;

public interface JMSTopicSubscriberConfigProps extends CommonProps{

	public static final byte JMS_CONNECTION = 0x0B;
	public static final byte DESTINATION_TOPIC = 0x0C;
	public static final byte MESSAGE_TYPE = 0x0D;
	/**
	 * The three subscription settings take 0x0E to 0x10, so ACKNOLEDGE_MODE lands at 0x11 (17)
	 * here but at 0x0E (14) in the queue receiver; same-named codes differ between the two
	 * interfaces.
	 */
	public static final byte DURABLE_SUBSCRIPTION = 0x0E;
	public static final byte SUBSCRIPTION_NAME = 0x0F;
	public static final byte SUPRESS_LOCAL = 0x10;
	public static final byte ACKNOLEDGE_MODE = 0x11;		
	public static final byte MESSAGE_SELECTOR = 0x12;
	public static final byte JMS_APPLICATION_PROPERTIES = 0x13;
	/**
	 * The tail from RECEIVER_TIMEOUT to XA_TRANSACTION_MANAGER keeps the queue receiver's order
	 * with each code three higher; for example, 0x14 (20) here against 0x11 (17) there.
	 */
	public static final byte RECEIVER_TIMEOUT = 0x14;
	public static final byte SEQUENCING_KEY = 0x15;
	public static final byte CUSTOM_ID  = 0x16;
	public static final byte MAX_SESSIONS = 0x17;
	public static final byte PRECREATE_TRANSACTION = 0x18;
	public static final byte XA_TRANSACTION_MANAGER = 0x19;
	
	
}
