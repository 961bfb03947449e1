/*
 * Two byte keys, 11 and 12, for notification-timeout settings beyond CommonProps.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface OnNotificationTimeoutConfigProps extends CommonProps{
	
	public static final byte ANY_NOTIFY_CONFIG=11;
	public static final byte NOTIFY_CONFIG=12;
}
