/*
 * Declares one shared constant that holds a message code string.
 */
package com.tibco.bw.palette.cassandra.model.utils;

public interface MessageCode
{
    public static final String PARAMETER_NOT_SPECIFIED = "BW-CASSANDRA-100001";
}
