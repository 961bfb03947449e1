/*
 * Declares byte property keys 60 through 72 for a custom concurrent program activity, one distinct
 * value per key, alongside whatever CommonProps declares.
 */
package com.tibco.bw.tools.migrator.v6.palette.oebs.configprops;

import com.tibco.bw.plugin.config.CommonProps;

@SuppressWarnings("javadoc")
public interface CustomConcurrentProgramActivityConfigProps extends
        CommonProps {

    /**
     * The key names match OracleConcurrentProgramActivityConfigProps one for one, and each value
     * here is exactly 20 higher, starting at 60 here against 40 there.
     */
    public static final byte SHARED_CONNECTION = 60;
    public static final byte LANGUE = 61;
    public static final byte CURRENT_PROGRAM_NAME = 62;
    public static final byte RESPONSIBILITY_NAME = 63;
    public static final byte USER_NAME = 64;
    public static final byte CURRENT_REQUEST = 65;
    public static final byte CURRENT_TRANSACTION = 66;
    public static final byte WAIT_FOR_RESPONSE = 67;
    public static final byte COMPATIBLE_REQUEST_PARAMENTERS = 68;
    public static final byte CHECK_INTERVAL = 69;
    public static final byte WAIT_TIME = 70;
    public static final byte CONCURRENTPROGRAMDETAILS = 71;

    public static final byte CONCURRENTPROGRAM_CONFIGURATION = 72;
}
