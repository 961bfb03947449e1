/*
 * Adds request-response server keys 58 to 60 after the receiver keys, which end at 57.
 */
package com.tibco.bw.plugin.config.ae;

public interface AdapterRequestResponseServerConfigProps extends AEReceiverCommonConfigProps {


    public static final byte OPERATION = (byte)58;
    public static final byte SEQUENCING_KEY = (byte)59;
    public static final byte CUSTOM_ID = (byte)60;
    
}
