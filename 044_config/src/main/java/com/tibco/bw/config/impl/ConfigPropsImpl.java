/*
 * Wraps another ConfigProps and answers every typed property lookup by forwarding the same
 * property ID to it, returning the provider's result unchanged; subclasses reach the wrapped
 * object through the protected field or getProvider.
 */
package com.tibco.bw.config.impl;

import com.tibco.bw.config.ConfigProps;
import com.tibco.bw.config.Param;

import java.util.List;

/**
 * Delegates all property lookups to a wrapped provider.
 */
public class ConfigPropsImpl implements ConfigProps {

	/**
	 * Every lookup dereferences this field, so it must be non-null before any getter is called.
	 */
	protected ConfigProps provider = null;

	/**
	 * Keeps the given reference itself, so later changes in the provider show through this
	 * wrapper.
	 */
	public ConfigPropsImpl(ConfigProps provider) {
		this.provider = provider;
	}
	
	public ConfigProps getProvider(){
		return provider;
	}

	public String getPropertyValueAsString(byte propertyId) {
		return provider.getPropertyValueAsString(propertyId);
	}

	public int getPropertyValueAsInt(byte propertyId) {
		return provider.getPropertyValueAsInt(propertyId);
	}

	public long getPropertyValueAsLong(byte propertyId) {
		return provider.getPropertyValueAsLong(propertyId);
	}

	public ConfigProps getPropertyValueAsConfigProps(byte propertyId) {
		return provider.getPropertyValueAsConfigProps(propertyId);
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		return provider.getPropertyValueAsBoolean(propertyId);
	}

	public List<Param> getPropertyValueAsParamList(byte propertyId) {
		return provider.getPropertyValueAsParamList(propertyId);
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propertyId) {
		return provider.getPropertyValueAsConfigPropsList(propertyId);
	}

	/**
	 * Untyped form of the lookups above; any conversion is left to the provider.
	 */
	public Object getPropertyValue(byte propertyId) {
		return provider.getPropertyValue(propertyId);
	}
}
