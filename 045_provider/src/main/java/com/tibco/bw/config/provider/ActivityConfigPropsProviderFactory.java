package com.tibco.bw.config.provider;

import com.tibco.bw.model.activityconfig.Activity;

import java.util.Map;

/**
 * One factory serves one activity type, named by getActivityType, and builds a provider per
 * activity model.
 */
public interface ActivityConfigPropsProviderFactory {

	/**
	 * Get a new config properties provider based on an activity model
	 * @param model
	 * @return requested config properties provider
	 */
	ConfigPropsProvider getNewProvider(Activity model);

	/**
	 * 
	 * @return activity type this config props provider type is associated with
	 */
	String getActivityType();

	/**
	 * 
	 * @return activity type meta
	 */
	Map<String, Object> getActivityTypeMeta();

}
