package com.tibco.bw.sharedresource.siebel.model.siebel;

import com.tibco.bw.sharedresource.siebel.model.siebel.impl.SiebelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage
 * @generated
 */
public interface SiebelFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	SiebelFactory eINSTANCE = SiebelFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Siebel Shared Config</em>'.
	 * @generated
	 */
	SiebelSharedConfig createSiebelSharedConfig();

	/**
	 * Returns the package supported by this factory.
	 * @generated
	 */
	SiebelPackage getSiebelPackage();

} //SiebelFactory
