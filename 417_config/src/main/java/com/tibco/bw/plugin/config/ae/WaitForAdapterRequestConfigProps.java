/*
 * Adds keys 58 to 60; CANDIDATE_EVENT_KEY and EVENT_TIMEOUT are one below their values in
 * WaitForAdapterMessageConfigProps.
 */
package com.tibco.bw.plugin.config.ae;

public interface WaitForAdapterRequestConfigProps extends AEReceiverCommonConfigProps {


    public static final byte OPERATION = (byte)58;
    public static final byte CANDIDATE_EVENT_KEY = (byte)59;
    public static final byte EVENT_TIMEOUT = (byte)60;
}
