/*
 * Byte keys 11 to 14 for request-response settings: name, server mode, custom operation and max
 * rows.
 */
package com.tibco.bw.plugin.adbplugin.util;

import com.tibco.bw.plugin.config.CommonProps;

public interface ADBRequestResponseConfigProps extends CommonProps {
	byte NAME = 11;
	byte SERVER_MODE = 12;
	byte USE_CUST_OPERATION = 13;
	byte MAX_ROWS = 14;
}
