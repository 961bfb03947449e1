package com.tibco.bw.sharedresource.smpp.model.smpp;

import com.tibco.bw.sharedresource.smpp.model.smpp.impl.SmppFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model.
 *
 * @see com.tibco.bw.sharedresource.smpp.model.smpp.SmppPackage
 * @generated
 */
public interface SmppFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 *
	 * @generated
	 */
	SmppFactory eINSTANCE = SmppFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Smpp Connection</em>'.
	 *
	 * @generated
	 */
	SmppConnection createSmppConnection();

	/**
	 * Returns the package supported by this factory.
	 *
	 * @generated
	 */
	SmppPackage getSmppPackage();

} //SmppFactory
