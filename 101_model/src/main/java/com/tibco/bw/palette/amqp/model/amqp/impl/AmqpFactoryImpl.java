/*
 * Builds instances of the five model classes of the amqp package. The static init() returns the
 * factory already registered for the package's namespace URI, or a new instance if there is none.
 * create(EClass) switches on the classifier ID, which must match the IDs the package assigns in
 * createPackageContents, and calls the typed create method, which returns a new object.
 */
package com.tibco.bw.palette.amqp.model.amqp.impl;

import com.tibco.bw.palette.amqp.model.amqp.AmqpFactory;
import com.tibco.bw.palette.amqp.model.amqp.AmqpPackage;
import com.tibco.bw.palette.amqp.model.amqp.AmqpReceiver;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.model.amqp.GetAmqpMessage;
import com.tibco.bw.palette.amqp.model.amqp.OtherProperties;
import com.tibco.bw.palette.amqp.model.amqp.WaitForAmqpMessage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class AmqpFactoryImpl extends EFactoryImpl implements AmqpFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static AmqpFactory init() {
		try {
			// The cast is inside the try, so a registered factory of another type throws
			// ClassCastException here, and the catch logs it instead of propagating it.
			AmqpFactory theAmqpFactory = (AmqpFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/amqp");
			if (theAmqpFactory != null) {
				return theAmqpFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup failed, so init() returns a usable
		// factory on every path.
		return new AmqpFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public AmqpFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Classifier IDs: sender, receiver, wait, get, other properties
		switch (eClass.getClassifierID()) {
			case 0: return createAmqpSender();
			case 1: return createAmqpReceiver();
			case 2: return createWaitForAmqpMessage();
			case 3: return createGetAmqpMessage();
			case 4: return createOtherProperties();
			default:
				// An ID outside 0 to 4, such as one read from another package's EClass, ends here.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public AmqpSender createAmqpSender() {
		AmqpSenderImpl amqpSender = new AmqpSenderImpl();
		return amqpSender;
	}

	@Override
	public AmqpReceiver createAmqpReceiver() {
		AmqpReceiverImpl amqpReceiver = new AmqpReceiverImpl();
		return amqpReceiver;
	}

	@Override
	public WaitForAmqpMessage createWaitForAmqpMessage() {
		WaitForAmqpMessageImpl waitForAmqpMessage = new WaitForAmqpMessageImpl();
		return waitForAmqpMessage;
	}

	@Override
	public AmqpPackage getAmqpPackage() {
		return (AmqpPackage)getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static AmqpPackage getPackage() {
		// Reads the package singleton rather than this factory's own package; getAmqpPackage() is
		// the instance form.
		return AmqpPackage.eINSTANCE;
	}

	@Override
	public GetAmqpMessage createGetAmqpMessage() {
		GetAmqpMessageImpl getAmqpMessage = new GetAmqpMessageImpl();
		return getAmqpMessage;
	}

	@Override
	public OtherProperties createOtherProperties() {
		OtherPropertiesImpl otherProperties = new OtherPropertiesImpl();
		return otherProperties;
	}

} //AmqpFactoryImpl
