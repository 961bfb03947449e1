/*
 * Byte keys for waiting on a request, numbered 11 to 14 in declaration order.
 */
package com.tibco.bw.plugin.config.tcp;

import com.tibco.bw.plugin.config.CommonProps;

public interface WaitForTCPRequestConfigProps extends CommonProps {

	/**
	 * This has the same value as TCP_CONNECTION in the receiver keys, because values are unique
	 * only within one interface.
	 */
	byte TCP_CONNECTION        = 11;
	byte CANDIDATE_EVENT_KEY   = (byte) (TCP_CONNECTION + 1);
	byte EVENT_TIMEOUT         = (byte) (CANDIDATE_EVENT_KEY + 1);
	byte KEEP_ALIVE            = (byte) (EVENT_TIMEOUT + 1);

}
