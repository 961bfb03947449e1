package com.tibco.bw.core.model.jsv;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em>
 * <b>Import</b></em>'. The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.core.model.jsv.Import#getImportType <em>Import Type</em>}</li>
 * <li>{@link com.tibco.bw.core.model.jsv.Import#getNamespace <em>Namespace</em>}</li>
 * <li>{@link com.tibco.bw.core.model.jsv.Import#getLocation <em>Location</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getImport()
 * @generated
 */
public interface Import extends EObject
{

	/**
	 * Returns the value of the '<em><b>Import Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Import Type</em>' attribute.
	 * @see #setImportType(String)
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getImport_ImportType()
	 * @generated
	 */
	String getImportType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.jsv.Import#getImportType
	 * <em>Import Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Import Type</em>' attribute.
	 * @see #getImportType()
	 * @generated
	 */
	void setImportType(String value);

	/**
	 * Returns the value of the '<em><b>Namespace</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Namespace</em>' attribute.
	 * @see #setNamespace(String)
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getImport_Namespace()
	 * @generated
	 */
	String getNamespace();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.jsv.Import#getNamespace
	 * <em>Namespace</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Namespace</em>' attribute.
	 * @see #getNamespace()
	 * @generated
	 */
	void setNamespace(String value);

	/**
	 * Returns the value of the '<em><b>Location</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Location</em>' attribute.
	 * @see #setLocation(String)
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getImport_Location()
	 * @generated
	 */
	String getLocation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.jsv.Import#getLocation
	 * <em>Location</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Location</em>' attribute.
	 * @see #getLocation()
	 * @generated
	 */
	void setLocation(String value);

	/**
	 * Returns the transient (non-model) property stored under the given key.
	 */
	<T> T getTransientProperty(String propertyKey);

	/**
	 * Stores a transient (non-model) property under the given key.
	 */
	<T> T setTransientProperty(String propertyKey, T o);
}
