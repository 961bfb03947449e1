/*
 * Byte keys for sending a misc message. Only server details and the message name are defined.
 */
package com.tibco.bw.plugin.config.bc;

import com.tibco.bw.plugin.config.CommonProps;

public interface SendMiscMsgConfigProps extends CommonProps{
	public static final byte SERVER_DETAILS              = 11;
	public static final byte MESSAGE_NAME                = 12;
}
