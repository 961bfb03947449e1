package com.tibco.bw.binding.odata;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Import</b></em>'.
 * <!-- end-user-doc -->
 *
 * <!-- begin-model-doc -->
 * <!-- end-model-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.Import#getImportType <em>Import Type</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.Import#getNamespace <em>Namespace</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.Import#getLocation <em>Location</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface Import extends EObject {

	/** Constant to indicate whether to use import location or not*/
	String USE_LOCATION = "useLocation";

	/**
	 * Returns the value of the '<em><b>Import Type</b></em>' attribute.
	 *  
	 * @generated
	 */
	String getImportType();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.Import#getImportType <em>Import Type</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setImportType(String value);

	/**
	 * Returns the value of the '<em><b>Namespace</b></em>' attribute.
	 *  
	 * @generated
	 */
	String getNamespace();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.Import#getNamespace <em>Namespace</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setNamespace(String value);

	/**
	 * Returns the value of the '<em><b>Location</b></em>' attribute.
	 *  
	 * @generated
	 */
	String getLocation();

	/**
	 * Sets the '{@link com.tibco.bw.binding.odata.Import#getLocation <em>Location</em>}' attribute.
	 *  
	 * 
	 * @generated
	 */
	void setLocation(String value);

	/** Get transient property
	 * @param key - property key
	 * @return property
	 */
	<T> T getTransientProperty(String key);

	/** Set Transient property
	 * @param key - property key
	 * @param v - value
	 */
	<T> T setTransientProperty(String key, T v);

	
	/** To know we should use import location or not
	 * @param imprt - current import
	 * @return true / false
	 */
	boolean useImportLocation(Import imprt);
	
	/** To set useLocation property for current import
	 * @param imprt - current import
	 * @param useLocation - true/false
	 */
	void setUseImportLocation(Import imprt, boolean useLocation);
}
