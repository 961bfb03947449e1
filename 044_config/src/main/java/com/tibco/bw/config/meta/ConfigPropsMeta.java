package com.tibco.bw.config.meta;

import java.util.Iterator;
import java.util.Map;

/**
 * Represents the meta data for a config properties.
 */
public interface ConfigPropsMeta {
	/**
	 * Retrieves the meta data for a property.
	 * 
	 * @param propertyId
	 *            The property's ID.
	 * @return A ConfigPropertyMeta instance representing this property if it is
	 *         a valid property, null otherwise.
	 */
	public ConfigPropertyMeta getMetaForProperty(byte propertyId);

	/**
	 * Retrieve an iterator over the meta data of all the properties for this
	 * ConfigProps.
	 * 
	 * @return An iterator over the meta data.
	 */
	public Iterator<ConfigPropertyMeta> getMetaForAllProperties();
	
	/**
	 * Retrieve the provider type for this meta data
	 * @return The provider type associated with this data
	 */
	public String getProviderType();
	
	/**
	 * Retrieve the provider meta instance associated with this config props.
	 * @return The provider meta instance.
	 */
	public Map<String,Object> getProviderMeta();
}
