/*
 * One key, 11, which the set-shared-variable keys extend from 12 onward.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface GetSharedVariableConfigProps extends CommonProps
{
    public static final byte VARIABLE_CONFIGURATION=11;
    
}
