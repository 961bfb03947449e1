/*
 * Serves the runtime DeploymentAdmin from the Activator for JAX-RS lookups of exactly that class,
 * and returns null for any other requested type.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.thor.management.osgi.Activator;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

@Provider
public class InternalDeploymentAdminResolver implements ContextResolver<DeploymentAdmin> {
	
	@Override
	public DeploymentAdmin getContext(Class<?> clazz) {
		
		if (DeploymentAdmin.class == clazz) {
			return Activator.getInternalDeploymentAdmin();
		}
		return null;
	}
}
