package com.tibco.bw.swagger.model.mixins;

/**
 * Base interface for all objects which have an optional name and description.
 */
public interface Described {
	/**
	 * Both values are optional, so callers should expect them absent.
	 */
	String getName();

	String getDescription();
}
