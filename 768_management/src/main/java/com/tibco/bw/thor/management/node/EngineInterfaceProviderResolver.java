/*
 * Gives JAX-RS resources the BWEngineStatisticsManager that Activator.getEngineInterfaceProvider()
 * returns when a BWEngineStatisticsManager context is requested; a request for any other class
 * returns null.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.BWEngineStatisticsManager;
import com.tibco.bw.thor.management.osgi.Activator;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

@Provider
public class EngineInterfaceProviderResolver implements ContextResolver<BWEngineStatisticsManager> {

    public EngineInterfaceProviderResolver() {}

    @Override
    public BWEngineStatisticsManager getContext( Class<?> clazz ) {
        if( BWEngineStatisticsManager.class == clazz ) {
            return Activator.getEngineInterfaceProvider();
        } else {
            return null;
        }

    }
}
