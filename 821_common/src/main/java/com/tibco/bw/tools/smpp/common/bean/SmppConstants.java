/*
 * Byte constants used when building or reading a concatenation header in message user data.
 */
package com.tibco.bw.tools.smpp.common.bean;

public abstract class SmppConstants
{
	public static final byte UDHIE_IDENTIFIER_SAR = (byte) 0x00;

	public static final byte UDHIE_HEADER_LENGTH = (byte) 5;

	public static final byte UDHIE_SAR_LENGTH = (byte) 3;
}
