/*
 * Numbers twelve queue receiver settings with consecutive byte codes from 0x0B (11) to 0x16 (22),
 * on top of the inherited interface.
 */
package com.tibco.bw.plugin.config.jms;

import com.tibco.bw.plugin.config.CommonProps;

public interface JMSQueueReceiverConfigProps extends CommonProps {

	public static final byte JMS_CONNECTION =0x0B;
	public static final byte DESTINATION_QUEUE =0x0C;
	public static final byte MESSAGE_TYPE =0x0D;
	/**
	 * Leading zeros in a hex literal change nothing: 0x00E is 14 and 0x00F is 15, so the run
	 * continues unbroken after MESSAGE_TYPE (13).
	 */
	public static final byte ACKNOLEDGE_MODE = 0x00E;
	public static final byte MESSAGE_SELECTOR = 0x00F;
	public static final byte JMS_APPLICATION_PROPERTIES =0x10;
	public static final byte RECEIVER_TIMEOUT =0x11;
	public static final byte SEQUENCING_KEY = 0x12;
	public static final byte CUSTOM_ID =0x13;
	public static final byte MAX_SESSIONS =0x14;
	public static final byte PRECREATE_TRANSACTION=0x15;
	public static final byte XA_TRANSACTION_MANAGER = 0x16;
	
	
}
