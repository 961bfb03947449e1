package com.tibco.util;

/**
 * A source of values that a form field offers to choose from, computed from the arguments given.
 */
public interface DataSource {

	Object[] getValues(Object[] args);
}
