/*
 * Registered as a JAX-RS @Provider, it hands resources the IconResourceProvider held by
 * JettyServer through a context resolver lookup.
 */
package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.web.JettyServer;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Supplies the JettyServer IconResourceProvider. Returns null for other requested types or when the
 * lookup throws.
 */
@Provider
public class IconProviderResolver implements ContextResolver<IconResourceProvider> {

	private static Logger logger = LoggerFactory.getLogger(IconProviderResolver.class);

	@Override
	public IconResourceProvider getContext(Class<?> classType) {

		// Only an exact match on the class is served. Any other type, subclasses included, gets
		// null.
		if (classType.equals(IconResourceProvider.class))
		{
			IconResourceProvider iconProvider = null;

			try
			{
				iconProvider = JettyServer.getIconResourceProvider();
			}
			catch (Exception e)
			{
				logger.error("Failed to obtain IconResourceProvider from JettyServer", e);
			}

			return iconProvider;
		}

		return null;
	}
}
