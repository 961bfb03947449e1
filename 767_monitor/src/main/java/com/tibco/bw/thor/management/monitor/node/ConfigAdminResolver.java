/*
 * Lets JAX-RS resources receive the OSGi ConfigurationAdmin service that Activator holds. Only a
 * request for exactly that class is resolved; any other class gets null.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.thor.management.monitor.Activator;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.osgi.service.cm.ConfigurationAdmin;

/**
 * Resolves the Configuration Admin Service.
 *
 */
@Provider
public class ConfigAdminResolver implements
        ContextResolver< ConfigurationAdmin >
{

    /**
     * Get the ConfigurationAdmin.
     *
     * @param clazz
     *            clazz
     * @return ConfigurationAdmin
     */
    @Override
    public ConfigurationAdmin getContext( final Class< ? > clazz )
    {
        if( ConfigurationAdmin.class == clazz )
        {
            // Activator's value is returned as is, with no lookup or caching here.
            return Activator.getConfigurationAdmin();
        }

        return null;
    }
}
