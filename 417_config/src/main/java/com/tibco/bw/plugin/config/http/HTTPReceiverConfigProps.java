/*
 * Byte keys for an HTTP receiver's settings, numbered without gaps from 0xB to 0x18, plus a STRING
 * code at 0x0 that lies outside that run.
 */
package com.tibco.bw.plugin.config.http;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface HTTPReceiverConfigProps extends CommonProps
{
	/**
	 * This reuses 0xB, the value HOST has in the connection keys, so a byte identifies a setting
	 * only together with the interface it comes from.
	 */
	public final static byte HTTP_CONNECTION = 0xB;
	public final static byte OUTPUT_STYLE = 0xC;
	public final static byte PARSE_POST_METHOD_DATA = 0xD;
	public final static byte PARAMETERS = 0xE;
	public final static byte HTTP_AUTHENTICATION = 0xF;
	public final static byte EXPOSE_SECURITY_CONTEXT = 0x10;
	public final static byte DEFAULT_ENCODING = 0x11;
	public final static byte WRITE_TO_FILE = 0x12;
	public final static byte DIRECTORY = 0x13;
	public final static byte CREATE_NON_EXISTING_DIRECTORIES = 0x14;
	public final static byte THREASHOLD_DATA_SIZE = 0x15;
	public final static byte SEQUENCING_KEY = 0x16;
	public final static byte CUSTOM_ID = 0x17;
	public final static byte UPGRADE_CONFIGURATION = 0x18;
		
	
	/**
	 * STRING sits below the setting numbers rather than continuing them, so the next setting key
	 * would be 0x19, not 0x1.
	 */
	public final static byte STRING = 0x0;


}
