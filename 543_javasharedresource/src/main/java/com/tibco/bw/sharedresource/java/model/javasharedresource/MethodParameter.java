package com.tibco.bw.sharedresource.java.model.javasharedresource;

import org.eclipse.emf.ecore.EObject;

/**
 * A name and type pair held in JavaGlobalInstance's method parameters. It extends plain EObject
 * rather than SubstitutableObject, so it has no value and no substitution bindings.
 */
public interface MethodParameter extends EObject {
	/**
	 * Returns the value of the '<em><b>Param Name</b></em>' attribute.
	 */
	String getParamName();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.MethodParameter#getParamName()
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
	 * {@link com.tibco.bw.sharedresource.java.model.javasharedresource.MethodParameter#getParamType()
	 * <em>Param Type</em>}' attribute.
	 * 
	 * @param value	the new value of the '<em>Param Type</em>' attribute.
	 */
	void setParamType(String value);

} // MethodParameter
