/*
 * Declares four byte keys, 11 to 14, for request-response service settings, extending CommonProps
 * like most of its sibling interfaces.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.sharedresource.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * ADB Request Response Config properties
 *
 *
 */
public interface ADBRequestResponseConfigProps extends CommonProps {

	public static final byte NAME = 11;
	public static final byte SERVER_MODE = 12;
	public static final byte USE_CUST_OPERATION = 13;
	public static final byte MAX_ROWS = 14;

}
