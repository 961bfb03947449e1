/*
 * One byte key, 11, for the error schema, beyond CommonProps.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface GenerateErrorConfigProps extends CommonProps
{
    public static final byte ERROR_SCHEMA=11;
    
}
