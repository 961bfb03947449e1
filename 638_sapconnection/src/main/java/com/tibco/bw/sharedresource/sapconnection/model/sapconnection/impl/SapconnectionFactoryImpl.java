package com.tibco.bw.sharedresource.sapconnection.model.sapconnection.impl;

import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionFactory;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class SapconnectionFactoryImpl extends EFactoryImpl implements SapconnectionFactory {
	public static SapconnectionFactory init() {
		try {
			SapconnectionFactory theSapconnectionFactory = (SapconnectionFactory)EPackage.Registry.INSTANCE.getEFactory(SapconnectionPackage.eNS_URI);
			if (theSapconnectionFactory != null) {
				return theSapconnectionFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SapconnectionFactoryImpl();
	}

	public SapconnectionFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SapconnectionPackage.SAP_CONNECTION: return createSAPConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public SAPConnection createSAPConnection() {
		SAPConnectionImpl sAPConnection = new SAPConnectionImpl();
		return sAPConnection;
	}

	public SapconnectionPackage getSapconnectionPackage() {
		return (SapconnectionPackage)getEPackage();
	}

	@Deprecated
	public static SapconnectionPackage getPackage() {
		return SapconnectionPackage.eINSTANCE;
	}

} //SapconnectionFactoryImpl
