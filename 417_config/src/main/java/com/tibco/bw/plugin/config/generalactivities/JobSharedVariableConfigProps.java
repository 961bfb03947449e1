/*
 * Keys 11 to 13, while SharedVariableConfigProps uses these same names at 14 to 16.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface JobSharedVariableConfigProps extends CommonProps
{
    public static final byte INITIAL_VALUE=11;
    public static final byte SELECT_VALUE=12;
    public static final byte BUILD_VALUE=13;
}
