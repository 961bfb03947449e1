/*
 * Defines string codes that identify messages, here one for a parameter that was not specified.
 */
package com.tibco.bw.palette.spark.model.utils;

public interface MessageCode {
    public static final String PARAMETER_NOT_SPECIFIED                 = "BW-SPARK-100001";
}
