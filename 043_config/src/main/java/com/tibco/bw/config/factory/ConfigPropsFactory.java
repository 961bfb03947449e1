package com.tibco.bw.config.factory;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.ConfigProps;
import com.tibco.bw.model.activityconfig.Activity;

import java.util.Hashtable;

/**
 * A factory for creating ConfigProps.
 */
public interface ConfigPropsFactory {

	/**
	 * Returns a new ConfigProps, chosen by the activity's type.
	 */
	ConfigProps getConfigProps(Activity model);

	/**
	 * Chosen by the resource's QName type.
	 */
	ConfigProps getConfigProps(NamedResource model);
	
	/**
	 * @param configProps
	 * @return config props values, keyed by property names
	 */
	Hashtable<String, Object> getConfiguration(ConfigProps configProps);
	
}
