/*
 * Bundles the transition statistics providers found by TransitionStatisticsServiceResolver into
 * one context object for injection. The constructor keeps the given list, and getProviders returns
 * that same reference.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.frwk.api.TransitionExecutionStatisticsProvider;

import java.util.List;

public class TransitionExecutionStatisticsProviderCollector
{
    private final List< TransitionExecutionStatisticsProvider > list;

    /**
     * The TransitionExecutionStatisticsProviders.
     *
     */
    public TransitionExecutionStatisticsProviderCollector( List< TransitionExecutionStatisticsProvider > list )
    {
        this.list = list;
    }

    List< TransitionExecutionStatisticsProvider > getProviders()
    {
        return this.list;
    }
}
