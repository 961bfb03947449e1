/*
 * Categories attached to every SwaggerException; EXCEPTION_COLLECTION marks an aggregate of other
 * exceptions.
 */
package com.tibco.bw.swagger.model.exceptions;

public enum ExceptionKind {
    MISSING_REQUIRED, INVALID_VALUE, INCONSISTENT_CONTENT, JSON_SYNTAX_ERROR, SERIALIZATION_ERROR, EXCEPTION_COLLECTION
}
