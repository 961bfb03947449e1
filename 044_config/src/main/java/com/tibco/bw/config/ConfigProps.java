package com.tibco.bw.config;

import java.util.List;

/**
 * Provides the properties of a model object.
 */
public interface ConfigProps {

	/**
	 * Retrieve the value of a specified property Id as a java String.
	 * 
	 * @param propertyId
	 *            The property ID to retrieve
	 * @return The String value of this property ID
	 */
	public String getPropertyValueAsString(byte propertyId);

	/**
	 * Retrieve the value of a specified property Id as a primitive Java boolean.
	 * 
	 * @param propertyId
	 *            The property ID to retrieve
	 * @return The boolean value of this property ID
	 */
	public boolean getPropertyValueAsBoolean(byte propertyId);

	/**
	 * Retrieve the value of a specified property Id as a primitive Java int.
	 * 
	 * @param propertyId
	 *            The property ID to retrieve
	 * @return The int value of this property ID
	 */
	public int getPropertyValueAsInt(byte propertyId);

	/**
	 * Retrieve the value of a specified property Id as primitive Java long.
	 * 
	 * @param propertyId
	 *            The property ID to retrieve
	 * @return The long value of this property ID
	 */
	public long getPropertyValueAsLong(byte propertyId);

	/**
	 * Retrieve the value of a specified property Id as another ConfigProps value.
	 * 
	 * @param propertyId
	 *            The property ID to retrieve
	 * @return The ConfigProps value of this property ID
	 */
	public ConfigProps getPropertyValueAsConfigProps(byte propertyId);

	/**
	 * Gets the property value.
	 * 
	 * @param propertyId
	 *            the property id
	 * @return the property value
	 */
	public Object getPropertyValue(byte propertyId);

	/**
	 * Retrieve the value of a specified property Id as list of ConfigProps value.
	 * 
	 * @param propertyId
	 *            The property ID to retrieve
	 * @return The list of ConfigProps values of this property ID
	 */
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propertyId);

	/**
	 * Gets the property value as param list.
	 * 
	 * @param propertyId
	 *            the property id
	 * @return the property value as param list
	 */
	public List<Param> getPropertyValueAsParamList(byte propertyId);
}
