/*
 * Byte keys for receiving a response. They share names and values 11 to 16 with
 * ReceiveRequestConfigProps.
 */
package com.tibco.bw.plugin.config.bc;

import com.tibco.bw.plugin.config.CommonProps;

public interface ReceiveResponseConfigProps extends CommonProps{
	public static final byte SERVER_DETAILS              = 11;
	public static final byte OPERATION_NAME              = 12;
	public static final byte PARSE_XML_PAYLOAD           = 13;
	public static final byte USE_SMART_ROUTING           = 14;
	public static final byte SHARED_SMART_ID             = 15;
	public static final byte SMART_ROUTING_ID            = 16;
}
