package com.tibco.bw.sharedresource.pi.model.pi.impl;

import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;
import com.tibco.bw.sharedresource.pi.model.pi.PiFactory;
import com.tibco.bw.sharedresource.pi.model.pi.PiPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class PiFactoryImpl extends EFactoryImpl implements PiFactory {
	public static PiFactory init() {
		try {
			PiFactory thePiFactory = (PiFactory)EPackage.Registry.INSTANCE.getEFactory(PiPackage.eNS_URI);
			if (thePiFactory != null) {
				return thePiFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new PiFactoryImpl();
	}

	public PiFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case PiPackage.PI_SERVER_CONNECTION: return createPIServerConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public PIServerConnection createPIServerConnection() {
		PIServerConnectionImpl pIServerConnection = new PIServerConnectionImpl();
		return pIServerConnection;
	}

	public PiPackage getPiPackage() {
		return (PiPackage)getEPackage();
	}

	@Deprecated
	public static PiPackage getPackage() {
		return PiPackage.eINSTANCE;
	}

} //PiFactoryImpl
