package com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper;

/**
 * A list of message codes used for validation error messages
 *
 */
public interface MessageCode {

    /**
     * Codes passed to createError by the validator, each paired with the Messages key of the same
     * name.
     */
    public static final String EMPTY_VALUE           = "BW-SAPHANADBJDBC-CONNECTION-100001";
    public static final String POOL_SIZE_VALIDATION  = "BW-SAPHANADBJDBC-CONNECTION-100002";
}
