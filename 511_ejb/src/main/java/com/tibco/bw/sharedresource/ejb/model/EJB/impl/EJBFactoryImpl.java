package com.tibco.bw.sharedresource.ejb.model.EJB.impl;

import com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBFactory;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class EJBFactoryImpl extends EFactoryImpl implements EJBFactory {
	public static EJBFactory init() {
		try {
			EJBFactory theEJBFactory = (EJBFactory)EPackage.Registry.INSTANCE.getEFactory(EJBPackage.eNS_URI);
			if (theEJBFactory != null) {
				return theEJBFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new EJBFactoryImpl();
	}

	public EJBFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case EJBPackage.EJB_CONNECTION_RESOURCE: return createEJBConnectionResource();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public EJBConnectionResource createEJBConnectionResource() {
		EJBConnectionResourceImpl eJBConnectionResource = new EJBConnectionResourceImpl();
		return eJBConnectionResource;
	}

	public EJBPackage getEJBPackage() {
		return (EJBPackage)getEPackage();
	}

	@Deprecated
	public static EJBPackage getPackage() {
		return EJBPackage.eINSTANCE;
	}

} //EJBFactoryImpl
