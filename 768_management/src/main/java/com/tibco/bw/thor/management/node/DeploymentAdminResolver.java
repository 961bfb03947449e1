/*
 * Gives JAX-RS resources the DeploymentAdmin held by Activator when they ask Providers for a
 * DeploymentAdmin context; a request for any other class returns null.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.thor.management.osgi.Activator;
import com.tibco.bw.thor.management.spi.DeploymentAdmin;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

@Provider
public class DeploymentAdminResolver implements ContextResolver< DeploymentAdmin > {

    public DeploymentAdminResolver() {}

    @Override
    public DeploymentAdmin getContext( Class<?> clazz ) {

        if( DeploymentAdmin.class == clazz ) {
            return Activator.getDeploymentAdmin();
        } else {
            return null;
        }
    }
}
