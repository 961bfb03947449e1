/*
 * Byte keys for the four settings of an HTTP response, 0xB through 0xE.
 */
package com.tibco.bw.plugin.config.http;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface SendHTTPResponseConfigProps extends CommonProps
{
	public final static byte REPLY_FOR = 0xB;

	public final static byte FLUSH_RESPONSE = 0xC;

	public final static byte CLOSE_CONNECTION = 0xD;

	public final static byte COMPATIBILITY_20 = 0xE;

}
