/*
 * Read-only description of one parameter, the element type of ConfigProps parameter lists.
 */
package com.tibco.bw.plugin.config;

public interface Param {

	public String getName();

	public int getType();

	public String getDefaultValue();

	public boolean isRequired();

	public boolean isRepeating();

}
