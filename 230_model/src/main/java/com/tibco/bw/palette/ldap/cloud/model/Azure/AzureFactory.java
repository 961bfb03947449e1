package com.tibco.bw.palette.ldap.cloud.model.Azure;

import com.tibco.bw.palette.ldap.cloud.model.Azure.impl.AzureFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create
 * method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.ldap.cloud.model.Azure.AzurePackage
 * @generated
 */
public interface AzureFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	AzureFactory eINSTANCE = AzureFactoryImpl
			.init();

	/**
	 * Returns a new object of class '<em>CRUD</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>CRUD</em>'.
	 * @generated
	 */
	CRUD createCRUD();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	AzurePackage getAzurePackage();

} //AzureFactory
