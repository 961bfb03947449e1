package com.tibco.bw.palette.ejb.model.java;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Method Parameter</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.MethodParameter#getParamName <em>Param Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.java.MethodParameter#getParamType <em>Param Type</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.palette.ejb.model.java.JavaPackage#getMethodParameter()
 */
public interface MethodParameter extends EObject {
	/**
	 * Returns the value of the '<em><b>Param Name</b></em>' attribute.
	 * @return the value of the '<em>Param Name</em>' attribute.
	 * @see #setParamName(String)
	 * @see com.tibco.bw.palette.ejb.model.java.JavaPackage#getMethodParameter_ParamName()
	 */
	String getParamName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ejb.model.java.MethodParameter#getParamName <em>Param Name</em>}' attribute.
	 * @param value the new value of the '<em>Param Name</em>' attribute.
	 * @see #getParamName()
	 */
	void setParamName(String value);

	/**
	 * Returns the value of the '<em><b>Param Type</b></em>' attribute.
	 * @return the value of the '<em>Param Type</em>' attribute.
	 * @see #setParamType(String)
	 * @see com.tibco.bw.palette.ejb.model.java.JavaPackage#getMethodParameter_ParamType()
	 */
	String getParamType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.ejb.model.java.MethodParameter#getParamType <em>Param Type</em>}' attribute.
	 * @param value the new value of the '<em>Param Type</em>' attribute.
	 * @see #getParamType()
	 */
	void setParamType(String value);

} // MethodParameter
