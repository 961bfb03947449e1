/*
 * Byte keys for proxy settings, numbered 0xB to 0xF in order on top of CommonProps.
 */
package com.tibco.bw.plugin.config.http;

import com.tibco.bw.plugin.config.CommonProps;

public abstract interface ProxyConfigurationConfigProps extends CommonProps
{
	public final static byte PROXY_HOST = 0xB;
	public final static byte PROXY_PORT = 0xC;
	public final static byte IDENTITY = 0xD;
	public final static byte PROXY_AUTHENTICATION = 0xE;
	/**
	 * The next proxy key would be 0x10.
	 */
	public final static byte DOMAIN = 0xF;
}
