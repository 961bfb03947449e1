package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import org.eclipse.emf.ecore.EObject;

/**
 * One prepared statement parameter, held in the prepared parameters list of a palette activity.
 * The data type is an int code with a separate display string, and nothing in this interface keeps
 * the two in step.
 */
public interface PreparedParameterType extends EObject {
	/**
	 * Returns the value of the '<em><b>Parameter Name</b></em>' attribute.
	 */
	String getParameterName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType#getParameterName <em>Parameter Name</em>}' attribute.
	 */
	void setParameterName(String value);

	/**
	 * Returns the value of the '<em><b>Data Type</b></em>' attribute.
	 */
	int getDataType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType#getDataType <em>Data Type</em>}' attribute.
	 */
	void setDataType(int value);

	/**
	 * Returns the value of the '<em><b>Data Type Display Value</b></em>' attribute.
	 */
	String getDataTypeDisplayValue();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.snowflake.model.snowflakepalette.PreparedParameterType#getDataTypeDisplayValue <em>Data Type Display Value</em>}' attribute.
	 */
	void setDataTypeDisplayValue(String value);

}
