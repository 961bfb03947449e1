package com.tibco.bw.it.model.impl;

import com.tibco.bw.it.model.BWComponentImplementation;
import com.tibco.bw.it.model.BWImplementationModelFactory;
import com.tibco.bw.it.model.BWImplementationModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class BWImplementationModelFactoryImpl extends EFactoryImpl implements BWImplementationModelFactory {
	/**
	 * Prefers the factory already registered for the package's namespace, else a new one.
	 * @generated
	 */
	public static BWImplementationModelFactory init() {
		try {
			BWImplementationModelFactory theBWImplementationModelFactory = (BWImplementationModelFactory)EPackage.Registry.INSTANCE.getEFactory(BWImplementationModelPackage.eNS_URI);
			if (theBWImplementationModelFactory != null) {
				return theBWImplementationModelFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new BWImplementationModelFactoryImpl();
	}

	public BWImplementationModelFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case BWImplementationModelPackage.BW_COMPONENT_IMPLEMENTATION: return createBWComponentImplementation();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public BWComponentImplementation createBWComponentImplementation() {
		BWComponentImplementationImpl bwComponentImplementation = new BWComponentImplementationImpl();
		return bwComponentImplementation;
	}

	public BWImplementationModelPackage getBWImplementationModelPackage() {
		return (BWImplementationModelPackage)getEPackage();
	}

} //BWImplementationModelFactoryImpl
