/*
 * Publisher keys 43 to 45; InvokeAdapterRequestResponseConfigProps and PublishToAdapterConfigProps
 * continue at 46.
 */
package com.tibco.bw.plugin.config.ae;

public interface AEPublisherCommonConfigProps extends AECommonConfigProps {


    public static final byte DELIVERY_MODE = (byte)43;
    public static final byte TIME_TO_LIVE = (byte)44;
    public static final byte OVERRIDE_TRANSACTION = (byte)45;
    
}
