/*
 * Numbers eight topic requestor settings with byte codes from 0x0B (11) through 0x12 (18).
 */
package com.tibco.bw.plugin.config.jms;

import com.tibco.bw.plugin.config.CommonProps;

public interface JMSTopicRequestorConfigProps extends CommonProps {

	  public static final byte JMS_CONNECTION = 0x0B;
	  public static final byte DESTINATION_TOPIC = 0x0C;
	  public static final byte MESSAGE_TYPE = 0x0D;
	  /**
	   * Each code equals its counterpart in JMSQueueRequestorConfigProps, with DESTINATION_TOPIC
	   * in the slot the queue interface gives its destination.
	   */
	  public static final byte DELIVERY_MODE = 0x0E;
	  public static final byte JMS_EXPIRATION = 0x0F;
	  public static final byte PRIORITY = 0x10;
	  public static final byte TYPE = 0x11;
	  public static final byte JMS_APPLICATION_PROPERTIES = 0x12;
}
