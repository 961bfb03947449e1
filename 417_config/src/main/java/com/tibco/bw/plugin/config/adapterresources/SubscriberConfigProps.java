/*
 * Subscriber keys 11 to 18; unlike ServerConfigProps, SUBJECT is 12 and MESSAGE_SELECTOR is 18
 * here, so keys with the same name in these interfaces do not always share values.
 */
package com.tibco.bw.plugin.config.adapterresources;

import com.tibco.bw.plugin.config.CommonProps;

public interface SubscriberConfigProps extends  CommonProps{
	public static final byte  END_POINT_TYPE=(byte)11;
	public static final byte  SUBJECT=(byte)12;
	public static final byte  LISTEN_TIMEOUT=(byte)13;
	public static final byte  STARTUP_STATE=(byte)14;
	public static final byte  WIRE_FORMAT=(byte)15;
	
	public static final byte  DESTINATION=(byte)16;
	public static final byte  AUTO_CONFIRM=(byte)17;

	public static final byte  MESSAGE_SELECTOR=(byte)18;
}
