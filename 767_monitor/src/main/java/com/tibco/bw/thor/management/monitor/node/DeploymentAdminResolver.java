/*
 * Resolves the management SPI DeploymentAdmin, taken from Activator.getDeploymentAdmin, as JAX-RS
 * context. This is a different type from the runtime API DeploymentAdmin that
 * InternalDeploymentAdminResolver serves. Any other requested class gets null.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.thor.management.monitor.Activator;
import com.tibco.bw.thor.management.spi.DeploymentAdmin;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

/**
 * Resolves the Deployment Admin Service.
 *
 */
@Provider
public class DeploymentAdminResolver implements
        ContextResolver< DeploymentAdmin >
{

    /**
     * Get the DeploymentAdmin.
     *
     * @param clazz
     *            clazz
     * @return DeploymentAdmin
     */
    @Override
    public DeploymentAdmin getContext( final Class< ? > clazz )
    {
        if( DeploymentAdmin.class == clazz ) {
            return Activator.getDeploymentAdmin();
        }

        return null;
    }
}
