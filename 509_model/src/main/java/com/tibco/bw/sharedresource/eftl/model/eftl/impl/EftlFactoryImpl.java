package com.tibco.bw.sharedresource.eftl.model.eftl.impl;

import com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlFactory;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage;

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
public class EftlFactoryImpl extends EFactoryImpl implements EftlFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static EftlFactory init() {
		try {
			EftlFactory theEftlFactory = (EftlFactory)EPackage.Registry.INSTANCE.getEFactory(EftlPackage.eNS_URI);
			if (theEftlFactory != null) {
				return theEftlFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new EftlFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public EftlFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case EftlPackage.EFTL_CONNECTION: return createEftlConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public EftlConnection createEftlConnection() {
		EftlConnectionImpl eftlConnection = new EftlConnectionImpl();
		return eftlConnection;
	}

	public EftlPackage getEftlPackage() {
		return (EftlPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static EftlPackage getPackage() {
		return EftlPackage.eINSTANCE;
	}

} //EftlFactoryImpl
