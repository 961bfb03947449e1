/*
 * Byte keys for sending a request. The first three match the receive interfaces, and 14 to 17 hold
 * transaction-id, no-wait, recovery and wait-time options.
 */
package com.tibco.bw.plugin.config.bc;

import com.tibco.bw.plugin.config.CommonProps;

public interface SendRequestConfigProps extends CommonProps{
	public static final byte SERVER_DETAILS              = 11;
	public static final byte OPERATION_NAME              = 12;
	public static final byte PARSE_XML_PAYLOAD           = 13;
	public static final byte GENERATE_UNIQUE_TRANSACTON_ID=14;
	public static final byte DONT_WAIT_FOR_RESPONSE      = 15;
	public static final byte RESEND_LAST_ON_RECOVERY     = 16;
	public static final byte RESPONSE_WAIT_TIME          = 17;
}
