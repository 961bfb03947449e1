/*
 * Hands the ConfigurationAdmin service held by Activator to JAX-RS resources that ask Providers
 * for a ConfigurationAdmin context; a request for any other class yields null.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.thor.management.osgi.Activator;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.osgi.service.cm.ConfigurationAdmin;

@Provider
public class ConfigAdminResolver implements ContextResolver<ConfigurationAdmin> {

    public ConfigAdminResolver() {}

    @Override
    public ConfigurationAdmin getContext( Class<?> clazz ) {

        if( ConfigurationAdmin.class == clazz ) {
            return Activator.getConfigurationAdmin();
        } else {
            return null;
        }
    }
}
