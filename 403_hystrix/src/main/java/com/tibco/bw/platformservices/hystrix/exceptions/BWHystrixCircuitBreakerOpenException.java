/*
 * Unchecked exception that BWHystrixCommand.execute declares for the circuit-breaker-open case. It
 * only forwards each constructor's arguments to RuntimeException.
 */
package com.tibco.bw.platformservices.hystrix.exceptions;

public class BWHystrixCircuitBreakerOpenException extends RuntimeException {
    public BWHystrixCircuitBreakerOpenException() {
    }

    public BWHystrixCircuitBreakerOpenException(String message, Throwable cause,
                                              boolean enableSuppression, boolean writableStackTrace) {
        // Passing false for writableStackTrace makes the exception skip filling in its stack
        // trace.
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public BWHystrixCircuitBreakerOpenException(String message, Throwable cause) {
        super(message, cause);
    }

    public BWHystrixCircuitBreakerOpenException(String message) {
        super(message);
    }

    public BWHystrixCircuitBreakerOpenException(Throwable cause) {
        super(cause);
    }
}
