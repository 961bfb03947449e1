package com.tibco.bw.plugin.drarirex.util;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * Byte property ids passed to DrariRexAdapterConfigPropsProvider.getPropertyValueAsString. They
 * are case labels in one switch there, so each value must be unique.
 */
public interface DrariRexAdapterConfigProps extends CommonProps {

	/**
	 * Module Config Property ids.
	 */
	public static final byte DRARIREX_CONFIG_APP_SERVER_NAME = 11;
	public static final byte DRARIREX_CONFIG_PORT = 12;
	public static final byte DRARIREX_CONFIG_LOGIN = 13;
	public static final byte DRARIREX_CONFIG_PASSWORD = 14;
	public static final byte DRARIREX_CONFIG_USE_DOMAIN_CONNECT_PASSWORD = 15;
	public static final byte DRARIREX_CONFIG_DOMAIN_CONNECT_PASSWORD = 16;
	public static final byte DRARIREX_CONFIG_RECONNECT_ATTEMPTS = 17;
	public static final byte DRARIREX_CONFIG_SLEEP_BETWEEN_RECONNECT_ATTEMPTS = 18;
	public static final byte DRARIREX_OUTBOUND_POLLING_INTERVAL = 19;

}
