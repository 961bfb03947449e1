package com.tibco.bw.config.meta.impl;

import com.tibco.bw.config.meta.ConfigPropertyMeta;
import com.tibco.bw.config.meta.ConfigPropsMeta;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigPropsMetaImpl implements ConfigPropsMeta {

	protected String providerType;
	protected Map<String,Object> providerMeta;
	protected Map<Byte, ConfigPropertyMeta> properties;

	public ConfigPropsMetaImpl(String providerType, Map<String,Object> providerMeta) {
		this.providerType = providerType;
		this.providerMeta = providerMeta;
		this.properties = new HashMap<Byte, ConfigPropertyMeta>();
	}

	public void addConfigPropertyMeta(ConfigPropertyMeta propertyMeta) {
		// The byte ID is boxed to a Byte key, the same way getMetaForProperty boxes its argument,
		// so lookups match.
		byte propKey = propertyMeta.getId();		
		// Duplicate IDs are rejected and the first registration is kept; the error names both the
		// ID and the provider type.
		if (properties.containsKey(propKey)) {
			throw new RuntimeException("Property Metadata already exists for property"
					+ " ID [" + propKey + "] and entity type [" + providerType
					+ "]");			
		}		
		properties.put(propKey, propertyMeta);
	}

	/**
	 * Retrieves the meta data for a property.
	 * 
	 * @param propertyId
	 *            The property's ID.
	 * @return A ConfigPropertyMeta instance representing this property if it is a
	 *         valid property, null otherwise.
	 */
	public ConfigPropertyMeta getMetaForProperty(byte propertyId) {
		return properties.get(propertyId);
	}

	/**
	 * Retrieve an iterator over the meta data of all the properties for this
	 * ConfigProps.
	 * 
	 * @return An iterator over the meta data.
	 */
	public Iterator<ConfigPropertyMeta> getMetaForAllProperties() {
		// HashMap order, not ordered by property ID.
		return properties.values().iterator();
	}
	
	public String getProviderType () {
		return providerType;
	}
	
	public Map<String,Object> getProviderMeta() {
		return providerMeta;
	}

}
