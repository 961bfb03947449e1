/*
 * Numbers ten queue sender settings with consecutive byte codes from 0x0B (11) through 0x14 (20).
 */
package com.tibco.bw.plugin.config.jms;

import com.tibco.bw.plugin.config.CommonProps;

public interface JMSQueueSenderConfigProps extends CommonProps {

	public static final byte JMS_CONNECTION      =0x0B;  
	public static final byte DESTINATION_QUEUE   =0x0C;  
	public static final byte MESSAGE_TYPE        =0x0D;  
	/**
	 * REPLY_TO_QUEUE takes 0x0E, which moves every later code up by one compared with the
	 * requestor interface; for example, PRIORITY is 0x11 (17) here.
	 */
	public static final byte REPLY_TO_QUEUE      =0x0E;  
	public static final byte DELIVERY_MODE       =0x0F;  
	public static final byte JMS_EXPIRATION      =0x10;  
	public static final byte PRIORITY            =0x11;  
	public static final byte JMS_TYPE            =0x12;  
    public static final byte JMS_APPLICATION_PROPERTIES    =0x13;  
	public static final byte OVERRIDE_TX_BEHAVIOR=0x14;
}
