/*
 * Hands the AppNodeMetricsProvider obtained from Activator to JAX-RS components that request
 * exactly that type, and returns null for any other type. It has no @Provider annotation;
 * AppNodeApplication lists it among its classes.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.frwk.api.AppNodeMetricsProvider;
import com.tibco.bw.thor.management.monitor.Activator;

import javax.ws.rs.ext.ContextResolver;

/**
 * Resolves the AppNodeMetricsProvider.
 *
 */
public class AppNodeMetricsResolver implements
        ContextResolver< AppNodeMetricsProvider >
{

    /* (non-Javadoc)
     * @see javax.ws.rs.ext.ContextResolver#getContext(java.lang.Class)
     */
    @Override
    public AppNodeMetricsProvider getContext( final Class< ? > clazz )
    {
        if( AppNodeMetricsProvider.class == clazz ) {
            return Activator.getAppNodeMetricsProvider();
        }

        return null;
    }
}
