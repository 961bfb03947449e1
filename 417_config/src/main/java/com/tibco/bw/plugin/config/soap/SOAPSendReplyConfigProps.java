/*
 * Byte codes 11 and 12; JMS_APPLICATION_PROPERTIES is 12 here but 13 in the fault interface.
 */
package com.tibco.bw.plugin.config.soap;

import com.tibco.bw.plugin.config.CommonProps;

public interface SOAPSendReplyConfigProps extends CommonProps {
	public final static byte REPLY_TO = 11;
	public final static byte JMS_APPLICATION_PROPERTIES = 12;
}
