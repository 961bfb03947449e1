/*
 * Byte codes 11 to 14; partner and operation match InvokePartnerConfigProps, followed by
 * sequencing key and custom id.
 */
package com.tibco.bw.plugin.config.service;

import com.tibco.bw.plugin.config.CommonProps;

public interface ReceivePartnerNotificationConfigProps extends CommonProps{
    public final static byte PARTNER = 11;
    public final static byte OPERATION = 12;
    public final static byte SEQUENCING_KEY = 13;
    public final static byte CUSTOM_ID = 14;
}
