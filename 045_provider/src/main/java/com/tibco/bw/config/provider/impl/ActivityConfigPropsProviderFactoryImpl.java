/*
 * Abstract base for activity provider factories that run as OSGi components. activate stores the
 * ComponentContext and deactivate clears it. getActivityType reads the activityType component
 * property, so it works only between those two calls. Subclasses supply getNewProvider.
 */
package com.tibco.bw.config.provider.impl;

import com.tibco.bw.config.provider.ActivityConfigPropsProviderFactory;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.model.activityconfig.Activity;

import java.util.HashMap;
import java.util.Map;

import org.osgi.service.component.ComponentContext;

public abstract class ActivityConfigPropsProviderFactoryImpl implements ActivityConfigPropsProviderFactory {

	protected ComponentContext context;

	@Override
	public abstract ConfigPropsProvider getNewProvider(Activity model);

	public void activate(ComponentContext context) {
		this.context = context;
	}

	public void deactivate(ComponentContext context) {
		this.context = null;
	}

	@Override
	final public String getActivityType() {
		if (context == null) {
			throw new IllegalStateException("The Component is not activated");
		}
		// A non-String activityType property value makes this cast throw ClassCastException.
		return (String) context.getProperties().get("activityType");
	}

	@Override
	public Map<String, Object> getActivityTypeMeta() {
		// Each call builds a new empty map, so callers never share or see metadata unless a
		// subclass overrides this.
		return new HashMap<String, Object>(0);
	}
}
