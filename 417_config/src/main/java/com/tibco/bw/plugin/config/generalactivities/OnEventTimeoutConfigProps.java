/*
 * Two byte keys, 11 and 12, for event-timeout settings beyond CommonProps.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface OnEventTimeoutConfigProps extends CommonProps
{
    public static final byte ANY_EVENT_SOURCE=11;
    public static final byte EVENT_SOURCE=12;
}
