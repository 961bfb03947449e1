/*
 * Declares the EMF factory for the AMQP palette model, with one create method per model class; the
 * shared eINSTANCE is built by AmqpFactoryImpl.init() when this interface first loads.
 */
package com.tibco.bw.palette.amqp.model.amqp;

import com.tibco.bw.palette.amqp.model.amqp.impl.AmqpFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface AmqpFactory extends EFactory {
	
	AmqpFactory eINSTANCE = AmqpFactoryImpl.init();

	AmqpSender createAmqpSender();

	AmqpReceiver createAmqpReceiver();

	WaitForAmqpMessage createWaitForAmqpMessage();

	GetAmqpMessage createGetAmqpMessage();

	OtherProperties createOtherProperties();

	AmqpPackage getAmqpPackage();

} //AmqpFactory
