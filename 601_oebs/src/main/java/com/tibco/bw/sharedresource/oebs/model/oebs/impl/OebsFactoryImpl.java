package com.tibco.bw.sharedresource.oebs.model.oebs.impl;

import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsFactory;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage;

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
public class OebsFactoryImpl extends EFactoryImpl implements OebsFactory {
	/**
	 * Creates the default factory implementation.
	 *
	 * @generated
	 */
	public static OebsFactory init() {
		try {
			OebsFactory theOebsFactory = (OebsFactory)EPackage.Registry.INSTANCE.getEFactory(OebsPackage.eNS_URI);
			if (theOebsFactory != null) {
				return theOebsFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new OebsFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 *
	 * @generated
	 */
	public OebsFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case OebsPackage.OEBS_CONNECTION: return createOEBSConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public OEBSConnection createOEBSConnection() {
		OEBSConnectionImpl oEBSConnection = new OEBSConnectionImpl();
		return oEBSConnection;
	}

	public OebsPackage getOebsPackage() {
		return (OebsPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static OebsPackage getPackage() {
		return OebsPackage.eINSTANCE;
	}

} //OebsFactoryImpl
