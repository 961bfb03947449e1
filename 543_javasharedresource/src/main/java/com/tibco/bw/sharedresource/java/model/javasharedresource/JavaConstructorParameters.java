package com.tibco.bw.sharedresource.java.model.javasharedresource;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * One constructor argument of a Java global instance, held entirely as strings. The validator
 * parses the value against the type only when the value is non-null and non-empty. The
 * Substitution Bindings feature is inherited from SubstitutableObject.
 */
public interface JavaConstructorParameters extends
		SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Param Name</b></em>' attribute.
	 */
	String getParamName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaConstructorParameters#getParamName()
	 * <em>Param Name</em>}' attribute.
	 * 
	 * @param value	the new value of the '<em>Param Name</em>' attribute.
	 */
	void setParamName(String value);

	/**
	 * Returns the value of the '<em><b>Param Type</b></em>' attribute.
	 */
	String getParamType();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaConstructorParameters#getParamType()
	 * <em>Param Type</em>}' attribute.
	 * 
	 * @param value	the new value of the '<em>Param Type</em>' attribute.
	 */
	void setParamType(String value);

	/**
	 * Returns the value of the '<em><b>Param Value</b></em>' attribute.
	 */
	String getParamValue();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.JavaConstructorParameters#getParamValue()
	 * <em>Param Value</em>}' attribute.
	 * 
	 * @param value	the new value of the '<em>Param Value</em>' attribute.
	 */
	void setParamValue(String value);

} // JavaConstructorParameters
