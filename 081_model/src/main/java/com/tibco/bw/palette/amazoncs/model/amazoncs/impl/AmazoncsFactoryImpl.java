/*
 * Builds the model's objects: init returns the factory registered for the package namespace URI,
 * or a new instance if none is found, and create maps a metaclass's classifier ID to the matching
 * constructor, BaseImpl for 0 and AWSImpl for 1.
 */
package com.tibco.bw.palette.amazoncs.model.amazoncs.impl;

import com.tibco.bw.palette.amazoncs.model.amazoncs.AWS;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsFactory;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.palette.amazoncs.model.amazoncs.Base;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class AmazoncsFactoryImpl extends EFactoryImpl implements AmazoncsFactory {
	/**
	 * Creates the default factory implementation, preferring a registered one.
	 */
	public static AmazoncsFactory init() {
		try {
			// Looking up by eNS_URI lets a factory already registered under that URI take
			// precedence over a new one.
			AmazoncsFactory theAmazoncsFactory = (AmazoncsFactory) EPackage.Registry.INSTANCE
					.getEFactory(AmazoncsPackage.eNS_URI);
			if (theAmazoncsFactory != null) {
				return theAmazoncsFactory;
			}
		}
		catch (Exception exception) {
			// A failed lookup or cast is only logged, and control falls through to build a new
			// factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new AmazoncsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public AmazoncsFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Any classifier ID other than BASE or AWS, for example one from another package, ends in
		// IllegalArgumentException.
		switch (eClass.getClassifierID()) {
		case AmazoncsPackage.BASE:
			return createBase();
		case AmazoncsPackage.AWS:
			return createAWS();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Base createBase() {
		BaseImpl base = new BaseImpl();
		return base;
	}

	@Override
	public AWS createAWS() {
		AWSImpl aws = new AWSImpl();
		return aws;
	}

	@Override
	public AmazoncsPackage getAmazoncsPackage() {
		return (AmazoncsPackage) getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static AmazoncsPackage getPackage() {
		return AmazoncsPackage.eINSTANCE;
	}

} // AmazoncsFactoryImpl
