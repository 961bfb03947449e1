/*
 * Byte keys for connection settings, each one above the last: HOST 11, PORT 12, ENABLE_DNS_LOOKUP
 * 13.
 */
package com.tibco.bw.plugin.config.tcp;

import com.tibco.bw.plugin.config.CommonProps;

public interface TCPConnectionConfigProps extends CommonProps {

	byte HOST = 11;

	byte PORT = (byte) (HOST + 1);

	byte ENABLE_DNS_LOOKUP = (byte) (PORT + 1);

}
