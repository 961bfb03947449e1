/*
 * Resolves DomainProvider for JAX-RS resources by returning JettyServer.getDomainProvider when
 * exactly DomainProvider.class is requested. A failure while obtaining it is logged with its stack
 * trace and reported as null, the same answer given for any other type.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.web.JettyServer;
import com.tibco.bw.thor.management.data.providers.DomainProvider;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Provider
public class DomainProviderResolver implements ContextResolver<DomainProvider> {

	private static Logger logger = LoggerFactory.getLogger(DomainProviderResolver.class);

	@Override
	public DomainProvider getContext(Class<?> classType) {

		if (classType.equals(DomainProvider.class))
		{
			DomainProvider domainProvider = null;

			try
			{
				domainProvider = JettyServer.getDomainProvider();
			}
			catch (Exception e)
			{
				logger.error("Failed to obtain DomainProvider from JettyServer", e);
			}

			return domainProvider;
		}

		return null;
	}
}
