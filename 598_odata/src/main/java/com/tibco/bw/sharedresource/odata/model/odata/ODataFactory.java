package com.tibco.bw.sharedresource.odata.model.odata;

import com.tibco.bw.sharedresource.odata.model.odata.impl.ODataFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ODataFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!--
	 * begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ODataFactory eINSTANCE = ODataFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>ODataConnection</em>'.
	 * <!--
	 * begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>ODataConnection</em>'.
	 * @generated
	 */
	ODataConnection createODataConnection();

	
	/**
	 * Returns the package supported by this factory.
	 * <!--
	 * begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	ODataPackage getODataPackage();

} //ODataFactory
