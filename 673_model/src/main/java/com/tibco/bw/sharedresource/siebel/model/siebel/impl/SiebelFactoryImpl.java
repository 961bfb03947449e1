package com.tibco.bw.sharedresource.siebel.model.siebel.impl;

import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class SiebelFactoryImpl extends EFactoryImpl implements SiebelFactory {
	/**
	 * Prefers the factory already registered for the package's namespace, else a new one.
	 * @generated
	 */
	public static SiebelFactory init() {
		try {
			SiebelFactory theSiebelFactory = (SiebelFactory)EPackage.Registry.INSTANCE.getEFactory(SiebelPackage.eNS_URI);
			if (theSiebelFactory != null) {
				return theSiebelFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SiebelFactoryImpl();
	}

	public SiebelFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SiebelPackage.SIEBEL_SHARED_CONFIG: return createSiebelSharedConfig();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public SiebelSharedConfig createSiebelSharedConfig() {
		SiebelSharedConfigImpl siebelSharedConfig = new SiebelSharedConfigImpl();
		return siebelSharedConfig;
	}

	public SiebelPackage getSiebelPackage() {
		return (SiebelPackage)getEPackage();
	}

} //SiebelFactoryImpl
