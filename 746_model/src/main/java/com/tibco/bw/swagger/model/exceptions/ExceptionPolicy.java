/*
 * Policy values that a SwaggerExceptionHandler accepts and returns separately for errors and
 * warnings.
 */
package com.tibco.bw.swagger.model.exceptions;

public enum ExceptionPolicy {
    DISCARD, CATCH, THROW
}
