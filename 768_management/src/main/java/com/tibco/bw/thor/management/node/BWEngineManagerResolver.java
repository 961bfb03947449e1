/*
 * Lets JAX-RS resources get the BWEngineManager held by Activator, matching only that exact type.
 * BWEngineResource answers 503 when this yields null.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.BWEngineManager;
import com.tibco.bw.thor.management.osgi.Activator;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

@Provider
public class BWEngineManagerResolver implements ContextResolver<BWEngineManager> {

    @Override
    public BWEngineManager getContext(Class<?> type) {
    	 if (BWEngineManager.class == type) {
    		 return Activator.getBWEngineManager();
    	 }
    	 return null;
    }

}
