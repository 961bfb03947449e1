/*
 * Makes BTP configurations, either directly or through the generic create, which accepts only the
 * configuration class.
 */
package com.tibco.bw.sharedresource.btp.model.btp.impl;

import com.tibco.bw.sharedresource.btp.model.btp.BtpConfiguration;
import com.tibco.bw.sharedresource.btp.model.btp.BtpFactory;
import com.tibco.bw.sharedresource.btp.model.btp.BtpPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class BtpFactoryImpl extends EFactoryImpl implements BtpFactory {

	public static BtpFactory init() {
		return new BtpFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// The check is by identity against the package literal, so only that exact class object
		// passes.
		if (eClass == BtpPackage.Literals.BTP_CONFIGURATION) {
			return createBtpConfiguration();
		}
		// Any other class, such as one from another package, is rejected.
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public BtpConfiguration createBtpConfiguration() {
		return new BtpConfigurationImpl();
	}
}
