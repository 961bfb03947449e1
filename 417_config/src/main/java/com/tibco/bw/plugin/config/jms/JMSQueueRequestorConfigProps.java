/*
 * Gives eight queue requestor settings the byte codes 0x0B (11) through 0x12 (18), each one apart,
 * extending the inherited interface.
 */
package com.tibco.bw.plugin.config.jms;

import com.tibco.bw.plugin.config.CommonProps;

public interface JMSQueueRequestorConfigProps extends CommonProps {
public static final byte JMS_CONNECTION      =0x0B;  
public static final byte DESTINATION_QUEUE   =0x0C;  
public static final byte MESSAGE_TYPE        =0x0D;  
/**
 * Same-named constants match JMSQueueSenderConfigProps only up to MESSAGE_TYPE: DELIVERY_MODE here
 * is 0x0E (14) but 0x0F (15) there.
 */
public static final byte DELIVERY_MODE       =0x0E;  
public static final byte JMS_EXPIRATION      =0x0F;  
public static final byte PRIORITY            =0x10;  
public static final byte TYPE                =0x11;      
public static final byte JMS_APPLICATION_PROPERTIES    =0x12;;  

}
