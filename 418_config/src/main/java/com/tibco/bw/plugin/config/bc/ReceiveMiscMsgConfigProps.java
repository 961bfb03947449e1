/*
 * Byte keys for receiving a misc message. Value 13 is unused here, while 14 to 16 match the
 * smart-routing keys in ReceiveRequestConfigProps.
 */
package com.tibco.bw.plugin.config.bc;

import com.tibco.bw.plugin.config.CommonProps;

public interface ReceiveMiscMsgConfigProps extends CommonProps{
	public static final byte SERVER_DETAILS              = 11;
	public static final byte MESSAGE_NAME                = 12;
	public static final byte USE_SMART_ROUTING           = 14;
	public static final byte SHARED_SMART_ID             = 15;
	public static final byte SMART_ROUTING_ID            = 16;
}
