/*
 * Byte keys for the settings of an outgoing HTTP request, numbered without gaps from 0xB to 0x1E,
 * plus a separate STRING code at 0x0.
 */
package com.tibco.bw.plugin.config.http;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface SendHTTPRequestConfigProps extends CommonProps
{
	/**
	 * HOST and PORT happen to match the connection keys, 0xB and 0xC, but USE_SSL is 0x12 here and
	 * 0xD there, so matching names do not imply matching bytes.
	 */
	public final static byte HOST = 0xB;
	public final static byte PORT = 0xC;
	public final static byte USE_PROXY_SETTING = 0xD;
	public final static byte ACCEPT_REDIRECT = 0xE;
	public final static byte PARAMETERS = 0xF;
	public final static byte HTTP_AUTHENTICATION = 0x10;
	public final static byte IDENTITY = 0x11;
	public final static byte USE_SSL = 0x12;
	public final static byte SSL_CERT = 0x13;
	public final static byte SSL_IDENTITY = 0x14;
	public final static byte VERIFY_HOST_NAME = 0x15;
	public final static byte SSL_STRONG_CIPHER_SUITES_ONLY = 0x16;
	public final static byte MAINTAIN_2_COMPATIBILITY = 0x17;
	public final static byte UPGRADE_CONFIGURATION = 0x18;
	public final static byte WRITE_TO_FILE = 0x19;
	public final static byte DIRECTORY = 0x1A;
	public final static byte CREATE_NON_EXISTING_DIRECTORIES = 0x1B;
	public final static byte THREASHOLD_DATA_SIZE = 0x1C;
	public final static byte HTTP_AUTHENTICATION_TYPE = 0x1D;
	
	/**
	 * DOMAIN continues the run at 0x1E after HTTP_AUTHENTICATION_TYPE; the blank line does not
	 * break the numbering.
	 */
	public final static byte DOMAIN = 0x1E;
	
	/**
	 * STRING is outside the 0xB-based run, the same value it has in the receiver keys.
	 */
	public final static byte STRING = 0x0;
	
}
