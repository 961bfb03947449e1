/*
 * Byte keys for a receiver, each one higher than the previous, running 11 to 14, so inserting a
 * key renumbers every key declared after it.
 */
package com.tibco.bw.plugin.config.tcp;

import com.tibco.bw.plugin.config.CommonProps;

public interface TCPReceiverConfigProps extends CommonProps {

	byte TCP_CONNECTION   = 11;
	byte SEQUENCING_KEY   = (byte) (TCP_CONNECTION + 1);
	byte CUSTOM_ID        = (byte) (SEQUENCING_KEY + 1);
	byte KEEP_ALIVE       = (byte) (CUSTOM_ID + 1);

}
