/*
 * Registered as a JAX-RS @Provider, it hands resources the MachineProvider held by JettyServer,
 * which the machine and installation resources look up by type.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.web.JettyServer;
import com.tibco.bw.thor.management.data.providers.MachineProvider;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Supplies the JettyServer MachineProvider. Returns null for other requested types or when the
 * lookup throws.
 */
@Provider
public class MachineProviderResolver implements ContextResolver<MachineProvider> {

	private static Logger logger = LoggerFactory.getLogger(MachineProviderResolver.class);

	@Override
	public MachineProvider getContext(Class<?> classType) {

		// Only MachineProvider itself is served. Any other class asked for, subclasses included,
		// gets null.
		if (classType.equals(MachineProvider.class))
		{
			MachineProvider machineProvider = null;

			try
			{
				machineProvider = JettyServer.getMachineProvider();
			}
			catch (Exception e)
			{
				logger.error("Failed to obtain MachineProvider from JettyServer", e);
			}

			return machineProvider;
		}

		return null;
	}
}
