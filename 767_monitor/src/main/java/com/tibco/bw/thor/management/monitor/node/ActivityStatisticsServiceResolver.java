/*
 * Supplies JAX-RS resources with the activity execution statistics providers chosen by the current
 * request's path. getContext reads the appName and appVersion path parameters from the injected
 * UriInfo, asks Activator for the matching providers and wraps the result in an
 * ActivityExecutionStatisticsProviderCollector.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.frwk.api.ActivityExecutionStatisticsProvider;
import com.tibco.bw.thor.management.monitor.Activator;

import java.util.List;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

/**
 * Resolves the ActivityStatisticsServices.
 *
 */
@Provider
public class ActivityStatisticsServiceResolver implements
        ContextResolver< ActivityExecutionStatisticsProviderCollector >
{
    /**
     * The JAX-RS runtime injects this, so getContext sees the path parameters of the request being
     * served.
     */
    @Context
    UriInfo uriInfo;

    /**
     * Get the ActivityExecutionStatisticsProviderCollector.
     *
     * @param clazz
     *            clazz
     * @return ActivityExecutionStatisticsProviderCollector
     */
    @Override
    public ActivityExecutionStatisticsProviderCollector getContext( final Class< ? > clazz )
    {
        if( ActivityExecutionStatisticsProviderCollector.class == clazz ) {
            List< String > appNameList = uriInfo.getPathParameters().get( "appName" );
            List< String > appVersionList = uriInfo.getPathParameters().get( "appVersion" );

            // Only the first value of each parameter is used; an absent or empty list passes null
            // on to Activator.
            String appName = (appNameList != null && !appNameList.isEmpty() ) ? appNameList.get( 0 ): null;
            String appVersion = ( appVersionList != null && !appVersionList.isEmpty() ) ? appVersionList.get( 0 ) : null;

            List< ActivityExecutionStatisticsProvider > list = Activator.getActivityStatisticsProvider( appName, appVersion );

            return new ActivityExecutionStatisticsProviderCollector( list );
        }

        // Returning null tells the runtime that this resolver cannot supply the requested type.
        return null;
    }
}
