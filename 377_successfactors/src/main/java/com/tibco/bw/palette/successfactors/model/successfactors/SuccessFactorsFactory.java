package com.tibco.bw.palette.successfactors.model.successfactors;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsPackage
 * @generated
 */
public interface SuccessFactorsFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	SuccessFactorsFactory eINSTANCE = com.tibco.bw.palette.successfactors.model.successfactors.impl.SuccessFactorsFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Consume OData</em>'.
	 * @generated
	 */
	ConsumeOData createConsumeOData();

	/**
	 * Returns the package supported by this factory.
	 * @generated
	 */
	SuccessFactorsPackage getSuccessFactorsPackage();

} //SuccessFactorsFactory
