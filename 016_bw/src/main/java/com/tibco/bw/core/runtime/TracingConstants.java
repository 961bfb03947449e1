/*
 * String constants naming tracing spans for a root job and for activities.
 */
package com.tibco.bw.core.runtime;

public class TracingConstants {
    /**
     * span names
     */
    public static final String ROOT_JOB_SPAN = "RootJobSpan";
    public static final String ROOT_ACTIVITY_SPAN = "ActivitySpan";
}
