package com.tibco.bw.config;

/**
 * A set of constant values that are common to all entities in the configuration model.
 */
public interface CommonProps {
	/** The name of the component */
	public static final byte NAME = 0;

	/** The description for the component */
	public static final byte DESCRIPTION = 1;

	/** The type of the entity. */
	public static final byte ENTITY_TYPE = 2;

	/**
	 * The numeric value at which reserved property IDs end, and unreserved IDs begin.
	 */
	public static final byte UNRESERVED_PROPERTY = 10;
}
