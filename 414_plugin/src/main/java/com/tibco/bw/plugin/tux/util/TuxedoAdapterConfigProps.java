/*
 * Byte ids, 11 through 16, that select which Tuxedo connection setting a provider reads.
 */
package com.tibco.bw.plugin.tux.util;

import com.tibco.bw.plugin.config.CommonProps;

public interface TuxedoAdapterConfigProps extends CommonProps{

	/**
	 * Property ids of the Tuxedo adapter configuration.
	 */
	public static final byte TUX_CONFIG_USER_NAME = 11;
    public static final byte TUX_CONFIG_USER_PASSWORD = 12;
    public static final byte TUX_CONFIG_CLIENT_NAME = 13;
    /**
     * Declared, but the provider's switch has no case for it, so asking for it returns null.
     */
    public static final byte TUX_CONFIG_GROUP_NAME = 14;
    public static final byte TUX_CONFIG_APP_PASSWORD = 15;
    public static final byte TUX_CONFIG_INITIALIZATION_FLAGS = 16;
}
