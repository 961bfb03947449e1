package com.tibco.bw.config.meta;

import java.util.Map;

/**
 * A generic interface that represents an annotation for config properties.
 */
public interface Annotation {
	/**
	 * Gets the type of the annotation.
	 * @return The annotation's type.
	 */
	public String getType();
	
	/**
	 * Gets the details of an annotation type.
	 * @return A map of details.
	 */
	public Map<String,String> getDetails();
}
