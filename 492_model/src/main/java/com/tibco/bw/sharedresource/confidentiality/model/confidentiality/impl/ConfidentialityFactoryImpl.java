/*
 * Creates the confidentiality model's objects for EMF. init prefers the factory already registered
 * under the package's namespace URI, and create maps a class's classifier ID to the matching
 * constructor, of which this factory has one.
 */
package com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl;

import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityFactory;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** EMF factory of the confidentiality shared-resource model. */
public class ConfidentialityFactoryImpl extends EFactoryImpl implements ConfidentialityFactory {

	/** The factory registered for the package's namespace, else a new one. */
	public static ConfidentialityFactory init() {
		ConfidentialityFactory theFactory = (ConfidentialityFactory) EPackage.Registry.INSTANCE
				.getEFactory(ConfidentialityPackage.eNS_URI);
		// A new factory made here is not put into the registry, so a later init call again finds
		// none unless something else registers one.
		return theFactory != null ? theFactory : new ConfidentialityFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		// Only the configuration class has a constructor here; any other classifier ID, including
		// a class of another package, ends in the exception below.
		if (eClass.getClassifierID() == ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION) {
			return createConfidentialityConfiguration();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	public ConfidentialityConfiguration createConfidentialityConfiguration() {
		return new ConfidentialityConfigurationImpl();
	}

	public ConfidentialityPackage getConfidentialityPackage() {
		return (ConfidentialityPackage) getEPackage();
	}
}
