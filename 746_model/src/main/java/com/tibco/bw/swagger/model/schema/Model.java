package com.tibco.bw.swagger.model.schema;

import com.tibco.bw.swagger.model.mixins.Contained;
import com.tibco.bw.swagger.model.mixins.Container;
import com.tibco.bw.swagger.model.mixins.Described;

/**
 * Represents the "models" section of Swagger (i.e. the data type
 * declarations).
 */
public interface Model extends Contained, Container, Described {
	Iterable<Property> getProperties();

	/**
	 * Looks up one property by name among getProperties.
	 */
	Property getProperty(String propertyName);

	Iterable<String> getRequiredProperties();

	boolean isRequiredProperty(String name);

	/**
	 * Subtype ids and the discriminator property together describe model inheritance.
	 */
	Iterable<String> getSubtypeIds();

	String getDiscriminatorProperty();
}
