/*
 * Resolves the activity statistics providers for the application named in the request's URI path
 * and wraps them in a new collector on each call. For any other requested type it returns null, so
 * other resolvers can answer.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.ActivityExecutionStatisticsProvider;
import com.tibco.bw.thor.management.osgi.Activator;

import java.util.List;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

@Provider
public class ActivityStatisticsServiceResolver implements ContextResolver<ActivityExecutionStatisticsProviderCollector> {

	@Context
	UriInfo uriInfo;

	@Override
	public ActivityExecutionStatisticsProviderCollector getContext(Class<?> type) {
		if (ActivityExecutionStatisticsProviderCollector.class == type) {
			// Only the first value of each path parameter is used, and an absent or empty
			// parameter becomes null and is passed to Activator as is.
			List<String> appNameList = uriInfo.getPathParameters().get("appName");
			List<String> appVersionList = uriInfo.getPathParameters().get("appVersion");
			String appName = appNameList != null && !appNameList.isEmpty() ? appNameList.get(0) : null;
			String appVersion = appVersionList != null && !appVersionList.isEmpty() ? appVersionList.get(0) : null;
			List<ActivityExecutionStatisticsProvider> list = Activator.getActivityStatisticsProvider(appName, appVersion);
			return new ActivityExecutionStatisticsProviderCollector(list);
		}
		return null;
	}	
}
