/*
 * One byte key, 11, for the shared configuration, beyond CommonProps.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface WaitNotifyActivitiesConfigProps extends CommonProps
{
    public static final byte SHARED_CONFIGURATION=11;
}
