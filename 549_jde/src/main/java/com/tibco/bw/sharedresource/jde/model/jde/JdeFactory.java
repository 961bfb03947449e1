package com.tibco.bw.sharedresource.jde.model.jde;

import com.tibco.bw.sharedresource.jde.model.jde.impl.JdeFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.jde.model.jde.JdePackage
 * @generated
 */
public interface JdeFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	JdeFactory eINSTANCE = JdeFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>JDEConnection</em>'.
	 *
	 * @generated
	 */
	JDEConnection createJDEConnection();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	JdePackage getJdePackage();

} //JdeFactory
