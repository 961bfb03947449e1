package com.tibco.bw.config.provider;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;

import java.util.Map;

public interface SharedResourceConfigPropsProviderFactory {

	/**
	 * Keys of the map returned by getSharedResourceTypeMeta.
	 */
	public static final String META_KEY_INTERFACE_TYPE = "InterfaceType";
	public static final String META_KEY_FACTORY_PID = "FactoryPID";
	public static final String META_KEY_REFERENCES = "References";
	/**
	 * In the abstract implementation this key holds a list, while the other three keys hold
	 * strings.
	 */
	public static final String META_KEY_MPREFERENCES = "ModulePropertyReferences";

	/**
	 * Get a new config properties provider based on a shared resource model
	 * @param model
	 * @return new requested config properties provider
	 */
	ConfigPropsProvider getNewProvider(NamedResource model);

	/**
	 * Get shared resource type this config props provider type is associated with
	 * @return shared resource type
	 */
	String getSharedResourceType();

	/**
	 * Get shared resource type meta data
	 * @return shared resource type meta
	 */
	Map<String, Object> getSharedResourceTypeMeta();

}
