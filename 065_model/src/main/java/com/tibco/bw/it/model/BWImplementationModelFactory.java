package com.tibco.bw.it.model;

import com.tibco.bw.it.model.impl.BWImplementationModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.it.model.BWImplementationModelPackage
 * @generated
 */
public interface BWImplementationModelFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	BWImplementationModelFactory eINSTANCE = BWImplementationModelFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>BW Component Implementation</em>'.
	 * @generated
	 */
	BWComponentImplementation createBWComponentImplementation();

	/**
	 * Returns the package supported by this factory.
	 * @generated
	 */
	BWImplementationModelPackage getBWImplementationModelPackage();

} //BWImplementationModelFactory
