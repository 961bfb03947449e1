/*
 * Byte codes 11 to 13; JMS_APPLICATION_PROPERTIES is 13 here, not the 12 used in
 * SOAPSendReplyConfigProps.
 */
package com.tibco.bw.plugin.config.soap;

import com.tibco.bw.plugin.config.CommonProps;

public interface SOAPSendFaultConfigProps extends CommonProps {
	public final static byte REPLY_TO = 11;
	public final static byte FAULT_DETAILS = 12;
	public final static byte JMS_APPLICATION_PROPERTIES = 13;
}
