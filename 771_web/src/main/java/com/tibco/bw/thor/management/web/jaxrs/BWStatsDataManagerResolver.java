/*
 * Hands out the StatisticsProvider that the factory supplies when asked for that type. It returns
 * null for other types or when the factory throws, and the statistics resources answer that null
 * with 400.
 */
package com.tibco.bw.thor.management.web.jaxrs;

import com.tibco.bw.thor.management.stats.provider.StatisticsProvider;
import com.tibco.bw.thor.management.stats.provider.StatisticsProviderFactory;

import javax.ws.rs.ext.ContextResolver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWStatsDataManagerResolver implements ContextResolver<StatisticsProvider> {
    private static Logger logger = LoggerFactory.getLogger(BWStatsDataManagerResolver.class);

    @Override
    public StatisticsProvider getContext(Class<?> type) {
        if (type.equals(StatisticsProvider.class)) {
            try {
                return StatisticsProviderFactory.getInstance();
            } catch (Exception ex) {
                logger.error("Failed to obtain BWStatsDataManager from factory", ex);
                return null;
            }
        }
        return null;
    }

}
