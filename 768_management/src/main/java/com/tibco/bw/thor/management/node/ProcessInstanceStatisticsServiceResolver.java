/*
 * Lets JAX-RS resources obtain a collector of process instance execution statistics providers
 * scoped to the current request. It reads the first "appName" and "appVersion" path parameter
 * values, leaving each null when absent or empty. It hands both to the Activator and wraps the
 * returned list. For any requested class other than the collector it returns null.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.ProcessInstanceExecutionStatisticsProvider;
import com.tibco.bw.thor.management.osgi.Activator;

import java.util.List;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

@Provider
public class ProcessInstanceStatisticsServiceResolver implements ContextResolver<ProcessInstanceExecutionStatisticsProviderCollector>
{
    /**
     * Injected by JAX-RS so each lookup sees the path parameters of the request being handled.
     */
    @Context
    UriInfo uriInfo;

    @Override
    public ProcessInstanceExecutionStatisticsProviderCollector getContext(Class<?> clazz)
    {
        if (ProcessInstanceExecutionStatisticsProviderCollector.class == clazz)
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
            // A null name or version is passed on as is when the matched path has no such
            // parameter.
            List<ProcessInstanceExecutionStatisticsProvider> list = Activator.getProcessInstanceStatisticsProvider(appName, appVersion);
            return new ProcessInstanceExecutionStatisticsProviderCollector(list);
        }
        return null;
    }


}
