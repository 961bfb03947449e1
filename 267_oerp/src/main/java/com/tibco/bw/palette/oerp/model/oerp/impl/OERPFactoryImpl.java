package com.tibco.bw.palette.oerp.model.oerp.impl;

import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.model.oerp.OERPFactory;
import com.tibco.bw.palette.oerp.model.oerp.OERPPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class OERPFactoryImpl extends EFactoryImpl implements OERPFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static OERPFactory init() {
		try {
			OERPFactory theOERPFactory = (OERPFactory)EPackage.Registry.INSTANCE.getEFactory(OERPPackage.eNS_URI);
			if (theOERPFactory != null) {
				return theOERPFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new OERPFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public OERPFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case OERPPackage.OERP: return createOERP();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public OERP createOERP() {
		OERPImpl oERP = new OERPImpl();
		return oERP;
	}

	/**
	 * @generated
	 */
	public OERPPackage getOERPPackage() {
		return (OERPPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static OERPPackage getPackage() {
		return OERPPackage.eINSTANCE;
	}

} //OERPFactoryImpl
