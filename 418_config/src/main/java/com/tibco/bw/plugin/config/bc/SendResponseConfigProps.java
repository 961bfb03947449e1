/*
 * Byte keys for sending a response. The first three match SendRequestConfigProps, and 14 and 15
 * name a custom request.
 */
package com.tibco.bw.plugin.config.bc;

import com.tibco.bw.plugin.config.CommonProps;

public interface SendResponseConfigProps extends CommonProps{
	public static final byte SERVER_DETAILS              = 11;
	public static final byte OPERATION_NAME              = 12;
	public static final byte PARSE_XML_PAYLOAD           = 13;
	public static final byte CUSTOME_REQUEST             = 14;
	public static final byte REQUEST_NAME                = 15;
}
