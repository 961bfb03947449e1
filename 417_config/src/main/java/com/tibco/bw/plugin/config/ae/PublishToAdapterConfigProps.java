/*
 * Adds keys 46 to 51 after the publisher keys; REQUEST_REPLY shares 46 with OPERATION in the
 * sibling InvokeAdapterRequestResponseConfigProps.
 */
package com.tibco.bw.plugin.config.ae;

public interface PublishToAdapterConfigProps extends
		AEPublisherCommonConfigProps {
	public static final byte REQUEST_REPLY =(byte)46;
	public static final byte CUSTOM_AESCHEMA=(byte)47;
	public static final byte REQUEST_AESCHEMA =(byte)48; 
	public static final byte REPLY_AESCHEMA=(byte)49 ; 
	public static final byte CUSTOM_AESCHEMA_REFERENCE=(byte)50;
	public static final byte MESSAGE_FORMAT=(byte)51;


}
