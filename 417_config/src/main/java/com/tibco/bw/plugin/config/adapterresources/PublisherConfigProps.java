/*
 * Publisher keys 11 to 18 over CommonProps; WIRE_FORMAT is 12 here but 15 in
 * SubscriberConfigProps, so publisher and subscriber sets cannot be read with each other's
 * constants.
 */
package com.tibco.bw.plugin.config.adapterresources;

import com.tibco.bw.plugin.config.CommonProps;

public interface PublisherConfigProps extends  CommonProps{
	public static final byte  END_POINT_TYPE=(byte)11;
	public static final byte  WIRE_FORMAT=(byte)12;
	public static final byte  SUBJECT=(byte)13;
	public static final byte  REPLY_SUBJECT=(byte)14;
	public static final byte  MESSAGE_TIMEOUT=(byte)15;
	public static final byte  DELIVERY_MODE=(byte)16;
	public static final byte  DESTINATION=(byte)17;
	public static final byte  REPLY_DESTINATION=(byte)18;

}
