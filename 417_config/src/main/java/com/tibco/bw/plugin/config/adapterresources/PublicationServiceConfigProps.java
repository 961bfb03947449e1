/*
 * Adds reply keys 21 and 22 after the inherited keys, which end at 20.
 */
package com.tibco.bw.plugin.config.adapterresources;

public interface PublicationServiceConfigProps extends
		AdapterServicesCommonConfigProps {
	public static final byte		REPLY_MESSAGE_SUBJECT = (byte)21;
	public static final byte		REPLY_DESTINATION = (byte)22;
}
