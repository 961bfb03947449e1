/*
 * Byte keys 11 to 16 for shared variable settings. The last three reuse the job shared variable
 * names, shifted from 11 to 13 up to 14 to 16.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface SharedVariableConfigProps extends CommonProps
{
    public static final byte IS_JOB_SHARED=11;
    public static final byte PERSISTENT=12;
    public static final byte MULTI_ENGINE=13;
    public static final byte INITIAL_VALUE=14;
    public static final byte SELECT_VALUE=15;
    public static final byte BUILD_VALUE=16;
}
