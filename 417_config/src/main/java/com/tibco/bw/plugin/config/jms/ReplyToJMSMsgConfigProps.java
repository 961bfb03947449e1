/*
 * Numbers seven reply settings with byte codes from 0x0B (11) through 0x11 (17), with the reply
 * target first.
 */
package com.tibco.bw.plugin.config.jms;

import com.tibco.bw.plugin.config.CommonProps;

public interface ReplyToJMSMsgConfigProps extends CommonProps{

	/**
	 * The reply target takes the first code, 0x0B, which the other JMS interfaces here give to
	 * their connection setting.
	 */
	public static final byte REPLY_TO = 0x0B;
	public static final byte MESSAGE_TYPE = 0x0C;
	public static final byte DELIVERY_MODE = 0x0D;
	public static final byte JMS_EXPIRATTION = 0x0E;
	public static final byte PRIORITY = 0x0F;
	public static final byte TYPE = 0x10;
    public static final byte JMS_APPLICATION_PROPERTIES = 0x11;




}
