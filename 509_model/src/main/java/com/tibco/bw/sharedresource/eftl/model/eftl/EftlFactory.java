package com.tibco.bw.sharedresource.eftl.model.eftl;

import com.tibco.bw.sharedresource.eftl.model.eftl.impl.EftlFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage
 * @generated
 */
public interface EftlFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	EftlFactory eINSTANCE = EftlFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Eftl Connection</em>'.
	 *
	 * @generated
	 */
	EftlConnection createEftlConnection();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	EftlPackage getEftlPackage();

} //EftlFactory
