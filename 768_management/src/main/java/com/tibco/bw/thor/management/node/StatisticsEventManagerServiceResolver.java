/*
 * Supplies the statistics event subscriber manager to JAX-RS resources that request a
 * BWEventSubscriberManager, taking it from the Activator on each call. It uses no request data and
 * returns null for any other requested class.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.BWEventSubscriberManager;
import com.tibco.bw.thor.management.osgi.Activator;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

@Provider
public class StatisticsEventManagerServiceResolver implements ContextResolver<BWEventSubscriberManager>
{

    @Override
    public BWEventSubscriberManager getContext(Class<?> clazz)
    {
        if (BWEventSubscriberManager.class == clazz)
        {
            return Activator.getStatisticsEventManagerService();
        }
        return null;
    }
}
