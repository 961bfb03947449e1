/*
 * Wraps a list of activity execution statistics providers so that JAX-RS context resolution can
 * hand it to resources as one object.
 */
package com.tibco.bw.thor.management.node;

import com.tibco.bw.frwk.api.ActivityExecutionStatisticsProvider;

import java.util.List;

public class ActivityExecutionStatisticsProviderCollector {

	private final List<ActivityExecutionStatisticsProvider> list;
	
	public ActivityExecutionStatisticsProviderCollector(List<ActivityExecutionStatisticsProvider> list) {
		this.list = list;
	}
	
	List<ActivityExecutionStatisticsProvider> getProviders() {
		return list;
	}
}
