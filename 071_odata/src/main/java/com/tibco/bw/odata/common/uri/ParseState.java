/*
 * Declares three named states, with no fields or methods.
 */
package com.tibco.bw.odata.common.uri;

public enum ParseState
{
    QUERY_LEVEL,
    QUOT_LEVEL ,
    PARAM_VALUE_LEVEL
}
