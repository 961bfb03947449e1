package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4hanaconnectionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage
 * @generated
 */
public interface S4hanaconnectionFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	S4hanaconnectionFactory eINSTANCE = S4hanaconnectionFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>S4 Connection</em>'.
	 *
	 * @generated
	 */
	S4Connection createS4Connection();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	S4hanaconnectionPackage getS4hanaconnectionPackage();

} //S4hanaconnectionFactory
