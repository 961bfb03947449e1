package com.tibco.bw.core.model.jsv;

import com.tibco.bw.core.model.jsv.impl.JobSharedVariableFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.core.model.jsv.JobSharedVariablePackage
 * @generated
 */
public interface JobSharedVariableFactory extends EFactory
{
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	JobSharedVariableFactory	eINSTANCE	= JobSharedVariableFactoryImpl
													.init();

	/**
	 * Returns a new object of class '<em>Document Root</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Document Root</em>'.
	 * @generated
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class '<em>Job Shared Variable</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Job Shared Variable</em>'.
	 * @generated
	 */
	JobSharedVariable createJobSharedVariable();

	/**
	 * Returns a new object of class '<em>Job Shared Variables</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Job Shared Variables</em>'.
	 * @generated
	 */
	JobSharedVariables createJobSharedVariables();

	/**
	 * Returns a new object of class '<em>Import</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Import</em>'.
	 * @generated
	 */
	Import createImport();

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	JobSharedVariablePackage getJobSharedVariablePackage();

} // JobSharedVariableFactory
