/*
 * Holds the process instrumentation statistics providers that
 * ProcessInstrumentationStatisticsServiceResolver selects for a request, so they can be injected
 * as one context object. getProviders returns that same list.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;

import java.util.List;

public class ProcessInstrumentationStatisticsProviderCollector
{

    private final List< ProcessInstrumentationStatisticsProvider > list;

    /**
     * The ProcessInstrumentationStatisticsProviders.
     *
     */
    public ProcessInstrumentationStatisticsProviderCollector( List< ProcessInstrumentationStatisticsProvider > list )
    {
        this.list = list;
    }

    List< ProcessInstrumentationStatisticsProvider > getProviders()
    {
        return this.list;
    }
}
