package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.thor.management.monitor.Activator;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

/**
 * Resolves the internal runtime Deployment Admin Service.
 *
 */
@Provider
public class InternalDeploymentAdminResolver implements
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
        // Matches the runtime.api DeploymentAdmin, a different type from the spi one with the same
        // simple name. Both resolvers are registered side by side.
        if( DeploymentAdmin.class == clazz ) {
            return Activator.getInternalDeploymentAdmin();
        }

        return null;
    }
}
