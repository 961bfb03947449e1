/*
 * One byte key, 11, for the confirm event, beyond CommonProps.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface ConfirmActivityConfigProps extends CommonProps
{
    public static final byte CONFIRM_EVENT=11;
    
}
