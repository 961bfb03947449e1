package com.tibco.bw.sharedresource.googlecs.model.googlecsconnection;

import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.impl.GooglecsconnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionPackage
 * @generated
 */
public interface GooglecsconnectionFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	GooglecsconnectionFactory eINSTANCE = GooglecsconnectionFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Googlecs Connection</em>'.
	 *
	 * @generated
	 */
	GooglecsConnection createGooglecsConnection();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	GooglecsconnectionPackage getGooglecsconnectionPackage();

} //GooglecsconnectionFactory
