package com.tibco.bw.tools.migrator.v6.palette.tux.utils;

import com.tibco.bw.plugin.config.CommonProps;

/**
 * This class contains property spec names and their values.
 */
public interface TuxedoAdapterConfigProps  extends CommonProps{

    /**
     * The name of the user being used to initialize the adapter.
     */
    public static final byte TUX_CONFIG_USER_NAME = 11;

    /**
     * The password of the user being used to initialize the adapter.
     */
    public static final byte TUX_CONFIG_USER_PASSWORD = 12;

    /**
     * The name that will be associated with the connection to the BEA TUXEDO system.
     */
    public static final byte TUX_CONFIG_CLIENT_NAME = 13;

    /**
     * The name of the application group for this application.
     */
    public static final byte TUX_CONFIG_GROUP_NAME = 14;

    /**
     * The application password (if any) used for authentication with BEA TUXEDO.
     */
    public static final byte TUX_CONFIG_APP_PASSWORD = 15;

    /**
     * The initialization flags passed to the tpinit function when joining an application.
     */
    public static final byte TUX_CONFIG_INITIALIZATION_FLAGS = 16;

}
