/*
 * Two byte keys, 11 and 12, for the log role and job info suppression.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface WriteToLogConfigProps extends CommonProps
{
    public static final byte ROLE=11;
    public static final byte SUPPRESS_JOB_INFO=12;
}
