/*
 * On each request, resolves the process instrumentation statistics providers for the application
 * named in the path and packs them into a ProcessInstrumentationStatisticsProviderCollector.
 * getContext reads appName and appVersion from the path parameters of the injected UriInfo and
 * hands them to Activator with a third argument of null. Other requested classes get null.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.thor.management.monitor.Activator;

import java.util.List;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

/**
 * Resolves the Process Instrumentation Statistics Service.
 *
 */
@Provider
public class ProcessInstrumentationStatisticsServiceResolver implements
        ContextResolver< ProcessInstrumentationStatisticsProviderCollector >
{

    /**
     * The JAX-RS runtime injects this; its path parameters are those of the request whose resource
     * is being built.
     */
    @Context
    UriInfo uriInfo;

    /**
     * Get the ProcessInstrumentationStatisticsProviderCollector.
     *
     * @param clazz
     *            clazz
     * @return ProcessInstrumentationStatisticsProviderCollector
     */
    @Override
    public ProcessInstrumentationStatisticsProviderCollector getContext( final Class< ? > clazz )
    {
        if( ProcessInstrumentationStatisticsProviderCollector.class == clazz ) {
            List< String > appNameList = uriInfo.getPathParameters().get( "appName" );
            List< String > appVersionList = uriInfo.getPathParameters().get( "appVersion" );

            // Only the first value of a multi-valued parameter is used; an absent or empty
            // parameter list yields null.
            String appName = (appNameList != null && !appNameList.isEmpty() ) ? appNameList.get( 0 ): null;
            String appVersion = ( appVersionList != null && !appVersionList.isEmpty() ) ? appVersionList.get( 0 ) : null;

            List< ProcessInstrumentationStatisticsProvider > list = Activator.getProcessInstrumentationStatisticsProvider(
                    appName, appVersion, null );

            return new ProcessInstrumentationStatisticsProviderCollector(
                    list );
        }
        return null;
    }
}
