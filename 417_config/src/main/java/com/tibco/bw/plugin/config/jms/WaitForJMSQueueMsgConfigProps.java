/*
 * Numbers nine queue wait settings with byte codes from 0x0B (11) through 0x13 (19).
 */
package com.tibco.bw.plugin.config.jms;

import com.tibco.bw.plugin.config.CommonProps;

public interface WaitForJMSQueueMsgConfigProps extends CommonProps {

	  public static final byte JMS_CONNECTION = 0x0B;
	  public static final byte DESTINATION_QUEUE = 0x0C;
	  public static final byte MESSAGE_TYPE = 0x0D;
	  public static final byte ACKNOLEDGE_MODE = 0x0E;
	  public static final byte MESSAGE_SELECTOR = 0x0F;
	  public static final byte JMS_APPLICATION_PROPERTIES = 0x10;
	  /**
	   * The first six codes equal those in GetJMSQueueMsgConfigProps, and RECEIVER_TIMEOUT matches
	   * the queue receiver at 0x11 (17).
	   */
	  public static final byte RECEIVER_TIMEOUT = 0x11;
	  public static final byte CANDIDATE_EVENT_KEY = 0x12;
	  /**
	   * A capital X in a hex literal is the same form, so 0X13 is 19.
	   */
	  public static final byte EVENT_TIMEOUT = 0X13;
}
