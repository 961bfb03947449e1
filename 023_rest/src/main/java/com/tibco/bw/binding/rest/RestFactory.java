package com.tibco.bw.binding.rest;

import com.tibco.bw.binding.rest.impl.RestFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 * 
 */
public interface RestFactory extends EFactory 
{
	/**
	 * The singleton instance of the factory.
	 */
	RestFactory eINSTANCE = RestFactoryImpl.init();

	/**
	 * Returns a new object of class '<em><b>Rest Operation</b></em>'.

	 * @return a new object of class '<em><b>Rest Operation</b></em>'.
	 * @generated
	 */
	RestOperation createRestOperation();

	/**
	 * Returns a new object of class '<em><b>Parameter Mapping</b></em>'.

	 * @return a new object of class '<em><b>Parameter Mapping</b></em>'.
	 * @generated
	 */
	ParameterMapping createParameterMapping();

	/**
	 * Returns a new object of class '<em><b>Parameters</b></em>'.

	 * @return a new object of class '<em><b>Parameters</b></em>'.
	 * @generated
	 */
	Parameters createParameters();

	/**
	 * Returns a new object of class '<em><b>Rest Service Binding</b></em>'.

	 * @return a new object of class '<em><b>Rest Service Binding</b></em>'.
	 * @generated
	 */
	RestServiceBinding createRestServiceBinding();

	/**
	 * Returns a new object of class '<em><b>Rest Reference Binding</b></em>'.

	 * @return a new object of class '<em><b>Rest Reference Binding</b></em>'.
	 * @generated
	 */
	RestReferenceBinding createRestReferenceBinding();

	/**
	 * Returns a new object of class '<em><b>Status Line</b></em>'.
	 * @return a new object of class '<em><b>Status Line</b></em>'.
	 * @generated
	 */
	StatusLine createStatusLine();

	/**
	 * Returns a new object of class '<em><b>Import</b></em>'.
	 * @return a new object of class '<em><b>Import</b></em>'.
	 * @generated
	 */
	Import createImport();
	
	AdvancedConfig createAdvancedConfig();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 * @generated
	 */
	RestPackage getRestPackage();

} //RestFactory
