package com.tibco.bw.thor.admin.web.jaxrs;

import com.tibco.bw.thor.admin.web.JettyServer;
import com.tibco.bw.thor.management.stats.provider.StatisticsProvider;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Supplies the JettyServer StatisticsProvider. Returns null for other requested types or when the
 * lookup throws.
 */
@Provider
public class StatisticsProviderResolver implements ContextResolver<StatisticsProvider> {

	private static Logger logger = LoggerFactory.getLogger(StatisticsProviderResolver.class);

	@Override
	public StatisticsProvider getContext(Class<?> classType) {

		if (classType.equals(StatisticsProvider.class))
		{
			StatisticsProvider statisticsProvider = null;

			try
			{
				statisticsProvider = JettyServer.getStatisticsProvider();
			}
			catch (Exception e)
			{
				// Logged only, so callers must treat null as a failed lookup.
				logger.error("Failed to obtain StatisticsProvider from JettyServer", e);
			}

			return statisticsProvider;
		}

		return null;
	}
}
