/*
 * Exposes the BWEventSubscriberManager returned by Activator.getStatisticsEventManagerService as
 * JAX-RS context, so resources can reach the statistics event subscription service. A request for
 * any class other than exactly BWEventSubscriberManager gets null.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.frwk.api.BWEventSubscriberManager;
import com.tibco.bw.thor.management.monitor.Activator;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

/**
 * Resolves the StatisticsEventManagerService.
 *
 */
@Provider
public class StatisticsEventManagerServiceResolver implements
        ContextResolver< BWEventSubscriberManager >
{

    /**
     * Get the StatisticsEventManagerService.
     *
     * @param clazz
     *            clazz
     * @return StatisticsEventManagerService
     */
    @Override
    public BWEventSubscriberManager getContext( final Class< ? > clazz )
    {
        if( BWEventSubscriberManager.class == clazz ) {
            return Activator.getStatisticsEventManagerService();
        }
        return null;
    }
}
