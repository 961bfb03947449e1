package com.tibco.bw.core.model.jsv;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em>
 * <b>Job Shared Variable</b></em>'. The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getName <em>Name</em>}</li>
 * <li>{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getType <em>Type</em>}</li>
 * <li>{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getDescription <em>Description</em>}</li>
 * <li>{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getInitialValueMode <em>Initial Value Mode</em>}</li>
 * <li>{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getInitialValue <em>Initial Value</em>}</li>
 * <li>{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getInitialValueFileName <em>Initial Value File Name</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getJobSharedVariable()
 * @generated
 */
public interface JobSharedVariable extends EObject {
	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getJobSharedVariable_Name()
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getName
	 * <em>Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see #setType(String)
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getJobSharedVariable_Type()
	 * @generated
	 */
	String getType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getType
	 * <em>Type</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Type</em>' attribute.
	 * @see #getType()
	 * @generated
	 */
	void setType(String value);

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getJobSharedVariable_Description()
	 * @generated
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getDescription
	 * <em>Description</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 * @generated
	 */
	void setDescription(String value);

	/**
	 * Returns the value of the '<em><b>Initial Value Mode</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Initial Value Mode</em>' attribute.
	 * @see #setInitialValueMode(String)
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getJobSharedVariable_InitialValueMode()
	 * @generated
	 */
	String getInitialValueMode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getInitialValueMode
	 * <em>Initial Value Mode</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Initial Value Mode</em>'
	 *            attribute.
	 * @see #getInitialValueMode()
	 * @generated
	 */
	void setInitialValueMode(String value);

	/**
	 * Returns the value of the '<em><b>Initial Value</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Initial Value</em>' attribute.
	 * @see #setInitialValue(String)
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getJobSharedVariable_InitialValue()
	 * @generated
	 */
	String getInitialValue();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getInitialValue
	 * <em>Initial Value</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Initial Value</em>' attribute.
	 * @see #getInitialValue()
	 * @generated
	 */
	void setInitialValue(String value);

	/**
	 * Returns the value of the '<em><b>Initial Value File Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Initial Value File Name</em>' attribute.
	 * @see #setInitialValueFileName(String)
	 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage#getJobSharedVariable_InitialValueFileName()
	 * @generated
	 */
	String getInitialValueFileName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.jsv.JobSharedVariable#getInitialValueFileName
	 * <em>Initial Value File Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Initial Value File Name</em>'
	 *            attribute.
	 * @see #getInitialValueFileName()
	 * @generated
	 */
	void setInitialValueFileName(String value);

} // JobSharedVariable
