/*
 * Carries the list of process instrumentation statistics providers built by the matching resolver.
 * Only code in this package can read the list back.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;

import java.util.List;

public class ProcessInstrumentationStatisticsProviderCollector
{
    private final List<ProcessInstrumentationStatisticsProvider> list;

    public ProcessInstrumentationStatisticsProviderCollector(final List<ProcessInstrumentationStatisticsProvider> list)
    {
        this.list = list;
    }

    List<ProcessInstrumentationStatisticsProvider> getProviders()
    {
        return list;
    }
}
