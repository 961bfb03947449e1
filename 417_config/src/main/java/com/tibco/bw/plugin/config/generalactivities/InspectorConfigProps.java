/*
 * Byte keys 11 to 14 for inspector output settings, declared on top of the CommonProps constants.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface InspectorConfigProps extends CommonProps
{
    public static final byte STDOUT=11;
    public static final byte ACTIVITY=12;
    public static final byte APPEND_TO_FILE=13;
    public static final byte SUPPRESS_JOB_HEADERS=14;
}
