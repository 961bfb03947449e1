/*
 * Byte keys for HTTP connection settings, one constant per setting numbered without gaps from 0xB
 * to 0x14, added to the keys that CommonProps supplies.
 */
package com.tibco.bw.plugin.config.http;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface HTTPConnectionConfigProps extends CommonProps
{
	public final static byte HOST = 0xB;
	public final static byte PORT = 0xC;
	public final static byte USE_SSL = 0xD;
	public final static byte SERVER_TYPE = 0xE;
	public final static byte SSL_REQUIRES_CLIENT_AUTHENTICATION = 0xF;
	public final static byte SSL_CERT = 0x10;
	public final static byte SSL_IDENTITY = 0x11;
	public final static byte SSL_STRONG_CIPHER_SUITES_ONLY = 0x12;
	public final static byte ENABLE_DNS_LOOKUPS = 0x13;
	/**
	 * The next setting here would take 0x15; because these are byte constants, any value above
	 * 0x7F would need an explicit cast.
	 */
	public final static byte CONNECTION_PROPERTIES = 0x14;
}
