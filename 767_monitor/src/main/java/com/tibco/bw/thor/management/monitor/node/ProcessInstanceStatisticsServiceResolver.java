/*
 * Builds a ProcessInstanceExecutionStatisticsProviderCollector for JAX-RS injection on each
 * request. getContext takes the appName and appVersion path parameters from the injected UriInfo
 * and passes them to Activator.getProcessInstanceStatisticsProvider. It then wraps the returned
 * list; requests for any other class get null.
 */
package com.tibco.bw.thor.management.monitor.node;

import com.tibco.bw.frwk.api.ProcessInstanceExecutionStatisticsProvider;
import com.tibco.bw.thor.management.monitor.Activator;

import java.util.List;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

/**
 * Resolves the ProcessInstanceExecutionStatisticsServices.
 *
 */
@Provider
public class ProcessInstanceStatisticsServiceResolver implements
        ContextResolver< ProcessInstanceExecutionStatisticsProviderCollector >
{

    /**
     * getContext uses this without a null check, so the runtime must inject it before the first
     * call.
     */
    @Context
    UriInfo uriInfo;

    /**
     * Get the ProcessInstanceExecutionStatisticsProviderCollector.
     *
     * @param clazz
     *            clazz
     * @return ProcessInstanceExecutionStatisticsProviderCollector
     */
    @Override
    public ProcessInstanceExecutionStatisticsProviderCollector getContext( final Class< ? > clazz )
    {
        if( ProcessInstanceExecutionStatisticsProviderCollector.class == clazz ) {
            List< String > appNameList = uriInfo.getPathParameters().get( "appName" );
            List< String > appVersionList = uriInfo.getPathParameters().get( "appVersion" );

            // If a path matches a template containing {appName} and {appVersion}, with values foo
            // and 1.0, these strings become foo and 1.0. A missing parameter becomes null.
            String appName = (appNameList != null && !appNameList.isEmpty() ) ? appNameList.get( 0 ): null;
            String appVersion = ( appVersionList != null && !appVersionList.isEmpty() ) ? appVersionList.get( 0 ) : null;

            List< ProcessInstanceExecutionStatisticsProvider > list = Activator.getProcessInstanceStatisticsProvider( appName, appVersion );

            return new ProcessInstanceExecutionStatisticsProviderCollector( list );
        }
        return null;
    }
}
