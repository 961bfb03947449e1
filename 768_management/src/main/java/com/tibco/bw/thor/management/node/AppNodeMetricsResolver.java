/*
 * Hands the app node metrics provider held by Activator to JAX-RS resources when exactly that type
 * is requested, and returns null for any other type.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.AppNodeMetricsProvider;
import com.tibco.bw.thor.management.osgi.Activator;

import javax.ws.rs.ext.ContextResolver;

public class AppNodeMetricsResolver implements ContextResolver<AppNodeMetricsProvider> {

	@Override
	public AppNodeMetricsProvider getContext(Class<?> type) {
		if (AppNodeMetricsProvider.class == type) {
			return Activator.getAppNodeMetricsProvider();
		}
		return null;
	}
}
