/*
 * Wraps the activity statistics providers that ActivityStatisticsServiceResolver finds for a
 * request, so they can be injected as one context object; getProviders returns the stored list
 * itself.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.frwk.api.ActivityExecutionStatisticsProvider;

import java.util.List;

public class ActivityExecutionStatisticsProviderCollector
{
    private final List< ActivityExecutionStatisticsProvider > list;

    /**
     * The ActivityExecutionStatisticsProviders.
     *
     */
    public ActivityExecutionStatisticsProviderCollector( List< ActivityExecutionStatisticsProvider > list )
    {
        this.list = list;
    }

    List< ActivityExecutionStatisticsProvider > getProviders()
    {
        return this.list;
    }
}
