/*
 * Checked exception, so callers of BWHystrixCommand.execute must catch it or declare it. Its
 * constructors only forward their arguments to Exception.
 */
package com.tibco.bw.platformservices.hystrix.exceptions;

public class BWHystrixTimeoutException extends Exception {
    /**
     * Creates the exception with a null message and no cause.
     */
    public BWHystrixTimeoutException() {
    }

    public BWHystrixTimeoutException(String message, Throwable cause,
                                              boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public BWHystrixTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }

    public BWHystrixTimeoutException(String message) {
        super(message);
    }

    public BWHystrixTimeoutException(Throwable cause) {
        super(cause);
    }
}
