package com.tibco.bw.sharedresource.dataformat.model.dataformat;

import com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataformatFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage
 * @generated
 */
public interface DataformatFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	DataformatFactory eINSTANCE = DataformatFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Data Format</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Data Format</em>'.
	 * @generated
	 */
	DataFormat createDataFormat();

	/**
	 * Returns a new object of class '<em>Field Offset</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Field Offset</em>'.
	 * @generated
	 */
	DataFormatFieldOffset createDataFormatFieldOffset();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	DataformatPackage getDataformatPackage();

} //DataformatFactory
