/*
 * Adds keys 58 to 61; SEQUENCING_KEY and CUSTOM_ID are one above their values in
 * AdapterRequestResponseServerConfigProps.
 */
package com.tibco.bw.plugin.config.ae;

public interface AdapterSubscriberConfigProps extends AEReceiverCommonConfigProps {


    public static final byte CUSTOM_AESCHEMA = (byte)58;
    public static final byte CUSTOM_AESCHEMA_REFERENCE = (byte)59;
    public static final byte SEQUENCING_KEY = (byte)60;
    public static final byte CUSTOM_ID = (byte)61;
    
}
