package com.tibco.bw.sharedresource.clarity.model.clarityconnection.impl;

import com.tibco.bw.sharedresource.clarity.model.clarityconnection.ClarityConnection;
import com.tibco.bw.sharedresource.clarity.model.clarityconnection.ClarityConnectionFactory;
import com.tibco.bw.sharedresource.clarity.model.clarityconnection.ClarityConnectionPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class ClarityConnectionFactoryImpl extends EFactoryImpl implements ClarityConnectionFactory {
	public static ClarityConnectionFactory init() {
		try {
			ClarityConnectionFactory theClarityConnectionFactory = (ClarityConnectionFactory)EPackage.Registry.INSTANCE.getEFactory(ClarityConnectionPackage.eNS_URI);
			if (theClarityConnectionFactory != null) {
				return theClarityConnectionFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ClarityConnectionFactoryImpl();
	}

	public ClarityConnectionFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ClarityConnectionPackage.CLARITY_CONNECTION: return createClarityConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public ClarityConnection createClarityConnection() {
		return new ClarityConnectionImpl();
	}

	public ClarityConnectionPackage getClarityConnectionPackage() {
		return (ClarityConnectionPackage)getEPackage();
	}

} //ClarityConnectionFactoryImpl
