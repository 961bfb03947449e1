/*
 * Adds SEND_EXCEPTION_TO at 11 on top of the CommonProps keys.
 */
package com.tibco.bw.plugin.config.ae;

import com.tibco.bw.plugin.config.CommonProps;

public interface SendExceptionToAdapterRequestConfigProps extends CommonProps {
	public static final byte SEND_EXCEPTION_TO=(byte)11;
}
