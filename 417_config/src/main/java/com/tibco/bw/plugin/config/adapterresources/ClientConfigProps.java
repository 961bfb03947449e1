/*
 * Client endpoint keys 11 to 16 over CommonProps; sibling interfaces such as ServerConfigProps
 * give some of the same numbers to other names, so a key must be read against the interface it
 * came from.
 */
package com.tibco.bw.plugin.config.adapterresources;

import com.tibco.bw.plugin.config.CommonProps;

public interface ClientConfigProps extends CommonProps{
	public static final byte  END_POINT_TYPE=(byte)11;
	public static final byte  DELIVERY_MODE=(byte)12;
	public static final byte  SUBJECT=(byte)13;
	public static final byte  INVOCATION_TIMEOUT=(byte)14;
	public static final byte  DESTINATION=(byte)15;
	public static final byte  PRE_REGISTERED_LISTENER=(byte)16;		
}
