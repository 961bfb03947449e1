/*
 * Answers JAX-RS requests for a BWEngineStatisticsManager context with the object that
 * Activator.getEngineInterfaceProvider returns. Any other requested class gets null, which leaves
 * that type to other resolvers.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.frwk.api.BWEngineStatisticsManager;
import com.tibco.bw.thor.management.monitor.Activator;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

/**
 * Resolves the BW Engine statistics manager.
 *
 */
@Provider
public class BWEngineStatisticsManagerResolver implements
        ContextResolver< BWEngineStatisticsManager >
{

    /**
     * Get the BWEngineStatisticsManager.
     *
     * @param clazz
     *            clazz
     * @return BWEngineStatisticsManager
     */
    @Override
    public BWEngineStatisticsManager getContext( final Class< ? > clazz )
    {
        // The check compares Class objects by identity, so a request for a subtype or supertype
        // does not match.
        if( BWEngineStatisticsManager.class == clazz )
        {
            return Activator.getEngineInterfaceProvider();
        }
        return null;
    }
}
