package com.tibco.bw.palette.smpp.model.smpp;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.palette.smpp.model.smpp.SmppPackage
 * @generated
 */
public interface SmppFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	SmppFactory eINSTANCE = com.tibco.bw.palette.smpp.model.smpp.impl.SmppFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Send Short Message</em>'.
	 * @generated
	 */
	SendShortMessage createSendShortMessage();

	/**
	 * Returns a new object of class '<em>Receive Short Message</em>'.
	 * @generated
	 */
	ReceiveShortMessage createReceiveShortMessage();

	/**
	 * Returns the package supported by this factory.
	 * @generated
	 */
	SmppPackage getSmppPackage();

} //SmppFactory
