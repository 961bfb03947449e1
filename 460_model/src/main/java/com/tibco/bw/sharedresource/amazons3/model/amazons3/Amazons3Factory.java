package com.tibco.bw.sharedresource.amazons3.model.amazons3;

import com.tibco.bw.sharedresource.amazons3.model.amazons3.impl.Amazons3FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.amazons3.model.amazons3.Amazons3Package
 * @generated
 */
public interface Amazons3Factory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	Amazons3Factory eINSTANCE = Amazons3FactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Amazons3 Client Configuration</em>'.
	 *
	 * @generated
	 */
	Amazons3ClientConfiguration createAmazons3ClientConfiguration();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	Amazons3Package getAmazons3Package();

} //Amazons3Factory
