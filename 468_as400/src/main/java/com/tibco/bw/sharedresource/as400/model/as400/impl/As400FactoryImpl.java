package com.tibco.bw.sharedresource.as400.model.as400.impl;

import com.tibco.bw.sharedresource.as400.model.as400.AS400Connect;
import com.tibco.bw.sharedresource.as400.model.as400.As400Factory;
import com.tibco.bw.sharedresource.as400.model.as400.As400Package;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class As400FactoryImpl extends EFactoryImpl implements As400Factory {
	public static As400Factory init() {
		try {
			As400Factory theAs400Factory = (As400Factory)EPackage.Registry.INSTANCE.getEFactory(As400Package.eNS_URI);
			if (theAs400Factory != null) {
				return theAs400Factory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new As400FactoryImpl();
	}

	public As400FactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case As400Package.AS400_CONNECT: return createAS400Connect();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public AS400Connect createAS400Connect() {
		AS400ConnectImpl aS400Connect = new AS400ConnectImpl();
		return aS400Connect;
	}

	public As400Package getAs400Package() {
		return (As400Package)getEPackage();
	}

	@Deprecated
	public static As400Package getPackage() {
		return As400Package.eINSTANCE;
	}

} //As400FactoryImpl
