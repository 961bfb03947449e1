/*
 * Declares no methods, so any class may implement it without adding members.
 */
package com.tibco.bw.frwk.api;

public interface ProcessInstanceExecutionStatisticsProvider 
{
}
