/*
 * Lets JAX-RS resources obtain a collector of process instrumentation statistics providers for the
 * current request. It takes the first "appName" and "appVersion" path parameter values, each null
 * when missing or empty. It asks the Activator for matching providers and wraps the result.
 * Lookups for any other class get null.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.ProcessInstrumentationStatisticsProvider;
import com.tibco.bw.thor.management.osgi.Activator;

import java.util.List;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

@Provider
public class ProcessInstrumentationStatisticsServiceResolver implements ContextResolver<ProcessInstrumentationStatisticsProviderCollector>
{

    @Context
    UriInfo uriInfo;

    @Override
    public ProcessInstrumentationStatisticsProviderCollector getContext(Class<?> clazz)
    {
        if (ProcessInstrumentationStatisticsProviderCollector.class == clazz)
        {
            List<String> appNameList = uriInfo.getPathParameters().get("appName");
            List<String> appVersionList = uriInfo.getPathParameters().get("appVersion");
            String appName = null;
            String appVersion = null;
            if (appNameList != null && !appNameList.isEmpty())
            {
                appName = appNameList.get(0);
            }
            if (appVersionList != null && !appVersionList.isEmpty())
            {
                appVersion = appVersionList.get(0);
            }

            // The third argument is always passed as null here, so only the name and version from
            // the path narrow the lookup.
            List<ProcessInstrumentationStatisticsProvider> list = Activator.getProcessInstrumentationStatisticsProvider(appName, appVersion, null);
            return new ProcessInstrumentationStatisticsProviderCollector(list);
        }
        return null;
    }
}
