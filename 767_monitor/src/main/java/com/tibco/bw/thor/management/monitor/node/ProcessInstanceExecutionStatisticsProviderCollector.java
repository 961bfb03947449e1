/*
 * Carries the process instance statistics providers that ProcessInstanceStatisticsServiceResolver
 * finds for a request as one injectable context object. The list is stored by reference, and
 * getProviders can be called only from within this package.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.frwk.api.ProcessInstanceExecutionStatisticsProvider;

import java.util.List;

public class ProcessInstanceExecutionStatisticsProviderCollector
{
    private final List< ProcessInstanceExecutionStatisticsProvider > list;

    /**
     * The ProcessInstanceExecutionStatisticsProviders.
     *
     */
    public ProcessInstanceExecutionStatisticsProviderCollector( List< ProcessInstanceExecutionStatisticsProvider > list )
    {
        this.list = list;
    }

    List< ProcessInstanceExecutionStatisticsProvider > getProviders()
    {
        return this.list;
    }
}
