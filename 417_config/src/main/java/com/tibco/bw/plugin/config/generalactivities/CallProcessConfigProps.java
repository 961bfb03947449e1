/*
 * Byte keys 11 to 14 for call-process settings, and names shared with other sets, such as
 * CUSTOM_ID, carry other values there.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface CallProcessConfigProps extends CommonProps
{
    public static final byte PROCESS_NAME=11;
    public static final byte PROCESS_NAME_DYNAMIC_OVERRIDE=12;
    public static final byte SPAWN=13;
    public static final byte CUSTOM_ID=14;  
}
