package com.tibco.bw.sharedresource.confidentiality.model.confidentiality.impl;

import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityConfiguration;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityFactory;
import com.tibco.bw.sharedresource.confidentiality.model.confidentiality.ConfidentialityPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 *
 * @generated
 */
public class ConfidentialityFactoryImpl extends EFactoryImpl implements ConfidentialityFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static ConfidentialityFactory init() {
		try {
			ConfidentialityFactory theConfidentialityFactory = (ConfidentialityFactory)EPackage.Registry.INSTANCE.getEFactory(ConfidentialityPackage.eNS_URI);
			if (theConfidentialityFactory != null) {
				return theConfidentialityFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ConfidentialityFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public ConfidentialityFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ConfidentialityPackage.CONFIDENTIALITY_CONFIGURATION: return createConfidentialityConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public ConfidentialityConfiguration createConfidentialityConfiguration() {
		ConfidentialityConfigurationImpl confidentialityConfiguration = new ConfidentialityConfigurationImpl();
		return confidentialityConfiguration;
	}

	public ConfidentialityPackage getConfidentialityPackage() {
		return (ConfidentialityPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static ConfidentialityPackage getPackage() {
		return ConfidentialityPackage.eINSTANCE;
	}

} //ConfidentialityFactoryImpl
