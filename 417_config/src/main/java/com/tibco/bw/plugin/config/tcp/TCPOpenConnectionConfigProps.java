/*
 * Byte keys for opening a connection: TCP_CONNECTION is 11 and LOCAL_HOST is the next value, 12.
 */
package com.tibco.bw.plugin.config.tcp;

import com.tibco.bw.plugin.config.CommonProps;

public interface TCPOpenConnectionConfigProps extends CommonProps {

	byte TCP_CONNECTION = 11;
	byte LOCAL_HOST     = (byte) (TCP_CONNECTION + 1);

}
