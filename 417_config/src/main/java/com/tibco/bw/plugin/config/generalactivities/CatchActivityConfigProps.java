/*
 * Two byte keys, 11 and 12, for catch settings beyond CommonProps.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface CatchActivityConfigProps extends CommonProps
{
    public static final byte CATCH_ALL=11;
    public static final byte EXCEPTION_TO_CATCH=12;
    
}
