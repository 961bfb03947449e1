/*
 * Declares thirteen consecutive byte property keys, 40 through 52, for an Oracle concurrent
 * program activity, extending CommonProps.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs.configprops;

import com.tibco.bw.plugin.config.CommonProps;

@SuppressWarnings("javadoc")
public interface OracleConcurrentProgramActivityConfigProps extends
        CommonProps {

    /**
     * The key names match CustomConcurrentProgramActivityConfigProps one for one, with values 20
     * lower, so code must read each activity's properties through its own interface.
     */
    public static final byte SHARED_CONNECTION = 40;
    public static final byte LANGUE = 41;
    public static final byte CURRENT_PROGRAM_NAME = 42;
    public static final byte RESPONSIBILITY_NAME = 43;
    public static final byte USER_NAME = 44;
    public static final byte CURRENT_REQUEST = 45;
    public static final byte CURRENT_TRANSACTION = 46;
    public static final byte WAIT_FOR_RESPONSE = 47;
    public static final byte COMPATIBLE_REQUEST_PARAMENTERS = 48;
    public static final byte CHECK_INTERVAL = 49;
    public static final byte WAIT_TIME = 50;
    public static final byte CONCURRENTPROGRAMDETAILS = 51;

    public static final byte CONCURRENTPROGRAM_CONFIGURATION = 52;
}
