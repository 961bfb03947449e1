package com.tibco.bw.config.meta;

import java.util.Iterator;

/**
 * Represents the meta data for a config property.
 */
public interface ConfigPropertyMeta {
	/**
	 * Gets the ID of the property.
	 * 
	 * @return The property's ID.
	 */
	public byte getId();

	/**
	 * Gets the name of the property.
	 * 
	 * @return The property's name.
	 */
	public String getName();

	/**
	 * Gets the type of the property.
	 * 
	 * @return The property's type.
	 */
	public String getType();

	/**
	 * Gets the default value of the property.
	 * 
	 * @return The property's default value.
	 */
	public String getDefaultValueAsString();

	/**
	 * Checks whether the property can be changed.
	 * @return true if it is changeable, false otherwise.
	 */
	public boolean isChangeableAtRuntime();
	
	/**
	 * Checks whether the property is a shared resource.
	 * @return Whether the property is a shared resource.
	 */
	public boolean isSharedResource();
	
	/**
	 * Retrieves an iterator over the list of annotations for this property.
	 * 
	 * @return An iterator over this property's list of annotations.
	 */
	public Iterator<Annotation> getAnnotations();
	
	/**
	 * Retrieves an iterator over the list of annotations of a specific type for this property.
	 * 
	 * @param annotationType A string specifying the type of the annotation
	 * @return An iterator over this property's list of annotations.
	 */
	public Iterator<Annotation> getAnnotations(String annotationType);
}
