package com.tibco.bw.binding.rest;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents a parameter binding between an input or output parameter of an operation and an accepted or produced HTTP parameter. It allows parameter mapping to and from HTTP request elements such as: the URL path, query, header, and body.
 * 
 */
public interface ParameterMapping extends EObject {

	/**
	 * Returns the value of the '<em><b>Parameter Name</b></em>' attribute.
	 * @return the value of the '<em>Parameter Name</em>' attribute.
	 * @see #setParameterName(String)
	 * @generated
	 */
	String getParameterName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.ParameterMapping#getParameterName <em>Parameter Name</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Parameter Name</em>' attribute.
	 * @see #getParameterName()
	 * @generated NOT
	 */
	void setParameterName(String value);

	/**
	 * Returns the value of the '<em><b>Parameter Type</b></em>' attribute. Indicates a parameter type.
	 * @return the value of the '<em>Parameter Type</em>' attribute.
	 * @see #setParameterType(String)
	 * @generated
	 */
	String getParameterType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.ParameterMapping#getParameterType <em>Parameter Type</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Parameter Type</em>' attribute.
	 * @see #getParameterType()
	 * @generated
	 */
	void setParameterType(String value);

	/**
	 * Returns the value of the '<em><b>Data Type</b></em>' attribute.
	 * @return the value of the '<em>Data Type</em>' attribute.
	 * @see #setDataType(String)
	 * @generated
	 */
	
	String getDataType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.ParameterMapping#getDataType <em>Data Type</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Data Type</em>' attribute.
	 * @see #getDataType()
	 * @generated
	 */
	void setDataType(String value);

	
	/**
	 * Returns the value of the '<em><b>Content Type</b></em>' attribute.
	 * @return the value of the '<em>Content Type</em>' attribute.
	 * @see #setContentType(String)
	 * @generated
	 */
	String getContentType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.ParameterMapping#getContentType <em>Content Type</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Content Type</em>' attribute.
	 * @see #getContentType()
	 * @generated
	 */
	void setContentType(String value);

	/**
	 * Returns the value of the '<em><b>Content Element</b></em>' attribute.
	 * @return the value of the '<em>Content Element</em>' attribute.
	 * @see #setContentElement(QName)
	 * @generated
	 */

	QName getContentElement();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.ParameterMapping#getContentElement <em>Content Element</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Content Element</em>' attribute.
	 * @see #getContentElement()
	 * @generated
	 */
	void setContentElement(QName value);

	/**
	 * Returns the value of the '<em><b>Required</b></em>' attribute.
	 * @return the value of the '<em>Required</em>' attribute.
	 * @see #setRequired(boolean)
	 * @generated
	 */

	boolean isRequired();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.ParameterMapping#isRequired <em>Required</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Required</em>' attribute.
	 * @see #isRequired()
	 * @generated
	 */
	void setRequired(boolean value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * 
	 * 
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 * @generated
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.ParameterMapping#getDescription <em>Description</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 * @generated
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>Array</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Array</em>' attribute.
	 * @see #setArray(boolean)
	 * @generated
	 */
	boolean isArray();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.ParameterMapping#isArray <em>Array</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Array</em>' attribute.
	 * @see #isArray()
	 * @generated
	 */
	void setArray(boolean value);

	
} // ParameterMapping
