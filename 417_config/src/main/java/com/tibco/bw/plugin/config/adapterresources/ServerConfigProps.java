/*
 * Server keys 11 to 17; names and values match ClientConfigProps at 11, 12, 13 and 15, while 14,
 * 16 and 17 carry keys that only the server set has.
 */
package com.tibco.bw.plugin.config.adapterresources;

import com.tibco.bw.plugin.config.CommonProps;

public interface ServerConfigProps extends CommonProps{
	public static final byte  END_POINT_TYPE=(byte)11;
	public static final byte  DELIVERY_MODE=(byte)12;
	public static final byte  SUBJECT=(byte)13;
	public static final byte  STARTUP_STATE=(byte)14;
	public static final byte  DESTINATION=(byte)15;
	public static final byte  DURABLE_NAME=(byte)16;
	public static final byte  MESSAGE_SELECTOR=(byte)17;
}
