/*
 * Produces a TransitionExecutionStatisticsProviderCollector as JAX-RS context for the current
 * request. getContext takes the first appName and appVersion path parameter values from the
 * injected UriInfo, using null where either is absent. It then gets the matching transition
 * statistics providers from Activator and wraps them; any other class gets null.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.frwk.api.TransitionExecutionStatisticsProvider;
import com.tibco.bw.thor.management.monitor.Activator;

import java.util.List;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

/**
 * Resolves the TransitionStatisticsServices.
 *
 */
@Provider
public class TransitionStatisticsServiceResolver implements
        ContextResolver< TransitionExecutionStatisticsProviderCollector >
{

    /**
     * getContext uses this without a null check, so the runtime must inject it before the first
     * call.
     */
    @Context
    UriInfo uriInfo;

    /**
     * Get the TransitionExecutionStatisticsProviderCollector.
     *
     * @param clazz
     *            clazz
     * @return TransitionExecutionStatisticsProviderCollector
     */
    @Override
    public TransitionExecutionStatisticsProviderCollector getContext( final Class< ? > clazz )
    {
        if( TransitionExecutionStatisticsProviderCollector.class == clazz ) {
            List< String > appNameList = uriInfo.getPathParameters().get( "appName" );
            List< String > appVersionList = uriInfo.getPathParameters().get( "appVersion" );

            String appName = (appNameList != null && !appNameList.isEmpty() ) ? appNameList.get( 0 ): null;
            String appVersion = ( appVersionList != null && !appVersionList.isEmpty() ) ? appVersionList.get( 0 ) : null;

            List< TransitionExecutionStatisticsProvider > list = Activator.getTransitionStatisticsProvider( appName, appVersion );

            // A new collector is built on every call, so each request sees the list Activator
            // returns at that moment.
            return new TransitionExecutionStatisticsProviderCollector( list );
        }
        return null;
    }
}
