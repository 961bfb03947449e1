/*
 * Creates a RenderDataConfigPropsProvider for an activity model. It passes along the activity type
 * and type metadata that the factory's base class holds, so the provider is built with the same
 * type information as its factory.
 */
package com.tibco.bw.palette.parse.config.impl.factories;

import com.tibco.bw.config.provider.ActivityConfigPropsProviderFactory;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.config.provider.impl.ActivityConfigPropsProviderFactoryImpl;
import com.tibco.bw.model.activityconfig.Activity;
import com.tibco.bw.palette.parse.config.impl.RenderDataConfigPropsProvider;

public class RenderDataConfigPropsProviderFactory extends ActivityConfigPropsProviderFactoryImpl implements ActivityConfigPropsProviderFactory {

	/**
	 * Each call builds a new provider, and nothing is cached here, so two calls for one model give
	 * two providers.
	 */
	public ConfigPropsProvider getNewProvider(Activity model) {
		return new RenderDataConfigPropsProvider(getActivityType(), getActivityTypeMeta(), model);
	}
}
