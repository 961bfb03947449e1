/*
 * Numbers twelve topic wait settings with byte codes that start at 0x0B (11).
 */
package com.tibco.bw.plugin.config.jms;

import com.tibco.bw.plugin.config.CommonProps;

public interface WaitForJMSTopicMsgConfigProps extends CommonProps{

	  public static final byte JMS_CONNECTION = 0x0B;
	  public static final byte DESTINATION_TOPIC = 0x0C;
	  public static final byte MESSAGE_TYPE = 0x0D;
	  /**
	   * Codes 0x0B to 0x13 match JMSTopicSubscriberConfigProps name for name; 0X10 with a capital
	   * X is 16.
	   */
	  public static final byte DURABLE_SUBSCRIPTION = 0x0E;
	  public static final byte SUBSCRIPTION_NAME = 0x0F;
	  public static final byte SUPRESS_LOCAL = 0X10;
	  public static final byte ACKNOLEDGE_MODE = 0x11;
	  public static final byte MESSAGE_SELECTOR = 0x12;
	  public static final byte JMS_APPLICATION_PROPERTIES = 0x13;
	  /**
	   * RECEIVER_TIMEOUT is 0x1E (30), not the next value in the run. The codes after it, 0x15
	   * (21) and 0x16 (22), stay below it, and 0x14 is not used in this interface.
	   */
	  public static final byte RECEIVER_TIMEOUT = 0x1E;
	  public static final byte CANDIDATE_EVENT_KEY = 0x15;
	  public static final byte EVENT_TIMEOUT = 0x16;


}
