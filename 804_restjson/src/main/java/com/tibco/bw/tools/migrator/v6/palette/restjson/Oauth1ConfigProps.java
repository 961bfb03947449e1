/*
 * Byte keys for the five OAuth 1 settings, numbered 0x01 to 0x05 alongside the common property
 * keys.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson;

import com.tibco.bw.plugin.config.CommonProps;

public interface Oauth1ConfigProps extends CommonProps {
	
	public static final byte	CONSUMER_KEY		= 0x01;
	public static final byte	CONSUMER_SECRET		= 0x02;
	public static final byte	ACCESS_TOKEN		= 0x03;
	public static final byte	TOKEN_SECRET		= 0x04;
	public static final byte	SIGNATURE_METHODS	= 0x05;
	
	

}
