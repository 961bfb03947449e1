package com.tibco.bw.palette.tux.model.tux;

import com.tibco.bw.palette.tux.model.tux.impl.TuxFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the two activity model classes. eINSTANCE is whatever TuxFactoryImpl.init() returns: the
 * factory registered for the tux namespace URI, or a new TuxFactoryImpl.
 */
public interface TuxFactory extends EFactory
{
	/**
	 * The singleton instance of the factory.
	 */
	TuxFactory eINSTANCE = TuxFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Request Response</em>'.
	 * @return a new object of class '<em>Request Response</em>'.
	 */
	RequestResponse createRequestResponse();

	/**
	 * Returns a new object of class '<em>Receive Notification</em>'.
	 * @return a new object of class '<em>Receive Notification</em>'.
	 */
	ReceiveNotification createReceiveNotification();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	TuxPackage getTuxPackage();

} //TuxFactory
