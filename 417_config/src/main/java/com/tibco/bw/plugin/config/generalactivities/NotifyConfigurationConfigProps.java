/*
 * One byte key, 11, for the local-only setting, beyond CommonProps.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface NotifyConfigurationConfigProps extends CommonProps
{
    public static final byte LOCAL_ONLY=11;
}
