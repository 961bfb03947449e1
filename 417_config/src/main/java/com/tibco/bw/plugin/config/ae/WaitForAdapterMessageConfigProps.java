/*
 * Adds keys 58 to 61 to the receiver set; 58 and 59 match AdapterSubscriberConfigProps in both
 * name and value.
 */
package com.tibco.bw.plugin.config.ae;

public interface WaitForAdapterMessageConfigProps extends AEReceiverCommonConfigProps {


    public static final byte CUSTOM_AESCHEMA = (byte)58;
    public static final byte CUSTOM_AESCHEMA_REFERENCE = (byte)59;
    public static final byte CANDIDATE_EVENT_KEY = (byte)60;
    public static final byte EVENT_TIMEOUT = (byte)61;
}
