package com.tibco.bw.config;

/**
 * One parameter entry as returned by ConfigProps.getPropertyValueAsParamList; each entry has a
 * name, an int type, a default, and required and repeating flags.
 */
public interface Param {

	  /**
	   * Gets the name of this parameter.
	   * @return The parameter name.
	   */
	  public String getName();

	  /**
	   * Gets the type of this parameter.
	   * @return The parameter type.
	   */
	  public int getType();

	  /**
	   * Gets the default value of this parameter.
	   * @return The parameter default value.
	   */
	  public String getDefaultValue();
	  
	 /**
	   * Checks whether this parameter is required.
	   * @return true if the parameter is required.
	   */
	 public boolean isRequired();
	 
	 /**
	   * Checks whether this parameter is repeating.
	   * @return true if the parameter is repeating.
	   */
	 public boolean isRepeating();

}
