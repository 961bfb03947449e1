/*
 * Carries the list of process instance execution statistics providers that the matching resolver
 * builds for one request. It keeps the list it was given, and only code in this package can read
 * it back.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.ProcessInstanceExecutionStatisticsProvider;

import java.util.List;

public class ProcessInstanceExecutionStatisticsProviderCollector
{

    private final List<ProcessInstanceExecutionStatisticsProvider> list;

    public ProcessInstanceExecutionStatisticsProviderCollector(final List<ProcessInstanceExecutionStatisticsProvider> list)
    {
        this.list = list;
    }

    List<ProcessInstanceExecutionStatisticsProvider> getProviders()
    {
        return list;
    }
}
