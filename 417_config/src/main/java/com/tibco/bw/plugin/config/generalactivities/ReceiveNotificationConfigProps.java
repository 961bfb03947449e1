/*
 * Byte keys 11 to 14. Here the sequencing key and custom ID sit at 13 and 14, unlike 11 and 12 in
 * the on-error set.
 */
package com.tibco.bw.plugin.config.generalactivities;

import com.tibco.bw.plugin.config.CommonProps;

public interface ReceiveNotificationConfigProps extends CommonProps
{
    public static final byte SHARED_CONFIGURATION=11;
    public static final byte KEY=12;
    public static final byte SEQUENCING_KEY=13;
    public static final byte CUSTOM_ID=14;
    
}
