/*
 * Numbers six JMS queue message settings with consecutive byte codes from 0x0B (11) to 0x10 (16),
 * adding them to the interface it extends.
 */
package com.tibco.bw.plugin.config.jms;

import com.tibco.bw.plugin.config.CommonProps;

public interface GetJMSQueueMsgConfigProps extends CommonProps {

	public static final byte JMS_CONNECTION = 0x0B;
	public static final byte DESTINATION_QUEUE = 0x0C;
	public static final byte MESSAGE_TYPE = 0x0D;
	public static final byte ACKNOLEDGE_MODE = 0x0E;
	public static final byte MESSAGE_SELECTOR = 0x0F;
	public static final byte JMS_APPLICATION_PROPERTIES = 0x10;
}
