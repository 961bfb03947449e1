/*
 * Declares consecutive byte property keys 11 through 20 for an Oracle API activity, one per
 * setting, extending CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs.configprops;

import com.tibco.bw.plugin.config.CommonProps;

@SuppressWarnings("javadoc")
public interface OracleAPIActivityConfigProps extends CommonProps {

    public static final byte SHARED_CONNECTION = 11;
    public static final byte API_PACKAGE_NAME = 12;
    public static final byte API_PROCEDURE_NAME = 13;
    public static final byte WAPPER_PACKAGE_NAME = 14;
    public static final byte WRAPPER_PROCEDURE_NAME = 15;
    public static final byte CALL_PROCEDURE_TIMEOUT = 16;
    public static final byte HAS_WAPPER = 17;
    public static final byte API_ARGUMENTS = 18;
    public static final byte WRAPPER_ARGUMENTS = 19;
    /**
     * The value 20 also appears as SHARED_CONNECTION in CustomeAPIActivityConfigProps, so a key
     * from one set cannot be read through the other.
     */
    public static final byte PREREQUISITE = 20;

}
