/*
 * Shared message code strings, currently one palette error identifier.
 */
package com.tibco.bw.palette.dynamodb.model.utils;

public interface MessageCode {
    public static final String PARAMETER_NOT_SPECIFIED  = "BW-DYNAMODB-100001";
}
