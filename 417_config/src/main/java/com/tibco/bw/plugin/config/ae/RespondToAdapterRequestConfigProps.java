/*
 * Adds one key, REPLY_FOR at 11, to the CommonProps keys.
 */
package com.tibco.bw.plugin.config.ae;

import com.tibco.bw.plugin.config.CommonProps;

public interface RespondToAdapterRequestConfigProps extends CommonProps{
	public static final byte REPLY_FOR=(byte)11;
}
