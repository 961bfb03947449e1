/*
 * Unchecked exception that only forwards each constructor's arguments to RuntimeException. No
 * interface in this package declares it.
 */
package com.tibco.bw.platformservices.hystrix.exceptions;

public class BWHystrixRuntimeException extends RuntimeException {
    /**
     * Leaves both message and cause null.
     */
    public BWHystrixRuntimeException() {
    }

    public BWHystrixRuntimeException(String message, Throwable cause,
                                              boolean enableSuppression, boolean writableStackTrace) {
        // With enableSuppression false, suppressed exceptions added later are dropped.
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public BWHystrixRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public BWHystrixRuntimeException(String message) {
        super(message);
    }

    public BWHystrixRuntimeException(Throwable cause) {
        super(cause);
    }
}
