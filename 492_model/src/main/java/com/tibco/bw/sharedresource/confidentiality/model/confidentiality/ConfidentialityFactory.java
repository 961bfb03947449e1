package com.tibco.bw.sharedresource.confidentiality.model.confidentiality;

import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl.ConfidentialityFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage
 * @generated
 */
public interface ConfidentialityFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	ConfidentialityFactory eINSTANCE = ConfidentialityFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Confidentiality Configuration</em>'.
	 *
	 * @generated
	 */
	ConfidentialityConfiguration createConfidentialityConfiguration();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	ConfidentialityPackage getConfidentialityPackage();

} //ConfidentialityFactory
