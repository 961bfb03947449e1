/*
 * Declares byte property keys 20 through 30 for a custom API activity, each value distinct,
 * extending CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs.configprops;

import com.tibco.bw.plugin.config.CommonProps;

public interface CustomeAPIActivityConfigProps extends CommonProps {

    public static final byte SHARED_CONNECTION = 20;
    /**
     * Apart from API_OWNER_NAME, the names match OracleAPIActivityConfigProps, whose keys run 11
     * through 20 instead.
     */
    public static final byte API_OWNER_NAME = 21;
    public static final byte API_PACKAGE_NAME = 22;
    public static final byte API_PROCEDURE_NAME = 23;
    public static final byte WAPPER_PACKAGE_NAME = 24;
    public static final byte WRAPPER_PROCEDURE_NAME = 25;
    public static final byte CALL_PROCEDURE_TIMEOUT = 26;
    public static final byte HAS_WAPPER = 27;
    public static final byte API_ARGUMENTS = 28;
    public static final byte WRAPPER_ARGUMENTS = 29;
    public static final byte PREREQUISITE = 30;
}
