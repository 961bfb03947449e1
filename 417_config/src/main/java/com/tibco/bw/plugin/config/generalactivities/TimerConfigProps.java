/*
 * Byte keys 11 to 16 for timer settings: start time, run-once, interval and its unit, then the
 * sequencing key and custom ID, which other sets declare at other values.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface TimerConfigProps extends CommonProps
{
    public static final byte START_TIME=11;
    public static final byte RUN_ONCE=12;
    public static final byte TIME_INTERVAL=13;
    public static final byte INTERVAL_UNIT=14;
    public static final byte SEQUENCING_KEY=15;
    public static final byte CUSTOM_ID=16;
    
}
