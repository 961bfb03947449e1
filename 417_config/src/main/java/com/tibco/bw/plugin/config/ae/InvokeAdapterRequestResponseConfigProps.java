/*
 * Adds OPERATION at 46, after the publisher keys, which end at 45.
 */
package com.tibco.bw.plugin.config.ae;

public interface InvokeAdapterRequestResponseConfigProps extends AEPublisherCommonConfigProps {

    public static final byte OPERATION = (byte)46;
    
}
