package com.tibco.bw.binding.rest;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents an import of a schema. It captures the namespace, import type and location.
 * 
 */
public interface Import extends EObject {
	
	public static final String USE_LOCATION="useLocation"; 

	/**
	 * Returns the value of the '<em><b>Import Type</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Import Type</em>' attribute.
	 * @see #setImportType(String)
	 * @generated
	 */
	String getImportType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.Import#getImportType <em>Import Type</em>}' attribute.
	 * @param value
	 *            the new value of the '<em>Import Type</em>' attribute.
	 * @see #getImportType()
	 * @generated
	 */
	void setImportType(String value);

	/**
	 * Returns the value of the '<em><b>Namespace</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Namespace</em>' attribute.
	 * @see #setNamespace(String)
	 * @generated
	 */
	String getNamespace();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.Import#getNamespace <em>Namespace</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Namespace</em>' attribute.
	 * @see #getNamespace()
	 * @generated
	 */
	void setNamespace(String value);

	/**
	 * Returns the value of the '<em><b>Location</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Location</em>' attribute.
	 * @see #setLocation(String)
	 * @generated
	 */
	String getLocation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.binding.rest.Import#getLocation <em>Location</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>Location</em>' attribute.
	 * @see #getLocation()
	 * @generated
	 */
	void setLocation(String value);

	 
	<T> T getTransientProperty(String key);

	<T> T setTransientProperty(String key, T val);
	
	public boolean useImportLocation(Import importObj);

	public void setUseImportLocation(Import importObj, boolean useImportLocation);
}
