/*
 * Byte keys for waiting on an HTTP request, plus a STRING code at 0x0.
 */
package com.tibco.bw.plugin.config.http;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface WaitForHTTPRequestConfigProps  extends CommonProps
{
	/**
	 * Keys 0xB to 0x15 carry the same names and values as in the receiver keys; from 0x16 on the
	 * two interfaces give the same bytes different meanings.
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
	public final static byte CANDIDATE_EVENT_KEY = 0x16;
	public final static byte EVENT_TIMEOUT = 0x17;
	public final static byte NEW_MIME_SUPPORT = 0x18;
		
	/**
	 * STRING stays at 0x0 apart from the setting run, which ends at 0x18.
	 */
	public final static byte STRING = 0x0;

}
